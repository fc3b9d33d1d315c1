package com.cydaza.tbxl.ui.activity;

import static com.cydaza.tbxl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.cydaza.tbxl.R;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.umeng.fb.example.proguard.ConversationListFragment;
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
    public void sentMessageShowsInTheChatAndInTheConversationList() throws Exception {
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "strUser", new Gson().toJson(server.user("小王")));
        EMClient.getInstance().login("1", "123456", new EMCallBack() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String error) { }
            @Override public void onProgress(int progress, String status) { }
        });
        waitFor(() -> "1".equals(EMClient.getInstance().getCurrentUser()));

        // The chat with 张医生 (user 3), as his person page opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendMessageActivity.class).putExtra("userId", "3");
        ActivityController<SendMessageActivity> chat = Robolectric.buildActivity(SendMessageActivity.class, intent).setup();
        ViewGroup root = (ViewGroup) ((ViewGroup) chat.get().findViewById(R.id.container)).getChildAt(0);
        ViewGroup inputBar = (ViewGroup) root.getChildAt(1);
        ((EditText) inputBar.getChildAt(0)).setText("明天复诊");
        inputBar.getChildAt(1).performClick();
        assertEquals("1: 明天复诊", ((ListView) root.getChildAt(0)).getAdapter().getItem(0));
        assertNull(EMClient.getInstance().chatManager().getConversation("c", EMConversation.EMConversationType.Chat, false));
        chat.pause().stop().destroy();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabHost) main.get().findViewById(android.R.id.tabhost)).setCurrentTab(2);
        waitFor(() -> main.get().findViewById(R.id.view_pager) != null);
        ((ViewPager) main.get().findViewById(R.id.view_pager)).setCurrentItem(1);
        EaseConversationList list = null;
        for (Fragment page : main.get().getSupportFragmentManager().findFragmentByTag("消息").getChildFragmentManager().getFragments()) {
            if (page instanceof ConversationListFragment) list = ((ConversationListFragment) page).conversationListView;
        }
        final EaseConversationList conversations = list;
        waitFor(() -> conversations.getChildCount() > 0
                && "张医生".equals(text(conversations.getChildAt(0), 0)));
        assertEquals("明天复诊", text(conversations.getChildAt(0), 1));
        main.pause().stop().destroy();
        EMClient.getInstance().logout(true);
    }

    private static String text(View row, int index) {
        return ((TextView) ((ViewGroup) row).getChildAt(index)).getText().toString();
    }
}
