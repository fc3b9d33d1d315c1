/*
 * Drives the registration screen end to end against a local stub API server. A phone that already
 * has an account is refused. The send-code button enables only for an eleven-digit number and
 * counts down after a send. A registration using the code the server issued saves the user, logs
 * the IM client in under the new id and opens the main screen. The server is started once for the
 * class and queried afterwards for what the app sent.
 */
package com.cydaza.tbxl.ui.activity;

import static com.cydaza.tbxl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.User;
import com.hyphenate.chat.EMClient;
import com.umeng.fb.example.proguard.PreferenceUtil;

import java.time.Duration;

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
public class RegisterActivityTest {

    /**
     * Started before the class's tests and stopped after them; it records issued SMS codes and the
     * last request per path, which the assertions read back.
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
    public void registersWithTheSmsCodeAndLogsIn() throws Exception {
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        final RegisterActivity activity = controller.get();
        EditText phone = activity.findViewById(R.id.phoneInput);
        EditText code = activity.findViewById(R.id.codeInput);
        Button sendCode = activity.findViewById(R.id.sendCodeButton);
        ((EditText) activity.findViewById(R.id.nickInput)).setText("新病友");
        ((EditText) activity.findViewById(R.id.passwordInput)).setText("secret1");

        // A phone that already has an account is refused with the server's message.
        phone.setText("13800000001");
        code.setText("000000");
        activity.findViewById(R.id.registerButton).performClick();
        waitFor(() -> "该手机号已被注册".equals(ShadowToast.getTextOfLatestToast()));
        // The refused request must still have gone out over HTTPS; secure is what the stub
        // recorded for the last call to that path.
        assertTrue(server.lastRequest("/index.php/v1/registers").secure);
        // The progress dialog has to be dismissed on the error path too, not only on success.
        assertFalse(activity.progressDialog.isShowing());

        // With ten digits the button stays disabled; one more digit (eleven in all) enables it.
        phone.setText("1390000009");
        assertFalse(sendCode.isEnabled());
        phone.setText("13900000099");
        assertTrue(sendCode.isEnabled());
        sendCode.performClick();
        // Advancing the main looper by 1 ms runs the first countdown tick, which shows 59 and
        // keeps the button disabled while the count runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("获取验证码59", sendCode.getText().toString());
        assertFalse(sendCode.isEnabled());
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        // The stub remembers the code it issued for each phone, so registering with exactly that
        // code takes the success path.
        code.setText(server.lastSmsCode("13900000099"));
        activity.findViewById(R.id.registerButton).performClick();
        waitFor(activity::isFinishing);

        // The saved user is kept as a string under strUser and parsed back; the IM client's
        // current user must equal the new user_id, showing that the login used that id.
        User user = User.parse(PreferenceUtil.getString(activity, "strUser", ""));
        assertEquals("13900000099", user.getPhone());
        assertEquals(user.getUser_id(), EMClient.getInstance().getCurrentUser());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }
}
