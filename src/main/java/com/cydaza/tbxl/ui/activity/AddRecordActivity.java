/*
 * Form screen for adding an outpatient visit record, with a visit date row and a disease type row.
 * onCreate inflates the layout and then runs initViews, initData and bindListeners in order,
 * because the listeners are attached to views that initViews finds. A date row tap opens a
 * DatePickerDialog on today's date. A disease row tap opens a plain list of SymptomNames.symptoms.
 * The picked date, the picked item and the toolbar add button are each handled by a separate
 * listener class constructed with this activity.
 */
package com.cydaza.tbxl.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.fb.example.proguard.SymptomNames;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.cydaza.tbxl.R;

import java.util.Calendar;

public class AddRecordActivity extends ToolbarActivity implements
        View.OnClickListener {

    /**
     * These fields hold the visit-date views, date_layout and date_text.
     */
    private LinearLayout dateLayout;
    TextView dateText;
    /**
     * Initial picker date, seeded from Calendar in initData. The month is zero-based, so January
     * is 0, which matches what DatePickerDialog takes.
     */
    private int year;
    private int month;
    private int day;

    private LinearLayout diseaseLayout;
    TextView diseaseText;

    private void initViews() {
        showBackButton();
        setTitle("添加门诊记录");

        dateLayout = (LinearLayout) findViewById(R.id.date_layout);
        dateText = (TextView) findViewById(R.id.date_text);
        diseaseLayout = (LinearLayout) findViewById(R.id.disease_layout);
        diseaseText = (TextView) findViewById(R.id.disease_text);
    }

    private void initData() {
        setRightButton("添加", new AddRecordClickListener(this));

        Calendar ca = Calendar.getInstance();
        year = ca.get(Calendar.YEAR);
        month = ca.get(Calendar.MONTH);
        day = ca.get(Calendar.DAY_OF_MONTH);
    }

    private void bindListeners() {
        dateLayout.setOnClickListener(this);
        diseaseLayout.setOnClickListener(this);
    }

    private void showDatePicker() {
        DatePickerDialog dialog = new DatePickerDialog(this,
                new RecordDateListener(this),
                year, month, day);
        dialog.show();
    }

    private void showDiseaseTypeDialog() {
        // The list items come straight from the shared SymptomNames.symptoms array, and the same
        // array goes to the listener so that it can map a clicked index back to a name.
        final String[] items = SymptomNames.symptoms;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A setItems list closes as soon as an item is tapped, so only a cancel button is added.
        builder.setTitle("请选择疾病类型")
                .setNegativeButton("取消", null)
                .setItems(items, new RecordCategoryDialogListener(this, items));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date_layout:
                showDatePicker();
                break;
            case R.id.disease_layout:
                showDiseaseTypeDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_record);

        initViews();
        initData();
        bindListeners();
    }

}
