/*
 * Exercises the profile editor end to end against StubApiServer. It opens with the page the My tab
 * would pass, changes avatar, gender, birthday, city and signature, saves, then checks the
 * server's stored user and the broadcast the My tab reloads on. A second test saves with no
 * signed-in user and expects the failure toast with the screen left open.
 */
package com.cydaza.tbxl.ui.activity;

import static com.cydaza.tbxl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.PersonPage;
import com.cydaza.tbxl.model.Region;
import com.google.gson.Gson;
import com.umeng.fb.example.proguard.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPickerActivity;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class EditMyInfoActivityTest {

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
    public void savesTheEditedProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Saving needs the signed-in user from the strUser preference; this is the server's record
        // for 小王, which is read back after the save.
        PreferenceUtil.putString(app, "strUser", new Gson().toJson(server.user("小王")));
        PersonPage page = page();
        Intent intent = new Intent(app, EditMyInfoActivity.class).putExtra("myPage", page);
        ActivityController<EditMyInfoActivity> controller = Robolectric.buildActivity(EditMyInfoActivity.class, intent).setup();
        EditMyInfoActivity activity = controller.get();
        // Gender code "1" from page() is shown as 男, and the empty signature as a placeholder
        // text.
        assertEquals("男", ((TextView) activity.findViewById(R.id.gender_text)).getText().toString());
        assertEquals("没留下签名...", ((TextView) activity.findViewById(R.id.signature_text)).getText().toString());

        // The photo picker stand-in lists the images of the app's cache dir.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", new File(activity.getCacheDir(), "me.png"));
        // Tapping the avatar row starts the picker for a result. The test builds that picker from
        // the same intent, taps its first row and feeds its result code and intent back to the
        // editor.
        activity.findViewById(R.id.avatar_layout).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        ((ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        activity.findViewById(R.id.gender_layout).performClick();
        AlertDialog genderDialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 shows 女 and is saved as gender code "2", as checked after the save.
        shadowOf(genderDialog).clickOnItem(1);
        genderDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("女", ((TextView) activity.findViewById(R.id.gender_text)).getText().toString());

        activity.findViewById(R.id.birthdate_layout).performClick();
        DatePickerDialog dateDialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 4 is zero-based May, so the text reads 1986-5-6, and that same string is what the
        // server stores.
        dateDialog.updateDate(1986, 4, 6);
        dateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1986-5-6", ((TextView) activity.findViewById(R.id.birth_text)).getText().toString());

        activity.findViewById(R.id.location_layout).performClick();
        // The location row opens SelectProvinceActivity. Its answer comes back as a new intent
        // whose select bundle holds the province and city; the editor shows the city name but
        // saves the city id 310100.
        assertEquals(SelectProvinceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Region province = new Region();
        province.id = "310000";
        Region.City city = new Region.City();
        city.id = "310100";
        city.name = "上海市";
        Bundle select = new Bundle();
        select.putSerializable("province", province);
        select.putSerializable("city", city);
        controller.newIntent(new Intent(app, EditMyInfoActivity.class).putExtra("select", select));
        assertEquals("上海市", ((TextView) activity.findViewById(R.id.location_text)).getText().toString());

        activity.findViewById(R.id.signature_layout).performClick();
        // The signature editor's answer is supplied directly, with result code 1000 and the text
        // under data.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 1000, new Intent().putExtra("data", "每天走一万步"));

        activity.findViewById(R.id.righticon).performClick();
        // The save completes off the main thread before the editor finishes, so the test waits
        // instead of asserting at once.
        waitFor(activity::isFinishing);
        Map<String, Object> saved = server.user("小王");
        assertEquals("2", saved.get("gender"));
        assertEquals("1986-5-6", saved.get("birthdate"));
        assertEquals("310100", saved.get("city"));
        assertEquals("每天走一万步", saved.get("signature"));
        // The picked image was uploaded, and its stored address lies on the server's uploads path.
        assertTrue(((String) saved.get("avatar")).startsWith("http://api.service.example/uploads/"));
        // This success broadcast is what MyFragment listens for to reload its page.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.cydaza.tbxl.success_my_info".equals(i.getAction())));
    }

    @Test
    public void refusesTheSaveWithoutASavedUser() throws Exception {
        // No strUser is saved in this test, and the editor answers the save with this failure
        // toast and stays open.
        PersonPage page = page();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditMyInfoActivity.class).putExtra("myPage", page);
        EditMyInfoActivity activity = Robolectric.buildActivity(EditMyInfoActivity.class, intent).setup().get();
        activity.findViewById(R.id.righticon).performClick();
        waitFor(() -> "保存失败,服务器有点忙".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    /** 小王's page as the My tab hands it to the editor. */
    private static PersonPage page() {
        PersonPage page = new PersonPage();
        page.username = "小王";
        page.gender = "1";
        page.birthdate = "1985-3-12";
        page.location = "北京市";
        page.signature = "";
        return page;
    }
}
