package com.cydaza.tbxl.ui.activity;

import static com.cydaza.tbxl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
    }
}
