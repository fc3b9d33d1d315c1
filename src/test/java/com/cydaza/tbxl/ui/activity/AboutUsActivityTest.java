/*
 * Checks that the about screen shows its title and a visible back button, and that pressing back
 * finishes the activity.
 */
package com.cydaza.tbxl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.cydaza.tbxl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsTitleAndGoesBack() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back).getVisibility());
        // isFinishing is asserted right after the click, so finishing must happen within the click
        // itself, not in later queued work.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
