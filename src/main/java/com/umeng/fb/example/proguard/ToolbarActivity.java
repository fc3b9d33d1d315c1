/*
 * Base activity that sets up a shared header: a left image button, a right text button, a title,
 * and a back button that finishes the activity. Each setter looks its view up by a fixed id, so
 * the content view must already contain that view before the setter is called.
 */
package com.umeng.fb.example.proguard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cydaza.tbxl.R;

public class ToolbarActivity extends BaseActivity implements ResultObserver {

    protected void setLeftImageButton(int resId, View.OnClickListener listener) {

        ImageButton button = (ImageButton) findViewById(R.id.lefticon);
        button.setImageResource(resId);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener);
    }

    protected void setRightButton(String text, View.OnClickListener listener) {

        Button button = (Button) findViewById(R.id.righticon);
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener);
    }

    protected void setTitle(String title) {
        ((TextView) findViewById(R.id.header_title)).setText(title);
    }

    /**
     * Ignores every result; subclasses that need results override it.
     */
    @Override
    public void onResult(BaseRequest request) {

    }

    protected void showBackButton() {

        ImageButton button = (ImageButton) findViewById(R.id.back);
        button.setVisibility(View.VISIBLE);
        // FinishOnClickListener keeps a reference to this activity and calls finish on it.
        button.setOnClickListener(new FinishOnClickListener(this));
    }
}
