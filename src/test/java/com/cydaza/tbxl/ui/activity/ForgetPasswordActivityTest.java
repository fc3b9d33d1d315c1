/*
 * Runs a password reset against a local stub API server: request an SMS code, fail once with a
 * wrong code, succeed with the real one, then prove through the login screen that the reset took
 * effect. Network calls complete off the main thread, so every step waits on a toast or on
 * isFinishing through TestSupport.waitFor instead of asserting at once. The server is shared by
 * the whole class and keeps state between steps, and the login half depends on the password the
 * first half changed.
 */
package com.cydaza.tbxl.ui.activity;

import static com.cydaza.tbxl.TestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.cydaza.tbxl.R;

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
public class ForgetPasswordActivityTest {

    private static final String PHONE = "13800000002";
    /**
     * Started once before the class and stopped after it; the test reads back the SMS codes and
     * requests the server recorded.
     */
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
    public void resetsThePasswordWithTheSmsCode() throws Exception {
        ActivityController<ForgetPasswordActivity> controller = Robolectric.buildActivity(ForgetPasswordActivity.class).setup();
        final ForgetPasswordActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.phone)).setText(PHONE);
        activity.findViewById(R.id.send_code).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.lastSmsCode(PHONE);

        ((EditText) activity.findViewById(R.id.code)).setText(code.equals("111111") ? "222222" : "111111");
        ((EditText) activity.findViewById(R.id.new_password)).setText("newpass1");
        activity.findViewById(R.id.submit_reset).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused reset must still dismiss the progress dialog, otherwise the form would stay
        // blocked behind it.
        assertFalse(activity.progressDialog.isShowing());

        ((EditText) activity.findViewById(R.id.code)).setText(code);
        activity.findViewById(R.id.submit_reset).performClick();
        waitFor(activity::isFinishing);
        // Reads the last request recorded for the reset endpoint and checks it went over a secure
        // connection.
        assertTrue(server.lastRequest("/index.php/v1/update-passwords").secure);
        controller.destroy();

        // The old password is refused now, the new one logs in.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) login.get().findViewById(R.id.account_input)).setText(PHONE);
        ((EditText) login.get().findViewById(R.id.password_input)).setText("123456");
        login.get().findViewById(R.id.login_button).performClick();
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.get().findViewById(R.id.password_input)).setText("newpass1");
        login.get().findViewById(R.id.login_button).performClick();
        waitFor(login.get()::isFinishing);
        login.destroy();
    }
}
