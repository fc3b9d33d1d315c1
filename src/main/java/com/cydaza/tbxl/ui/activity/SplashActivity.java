/*
 * onCreate binds views, registers the receiver, wires both buttons, schedules SplashLoginCheckTask
 * on a Handler bound to the main looper, and fades the whole layout from half to full opacity over
 * the same second. showButtonsAnimation is not called in this class. It makes both buttons visible
 * and fades them in from fully transparent, and setFillAfter holds the final opacity. The receiver
 * registered in onCreate is unregistered in onDestroy, so those two calls stay paired.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.umeng.fb.example.proguard.ToolbarActivity;
import com.cydaza.tbxl.R;

/**
 * Entry screen. It fades in, runs a login check after one second, and offers login and register
 * buttons. A "com.cydaza.tbxl.cancel" broadcast reaches SplashFinishReceiver.
 */
public class SplashActivity extends ToolbarActivity implements View.OnClickListener {
    private RelativeLayout splashLayout;
    private Button loginButton;
    private Button registerButton;
    private SplashFinishReceiver cancelReceiver;

    private void registerCancelReceiver() {
        cancelReceiver = new SplashFinishReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cydaza.tbxl.cancel");
        registerReceiver(cancelReceiver, filter);
    }

    private void bindListeners() {
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    private void bindViews() {
        // FLAG_TRANSLUCENT_STATUS exists from KitKat on, hence the version check. OR-ing it into
        // the current flags keeps the flags already set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | layoutParams.flags);
        }
        splashLayout = (RelativeLayout) findViewById(R.id.rl_splash_activity);
        // The login button has id space2 and the register button space1. onClick dispatches on
        // these same ids.
        loginButton = (Button) findViewById(R.id.space2);
        registerButton = (Button) findViewById(R.id.space1);
    }

    final void showButtonsAnimation() {
        // One animation object drives both buttons so they fade in together.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(true);
        loginButton.setVisibility(View.VISIBLE);
        registerButton.setVisibility(View.VISIBLE);
        loginButton.startAnimation(alphaAnimation);
        registerButton.startAnimation(alphaAnimation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.space2:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.space1:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        bindViews();
        registerCancelReceiver();
        bindListeners();
        // The check runs one second after onCreate, alongside the one-second fade started below.
        new Handler().postDelayed(new SplashLoginCheckTask(this), 1000);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(true);
        splashLayout.startAnimation(alphaAnimation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(cancelReceiver);
    }
}
