/*
 * Checks the followed-people screen: for a user who follows one member, the row shows that
 * member's name and signature and a tap opens their page with their id. For a user who follows
 * nobody, the empty layout shows and no error toast appears. The first activity is destroyed
 * before the second user is stored, so the two lists never load side by side.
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
public class MyFriendsActivityTest {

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
    public void showsWhomIFollowAndOpensTheirPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 阳光 follows 李阿姨.
        PreferenceUtil.putString(app, "strUser", new Gson().toJson(server.user("阳光")));
        ActivityController<MyFriendsActivity> controller = Robolectric.buildActivity(MyFriendsActivity.class).setup();
        MyFriendsActivity activity = controller.get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.friend_list);
        // Waits for both the item in the adapter and a laid-out child, since the row is read and
        // clicked right after.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("李阿姨", ((TextView) row.findViewById(R.id.feed_item_title)).getText().toString());
        // The signature line shows the followed member's own profile text.
        assertEquals("术后第五年,心态最重要", ((TextView) row.findViewById(R.id.feed_item_signature)).getText().toString());
        row.performClick();
        Intent person = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonPageActivity.class.getName(), person.getComponent().getClassName());
        // The member's id reaches PersonPageActivity as the string extra "user_id".
        assertEquals("2", person.getStringExtra("user_id"));
        // Ended before the user switch, so only the second activity is alive while the empty list
        // loads.
        controller.pause().stop().destroy();

        // 张医生 follows nobody.
        PreferenceUtil.putString(app, "strUser", new Gson().toJson(server.user("张医生")));
        ActivityController<MyFriendsActivity> none = Robolectric.buildActivity(MyFriendsActivity.class).setup();
        // An empty answer is marked only by the empty layout turning visible; there is no row to
        // wait for.
        waitFor(() -> none.get().findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertNull(ShadowToast.getTextOfLatestToast()); // an empty answer, not an error
        none.pause().stop().destroy();
    }
}
