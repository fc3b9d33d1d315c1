/*
 * Checks the screen of threads another user follows, against the stub API server, with the
 * thread's author stored as the viewer. The single row must show the thread title and a source
 * line made of the latest replier's name, a colon and a space, then the reply text. Only the row
 * click may start an activity, and it must carry the thread id to PostDetailActivity.
 */
package com.cydaza.tbxl.ui.activity;

import static com.cydaza.tbxl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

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
public class HisConcernActivityTest {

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
    public void showsTheThreadsHeFollowsAndOpensOne() throws Exception {
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "strUser", new Gson().toJson(server.user("张医生")));
        // 李阿姨 follows thread 7 of 张医生, whose latest reply is hers.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HisConcernActivity.class).putExtra("user_id", "2");
        ActivityController<HisConcernActivity> controller = Robolectric.buildActivity(HisConcernActivity.class, intent).setup();
        HisConcernActivity activity = controller.get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.concern_recycler_view);
        // The condition holds only when exactly one row is laid out, so an extra followed thread
        // would keep the wait from ever succeeding.
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("靶向药的常见副作用和应对", ((TextView) row.findViewById(R.id.feed_item_thread_title)).getText().toString());
        assertEquals("李阿姨: 甲沟炎真的很难受,医生开了药膏好多了。", ((TextView) row.findViewById(R.id.feed_item_source)).getText().toString());
        // Here the avatar opens nothing; the row opens the thread.
        row.findViewById(R.id.feed_item_avatar).performClick();
        // A null result means the start queue is empty, so the Intent taken after the row click
        // below can only come from that click.
        assertNull(shadowOf(activity).getNextStartedActivity());
        row.performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        // The thread id travels as a String extra under thread_id, so getStringExtra must return
        // "7" rather than an int.
        assertEquals("7", post.getStringExtra("thread_id"));
        controller.pause().stop().destroy();
    }
}
