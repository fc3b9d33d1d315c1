/*
 * Receives the date chosen in a DatePickerDialog for AddRecordActivity.
 */
package com.cydaza.tbxl.ui.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Writes the chosen date into dateText as year-month-day.
 */
class RecordDateListener implements DatePickerDialog.OnDateSetListener {
  final AddRecordActivity activity;

  RecordDateListener(AddRecordActivity activity) {
    this.activity = activity;
  }

  @Override public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    // monthOfYear is zero-based, so index 11 with day 31 gives "...-12-31"; no field is
    // zero-padded.
    activity.dateText.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
  }
}
