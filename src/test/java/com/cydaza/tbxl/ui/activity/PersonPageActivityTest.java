/*
 * Checks a member's profile page in two cases. Logged in, it loads the profile, uses the
 * third-person labels, toggles follow with a toast each way, and opens chat, a forum and six list
 * screens with the member's id. Logged out with the server down, taps on its entries start nothing
 * until a pull-down reloads the page once the server is back. Both tests rely on the stub server's
 * recorded requests and on Robolectric's record of started intents.
 */
package com.cydaza.tbxl.ui.activity;

import static com.cydaza.tbxl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class PersonPageActivityTest {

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
    public void showsProfileFollowsAndOpensChatAndLists() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtil.putString(app, "strUser", new Gson().toJson(server.user("小王")));
        // The page shows member 2 rather than the logged-in user, so the third-person labels below
        // apply.
        Intent intent = new Intent(app, PersonPageActivity.class).putExtra("user_id", "2");
        final PersonPageActivity activity = Robolectric.buildActivity(PersonPageActivity.class, intent).setup().get();
        final TextView name = (TextView) activity.findViewById(R.id.usernameText);
        waitFor(() -> "李阿姨".equals(name.getText().toString()));
        assertEquals("她的主页", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        assertEquals("她的评论", ((TextView) activity.findViewById(R.id.commentsLabel)).getText().toString());

        // 小王 follows 李阿姨 in the seed: a tap unfollows, the next one follows again.
        final Button follow = (Button) activity.findViewById(R.id.followButton);
        // The button's first state comes from the loaded profile, where the viewer already follows
        // this member.
        assertEquals("已关注", follow.getText().toString());
        follow.performClick();
        waitFor(() -> "关注".equals(follow.getText().toString()));
        // Each toggle is checked by its button text first, then by its toast.
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        follow.performClick();
        waitFor(() -> "已关注".equals(follow.getText().toString()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // The last follows request, from the second tap, names the viewed member.
        assertEquals("2", server.lastRequest("/index.php/v1/follows").param("user_id"));

        activity.findViewById(R.id.chatButton).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen takes the id under "userId" and the display name under "toChatUsername".
        assertEquals("2", chat.getStringExtra("userId"));
        assertEquals("李阿姨", chat.getStringExtra("toChatUsername"));

        ((ViewGroup) activity.findViewById(R.id.forumLabels)).getChildAt(0).performClick();
        // The first forum label opens forum 1.
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("forum_id"));

        // The three arrays are kept in step: entry view, screen it opens, and extra key; the first
        // three screens use "userId" and the last three "user_id".
        int[] entries = {R.id.commentsLayout, R.id.threadsLayout, R.id.friendsLayout, R.id.collectionItem, R.id.concernItem, R.id.dynamicsItem};
        Class<?>[] screens = {HisCommentsActivity.class, HisThreadsActivity.class, HisFriendsActivity.class,
                HisCollectionActivity.class, HisConcernActivity.class, HisDynamicsActivity.class};
        String[] keys = {"userId", "userId", "userId", "user_id", "user_id", "user_id"};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            // Each tap is checked straight away, since getNextStartedActivity hands back one
            // intent at a time.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals("2", next.getStringExtra(keys[i]));
        }
    }

    @Test
    public void opensLoggedOutAndWaitsForItsPageBeforeTaps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty stored user means no one is logged in.
        PreferenceUtil.putString(app, "strUser", "");
        Intent intent = new Intent(app, PersonPageActivity.class).putExtra("user_id", "2");
        // Stopped before the build so the page's first load fails.
        server.stop();
        ActivityController<PersonPageActivity> controller = Robolectric.buildActivity(PersonPageActivity.class, intent);
        final PersonPageActivity activity = controller.get();
        try {
            controller.setup();
            waitFor(() -> "网络异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
            // With no profile loaded yet, none of these taps, follow and chat included, may start
            // a screen.
            for (int id : new int[]{R.id.commentsLayout, R.id.threadsLayout, R.id.friendsLayout, R.id.followButton, R.id.chatButton}) {
                activity.findViewById(id).performClick();
            }
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            // Restarted in finally so that, even if an assert above fails, a running server is
            // left for the class teardown to stop.
            server = StubApiServer.start();
        }
        activity.onRefresh(); // a pull-down
        final TextView name = (TextView) activity.findViewById(R.id.usernameText);
        waitFor(() -> "李阿姨".equals(name.getText().toString()));
        // Once the profile loads, the action bar is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.actionBar).getVisibility());
        controller.destroy(); // it stops listening for results
    }
}
