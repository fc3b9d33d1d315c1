package com.cydaza.tbxl.ui.activity;

import static com.cydaza.tbxl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cydaza.tbxl.R;
import com.umeng.fb.example.proguard.ConversationListFragment;
import com.umeng.fb.example.proguard.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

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
    public void fourTabsShowTheirFirstContentAndBackTwiceLeaves() throws Exception {
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "strUser", new Gson().toJson(server.user("13800000001")));
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabHost = (FragmentTabHost) main.findViewById(android.R.id.tabhost);

        // 首页: the first page of posts
        waitFor(() -> count(main, R.id.pull_list) >= 10);
        // 发现: the forum menu
        tabHost.setCurrentTab(1);
        waitFor(() -> count(main, R.id.discover_list) > 0);
        assertNotNull(main.findViewById(R.id.sliderLayout));
        // 消息: the notifications page and the conversations page
        tabHost.setCurrentTab(2);
        waitFor(() -> count(main, R.id.list) > 0);
        boolean conversations = false;
        for (Fragment page : main.getSupportFragmentManager().findFragmentByTag("消息").getChildFragmentManager().getFragments()) {
            conversations |= page instanceof ConversationListFragment && page.getView() != null;
        }
        assertTrue(conversations);
        // 我的: the signed-in user's summary
        tabHost.setCurrentTab(3);
        waitFor(() -> "小王".equals(((TextView) main.findViewById(R.id.tv_username)).getText().toString()));

        main.onBackPressed();
        assertEquals("再按一次退应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static int count(MainActivity main, int listId) {
        RecyclerView list = (RecyclerView) main.findViewById(listId);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
