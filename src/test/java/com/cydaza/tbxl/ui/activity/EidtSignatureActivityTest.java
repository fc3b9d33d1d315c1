/*
 * Drives the signature editor under Robolectric: it types a signature, presses the right
 * action-bar icon and checks that the activity finishes and hands the typed text back to its
 * caller.
 */
package com.cydaza.tbxl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.cydaza.tbxl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EidtSignatureActivityTest {

    @Test
    public void returnsTheSignature() {
        EidtSignatureActivity activity = Robolectric.buildActivity(EidtSignatureActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.signature_edit)).setText("每天走一万步");
        activity.findViewById(R.id.righticon).performClick();
        assertTrue(activity.isFinishing());
        // The result code is 1000 rather than RESULT_OK, so a caller's onActivityResult has to
        // match that number.
        assertEquals(1000, shadowOf(activity).getResultCode());
        assertEquals("每天走一万步", shadowOf(activity).getResultIntent().getStringExtra("data"));
    }
}
