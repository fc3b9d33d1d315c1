/*
 * Checks the messages tab's notice list under Robolectric against a stub API server. It covers the
 * first row, where a click on it leads, and deleting a notice with a long press so that the notice
 * stays gone when the tab opens again. Each round builds a new MainActivity through
 * openMessagesTab and tears it down fully, so the second list can only come from the server.
 */
package com.umeng.fb.example.proguard;

import static com.cydaza.tbxl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.cydaza.tbxl.R;
import com.cydaza.tbxl.ui.activity.MainActivity;
import com.cydaza.tbxl.ui.activity.PostDetailActivity;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {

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
    public void listsNoticesOpensThePostAndDeletesOne() throws Exception {
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "strUser", new Gson().toJson(server.user("小王")));
        ActivityController<MainActivity> main = openMessagesTab();
        // 小王's newest notice: 张医生 replied (floor 10) to his thread 12; six notices in all.
        RecyclerView list = (RecyclerView) main.get().findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertTrue(server.lastRequest("/index.php/v1/notices").secure);
        // getChildAt(0) is the top visible row, which is the newest notice while the list sits at
        // its start.
        View row = list.getChildAt(0);
        assertEquals("张医生", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        assertEquals("回复了你的帖子", ((TextView) row.findViewById(R.id.notice_type)).getText().toString());
        row.performClick();
        Intent post = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        // Both ids travel as strings, so the post screen opens thread 12 at reply 10.
        assertEquals("12", post.getStringExtra("thread_id"));
        assertEquals("10", post.getStringExtra("post_id"));

        row.performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((ViewGroup) dialog.getWindow().findViewById(android.R.id.content)).getChildAt(0).performClick();
        // The row is gone at once, before the server answers; the toast wait afterwards confirms
        // that the delete went through.
        assertEquals(5, list.getAdapter().getItemCount());
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Full teardown, so the next activity cannot reuse this one's list.
        main.pause().stop().destroy();

        // Opened again, the list comes from the server without the deleted notice.
        main = openMessagesTab();
        RecyclerView again = (RecyclerView) main.get().findViewById(R.id.list);
        waitFor(() -> again.getAdapter().getItemCount() == 5);
        // With the deleted notice gone, the next notice's text is now in the first row.
        assertEquals("不要自行减药,和医生商量后逐步调整。",
                ((TextView) again.getChildAt(0).findViewById(R.id.notice_content)).getText().toString());
        main.pause().stop().destroy();
    }

    /**
     * Builds a new MainActivity, picks tab 2 and waits until the list view exists, since the tab's
     * fragment and views appear only after the switch has been processed.
     */
    private static ActivityController<MainActivity> openMessagesTab() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Robolectric's TabHost keeps the tab views to itself: a tab is picked by setCurrentTab.
        ((TabHost) main.get().findViewById(android.R.id.tabhost)).setCurrentTab(2);
        waitFor(() -> main.get().findViewById(R.id.list) != null);
        return main;
    }
}
