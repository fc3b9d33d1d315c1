/*
 * Simulates a restart after a saved login, then sends one chat message. The app's strUser
 * preference and the IM client's session preference are written, and onCreate runs again so the
 * app starts with both in place. The chat screen opened for user 3 must list the sent text and
 * store it in the conversation with that user.
 */
package com.cydaza.tbxl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.cydaza.tbxl.R;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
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
public class SendMessageActivityTest {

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
    public void sentMessageShowsInTheChatAfterASavedLogin() throws Exception {
        // A saved login: the app's strUser and the IM client's own kept session; the app starts again.
        Application app = RuntimeEnvironment.getApplication();
        // The saved user is the stub server's record for this name, serialised with Gson in the
        // form the app reads back.
        PreferenceUtil.putString(app, "strUser", new Gson().toJson(server.user("小王")));
        // commit, unlike apply, writes before returning, so the value is in place when onCreate
        // runs.
        app.getSharedPreferences("em_session", Context.MODE_PRIVATE).edit().putString("last_user", "1").commit();
        // Calling onCreate again replays the app start-up with these saved values.
        app.onCreate();

        // The chat with 张医生 (user 3), as his person page opens it.
        Intent intent = new Intent(app, SendMessageActivity.class).putExtra("userId", "3");
        ActivityController<SendMessageActivity> chat = Robolectric.buildActivity(SendMessageActivity.class, intent).setup();
        // The views are reached by position: the root is the container's first child, its first
        // child is the message list, and its second is the input bar with the text field first and
        // the send button second.
        ViewGroup root = (ViewGroup) ((ViewGroup) chat.get().findViewById(R.id.container)).getChildAt(0);
        ViewGroup inputBar = (ViewGroup) root.getChildAt(1);
        ((EditText) inputBar.getChildAt(0)).setText("明天复诊");
        inputBar.getChildAt(1).performClick();
        // A list item is the sender id, a colon and the text, so the leading 1 shows that the
        // message came from the restored user.
        assertEquals("1: 明天复诊", ((ListView) root.getChildAt(0)).getAdapter().getItem(0));
        assertEquals("1", EMClient.getInstance().chatManager()
                .getConversation("3", EMConversation.EMConversationType.Chat, false).getLastMessage().getFrom());
        // No conversation may exist under the id c; the message goes only to 3.
        assertNull(EMClient.getInstance().chatManager().getConversation("c", EMConversation.EMConversationType.Chat, false));
        // Taking the chat through pause, stop and destroy and then logging out ends the IM session
        // that the restart restored.
        chat.pause().stop().destroy();
        EMClient.getInstance().logout(true);
    }
}
