/*
 * Checks the home tab's feed under Robolectric against a stub API server. It covers paging as the
 * list scrolls, the footer at the end of the list, pull to refresh, where each part of a row
 * leads, and that a row bound again clears its summary. The home fragment belongs to the first
 * tab, so after setup it is found by its tag without switching tabs. Scrolls and delays run on
 * Robolectric's paused main looper, so each step advances the looper by a set time before it
 * checks anything.
 */
package com.umeng.fb.example.proguard;

import static com.cydaza.tbxl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cydaza.tbxl.R;
import com.cydaza.tbxl.ui.activity.MainActivity;
import com.cydaza.tbxl.ui.activity.PersonPageActivity;
import com.cydaza.tbxl.ui.activity.PostDetailActivity;
import com.cydaza.tbxl.ui.activity.SufferersCircleActivity;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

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
    public void pagesFeedAndOpensPosts() throws Exception {
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "strUser", new Gson().toJson(server.user("13800000001")));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        final HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("首页");
        waitFor(() -> home.posts.size() == 10); // page 1 of the 12 seeded threads

        // scrolling to the end loads page 2; at the end of the last page the footer goes again
        home.recyclerView.smoothScrollToPosition(9);
        // Advancing the looper clock lets the smooth scroll finish before the test waits for page
        // 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> home.posts.size() == 12);
        home.recyclerView.smoothScrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(true, home.adapter.showFooter);
        // After three more seconds of looper time the footer is hidden again, and the item count
        // is the 12 posts alone, with no footer row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(false, home.adapter.showFooter);
        assertEquals(12, home.adapter.getItemCount());

        // pull to refresh loads page 1 again
        home.onRefresh();
        // Refresh replaces the list with page 1 rather than appending to it, so the count falls
        // from 12 back to 10.
        waitFor(() -> home.posts.size() == 10);
        // Scrolling back to the top gives row 0 a laid-out view holder;
        // findViewHolderForAdapterPosition gives null for rows that are not laid out.
        home.recyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // a row opens the post, its avatar the author, its forum the forum page
        View row = home.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        Intent post = shadowOf(main).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(home.posts.get(0).thread_id, post.getStringExtra("thread_id"));
        row.findViewById(R.id.feed_item_image).performClick();
        Intent author = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonPageActivity.class.getName(), author.getComponent().getClassName());
        assertEquals(home.posts.get(0).userInfo.getUser_id(), author.getStringExtra("user_id"));
        row.findViewById(R.id.feed_item_source).performClick();
        Intent forum = shadowOf(main).getNextStartedActivity();
        assertEquals(SufferersCircleActivity.class.getName(), forum.getComponent().getClassName());
        assertEquals(home.posts.get(0).thread.forum_id, forum.getStringExtra("forum_id"));

        // a row bound again to a post without a quoted reply keeps no summary from the one before
        int quoted = -1, plain = -1;
        // Keeps the first index of a post with a quoted reply and the first index of a post
        // without one. The seeded page 1 must hold both, or -1 reaches onBindViewHolder.
        for (int i = 0; i < home.posts.size(); i++) {
            if (home.posts.get(i).postInfo != null) quoted = quoted < 0 ? i : quoted;
            else plain = plain < 0 ? i : plain;
        }
        // Builds a holder of view type 1 directly, so the same holder can be bound twice in a row.
        FeedViewHolder holder = (FeedViewHolder) home.adapter.onCreateViewHolder(home.recyclerView, 1);
        home.adapter.onBindViewHolder(holder, quoted);
        assertNotEquals("", holder.summary.getText().toString());
        home.adapter.onBindViewHolder(holder, plain);
        assertEquals("", holder.summary.getText().toString());
        controller.destroy(); // its screens stop listening for results
    }
}
