/*
 * Writes the date chosen in the date picker into the birth date text as year-month-day.
 */
package com.cydaza.tbxl.ui.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class EditMyInfoDateSetListener implements DatePickerDialog.OnDateSetListener {
    final EditMyInfoActivity activity;
    
    EditMyInfoDateSetListener(EditMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
            int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1; there is no zero padding, so month index 2 and
        // day 5 give "-3-5".
        activity.birthText.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
    }
}
