/*
 * Checks the screen of another user's replies against the stub API server: three replies load
 * newest first, and once they arrive both the progress bar and the empty layout are hidden. The
 * user id is passed under the userId key rather than user_id, so the extra must match the key the
 * activity reads. A row click only shows a toast naming its position and starts no activity.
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
public class HisCommentsActivityTest {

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
    public void showsHisRepliesNewestFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtil.putString(app, "strUser", new Gson().toJson(server.user("小王")));
        // PersonPageActivity opens it with "userId"; 李阿姨 replied in threads 1, 7 and 8.
        Intent intent = new Intent(app, HisCommentsActivity.class).putExtra("userId", "2");
        ActivityController<HisCommentsActivity> controller = Robolectric.buildActivity(HisCommentsActivity.class, intent).setup();
        HisCommentsActivity activity = controller.get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.comments_recycler_view);
        // Both conditions are needed, because the adapter can already hold three items before any
        // child is laid out, and getChildAt(0) below would then return null.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.comments_progressbar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_layout).getVisibility());
        View row = list.getChildAt(0);
        assertEquals("失眠三个月了,要去看医生吗", ((TextView) row.findViewById(R.id.post_title)).getText().toString());
        assertEquals("建议去心理科看看,早看早好。", ((TextView) row.findViewById(R.id.content)).getText().toString());
        // A row only tells its position; no screen is opened.
        row.performClick();
        // The toast embeds the zero-based row position, so the first row reports 0.
        assertEquals("点击的是第----0----条", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Taking the activity through pause, stop and destroy runs its teardown before the
        // class-level server is stopped.
        controller.pause().stop().destroy();
    }
}
