/*
 * Checks the list of threads a user started, against the stub API server: three threads load, the
 * progress bar hides, and the first row opens its thread while its forum label opens the forum
 * circle screen. Each click's Intent is taken off the start queue before the next click, so the
 * forum check reads the forum launch rather than the thread launch.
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

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class HisThreadsActivityTest {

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
    public void showsHisThreadsAndOpensPostAndForum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtil.putString(app, "strUser", new Gson().toJson(server.user("李阿姨")));
        Intent intent = new Intent(app, HisThreadsActivity.class).putExtra("userId", "1");
        HisThreadsActivity activity = Robolectric.buildActivity(HisThreadsActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.threads_recycler_view);
        // Three items and at least one laid-out child are both required before row 0 can be read.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.threads_progressbar).getVisibility());
        View row = list.getChildAt(0);
        assertEquals("血糖仪和医院结果差多少算正常", ((TextView) row.findViewById(R.id.post_title)).getText().toString());
        row.performClick();
        // Row 0 maps to thread 12, whose title was checked just above.
        assertEquals("12", shadowOf(activity).getNextStartedActivity().getStringExtra("thread_id"));
        row.findViewById(R.id.forum_name).performClick();
        Intent forum = shadowOf(activity).getNextStartedActivity();
        assertEquals(SufferersCircleActivity.class.getName(), forum.getComponent().getClassName());
        // The forum id is passed as a String extra under forum_id.
        assertEquals("1", forum.getStringExtra("forum_id"));
    }
}
