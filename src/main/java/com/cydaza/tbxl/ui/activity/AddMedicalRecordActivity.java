/*
 * Form screen for adding a medical record folder, with birth date and gender rows. onCreate
 * inflates the layout and then calls initViews, initData and bindListeners in that order.
 * bindListeners dereferences the layouts that initViews looked up, so that order must hold. Taps
 * on the gender row open a single-choice dialog, and taps on the birth row open a
 * DatePickerDialog. Whatever the user picks is passed to separate listener classes that each
 * receive this activity, as does the toolbar done button.
 */
package com.cydaza.tbxl.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.fb.example.proguard.ToastUtil;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.cydaza.tbxl.R;

import java.util.Calendar;

public class AddMedicalRecordActivity extends ToolbarActivity implements
        View.OnClickListener {

    private LinearLayout birthLayout;
    TextView birthText;
    /**
     * Starting date for the picker, set to today in initData. The month is zero-based as
     * Calendar.MONTH returns it, which is also what DatePickerDialog expects, so March is stored
     * as 2.
     */
    private int year;
    private int month;
    private int day;

    private LinearLayout genderLayout;
    TextView genderText;

    private void initViews() {
        showBackButton();
        setTitle("添加病例夹");

        birthLayout = (LinearLayout) findViewById(R.id.birth_layout);
        birthText = (TextView) findViewById(R.id.birth_text);
        genderLayout = (LinearLayout) findViewById(R.id.gender_layout);
        genderText = (TextView) findViewById(R.id.gender_text);
    }

    private void initData() {
        setRightButton("完成", new AddMedicalRecordClickListener(this));

        Calendar ca = Calendar.getInstance();
        year = ca.get(Calendar.YEAR);
        month = ca.get(Calendar.MONTH);
        day = ca.get(Calendar.DAY_OF_MONTH);
    }

    private void bindListeners() {
        birthLayout.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
    }

    private void showGenderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择性别");

        final String[] genders = {"男", "女"};
        // A checked index of -1 means no gender is preselected when the dialog opens.
        builder.setSingleChoiceItems(genders, -1, new AddMedicalRecordGenderListener(this, genders));
        builder.setPositiveButton("确定", new DialogDismissListener(this));
        // A null listener makes the cancel button just dismiss the dialog.
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gender_layout:
                showGenderDialog();
                break;
            case R.id.birth_layout:
                // The toast appears first, and then the picker opens over it.
                ToastUtil.show(this, "选择生日");

                // The picker always opens on the stored year, month and day that initData seeded
                // with today's date.
                DatePickerDialog dialog = new DatePickerDialog(this,
                        new AddMedicalRecordDateListener(this),
                        year, month, day);
                dialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_medical_record);

        initViews();
        initData();
        bindListeners();
    }

}
