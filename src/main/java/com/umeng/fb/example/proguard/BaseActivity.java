/*
 * Reports each screen's pause and resume to the analytics agent after the superclass step, so
 * screens extending it are timed without code of their own.
 */
package com.umeng.fb.example.proguard;

import com.umeng.analytics.MobclickAgent;

/** The plain base of screens without the title bar. */
public class BaseActivity extends android.support.v7.app.AppCompatActivity {

    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
