/*
 * Static about screen that inflates its layout, shows the toolbar back button and sets the title,
 * and does nothing more.
 */
package com.cydaza.tbxl.ui.activity;

import android.os.Bundle;

import com.umeng.fb.example.proguard.ToolbarActivity;
import com.cydaza.tbxl.R;

public class AboutUsActivity extends ToolbarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_us);

        showBackButton();
        setTitle("关于我们");
    }
}
