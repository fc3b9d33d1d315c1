/*
 * Checks the list of users that someone follows, against the stub API server. For a user following
 * two people it verifies the newest row and the person page that row opens. For a user following
 * nobody it expects the empty layout and no toast. Each scenario gets its own activity through
 * open, and each controller is destroyed before the next scenario starts.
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
public class HisFriendsActivityTest {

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
     * Builds and sets up the screen with the userId extra; the caller owns the returned controller
     * and must tear it down.
     */
    private static ActivityController<HisFriendsActivity> open(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HisFriendsActivity.class).putExtra("userId", userId);
        return Robolectric.buildActivity(HisFriendsActivity.class, intent).setup();
    }

    @Test
    public void showsWhomHeFollowsAndOpensTheirPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtil.putString(app, "strUser", new Gson().toJson(server.user("李阿姨")));
        // 小王 follows 李阿姨 and 张医生, the latest first.
        ActivityController<HisFriendsActivity> controller = open("1");
        HisFriendsActivity activity = controller.get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.friends_recycler_view);
        // Waiting on the adapter count alone is not enough, because rows may not be laid out yet
        // and getChildAt(0) would return null.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("张医生", ((TextView) row.findViewById(R.id.username)).getText().toString());
        assertEquals("内分泌科医生,业余时间答疑", ((TextView) row.findViewById(R.id.signature)).getText().toString());
        row.performClick();
        Intent person = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonPageActivity.class.getName(), person.getComponent().getClassName());
        // The row passes the followed user's id to PersonPageActivity under user_id, a different
        // key from the userId this screen is opened with.
        assertEquals("3", person.getStringExtra("user_id"));
        controller.pause().stop().destroy();

        // 张医生 follows nobody.
        ActivityController<HisFriendsActivity> none = open("3");
        waitFor(() -> none.get().findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        // The latest toast persists within a test, so this null check also shows that the first
        // scenario raised no toast either.
        assertNull(ShadowToast.getTextOfLatestToast()); // an empty answer, not an error
        none.pause().stop().destroy();
    }
}
