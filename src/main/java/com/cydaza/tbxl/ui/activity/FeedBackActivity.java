/*
 * Hosts a feedback conversation fragment under a custom action bar. On first creation it builds
 * the fragment from the launching intent's "conversation_id" extra and switches off audio feedback
 * through FeedbackAgent. After the activity is recreated, it looks the restored fragment up again
 * instead. A new intent sent to the running activity refreshes the existing fragment, and the home
 * option item finishes the screen.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.example.proguard.BaseActivity;
import com.umeng.fb.fragment.FeedbackFragment;
import com.cydaza.tbxl.R;

public class FeedBackActivity extends BaseActivity {

    private FeedbackFragment feedbackFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        TextView titleText = (TextView) findViewById(R.id.custom_actionbar_title);
        titleText.setText("问题反馈");
        ImageButton backButton = (ImageButton) findViewById(R.id.custom_actionbar_left);
        backButton.setVisibility(View.VISIBLE);
        // The custom action bar's own back button is wired to a listener that receives this
        // activity, separate from the home item handled in onOptionsItemSelected.
        backButton.setOnClickListener(new FeedBackBackListener(this));

        // Added only on first creation. After recreation the fragment manager restores the
        // fragment, and adding it again would duplicate it, so the restored one is looked up.
        if (savedInstanceState == null) {
            feedbackFragment = FeedbackFragment.newInstance(getIntent().getStringExtra("conversation_id"));

            FeedbackAgent agent = new FeedbackAgent(this);
            agent.closeAudioFeedback();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, feedbackFragment).commit();
        } else {
            feedbackFragment = (FeedbackFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // This depends on feedbackFragment having been set in onCreate. The new intent's extras
        // are not read, so the same conversation stays loaded.
        feedbackFragment.refresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                // Any item other than home falls through to the framework's default handling and
                // returns its answer.
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
