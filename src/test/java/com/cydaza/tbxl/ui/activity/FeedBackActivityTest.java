/*
 * Checks the feedback screen after a configuration-change recreate followed by a new Intent, then
 * sends a message through its fragment form and expects to see that message listed. The form's
 * views are reached by child position, with the edit text at 0, the send button at 1 and the
 * message list at 2, so reordering the fragment's root layout breaks this test. The left
 * action-bar button must then close the screen.
 */
package com.cydaza.tbxl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cydaza.tbxl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void sendsFeedbackAndShowsIt() {
        // Turned (recreated) and then reached by a new intent, it refreshes the form it shows.
        ActivityController<FeedBackActivity> controller = Robolectric.buildActivity(FeedBackActivity.class).setup().recreate();
        controller.newIntent(new Intent());
        FeedBackActivity activity = controller.get();
        assertEquals("问题反馈", ((TextView) activity.findViewById(R.id.custom_actionbar_title)).getText().toString());
        // The form fragment is looked up again after the recreate, because the instance from
        // before the recreate belongs to a destroyed activity.
        Fragment form = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ViewGroup root = (ViewGroup) form.getView();
        ((EditText) root.getChildAt(0)).setText("希望增加用药提醒");
        root.getChildAt(1).performClick();
        // The new message row is read only after idling the main looper, which runs anything the
        // send click posted.
        ShadowLooper.idleMainLooper();
        assertEquals("希望增加用药提醒", ((TextView) ((ViewGroup) root.getChildAt(2)).getChildAt(0)).getText().toString());
        activity.findViewById(R.id.custom_actionbar_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
