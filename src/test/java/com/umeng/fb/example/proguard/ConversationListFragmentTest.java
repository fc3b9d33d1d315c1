/*
 * Checks the conversation list on the messages tab of main. After an IM login, one message goes to
 * a user the stub server knows and one to an id it does not know. The list must show the known
 * partner by name and the unknown one by id, open the chat with the right extras for either, and
 * delete a conversation from the long-press menu. The row helper finds rows by the text of their
 * first child.
 */
package com.umeng.fb.example.proguard;

import static com.cydaza.tbxl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.cydaza.tbxl.R;
import com.cydaza.tbxl.ui.activity.MainActivity;
import com.cydaza.tbxl.ui.activity.SendMessageActivity;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseConversationList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class ConversationListFragmentTest {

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
    public void listsConversationsWithNamesOpensTheChatAndDeletesOne() throws Exception {
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "strUser", new Gson().toJson(server.user("小王")));
        // Login runs asynchronously; the test polls until the current user is 1 before sending.
        EMClient.getInstance().login("1", "123456", new EMCallBack() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String error) { }
            @Override public void onProgress(int progress, String status) { }
        });
        waitFor(() -> "1".equals(EMClient.getInstance().getCurrentUser()));
        // Each send creates a conversation for its recipient, and those conversations are what the
        // list shows.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("李阿姨好", "2"));
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("你好", "99")); // no such user

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabHost) main.get().findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // Tab 2 holds the messages page, and its view pager exists only after the tab has been
        // built, hence the poll.
        waitFor(() -> main.get().findViewById(R.id.view_pager) != null);
        ((ViewPager) main.get().findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page 1 of the inner pager holds the conversation fragment; the loop takes it from the
        // child fragments of the fragment tagged with the tab's name.
        ConversationListFragment fragment = null;
        for (Fragment page : main.get().getSupportFragmentManager().findFragmentByTag("消息").getChildFragmentManager().getFragments()) {
            if (page instanceof ConversationListFragment) fragment = (ConversationListFragment) page;
        }
        // The partner's name comes from the users lookup of the stub server.
        EaseConversationList list = fragment.conversationListView;
        // Names arrive from the stub's users lookup after the list is first drawn, so the row is
        // polled for by name.
        waitFor(() -> row(list, "李阿姨") != null);
        View row = row(list, "李阿姨");
        int position = list.getPositionForView(row);

        // Clicking a row starts the chat with the partner id and the looked-up name as extras.
        list.performItemClick(row, position, position);
        Intent chat = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SendMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2", chat.getStringExtra("userId"));
        assertEquals("李阿姨", chat.getStringExtra("toChatUsername"));
        // A partner the lookup does not know still opens, by id.
        View unknown = row(list, "99");
        list.performItemClick(unknown, list.getPositionForView(unknown), 0);
        assertEquals("99", shadowOf(main.get()).getNextStartedActivity().getStringExtra("userId"));

        // A long press shows a menu whose first item deletes; afterwards the row disappears and
        // the chat manager no longer has the conversation.
        row.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> row(list, "李阿姨") == null);
        assertNull(EMClient.getInstance().chatManager().getConversation("2", EMConversation.EMConversationType.Chat, false));
        // Tearing down main and logging out ends the IM session this test opened.
        main.pause().stop().destroy();
        EMClient.getInstance().logout(true);
    }

    /**
     * Returns the first attached row whose first child's text equals name, or null if none
     * matches. Only rows currently laid out are searched, and each row is cast to a ViewGroup
     * whose first child is a TextView.
     */
    private static View row(EaseConversationList list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString())) return row;
        }
        return null;
    }
}
