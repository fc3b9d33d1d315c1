/*
 * Checks the my-threads screen opened with no extras: the logged-in user's three threads load, the
 * progress bar and empty view are hidden, and the first row shows its subtitle and forum name.
 * Tapping the row opens PostDetailActivity with the thread id, and tapping the forum name opens
 * SufferersCircleActivity with the forum id. The activity is then taken through pause, stop and
 * destroy.
 */
package com.cydaza.tbxl.ui.activity;

import static com.cydaza.tbxl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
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

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class MyThreadsActivityTest {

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
    public void showsMyThreadsAndOpensPostAndForum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtil.putString(app, "strUser", new Gson().toJson(server.user("13800000002")));
        // The My tab opens it without extras; 李阿姨 wrote threads 5, 6 and 11.
        ActivityController<MyThreadsActivity> controller = Robolectric.buildActivity(MyThreadsActivity.class).setup();
        MyThreadsActivity activity = controller.get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // Waits for both the item count and a laid-out child, since the first row is read right
        // away.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        // Once rows are shown, neither the loading indicator nor the empty view may remain.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.emptyView).getVisibility());
        View row = list.getChildAt(0);
        // The first row is thread 11, the last of the user's three thread ids.
        assertEquals("糖化血红蛋白降到6.5了", ((TextView) row.findViewById(R.id.feed_item_subtitle)).getText().toString());
        // The time/source field holds the forum name and is a tap target of its own.
        assertEquals("糖尿病", ((TextView) row.findViewById(R.id.feed_item_timesource)).getText().toString());
        row.performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("11", post.getStringExtra("thread_id"));
        // The forum tap is read as a second started intent, separate from the row tap above.
        row.findViewById(R.id.feed_item_timesource).performClick();
        Intent forum = shadowOf(activity).getNextStartedActivity();
        assertEquals(SufferersCircleActivity.class.getName(), forum.getComponent().getClassName());
        assertEquals("1", forum.getStringExtra("forum_id"));
        controller.pause().stop().destroy();
    }
}
