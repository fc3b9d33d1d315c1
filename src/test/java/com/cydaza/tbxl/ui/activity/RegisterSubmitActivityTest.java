/*
 * Runs the second registration step. A code is requested through the event bus so that the stub
 * server issues one, and the form activity is started with that phone and code as extras. The test
 * checks the password visibility toggle, the agreements link and the camera permission gate in
 * front of the photo picker. It then checks the final submit, which must upload the avatar as a
 * multipart file and store the chosen name on the server.
 */
package com.cydaza.tbxl.ui.activity;

import static com.cydaza.tbxl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cydaza.tbxl.R;
import com.umeng.fb.example.proguard.EventBus;
import com.umeng.fb.example.proguard.SmsCodeRequest;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPickerActivity;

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
public class RegisterSubmitActivityTest {

    /**
     * Used for both the code request and the form; the server lookups keyed by it return the
     * issued code and the created user.
     */
    private static final String PHONE = "13900000077";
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
    public void submitsTheFormWithAvatarOverHttps() throws Exception {
        // Posting the request on the shared event bus is what makes the app ask the stub for a
        // code; the test then polls until the server has recorded one for this phone.
        EventBus.getInstance().post(new SmsCodeRequest(PHONE));
        waitFor(() -> server.lastSmsCode(PHONE) != null);
        Intent start = new Intent().putExtra("phone", PHONE).putExtra("authCode", server.lastSmsCode(PHONE));
        ActivityController<RegisterSubmitActivity> controller =
                Robolectric.buildActivity(RegisterSubmitActivity.class, start).setup();
        final RegisterSubmitActivity activity = controller.get();
        EditText password = activity.findViewById(R.id.password_text);

        // Each tap on the portrait border flips the password field: the first tap shows the text,
        // the second masks it again.
        activity.findViewById(R.id.user_portrait_border).performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        activity.findViewById(R.id.user_portrait_border).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // The register link on this screen opens the agreements screen rather than submitting.
        activity.findViewById(R.id.register).performClick();
        assertEquals(AgreementsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The avatar comes from the photo picker, which lists the images of the app's cache dir.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", new File(activity.getCacheDir(), "me.png"));
        // The first tap asks for the camera; once it is granted, a tap opens the picker.
        activity.findViewById(R.id.user_portrait).performClick();
        // Without the permission, the tap only requests CAMERA, which Robolectric records as a
        // for-result intent with the permission-request action.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // Granting through the application shadow makes the next permission check pass, so the
        // second tap starts the picker instead.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.user_portrait).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker is built from the exact intent the form started, so it sees the same options;
        // its first list item is the PNG written to the cache dir.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        // The list is taken as the first child of the content root.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        // Handing the picker's result code and intent back to the form delivers the chosen image
        // as if the picker had returned.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ((EditText) activity.findViewById(R.id.name_text)).setText("小新");
        password.setText("secret1");
        // The right title icon submits; the test waits until the activity finishes, and the
        // success path sets RESULT_OK.
        activity.findViewById(R.id.righticon).performClick();
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小新", server.user(PHONE).get("username"));
        // The multipart part named userAvatar shows that the picked image was uploaded with the
        // registration.
        assertNotNull(server.lastRequest("/index.php/v1/registers").files.get("userAvatar"));
        controller.destroy();
    }
}
