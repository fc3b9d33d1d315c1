/*
 * Checks the fourth tab, the signed-in user's own page, under Robolectric against a stub API
 * server. It stores a user, switches the TabHost to index 3, drains the looper and waits for the
 * username to arrive. It then checks the counts, the screen each entry opens and the profile
 * editor's extra. Last, it checks that a broadcast makes the tab fetch the summary again.
 */
package com.umeng.fb.example.proguard;

import static com.cydaza.tbxl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.PersonPage;
import com.cydaza.tbxl.ui.activity.AboutUsActivity;
import com.cydaza.tbxl.ui.activity.EditMyInfoActivity;
import com.cydaza.tbxl.ui.activity.FamilyMedicalRecordActivity;
import com.cydaza.tbxl.ui.activity.FeedBackActivity;
import com.cydaza.tbxl.ui.activity.MainActivity;
import com.cydaza.tbxl.ui.activity.MyCollectionActivity;
import com.cydaza.tbxl.ui.activity.MyCommentsActivity;
import com.cydaza.tbxl.ui.activity.MyConcernActivity;
import com.cydaza.tbxl.ui.activity.MyFriendsActivity;
import com.cydaza.tbxl.ui.activity.MyThreadsActivity;
import com.cydaza.tbxl.ui.activity.SettingsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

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
    public void showsMySummaryOpensEntriesAndReloadsOnBroadcast() throws Exception {
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "strUser", new Gson().toJson(server.user("13800000001")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // Runs the posted tab change so that the fragment's views exist before findViewById looks
        // them up.
        shadowOf(Looper.getMainLooper()).idle();
        final TextView username = (TextView) main.findViewById(R.id.tv_username);
        // 小王 wrote replies 3, 5 and 9, threads 1, 4 and 12, and follows two people.
        waitFor(() -> "小王".equals(username.getText().toString()));
        assertEquals("3", ((TextView) main.findViewById(R.id.tv_post_count)).getText().toString());
        assertEquals("3", ((TextView) main.findViewById(R.id.tv_thread_count)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_following_count)).getText().toString());

        // These are parallel arrays: the entry at index i must open the screen at index i, so both
        // arrays change together and keep the same length.
        int[] entries = {R.id.ll_my_answer, R.id.ll_my_post, R.id.ll_my_friends, R.id.my_family, R.id.my_collection,
                R.id.my_concern, R.id.feedback, R.id.my_about_us, R.id.my_settings};
        Class<?>[] screens = {MyCommentsActivity.class, MyThreadsActivity.class, MyFriendsActivity.class,
                FamilyMedicalRecordActivity.class, MyCollectionActivity.class, MyConcernActivity.class,
                FeedBackActivity.class, AboutUsActivity.class, SettingsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            // getNextStartedActivity consumes the recorded intent, so each click is checked
            // against its own start and not an earlier one.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        main.findViewById(R.id.ll_my).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditMyInfoActivity.class.getName(), edit.getComponent().getClassName());
        // The loaded page is passed on whole as a serializable extra, so the editor starts from
        // the same username.
        assertEquals("小王", ((PersonPage) edit.getSerializableExtra("myPage")).username);

        // the profile editor's broadcast makes the tab load the summary again
        username.setText("");
        // Sent with the action string the tab listens for; any other string would leave the name
        // blank and the wait would time out.
        main.sendBroadcast(new Intent("com.cydaza.tbxl.success_my_info"));
        waitFor(() -> "小王".equals(username.getText().toString()));
    }
}
