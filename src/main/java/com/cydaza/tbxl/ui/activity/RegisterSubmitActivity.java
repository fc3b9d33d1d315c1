/*
 * Collects a user name, a password and an optional avatar for the phone and code handed over by
 * the launching intent, then posts them as a multipart registration request. onCreate registers
 * with the EventBus, then binds views, reads the extras and attaches listeners, in that order,
 * because initData and bindListeners use fields that bindViews sets. The avatar path is filled in
 * by onActivityResult when the photo picker returns, and register reads it later. An empty path
 * means no avatar part is sent. RegisterRequest2 results come back through onResult, and onDestroy
 * unregisters from the bus before the superclass teardown.
 */
package com.cydaza.tbxl.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.qoo.common.view.CircleImageView;
import com.umeng.fb.example.proguard.RegisterRequest2;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.umeng.fb.example.proguard.ToastUtil;
import com.umeng.fb.example.proguard.BaseRequest;
import com.umeng.fb.example.proguard.ResultCode;
import com.umeng.fb.example.proguard.EventBus;
import com.cydaza.tbxl.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPickerActivity;
import me.iwf.photopicker.utils.PhotoPickerIntent;

public class RegisterSubmitActivity extends ToolbarActivity {
    String phone;
    String authCode;
    boolean passwordVisible = false;
    /**
     * Empty until a photo is picked. register calls isEmpty() on it, so it must stay non-null.
     */
    private String avatarPath = "";
    private TextView submitLabel;
    /**
     * Holds the most recent dialog created by showProgressDialog.
     */
    ProgressDialog progressDialog;
    EditText nameInput;
    EditText passwordInput;
    private CircleImageView avatarView;
    ImageView passwordToggle;

    /**
     * Builds the form from the four arguments, plus the picked file under userAvatar when
     * avatarPath is set, and sends it asynchronously. The outcome reaches RegisterResponseHandler,
     * not the caller. This method does not read the phone and authCode fields; callers pass those
     * values in.
     */
    final void register(final String phone, final String username,
                                String password, String authCode) {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        try {
            if (!avatarPath.isEmpty()) {
                File avatar = new File(avatarPath);
                params.put("userAvatar", avatar);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        params.put("phone", phone);
        params.put("username", username);
        params.put("password", password);
        params.put("authCode", authCode);
        client.post(this, "https://api.service.example/index.php/v1/registers", params, new RegisterResponseHandler(this));
    }

    private void bindViews() {
        avatarView = (CircleImageView) findViewById(R.id.user_portrait);
        nameInput = (EditText) findViewById(R.id.name_text);
        passwordInput = (EditText) findViewById(R.id.password_text);
        passwordToggle = (ImageView) findViewById(R.id.user_portrait_border);
        submitLabel = (TextView) findViewById(R.id.register);
    }

    private void initData() {
        // Both extras may be null if the caller did not put them. They are stored in
        // package-visible fields for use outside this method.
        phone = getIntent().getStringExtra("phone");
        authCode = getIntent().getStringExtra("authCode");
        setTitle("注册");
        showBackButton();
        setRightButton("提交注册", new RegisterSubmitClickListener(this));
    }

    private void bindListeners() {
        avatarView.setOnClickListener(new CameraPermissionClickListener(this));
        passwordToggle.setOnClickListener(new PasswordVisibilityToggleListener(this));
        submitLabel.setOnClickListener(new AgreementClickListener(this));
    }

    /**
     * Once it is shown, the dialog is made non-cancellable, so neither the back key nor a tap
     * outside dismisses it.
     */
    final void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("用户注册");
        progressDialog.setMessage("正在注册中...");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @TargetApi(Build.VERSION_CODES.M)
    final void openPhotoPicker() {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        // The limit is one photo, so onActivityResult reads only index 0. Request code 0 is what
        // onActivityResult matches on.
        intent.setPhotoCount(1);
        intent.setShowCamera(true);
        intent.setShowGif(true);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onResult(BaseRequest request) {
        // Only RegisterRequest2 results are handled. Other request types delivered here are
        // ignored.
        if (request instanceof RegisterRequest2) {
            if (request.getResultCode() == ResultCode.OK) {
                ToastUtil.show(this, ((RegisterRequest2) request).getUser().toString());
            } else {
                Log.d("RegisterSubmitActivity", "注册失败" + request.getErrorMessage());
                ToastUtil.show(this, request.getErrorMessage());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 0) {
            if (data != null) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS);
                // Keeps element 0, the single photo allowed by openPhotoPicker, and stores it for
                // the next register call.
                avatarPath = photos.get(0);
                avatarView.setImageBitmap(BitmapFactory.decodeFile(avatarPath));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_submit);
        EventBus.getInstance().register(this);
        bindViews();
        initData();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not checked. A first entry of PERMISSION_GRANTED opens the picker,
        // and an empty grant array, as with a cancelled request, falls to the toast.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openPhotoPicker();
        } else {
            Toast.makeText(RegisterSubmitActivity.this, "没有权限访问相册",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                return false;
            default:
                return true;
        }
    }
}
