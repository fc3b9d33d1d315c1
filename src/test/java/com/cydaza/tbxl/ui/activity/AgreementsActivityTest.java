/*
 * Checks that the agreements screen loads the agreements page into its web view on start, and that
 * tapping the right-hand header icon finishes it.
 */
package com.cydaza.tbxl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.cydaza.tbxl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgreementsActivityTest {

    @Test
    public void loadsTheAgreementAndAgreeCloses() {
        AgreementsActivity activity = Robolectric.buildActivity(AgreementsActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.miniProgramWebView);
        // getLastLoadedUrl reports the most recent loadUrl, so this is the page loaded during
        // setup.
        assertEquals("https://api.service.example/index.php/v1/agreements", shadowOf(webView).getLastLoadedUrl());
        activity.findViewById(R.id.righticon).performClick();
        assertTrue(activity.isFinishing());
    }
}
