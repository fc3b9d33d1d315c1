/*
 * Walks the medical-record screens in one pass: the family record list, its detail screen, and the
 * form that adds an outpatient visit. Each later screen is built from the Intent the earlier one
 * started, read off the shadow's queue of started activities, so it receives the extras its
 * predecessor put in. The counts checked, ten records in the list and fifteen in the detail, come
 * from data the screens hold locally, since no server is started here.
 */
package com.cydaza.tbxl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
public class FamilyMedicalRecordActivityTest {

    @Test
    public void recordListOpensDetailWhichAddsAnOutpatientRecord() {
        FamilyMedicalRecordActivity records = Robolectric.buildActivity(FamilyMedicalRecordActivity.class).setup().get();
        RecyclerView list = (RecyclerView) records.findViewById(R.id.rv_medical_records);
        assertEquals(10, list.getAdapter().getItemCount());
        // getNextStartedActivity removes the Intent it returns, so this launch must be consumed
        // here, or the detail check below would read the add-record Intent instead.
        records.findViewById(R.id.righticon).performClick();
        assertEquals(AddMedicalRecordActivity.class.getName(),
                shadowOf(records).getNextStartedActivity().getComponent().getClassName());
        // Setup has already laid out the list, so child 0 exists; one row click both shows a toast
        // and starts the detail screen.
        list.getChildAt(0).performClick();
        assertEquals("查看详情", ShadowToast.getTextOfLatestToast());
        Intent detailIntent = shadowOf(records).getNextStartedActivity();
        assertEquals(MedicalRecordDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        MedicalRecordDetailActivity detail = Robolectric.buildActivity(MedicalRecordDetailActivity.class, detailIntent).setup().get();
        assertEquals(15, ((RecyclerView) detail.findViewById(R.id.record_list)).getAdapter().getItemCount());
        detail.findViewById(R.id.btn_add_record).performClick();
        Intent addIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddRecordActivity.class.getName(), addIntent.getComponent().getClassName());

        AddRecordActivity add = Robolectric.buildActivity(AddRecordActivity.class, addIntent).setup().get();
        add.findViewById(R.id.date_layout).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is March; the label shows the month
        // one-based and without zero padding, which gives 2016-3-5.
        picker.updateDate(2016, 2, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs anything the positive button posted before the date label is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("2016-3-5", ((TextView) add.findViewById(R.id.date_text)).getText().toString());
        add.findViewById(R.id.disease_layout).performClick();
        // Item index 1 picks the second entry of the disease list, and that entry's text is what
        // the label must then show.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("皮肤", ((TextView) add.findViewById(R.id.disease_text)).getText().toString());
        add.findViewById(R.id.righticon).performClick();
        assertEquals("添加就诊记录", ShadowToast.getTextOfLatestToast());
    }
}
