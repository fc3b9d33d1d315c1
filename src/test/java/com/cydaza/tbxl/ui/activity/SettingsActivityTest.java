/*
 * Checks the settings screen with a logged-in user and a running main screen. A switch toggled in
 * one settings instance must read back the same in a new instance. Confirming logout must clear
 * the saved user, end the IM session, finish both settings and main, and send main to login. A
 * splash started afterwards then offers login again.
 */
package com.cydaza.tbxl.ui.activity;

import static com.cydaza.tbxl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.cydaza.tbxl.R;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.umeng.fb.example.proguard.PreferenceUtil;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static StubApiServer server;

    @BeforeClass
    public static void startServer() {
        server = StubApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void switchesAreKeptAndLogoutReturnsToLogin() throws Exception {
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "strUser",
                new Gson().toJson(server.user("13800000001")));
        // The IM login is asynchronous and its callbacks are empty, so the test polls the current
        // user instead.
        EMClient.getInstance().login("1", "123456", new EMCallBack() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String message) { }
            @Override public void onProgress(int progress, String status) { }
        });
        waitFor(() -> EMClient.getInstance().getCurrentUser() != null);
        // Main is built before settings so the test can see logout finish it and start login.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        // The switch is toggled in one instance, which is then destroyed, and read in a fresh one,
        // so the state must be stored rather than held in the view.
        controller.get().findViewById(R.id.account_message_switch).performClick();
        controller.destroy();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The toggled account message switch reads open; the untouched remind switch reads closed.
        assertTrue(((EaseSwitchButton) settings.findViewById(R.id.account_message_switch)).isSwitchOpen());
        assertFalse(((EaseSwitchButton) settings.findViewById(R.id.remind_switch)).isSwitchOpen());

        settings.findViewById(R.id.btn_logout).performClick();
        // The logout button first asks for confirmation; only the positive button carries the
        // logout out.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Main finishing is the signal that logout is complete.
        waitFor(main.get()::isFinishing);

        assertTrue(settings.isFinishing());
        // An empty strUser and a null IM current user make up the logged-out state.
        assertEquals("", PreferenceUtil.getString(settings, "strUser", ""));
        assertNull(EMClient.getInstance().getCurrentUser());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        main.destroy();

        // With no saved user left, the splash shows its login entry once its one-second delay has
        // run.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.space2).getVisibility());
    }
}
