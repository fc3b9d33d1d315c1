/*
 * Runs the login screen. The user types an account and password, and a LoginRequest is posted on
 * the EventBus. onResult receives the finished request: on success it stores the user JSON under
 * the preference key "strUser" and starts a chat login through EMClient with a LoginEmCallback; on
 * failure it closes the progress dialog and shows the error. onCreate registers with the EventBus
 * before any request can be posted. bindViews runs before setListeners because the listeners
 * attach to the bound views. If a saved "strUser" already exists at start, the form is skipped and
 * MainActivity opens.
 */
package com.cydaza.tbxl.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.umeng.fb.example.proguard.LoginRequest;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.umeng.fb.example.proguard.PreferenceUtil;
import com.umeng.fb.example.proguard.ToastUtil;
import com.umeng.fb.example.proguard.BaseRequest;
import com.umeng.fb.example.proguard.ResultCode;
import com.umeng.fb.example.proguard.EventBus;
import com.umeng.fb.example.proguard.StringUtil;
import com.cydaza.tbxl.R;

public class LoginActivity extends ToolbarActivity implements View.OnClickListener{
    private EditText usernameInput;
    private EditText passwordInput;
    private TextView forgetPasswordView;
    private Button loginButton;

    /**
     * setListeners adds this one watcher to both inputs, so a change in either field reaches the
     * same LoginTextWatcher, which is given this activity.
     */
    private TextWatcher textWatcher = new LoginTextWatcher(this);

    private void loginChat(String username, String password) {

        // The chat login completes asynchronously, and its outcome goes to LoginEmCallback, which
        // holds this activity.
        EMClient.getInstance().login(username, password, new LoginEmCallback(this));
    }


    private void bindViews() {
        usernameInput = (EditText) findViewById(R.id.account_input);
        passwordInput = (EditText) findViewById(R.id.password_input);
        forgetPasswordView = (TextView) findViewById(R.id.forget_password);
        loginButton = (Button) findViewById(R.id.login_button);
        // clearButton is declared near the end of the class. It must be bound here before
        // setListeners attaches its click handler.
        clearButton = (ImageView) findViewById(R.id.account_clear);
    }

    private void initPage() {
        showBackButton();
        setTitle("登录");
        // The caller may pass an int extra "code", which defaults to 0 when absent. Only an
        // explicit 401 shows the other-device toast; any other value cancels a pending toast.
        int errCode = getIntent().getIntExtra("code", 0);
        if (errCode == 401) { //在其他设备登录
             ToastUtil.show(this, "该账号在其他设备登录");
        } else {
            ToastUtil.cancel();
        }
        // A non-empty saved user JSON counts as an existing session: MainActivity starts and this
        // screen finishes. The empty default means nobody is logged in.
        String strUser = PreferenceUtil.getString(this, "strUser", "");
        if (! strUser.isEmpty()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

    }

    private void setListeners() {
        loginButton.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        usernameInput.addTextChangedListener(textWatcher);
        passwordInput.addTextChangedListener(textWatcher);
    }

    /**
     * Enables the login button once both fields hold text according to StringUtil.isEmpty. This
     * method contains no branch that disables the button.
     */
    final void updateLoginButtonState() {
        if (! StringUtil.isEmpty(usernameInput.getText().toString())
                && ! StringUtil.isEmpty(passwordInput.getText().toString())) {
            loginButton.setEnabled(true);
        }
    }

    /**
     * A new dialog is created on each login click in showLoadingDialog. onResult dismisses it only
     * on the failure branch.
     */
    ProgressDialog progressDialog;
    private void showLoadingDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("登录");
        progressDialog.setMessage("正在登录中...");
        progressDialog.show();
        // With both cancel options off, neither back nor an outside touch closes the dialog, so it
        // stays until code dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Sends a broadcast with the action com.cydaza.tbxl.cancel to any receiver registered for that
     * action.
     */
    final void sendCancelBroadcast() {
        Intent data = new Intent();
        //设置Action
        data.setAction("com.cydaza.tbxl.cancel");
        //发送Broadcast
        this.sendBroadcast(data);
    }

    @Override
    public void onResult(BaseRequest request) {
        // The EventBus may deliver other request types here; only LoginRequest results are acted
        // on.
        if (request instanceof LoginRequest) {
            if (request.getResultCode() == ResultCode.OK) {
                Log.e("LoginActivity", ((LoginRequest)request).getUser().toString());
                // The user JSON is saved before the chat login starts. Other screens, such as
                // MyCollectionActivity.onRefresh, read "strUser" to get the token and user id.
                PreferenceUtil.putString(this, "strUser",((LoginRequest)request).getJson());
                // The chat account uses the server's user id. This success path does not dismiss
                // progressDialog itself.
                loginChat(((LoginRequest) request).getUser().getUser_id(), "123456");

            } else {
                progressDialog.dismiss();
                Log.d("LoginActivity", "登录失败" + request.getErrorMessage());
                ToastUtil.show(this, request.getErrorMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both fields are read and trimmed on every click, including clear and forgot-password.
        // After trimming, a field of only spaces counts as empty in the checks below.
        String username = usernameInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        Log.e("Login", username);
        switch (v.getId()) {
            case R.id.account_clear:
                usernameInput.setText("");
                break;
            case R.id.forget_password:
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
                break;
            case R.id.login_button:
                // The username is checked before the password. Each break leaves the switch
                // without posting a request or showing the dialog.
                if (username.isEmpty()) {
                    ToastUtil.show(this, "用户名不能为空");
                    break;
                }
                if (password.isEmpty()) {
                    ToastUtil.show(this, "密码不能为空");
                    break;
                }
                LoginRequest loginRequest = new LoginRequest(username, password);
                // The request is posted first and the dialog shown after. The result returns later
                // through onResult.
                EventBus.getInstance().post(loginRequest);
                showLoadingDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Registration happens before initPage, which may finish the activity at once when a
        // session is already saved.
        EventBus.getInstance().register(this);
        bindViews();
        initPage();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so results stop reaching this activity once it
        // is destroyed.
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    ImageView clearButton;

    long lastClickTime=0;

}
