/*
 * Covers the forum page for one forum id. With a saved user, the page loads the header and four
 * threads from the stub server and shows the user as following; a tap unfollows and lowers the
 * follower count by one. Rows, avatars, the recommended thread, the forum icon and the new-thread
 * button each start the matching screen with the right extra. Without a saved user the page still
 * loads, but a follow is refused with a toast.
 */
package com.cydaza.tbxl.ui.activity;

import static com.cydaza.tbxl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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

import java.time.Duration;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class SufferersCircleActivityTest {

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
    public void showsForumAndFollowsIt() throws Exception {
        // A saved user makes the follow request run under that account.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "strUser", new Gson().toJson(server.user("13800000001")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SufferersCircleActivity.class).putExtra("forum_id", "1");
        ActivityController<SufferersCircleActivity> controller = Robolectric.buildActivity(SufferersCircleActivity.class, intent).setup();
        final SufferersCircleActivity activity = controller.get();
        waitFor(() -> activity.adapter.getItemCount() == 5); // the header and the forum's four threads
        // A short idle lets the header views finish binding before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("糖尿病", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        assertEquals("已关注", activity.followButton.getText().toString());
        // The count is read as a number so the change can be checked as followers - 1, for example
        // 12 becoming 11.
        int followers = Integer.parseInt(activity.followCount.getText().toString());

        activity.followButton.performClick();
        // The button switches to the follow label only after the server answers, so the test polls
        // for it; the request must name forum 1.
        waitFor(() -> "+关注".equals(activity.followButton.getText().toString()));
        assertEquals(String.valueOf(followers - 1), activity.followCount.getText().toString());
        assertEquals("1", server.lastRequest("/index.php/v1/forums").param("forum_id"));

        // a thread row opens the thread, its avatar the author
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent thread = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals(activity.items.get(0).id, thread.getStringExtra("thread_id"));
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.user_avatar).performClick();
        assertEquals(activity.items.get(0).user_id, shadowOf(activity).getNextStartedActivity().getStringExtra("user_id"));

        // a recommended thread, the patients entry and the new-thread button
        activity.recommendContainer.getChildAt(0).performClick();
        // The first recommended view opens the thread of the forum's first recommended entry.
        assertEquals(activity.forum.recommend.get(0).id, shadowOf(activity).getNextStartedActivity().getStringExtra("thread_id"));
        // The forum icon opens the patients list for the same forum id.
        activity.forumIcon.performClick();
        Intent patients = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatientsActivity.class.getName(), patients.getComponent().getClassName());
        assertEquals("1", patients.getStringExtra("forum_id"));
        // lefticon starts step one of a new thread, carrying this forum's id.
        activity.findViewById(R.id.lefticon).performClick();
        Intent newThread = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendNewPostOneActivity.class.getName(), newThread.getComponent().getClassName());
        assertEquals("1", newThread.getStringExtra("forum_id"));
        controller.destroy(); // its screens stop listening for results
    }

    @Test
    public void showsForumToNoSavedUserAndRefusesTheirFollow() throws Exception {
        // Same forum intent as the first test, but no strUser is written here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SufferersCircleActivity.class).putExtra("forum_id", "1");
        ActivityController<SufferersCircleActivity> controller = Robolectric.buildActivity(SufferersCircleActivity.class, intent).setup();
        final SufferersCircleActivity activity = controller.get();
        waitFor(() -> activity.adapter.getItemCount() == 5);
        activity.followButton.performClick();
        // A follow without a saved user fails, which shows as a toast rather than as a change of
        // label.
        waitFor(() -> "关注失败".equals(ShadowToast.getTextOfLatestToast()));
        controller.destroy();
    }
}
