/*
 * Checks the forum-people screen: opened with a forum id, it lists the forum's three followers in
 * its adapter, the second row shows the expected name, and tapping that row opens
 * PersonPageActivity with that person's user id. The test reaches into the activity's adapter and
 * recyclerView fields directly, so their names and visibility are part of what it relies on.
 */
package com.cydaza.tbxl.ui.activity;

import static com.cydaza.tbxl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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

import java.time.Duration;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class PatientsActivityTest {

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
    public void listsForumPeopleAndOpensOne() throws Exception {
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "strUser", new Gson().toJson(server.user("13800000001")));
        // The forum id is passed as the "forum_id" string extra, which selects whose followers are
        // listed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientsActivity.class).putExtra("forum_id", "1");
        ActivityController<PatientsActivity> controller = Robolectric.buildActivity(PatientsActivity.class, intent).setup();
        final PatientsActivity activity = controller.get();
        waitFor(() -> activity.adapter.getItemCount() == 3); // 小王, 李阿姨 and 张医生 follow the forum
        // After the data arrives, this gives the RecyclerView time to lay out and bind rows before
        // a holder is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Position 1 is the second person in the list, whose name and user id "2" are checked here
        // and below.
        TextView name = (TextView) activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_username);
        assertEquals("李阿姨", name.getText().toString());

        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent person = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonPageActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("2", person.getStringExtra("user_id"));
        controller.destroy(); // its screens stop listening for results
    }
}
