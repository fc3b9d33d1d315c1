/*
 * Checks the main screen's second tab under Robolectric against a stub API server: the forum menu
 * and the image slider. A user is stored in preferences before MainActivity is built. The tab is
 * switched and the main looper drained so that the fragment exists, and then the test waits for
 * its six forums. Menu clicks are checked through the intents the shadow activity records, and the
 * slide tap through the latest toast.
 */
package com.umeng.fb.example.proguard;

import static com.cydaza.tbxl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import com.cydaza.tbxl.R;
import com.cydaza.tbxl.ui.activity.MainActivity;
import com.cydaza.tbxl.ui.activity.SufferersCircleActivity;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    /**
     * Started once before the class and stopped after it, so every test here shares one server.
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
    public void showsForumMenuAndSlider() throws Exception {
        // This must come before buildActivity so that MainActivity starts with the server's user
        // for this key already stored as JSON under "strUser".
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "strUser", new Gson().toJson(server.user("13800000001")));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Runs what the tab switch posted to the main looper, so the fragment is attached before
        // findFragmentByTag looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        final DiscoverFragment discover = (DiscoverFragment) main.getSupportFragmentManager().findFragmentByTag("发现");
        waitFor(() -> discover.discovers.size() == 6);
        // A short extra idle lets the filled menu and the slider bind their views before they are
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // the menu: six forums in rows of five; an entry opens its forum page
        View firstRow = discover.findViewById(R.id.discover_list).findViewById(R.id.ll_item0);
        firstRow.performClick();
        Intent forum = shadowOf(main).getNextStartedActivity();
        assertEquals(SufferersCircleActivity.class.getName(), forum.getComponent().getClassName());
        assertEquals(discover.discovers.get(0).id, forum.getStringExtra("forum_id"));
        // ll_item4 is the fifth entry, the last one in the first row of five, so its forum id is
        // the one at index 4.
        discover.findViewById(R.id.discover_list).findViewById(R.id.ll_item4).performClick();
        assertEquals(discover.discovers.get(4).id, shadowOf(main).getNextStartedActivity().getStringExtra("forum_id"));

        // the slider's three sample slides; a tap toasts the current position
        discover.slider.getCurrentSlider().getView().performClick();
        assertEquals(" sliderShow.getCurrentPosition()==" + discover.slider.getCurrentPosition(), ShadowToast.getTextOfLatestToast());
        controller.destroy(); // its screens stop listening for results
    }
}
