/*
 * Shows two on/off switches backed by boolean preferences, plus a logout button. initSwitches sets
 * each switch from its stored value, false by default, before any listener is attached. Each tap
 * in onClick flips the switch and writes the new state, so the preference and the switch stay in
 * step. Logout first shows a confirmation dialog whose positive button uses a
 * LogoutDialogListener.
 */
package com.cydaza.tbxl.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.umeng.fb.example.proguard.PreferenceUtil;
import com.cydaza.tbxl.R;

/**
 * One onClick serves all three views and dispatches on the view id.
 */
public class SettingsActivity extends ToolbarActivity implements View.OnClickListener {
    private EaseSwitchButton messageSwitch;
    private EaseSwitchButton remindSwitch;
    private Button logoutButton;

    private void bindViews() {
        showBackButton();
        setTitle("设置");
        messageSwitch = (EaseSwitchButton) findViewById(R.id.account_message_switch);
        remindSwitch = (EaseSwitchButton) findViewById(R.id.remind_switch);
        logoutButton = (Button) findViewById(R.id.btn_logout);
    }

    private void initSwitches() {
        // The keys must match the ones written in onClick. Changing one side alone would make the
        // switch ignore the saved state.
        if (PreferenceUtil.getBoolean(this, "mag", false)) {
            messageSwitch.openSwitch();
        } else {
            messageSwitch.closeSwitch();
        }
        if (PreferenceUtil.getBoolean(this, "remind", false)) {
            remindSwitch.openSwitch();
        } else {
            remindSwitch.closeSwitch();
        }
    }

    private void bindListeners() {
        remindSwitch.setOnClickListener(this);
        messageSwitch.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }

    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示").setMessage("您确定退出登录吗?").
                setNegativeButton("取消", null).
                setPositiveButton("确定", new LogoutDialogListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Ids that do not match a case fall through with no effect.
        switch (v.getId()) {
            case R.id.account_message_switch:
                // The state is read before it is flipped, so the value written is the new one: an
                // open switch is closed and false is saved.
                if (messageSwitch.isSwitchOpen()) {
                    messageSwitch.closeSwitch();
                    PreferenceUtil.putBoolean(this, "mag", false);
                } else {
                    messageSwitch.openSwitch();
                    PreferenceUtil.putBoolean(this, "mag", true);
                }
                break;
            case R.id.remind_switch:
                if (remindSwitch.isSwitchOpen()) {
                    remindSwitch.closeSwitch();
                    PreferenceUtil.putBoolean(this, "remind", false);
                } else {
                    remindSwitch.openSwitch();
                    PreferenceUtil.putBoolean(this, "remind", true);
                }
                break;
            case R.id.btn_logout:
                showLogoutDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        bindViews();
        initSwitches();
        bindListeners();
    }
}
