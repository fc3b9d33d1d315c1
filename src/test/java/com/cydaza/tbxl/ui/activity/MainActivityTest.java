/*
 * Checks, under Robolectric with a stub API server started once for the class, that the main
 * screen's tab host shows the right fragment for each of its four tabs and that back must be
 * pressed twice to finish. Each fragment is found by its tab title used as its tag. A logged-in
 * user is stored as JSON in preferences before the activity is built, since setup runs its whole
 * start-up lifecycle at once.
 */
package com.cydaza.tbxl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;

import com.google.gson.Gson;
import com.umeng.fb.example.proguard.DiscoverFragment;
import com.umeng.fb.example.proguard.HomeFragment;
import com.umeng.fb.example.proguard.MessageFragment;
import com.umeng.fb.example.proguard.MyFragment;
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

    /**
     * Shared by the whole class: started before the first test and stopped after the last.
     */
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
    public void fourTabsOpenAndBackTwiceLeaves() throws Exception {
        // Stored before the build so the activity finds a logged-in account from its very first
        // lifecycle call.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "strUser", new Gson().toJson(server.user("13800000001")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabHost = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        Class<?>[] fragments = {HomeFragment.class, DiscoverFragment.class, MessageFragment.class, MyFragment.class};
        String[] titles = {"首页", "发现", "消息", "我的"};
        for (int i = 0; i < titles.length; i++) {
            tabHost.setCurrentTab(i);
            // Tab switches commit their fragment transactions later on the main looper; idling
            // runs them so the tag lookup finds the fragment.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag(titles[i]);
            assertTrue(fragments[i].isInstance(tab) && tab.isVisible());
        }

        // The first back press only shows the hint toast and keeps the activity open; the second,
        // made with no delay, finishes it.
        main.onBackPressed();
        assertEquals("再按一次退应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
