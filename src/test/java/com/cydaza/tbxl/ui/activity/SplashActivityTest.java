/*
 * Checks both paths of the splash screen. With no saved user it shows the login and register
 * entries, each of which starts its screen, and the cancel broadcast closes it. With a saved
 * strUser it goes straight to main and finishes.
 */
package com.cydaza.tbxl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cydaza.tbxl.R;
import com.umeng.fb.example.proguard.PreferenceUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void showsLoginAndRegisterOrGoesToMainWhenLoggedIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The entries appear only after a delay; idling the main looper for one second runs the
        // posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View login = splash.findViewById(R.id.space2);
        View register = splash.findViewById(R.id.space1);
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals(View.VISIBLE, register.getVisibility());
        login.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        register.performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // a finished login or registration closes the splash
        splash.sendBroadcast(new Intent("com.cydaza.tbxl.cancel"));
        // The broadcast is delivered on the main looper, so the looper must be idled before
        // finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());

        Application app = RuntimeEnvironment.getApplication();
        // A minimal saved user holding only user_id and token is enough for the splash to take the
        // logged-in path.
        PreferenceUtil.putString(app, "strUser", "{\"user_id\":\"1\",\"token\":\"seed-token-1\"}");
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The same one-second delay applies before the jump to main.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
