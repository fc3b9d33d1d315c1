/*
 * Checks paging of a user's activity feed. Three collect requests are first sent through the app's
 * EventBus to top up the feed. The screen must then load ten entries, fetch the eleventh once
 * scrolled to the end, and open both the thread and the author's page from the newest row. Each
 * collect is posted and awaited in turn through a counting ResultObserver, so all three are in the
 * feed before the screen opens. The feed request is also checked to have gone over a secure
 * connection.
 */
package com.cydaza.tbxl.ui.activity;

import static com.cydaza.tbxl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.User;
import com.umeng.fb.example.proguard.CollectRequest;
import com.umeng.fb.example.proguard.EventBus;
import com.umeng.fb.example.proguard.PreferenceUtil;
import com.umeng.fb.example.proguard.ResultObserver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class HisDynamicsActivityTest {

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
    public void pagesHisFeedAndOpensPostAndAuthor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String strUser = new Gson().toJson(server.user("小王"));
        PreferenceUtil.putString(app, "strUser", strUser);
        // 小王 has 8 doings in the seed; three collects make 11, two pages of 10.
        final int[] done = {0};
        ResultObserver counter = request -> done[0]++;
        EventBus.getInstance().register(counter);
        for (String threadId : new String[]{"5", "6", "7"}) {
            // Capturing the count before each post makes the wait end on this request's own result
            // rather than on an earlier one.
            final int before = done[0];
            EventBus.getInstance().post(new CollectRequest(User.parse(strUser).getToken(), threadId));
            waitFor(() -> done[0] > before);
        }
        // Unregistering keeps the counter from seeing requests posted later on the shared EventBus
        // singleton.
        EventBus.getInstance().unregister(counter);

        Intent intent = new Intent(app, HisDynamicsActivity.class).putExtra("user_id", "1");
        final HisDynamicsActivity activity = Robolectric.buildActivity(HisDynamicsActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.dynamics_recycler_view);
        waitFor(() -> activity.dynamics.size() == 10 && list.getChildCount() > 0);
        assertTrue(server.lastRequest("/index.php/v1/feeds").secure);
        list.smoothScrollToPosition(9);
        // Each poll advances the main looper by 100 ms so the scroll callbacks and the second-page
        // load can run; 10 + 1 = 11 entries means page two arrived.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity.dynamics.size() == 11;
        });

        list.scrollToPosition(0);
        // After jumping back to the top, idling lets the list lay out row 0 again before it is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The latest doing: 小王 collected thread 7.
        View row = list.getChildAt(0);
        row.performClick();
        assertEquals("7", shadowOf(activity).getNextStartedActivity().getStringExtra("thread_id"));
        // The avatar inside the row starts PersonPageActivity for the row's author, separately
        // from the thread launch consumed above.
        row.findViewById(R.id.civ_icon).performClick();
        Intent person = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonPageActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("1", person.getStringExtra("user_id"));
    }
}
