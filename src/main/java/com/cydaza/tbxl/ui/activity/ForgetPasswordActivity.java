/*
 * Lets a user reset a password by phone number. One button asks for an SMS code, and the other
 * sends the phone, code and new password together. Both requests are posted to the shared
 * EventBus, and the replies come back through onResult, which tells the two request types apart
 * with instanceof. The activity registers with the bus in onCreate and unregisters in onDestroy,
 * so it only gets replies while it exists. A code request also queues a message on
 * ForgetPasswordCountdownHandler, and onDestroy removes that message if it is still pending.
 */
package com.cydaza.tbxl.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.umeng.fb.example.proguard.BaseRequest;
import com.umeng.fb.example.proguard.EventBus;
import com.umeng.fb.example.proguard.ResultCode;
import com.umeng.fb.example.proguard.SmsCodeRequest;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.umeng.fb.example.proguard.ToastUtil;
import com.umeng.fb.example.proguard.UpdatePasswordRequest;
import com.cydaza.tbxl.R;

public class ForgetPasswordActivity extends ToolbarActivity implements View.OnClickListener {
    /**
     * Built around this activity in onCreate. The send-code path queues message 1 on it, and
     * onDestroy removes that message.
     */
    Handler handler;
    Button sendCodeButton;
    /**
     * A new dialog is created for each accepted submit. The password reply in onResult dismisses
     * it.
     */
    ProgressDialog progressDialog;
    private EditText phoneField, codeField, passwordField;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        // Pairs with the unregister in onDestroy. Without it, onResult would never receive the
        // request replies.
        EventBus.getInstance().register(this);
        handler = new ForgetPasswordCountdownHandler(this);
        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        showBackButton();
        setTitle("忘记密码");
        phoneField = (EditText) findViewById(R.id.phone);
        codeField = (EditText) findViewById(R.id.code);
        passwordField = (EditText) findViewById(R.id.new_password);
        sendCodeButton = (Button) findViewById(R.id.send_code);
        submitButton = (Button) findViewById(R.id.submit_reset);
    }

    private void initData() {
    }

    private void initListeners() {
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }


    private void submitReset() {
        // The emptiness test runs on the raw text, while the values sent are trimmed.
        if (!phoneField.getText().toString().isEmpty() &&
                !codeField.getText().toString().isEmpty() &&
                !passwordField.getText().toString().isEmpty()) {
            // Arguments go in the order phone, new password, code, which is not the order the
            // fields are read on screen.
            UpdatePasswordRequest request = new UpdatePasswordRequest(
                    phoneField.getText().toString().trim(),
                    passwordField.getText().toString().trim(),
                    codeField.getText().toString().trim());
            EventBus.getInstance().post(request);
            // The dialog appears only after the request is posted. Nothing but onResult closes it.
            showProgressDialog();
        } else {
            ToastUtil.show(this, "不能为空");
        }
    }

    /**
     * The dialog can't be cancelled by back or by an outside touch, so the user stays on the
     * screen until the password reply arrives.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("修改密码");
        progressDialog.setMessage("正在修改中...");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onResult(BaseRequest request) {
        // On an OK result the activity finishes. Otherwise the server's error message is shown. In
        // both cases the dialog is closed afterwards.
        if (request instanceof UpdatePasswordRequest) {
            if (request.getResultCode() == ResultCode.OK) {
                ToastUtil.show(this, "修改成功");
                finish();
            } else {
                ToastUtil.show(this, request.getErrorMessage());
            }
            // Runs even after finish(), so the dialog does not outlive the screen.
            progressDialog.dismiss();
        } else if (request instanceof SmsCodeRequest) {
            if (request.getResultCode() == ResultCode.OK) {
                ToastUtil.show(this, "验证码已发送");
            } else {
                ToastUtil.show(this, request.getErrorMessage());
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_code:
                // The phone must be non-empty and exactly 11 characters after trimming. For
                // example, a 10-character entry stops at the second check.
                if (phoneField.getText().toString().isEmpty()) {
                    ToastUtil.show(this, "手机号不能为空");
                    return;
                }

                if(phoneField.getText().toString().trim().length()!=11){
                    ToastUtil.show(this, "请输入正确的手机号");
                    return;
                }
                SmsCodeRequest codeRequest = new SmsCodeRequest(phoneField.getText().toString().trim());
                EventBus.getInstance().post(codeRequest);
                // Starts the countdown handler 1 ms later, right after posting, without waiting
                // for the code reply.
                handler.sendEmptyMessageDelayed(1,1);
                break;
            case R.id.submit_reset:
                submitReset();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
        // Drops a pending message 1 so the handler does not act on a destroyed activity.
        handler.removeMessages(1);
    }
}
