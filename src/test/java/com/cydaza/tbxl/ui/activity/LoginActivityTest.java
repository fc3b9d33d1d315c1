/*
 * Covers LoginActivity end to end: empty-input validation, a rejected password, and then a
 * successful login. A successful login stores the user in preferences, signs in to the EMClient
 * chat client with the API user id, and opens MainActivity. A separate test starts the screen with
 * code 401 in its Intent and expects the logged-in-elsewhere toast straight away. API calls go to
 * the stub server started for the class and complete off the main thread, which is why the test
 * polls with waitFor.
 */
package com.cydaza.tbxl.ui.activity;

import static com.cydaza.tbxl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.User;
import com.hyphenate.chat.EMClient;
import com.umeng.fb.example.proguard.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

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
    public void logsInThroughTheApiAndTheImAndOpensMain() throws Exception {
        // The splash screen is opened first because a successful login must finish it too, as
        // checked at the end.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        final LoginActivity activity = controller.get();
        EditText account = activity.findViewById(R.id.account_input);
        EditText password = activity.findViewById(R.id.password_input);

        activity.findViewById(R.id.login_button).performClick();
        // The empty-account toast appears without waiting, so this validation runs synchronously
        // on the click.
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());

        account.setText("13800000001");
        password.setText("wrong-password");
        activity.findViewById(R.id.login_button).performClick();
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected login must still dismiss the progress dialog before the toast is the last
        // thing shown.
        assertFalse(activity.progressDialog.isShowing());

        password.setText("123456");
        activity.findViewById(R.id.login_button).performClick();
        waitFor(activity::isFinishing);

        // The stored JSON is parsed back with the same User.parse the app uses, and its token must
        // be the one the stub server issued for this account.
        User user = User.parse(PreferenceUtil.getString(activity, "strUser", ""));
        assertEquals("seed-token-1", user.getToken());
        // The chat client's current user must equal the API user id, which shows the IM login used
        // that id.
        assertEquals(user.getUser_id(), EMClient.getInstance().getCurrentUser());
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        controller.destroy();
        splash.destroy();
    }

    @Test
    public void saysLoggedInElsewhereForCode401() {
        // An Intent carrying code 401 makes the screen show its toast on creation, before any
        // input is given.
        Intent intent = new Intent().putExtra("code", 401);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        assertEquals("该账号在其他设备登录", ShadowToast.getTextOfLatestToast());
        controller.destroy();
    }
}
