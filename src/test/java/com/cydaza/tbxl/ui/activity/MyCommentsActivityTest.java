/*
 * Checks the my-replies screen: its first load, the taps from a row into thread, forum and author,
 * and its paging. More replies are created by posting PostCreateRequest events on the EventBus
 * while a ResultObserver counts the answers. Then touch-driven pull-downs reload page 1 and
 * scrolls to the end load page 2, and the stub server's recorded requests are checked for page and
 * secure flags. Stopping the server during a load-more then shows that a failed next page leaves
 * nothing pending once the server is back.
 */
package com.cydaza.tbxl.ui.activity;

import static com.cydaza.tbxl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.User;
import com.umeng.fb.example.proguard.EventBus;
import com.umeng.fb.example.proguard.PostCreateRequest;
import com.umeng.fb.example.proguard.PreferenceUtil;
import com.umeng.fb.example.proguard.ResultObserver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class MyCommentsActivityTest {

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
    public void showsMyRepliesAndOpensPostForumAndAuthor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtil.putString(app, "strUser", new Gson().toJson(server.user("小王")));
        MyCommentsActivity activity = Robolectric.buildActivity(MyCommentsActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.comment_list);
        // Both parts are needed: the adapter can hold three items before the RecyclerView has laid
        // out a child to click.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.empty_layout).getVisibility());
        View row = list.getChildAt(0);
        row.performClick();
        assertEquals("11", shadowOf(activity).getNextStartedActivity().getStringExtra("thread_id"));
        row.findViewById(R.id.feed_item_timesource).performClick();
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("forum_id"));
        row.findViewById(R.id.feed_item_image).performClick();
        Intent person = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonPageActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("1", person.getStringExtra("user_id"));

        // Eight more replies make two pages: a pull-down from the top shows the new page 1, scrolling
        // to its end adds page 2, and another pull-down asks for page 1 again and shows just that.
        final int[] done = {0};
        // Counts every result delivered to this observer; the one-element array lets the lambda
        // change the count.
        ResultObserver counter = request -> done[0]++;
        EventBus.getInstance().register(counter);
        // The token is read back out of the stored user JSON, so the new replies are made as the
        // logged-in user.
        String token = User.parse(PreferenceUtil.getString(app, "strUser", "")).getToken();
        for (int i = 1; i <= 8; i++) {
            EventBus.getInstance().post(new PostCreateRequest(token, "1", "第" + i + "条回复"));
        }
        // Any delivered result counts, so this waits for eight answers before the observer is
        // removed.
        waitFor(() -> done[0] == 8);
        EventBus.getInstance().unregister(counter);
        assertTrue(server.lastRequest("/index.php/v1/posts").secure);
        // Three seed replies plus eight new ones make eleven, so the refreshed page 1 holds ten of
        // them.
        pullDown(list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling to the tenth item loads page 2, adding the one remaining reply for a total of
        // 11.
        list.smoothScrollToPosition(9);
        waitFor(() -> {
            // Idling inside the condition lets the smooth scroll and the page load move forward
            // between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getAdapter().getItemCount() == 11;
        });
        // The list goes back to the top first, so the drag that follows starts at the top of the
        // list.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pullDown(list);
        // A refresh replaces the list rather than appending to it: the count drops back to 10 and
        // the last request asked for page 1.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("1", server.lastRequest("/index.php/v1/posts").param("page"));
        assertTrue(server.lastRequest("/index.php/v1/posts").secure);

        // A next page that fails leaves no load-more pending: once the server is back (with only
        // its seed replies), a pull-down shows just page 1 and does not append it.
        server.stop();
        // With the server down, the page-2 load fails and the network-failure toast is shown.
        list.smoothScrollToPosition(9);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "网络连接失败".equals(ShadowToast.getTextOfLatestToast());
        });
        // Reassigned so that the class teardown stops this new instance.
        server = StubApiServer.start();
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pullDown(list);
        // Exactly three items: page 1 of the seed replies alone, with no failed page-2 load added
        // to it.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    /** A finger put down at the top of the list, dragged 200 px down and lifted. */
    private static void pullDown(View list) {
        // Every event carries the same down time, as one gesture needs; each event time grows with
        // its y position.
        long start = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 100, 20, 0));
        // Moves go to y 70, 120, 170 and 220, reaching 200 px below the 20 px down point in four
        // steps.
        for (int y = 70; y <= 220; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // Lifting at the last move position ends the gesture there.
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 250, MotionEvent.ACTION_UP, 100, 220, 0));
    }
}
