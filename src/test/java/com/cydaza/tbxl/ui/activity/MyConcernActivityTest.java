/*
 * Checks the followed-threads screen for two seed users. For one, the single row shows the thread
 * title, its empty view is gone, and taps on the row and the avatar start the thread screen and a
 * user page. For the other, with nothing followed, the empty view appears with no error toast.
 * Each activity goes through its whole lifecycle and is destroyed before the next user is stored,
 * so only one screen is alive at a time.
 */
package com.cydaza.tbxl.ui.activity;

import static com.cydaza.tbxl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cydaza.tbxl.R;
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

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class MyConcernActivityTest {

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
    public void showsTheThreadsIFollowAndOpensPostAndAuthor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 小王 follows his own thread 4, answered by 张医生.
        PreferenceUtil.putString(app, "strUser", new Gson().toJson(server.user("小王")));
        // The controller is kept so the activity can be paused, stopped and destroyed before the
        // second user logs in.
        ActivityController<MyConcernActivity> controller = Robolectric.buildActivity(MyConcernActivity.class).setup();
        MyConcernActivity activity = controller.get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.concern_list);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.concern_empty_view).getVisibility());
        View row = list.getChildAt(0);
        assertEquals("降压药需要终身吃吗?", ((TextView) row.findViewById(R.id.feed_item_thread_title)).getText().toString());
        row.performClick();
        assertEquals("4", shadowOf(activity).getNextStartedActivity().getStringExtra("thread_id"));
        row.findViewById(R.id.feed_item_avatar).performClick();
        Intent person = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonPageActivity.class.getName(), person.getComponent().getClassName());
        // The avatar's page is reached with user id "1" as a string extra under "user_id".
        assertEquals("1", person.getStringExtra("user_id"));
        controller.pause().stop().destroy();

        // 阳光 follows no thread.
        PreferenceUtil.putString(app, "strUser", new Gson().toJson(server.user("阳光")));
        ActivityController<MyConcernActivity> none = Robolectric.buildActivity(MyConcernActivity.class).setup();
        waitFor(() -> none.get().findViewById(R.id.concern_empty_view).getVisibility() == View.VISIBLE);
        assertNull(ShadowToast.getTextOfLatestToast()); // an empty answer, not an error
        none.pause().stop().destroy();
    }
}
