/*
 * Drives the add-record form through its gender dialog and birthday date picker, and checks the
 * text each choice writes back.
 */
package com.cydaza.tbxl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.widget.TextView;

import com.cydaza.tbxl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddMedicalRecordActivityTest {

    @Test
    public void genderDialogAndBirthdayPickerFillTheForm() {
        AddMedicalRecordActivity activity = Robolectric.buildActivity(AddMedicalRecordActivity.class).setup().get();
        activity.findViewById(R.id.gender_layout).performClick();
        AlertDialog genders = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the gender list is 女, and the choice takes effect once the positive button is
        // pressed.
        shadowOf(genders).clickOnItem(1);
        genders.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("女", ((TextView) activity.findViewById(R.id.gender_text)).getText().toString());

        activity.findViewById(R.id.birth_layout).performClick();
        // Opening the birthday picker also shows a toast with this prompt.
        assertEquals("选择生日", ShadowToast.getTextOfLatestToast());
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so month 0, day 9 must show as 1990-1-9: the form adds one
        // to the month and does not pad.
        picker.updateDate(1990, 0, 9);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // The date text is read only after queued main-looper work has run.
        ShadowLooper.idleMainLooper();
        assertEquals("1990-1-9", ((TextView) activity.findViewById(R.id.birth_text)).getText().toString());
    }
}
