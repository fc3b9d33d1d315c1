/*
 * Registers a new account from a phone number, verification code, nickname and password, then
 * signs the new user in. After local checks, a RegisterRequest2 is posted on the shared EventBus.
 * On success, onResult sends the cancel broadcast and posts a LoginRequest. A successful login
 * stores its JSON under "strUser" and starts the chat-service login, whose outcome goes to
 * RegisterCallback. A progress dialog stays up across this chain and is dismissed on each failure.
 */
package com.cydaza.tbxl.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.umeng.fb.example.proguard.RegisterRequest;
import com.umeng.fb.example.proguard.LoginRequest;
import com.umeng.fb.example.proguard.RegisterRequest2;
import com.umeng.fb.example.proguard.SmsCodeRequest;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.umeng.fb.example.proguard.PreferenceUtil;
import com.umeng.fb.example.proguard.ToastUtil;
import com.umeng.fb.example.proguard.BaseRequest;
import com.umeng.fb.example.proguard.ResultCode;
import com.umeng.fb.example.proguard.EventBus;
import com.umeng.fb.example.proguard.StringUtil;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.User;

/**
 * 用户注册界面
 */
public class RegisterActivity extends ToolbarActivity implements View.OnClickListener {
    EditText phoneInput;
    private EditText codeInput;
    Button sendCodeButton;
    private EditText nickInput;
    private EditText passwordInput;
    private TextView agreementLink;
    private Button registerButton;

    /**
     * Starts at 60; no method in this class changes it.
     */
    int countdown = 60;
    /**
     * Created while the activity is constructed, so it posts to that thread's looper. onDestroy
     * removes countdownRunnable from it.
     */
    Handler handler = new Handler();
    Runnable countdownRunnable = new VerifyCodeCountdown(this);
    private User user;
    String userJson;
    ProgressDialog progressDialog;

    private TextWatcher phoneTextWatcher = new PhoneTextWatcher(this);

    /**
     * Logs in with the phone from the user object the server returned and the password still in
     * the input. The input must therefore keep its text between registering and logging in.
     */
    private void requestLogin(User user) {
        LoginRequest request = new LoginRequest(user.getPhone(), passwordInput.getText().toString().trim());
        EventBus.getInstance().post(request);
    }

    /**
     * Signs in to the chat service with the user id as the account name. The result arrives
     * asynchronously in RegisterCallback, which is built with this activity.
     */
    private void loginEaseMob(String uid, String password) {
        EMClient.getInstance().login(uid, password, new RegisterCallback(this));
    }

    private void initViews() {
        setTitle("注册");
        showBackButton();
        phoneInput = (EditText) findViewById(R.id.phoneInput);
        codeInput = (EditText) findViewById(R.id.codeInput);
        sendCodeButton = (Button) findViewById(R.id.sendCodeButton);
        nickInput = (EditText) findViewById(R.id.nickInput);
        passwordInput = (EditText) findViewById(R.id.passwordInput);
        agreementLink = (TextView) findViewById(R.id.agreementLink);
        registerButton = (Button) findViewById(R.id.registerButton);
    }

    private void initData() {

    }

    private void initListeners() {
        registerButton.setOnClickListener(this);
        agreementLink.setOnClickListener(this);
        sendCodeButton.setOnClickListener(new GetVerifyCodeClickListener(this));
        phoneInput.addTextChangedListener(phoneTextWatcher);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        EventBus.getInstance().register(this);
        initViews();
        initData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        /* 清除倒计时 */
        handler.removeCallbacks(countdownRunnable);
        // Unregistered after the pending countdown post is removed and before super.onDestroy
        // runs.
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * 更新发送验证码按钮
     */
    final void updateSendButton() {
        String phone = phoneInput.getText().toString();
        // Enables sending only for exactly 11 characters; a 10-character entry disables the
        // button.
        if (!StringUtil.isEmpty(phone) && phone.length() == 11) {
            sendCodeButton.setEnabled(true);
        } else {
            sendCodeButton.setEnabled(false);
        }
    }

    @Override
    public void onResult(BaseRequest request) {
        if (request instanceof SmsCodeRequest) {
            if (request.getResultCode() == ResultCode.OK) {
                ToastUtil.show(this, ((SmsCodeRequest) request).getMessage());
            } else {
                ToastUtil.show(this, request.getErrorMessage());
            }
        } else if (request instanceof RegisterRequest) {
            // Code 400 is shown as an already-registered number. Any other code opens
            // RegisterSubmitActivity with the typed phone and code.
            if (((RegisterRequest) request).getCode() == 400) {
                ToastUtil.show(this, "该手机号已被注册");
            } else {
                Intent intent = new Intent(this, RegisterSubmitActivity.class);
                intent.putExtra("phone", phoneInput.getText().toString().trim());
                intent.putExtra("authCode", codeInput.getText().toString());
                // Request code 1 is matched in onActivityResult, which closes this screen when the
                // submit screen returns RESULT_OK.
                startActivityForResult(intent, 1);
            }
            // Assumes showProgressDialog has already run, since only that method creates the
            // dialog.
            progressDialog.dismiss();
        } else if (request instanceof RegisterRequest2) {
            if (request.getResultCode() == ResultCode.OK) {
                // This user object supplies the phone for the login that follows.
                user = ((RegisterRequest2) request).getUser(); // 注册用户信息
                userJson = ((RegisterRequest2) request).getRawResponse();
                ToastUtil.show(this, "注册成功,正在登陆...");
                // The action "com.cydaza.tbxl.cancel" must match the action that receivers
                // listen for.
                sendCancelBroadcast();
                // The dialog stays up, and the login result continues the chain.
                requestLogin(user);
            } else {
                progressDialog.dismiss();
                ToastUtil.show(this, request.getErrorMessage());
            }
        } else if (request instanceof LoginRequest) {
            if (request.getResultCode() == ResultCode.OK) {
                user = ((LoginRequest) request).getUser(); // 登录用户信息
                userJson = ((LoginRequest) request).getJson();
                // The full login JSON is stored under "strUser", the key other screens parse with
                // User.parse.
                PreferenceUtil.putString(this, "strUser", userJson);
                // The chat login uses the fixed string shown here as its password, not the typed
                // password.
                loginEaseMob(user.getUser_id(), "CHAT_PASSWORD"); // 开始环信登录
            } else {
                progressDialog.dismiss();
                ToastUtil.show(this, request.getErrorMessage());
            }
        }
    }

    private void showProgressDialog() {
        // Each call creates a new dialog and overwrites the field.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("注册");
        progressDialog.setMessage("正在注册中...");
        progressDialog.show();
        // Not cancelable, so only a dismiss call in onResult removes it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreementLink: { // 用户协议
                startActivity(new Intent(this, AgreementsActivity.class));
                break;
            }
            case R.id.registerButton: { // 注册
                // Checks run in this order and stop at the first failure: an 11-character phone, a
                // code present, a 6-character trimmed code, a nickname, then a password. A
                // 5-character code, for example, shows "6位验证码".
                if (phoneInput.getText().toString().trim().length() != 11) {
                    ToastUtil.show(this, "无效的手机号");
                } else if (codeInput.getText().toString().isEmpty()) {
                    ToastUtil.show(this, "请输入验证码");
                } else if (codeInput.getText().toString().trim().length() != 6) {
                    ToastUtil.show(this, "6位验证码");
                } else if (nickInput.getText().toString().isEmpty()) {
                    ToastUtil.show(this, "请输入昵称");
                } else if (passwordInput.getText().toString().isEmpty()) {
                    ToastUtil.show(this, "请输入密码");
                } else {
                    RegisterRequest2 request = new RegisterRequest2(
                            phoneInput.getText().toString().trim(),
                            codeInput.getText().toString().trim(),
                            nickInput.getText().toString().trim(),
                            passwordInput.getText().toString().trim());
                    EventBus.getInstance().post(request);
                    // This is the only path that creates the dialog the later result branches
                    // dismiss.
                    showProgressDialog();
                }
                break;
            }
        }
    }

    private void sendCancelBroadcast() {
        // The broadcast carries only the action, with no extras.
        Intent intent = new Intent();
        intent.setAction("com.cydaza.tbxl.cancel");
        sendBroadcast(intent);
    }
}
