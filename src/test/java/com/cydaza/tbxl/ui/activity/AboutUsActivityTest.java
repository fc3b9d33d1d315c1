package com.cydaza.tbxl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.cydaza.tbxl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsAboutUsAndGoesBack() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.about_us_text), ((TextView) page.getChildAt(1)).getText().toString());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
