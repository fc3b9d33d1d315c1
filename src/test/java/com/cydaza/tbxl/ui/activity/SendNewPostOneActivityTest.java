/*
 * Follows a new thread from the forum page through both posting steps and back. The forum starts
 * step one for a result. Step one checks the title and passes the chosen type on to step two. Step
 * two picks a photo and posts to the threads endpoint, and each RESULT_OK is handed back one level
 * so the forum reloads and shows the thread. Finally My threads must show the new post's content
 * as plain text.
 */
package com.cydaza.tbxl.ui.activity;

import static com.cydaza.tbxl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cydaza.tbxl.R;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import me.iwf.photopicker.PhotoPickerActivity;
import stubserver.StubApiServer;
import stubserver.StubRequest;

@RunWith(RobolectricTestRunner.class)
public class SendNewPostOneActivityTest {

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
    public void postsThreadWithPhotoInTwoSteps() throws Exception {
        // The post is made under a saved account, the stub's record for this phone.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "strUser", new Gson().toJson(server.user("13800000001")));
        Intent forumIntent = new Intent(RuntimeEnvironment.getApplication(), SufferersCircleActivity.class).putExtra("forum_id", "2");
        ActivityController<SufferersCircleActivity> controller = Robolectric.buildActivity(SufferersCircleActivity.class, forumIntent).setup();
        final SufferersCircleActivity forum = controller.get();
        // The forum data loads asynchronously; the new-thread button is tapped only after it has
        // arrived.
        waitFor(() -> forum.forum != null);
        forum.findViewById(R.id.lefticon).performClick();
        // lefticon starts step one for a result; this intent is kept so the result can be returned
        // later.
        Intent oneIntent = shadowOf(forum).getNextStartedActivityForResult().intent;

        // step one: the title is required, the type comes from the radio group
        SendNewPostOneActivity one = Robolectric.buildActivity(SendNewPostOneActivity.class, oneIntent).setup().get();
        // Submitting with nothing typed shows the required-title toast.
        one.findViewById(R.id.righticon).performClick();
        assertEquals("请写个标题", ShadowToast.getTextOfLatestToast());
        ((RadioGroup) one.findViewById(R.id.new_post_type_group)).check(R.id.new_post_type_two);
        ((EditText) one.findViewById(R.id.new_post_content_input)).setText("降压药早上吃还是晚上吃?");
        // With the second radio button checked, the type passed to step two is 2; the text typed
        // here becomes the title that the forum later lists.
        one.findViewById(R.id.righticon).performClick();
        Intent twoIntent = shadowOf(one).getNextStartedActivityForResult().intent;
        assertEquals("2", twoIntent.getStringExtra("thread_type"));

        // step two: content and a photo from the picker, then publish
        final SendNewPostTwoActivity two = Robolectric.buildActivity(SendNewPostTwoActivity.class, twoIntent).setup().get();
        // The picker lists images from the cache dir, so a real 8x8 JPEG is written there before
        // the picker opens.
        File photo = new File(two.getCacheDir(), "blood_pressure.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // On this screen new_post_submit opens the photo picker for a result; publishing is done
        // by the right icon.
        two.findViewById(R.id.new_post_submit).performClick();
        Intent pickIntent = shadowOf(two).getNextStartedActivityForResult().intent;
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pickIntent).setup().get();
        ListView photos = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Clicking the first item, with its view, selects the written JPEG and sets the picker's
        // result.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        shadowOf(two).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // imagePath on step two holds the absolute path of the chosen file.
        assertEquals(photo.getAbsolutePath(), two.imagePath);

        ((EditText) two.findViewById(R.id.new_post_content_input)).setText("医生说早上吃更好");
        two.findViewById(R.id.righticon).performClick();
        waitFor(two::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(two).getResultCode());
        // The stub keeps the last request per path. The post must carry the forum id from the
        // forum page, the type from step one, and the photo as the multipart file upfile.
        StubRequest created = server.lastRequest("/index.php/v1/threads");
        assertEquals("2", created.param("forum_id"));
        assertEquals("2", created.param("thread_type"));
        assertTrue(created.files.containsKey("upfile"));

        // the results go back through step one to the forum page, which shows the new thread
        shadowOf(one).receiveResult(twoIntent, Activity.RESULT_OK, null);
        assertTrue(one.isFinishing());
        // The forum reloads on OK, so its first item must become the new thread, titled with the
        // step-one text.
        shadowOf(forum).receiveResult(oneIntent, Activity.RESULT_OK, null);
        waitFor(() -> "降压药早上吃还是晚上吃?".equals(forum.items.get(0).title));
        controller.destroy(); // its screens stop listening for results

        // My threads shows the posted content as plain text
        ActivityController<MyThreadsActivity> mine = Robolectric.buildActivity(MyThreadsActivity.class).setup();
        final RecyclerView list = (RecyclerView) mine.get().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("医生说早上吃更好", ((TextView) list.getChildAt(0).findViewById(R.id.feed_item_source)).getText().toString());
        mine.destroy();
    }
}
