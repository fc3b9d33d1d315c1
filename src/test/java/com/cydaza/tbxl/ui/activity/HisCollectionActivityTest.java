/*
 * Checks the screen that lists another user's collected threads against the stub API server, for
 * one user with two collections and one with none. A viewer is stored as JSON under strUser before
 * either activity starts. The list fills asynchronously, so the test polls for the row count or
 * for the empty view's visibility instead of asserting straight away.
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

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class HisCollectionActivityTest {

    private static StubApiServer server;

    @BeforeClass
    public static void startServer() {
        server = StubApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Starts the screen for the given user id through the user_id extra and returns the activity
     * after setup; each call builds a fresh activity.
     */
    private HisCollectionActivity open(String userId) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, HisCollectionActivity.class).putExtra("user_id", userId);
        return Robolectric.buildActivity(HisCollectionActivity.class, intent).setup().get();
    }

    @Test
    public void showsHisCollectionsAndOpensThePost() throws Exception {
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "strUser", new Gson().toJson(server.user("小王")));
        // 李阿姨 collected threads 1 and 7, the latest first.
        HisCollectionActivity activity = open("2");
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.collection_recycler_view);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.collection_empty_view).getVisibility());
        // Row 0 holds the most recent collection, thread 7, so its title and author name come from
        // that thread.
        View row = list.getChildAt(0);
        assertEquals("靶向药的常见副作用和应对", ((TextView) row.findViewById(R.id.feed_item_thread_title)).getText().toString());
        assertEquals("张医生", ((TextView) row.findViewById(R.id.feed_item_name)).getText().toString());
        row.performClick();
        assertEquals("7", shadowOf(activity).getNextStartedActivity().getStringExtra("thread_id"));

        // 张医生 collected nothing.
        final HisCollectionActivity empty = open("3");
        // With no collections the empty view turns visible while the list keeps zero children.
        waitFor(() -> empty.findViewById(R.id.collection_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.collection_recycler_view)).getChildCount());
    }
}
