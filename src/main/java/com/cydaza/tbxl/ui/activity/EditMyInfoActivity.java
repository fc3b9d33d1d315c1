/*
 * Profile editor that is opened with a PersonPage passed in the "myPage" extra. initData copies
 * that page into the views. Row taps open a photo picker, a gender dialog, a date picker, a
 * province selector or the signature editor. Results arrive by three routes: onActivityResult for
 * the photo and the signature, onNewIntent for the chosen region, and the dialog listener classes.
 * uploadProfile sends the fields as a multipart POST through AsyncHttpClient, and
 * EditMyInfoSaveResponseHandler receives the response. showProgressDialog puts up a modal upload
 * dialog.
 */
package com.cydaza.tbxl.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.qoo.common.view.CircleImageView;
import com.umeng.fb.example.proguard.BitmapUtil;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.PersonPage;
import com.cydaza.tbxl.model.Region;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

public class EditMyInfoActivity extends ToolbarActivity implements View.OnClickListener {

    private LinearLayout avatarLayout;
    private CircleImageView avatarImage;

    EditText nicknameEdit;

    private LinearLayout genderLayout;
    TextView genderText;

    private LinearLayout birthLayout;
    TextView birthText;
    /**
     * Initial date for the birth date picker, seeded with today's date in initData. The month is
     * zero-based.
     */
    private int year;
    private int month;
    private int day;

    private LinearLayout locationLayout;
    private TextView locationText;

    private LinearLayout signatureLayout;
    TextView signatureText;

    ProgressDialog progressDialog;

    private PersonPage personPage;

    /**
     * Stays empty until a photo is picked. uploadProfile attaches an avatar file only when this is
     * non-empty.
     */
    private String avatarPath = "";
    /**
     * Set from the region selection in onNewIntent, and empty until one arrives.
     */
    String provinceId = "";
    String cityId = "";

    /**
     * Builds a multipart form and posts it with the access token in the query string. The server
     * reply goes to EditMyInfoSaveResponseHandler.
     */
    final void uploadProfile(String username, String gender, String birthdate,
                             String province, String city, String signature, String accessToken) {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        File file;

        try {
            // 判断内容是否更新了
            if (!avatarPath.isEmpty()) {
                // The picked image is decoded through BitmapUtil.decodeBitmap with 1024 and 1024
                // as arguments, then saved to a fixed file in the cache directory. Each upload
                // overwrites that file.
                String path = getCacheDir() + File.separator + "image_00.jpg";
                BitmapUtil.saveBitmap(BitmapUtil.decodeBitmap(avatarPath, 1024, 1024), path);
                file = new File(path);
                params.put("userAvatar", file);
            }
        } catch (Exception e) {
            // A failure while preparing the avatar is only logged, and the text fields are still
            // posted without it.
            e.printStackTrace();
        }

        params.put("username", username);
        params.put("gender", gender);
        params.put("birthdate", birthdate);
        params.put("province", province);
        params.put("city", city);
        params.put("signature", signature);

        String url = null;
        try {
            // The token is URL-encoded so that reserved characters survive in the query. The Java
            // platform always supports UTF-8, so this catch does not run in practice.
            url = "https://api.service.example/index.php/v1/users?access-token=" + URLEncoder.encode(accessToken, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        client.post(this, url, params, new EditMyInfoSaveResponseHandler(this));
    }

    private void initViews() {
        avatarLayout = (LinearLayout) findViewById(R.id.avatar_layout);
        avatarImage = (CircleImageView) findViewById(R.id.avatar_image);
        nicknameEdit = (EditText) findViewById(R.id.nickname_edit);
        genderLayout = (LinearLayout) findViewById(R.id.gender_layout);
        genderText = (TextView) findViewById(R.id.gender_text);
        birthLayout = (LinearLayout) findViewById(R.id.birthdate_layout);
        birthText = (TextView) findViewById(R.id.birth_text);
        locationLayout = (LinearLayout) findViewById(R.id.location_layout);
        locationText = (TextView) findViewById(R.id.location_text);
        signatureLayout = (LinearLayout) findViewById(R.id.signature_layout);
        signatureText = (TextView) findViewById(R.id.signature_text);
    }

    private void initData() {
        // The "myPage" extra is required. Its gender and signature fields must also be non-null,
        // because equals and isEmpty are called on them below.
        personPage = (PersonPage) getIntent().getSerializableExtra("myPage");
        Glide.with(this)
                .load(personPage.avatar)
                .dontAnimate()
                .placeholder(R.mipmap.default_avatar)
                .into(avatarImage);
        nicknameEdit.setText(personPage.username);
        // Taking focus away keeps the nickname from being edited on this screen.
        nicknameEdit.setFocusable(false);
        // Gender code "1" is shown as 男 (male) and "2" as 女 (female). Any other value shows an
        // empty field.
        if (personPage.gender.equals("1")) {
            genderText.setText("男");
        } else if (personPage.gender.equals("2")) {
            genderText.setText("女");
        } else {
            genderText.setText("");
        }
        birthText.setText(personPage.birthdate);
        locationText.setText(personPage.location);
        // An empty signature is replaced by placeholder text rather than shown blank.
        if (personPage.signature.isEmpty()) {
            signatureText.setText("没留下签名...");
        } else {
            signatureText.setText(personPage.signature);
        }
        showBackButton();
        setTitle("个人主页");
        setRightButton("完成", new EditMyInfoSaveListener(this));

        Calendar ca = Calendar.getInstance();
        year = ca.get(Calendar.YEAR);
        month = ca.get(Calendar.MONTH);
        day = ca.get(Calendar.DAY_OF_MONTH);
    }

    private void bindListeners() {
        this.avatarLayout.setOnClickListener(this);
        this.genderLayout.setOnClickListener(this);
        this.birthLayout.setOnClickListener(this);
        this.locationLayout.setOnClickListener(this);
        this.signatureLayout.setOnClickListener(this);
    }

    private void showGenderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择性别");

        final String[] genders = {"男", "女"};
        // With -1 nothing is preselected, and the positive button's listener receives the
        // activity.
        builder.setSingleChoiceItems(genders, -1, new EditMyInfoGenderSelectListener(this, genders));
        builder.setPositiveButton("确定", new EditMyInfoCancelListener(this));
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    final void showProgressDialog() {
        // Each call creates a new dialog. The progressDialog field holds the latest one so that
        // another class can dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("完善信息");
        progressDialog.setMessage("正在上传中...");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 matches the photo picker launch in onClick.
        if (resultCode == RESULT_OK && requestCode == 10) {
            if (data != null) {
                List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // The picker is limited to one photo, so only the first path is used.
                avatarPath = photos.get(0);
                Log.e("avatar->", avatarPath);
                Glide.with(this)
                        .load(avatarPath)
                        .dontAnimate()
                        .placeholder(R.mipmap.default_avatar_male)
                        .into(avatarImage);
            }
        } else if (resultCode == 1000) {
            String result = data.getStringExtra("data");
            signatureText.setText(result);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_layout:
                PhotoPickerIntent intent = new PhotoPickerIntent(this);
                // One photo at most, with the camera and GIFs allowed.
                intent.setPhotoCount(1);
                intent.setShowCamera(true);
                intent.setShowGif(true);
                startActivityForResult(intent, 10);
                break;
            case R.id.gender_layout:
                showGenderDialog();
                break;
            case R.id.birthdate_layout:
                DatePickerDialog dialog = new DatePickerDialog(this, new EditMyInfoDateSetListener(this), year, month, day);
                //设置取消按钮，并处理取消的事件。
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new EditMyInfoDismissListener(this));
                dialog.show();
                break;
            case R.id.location_layout:
                Intent intent_chooselocation = new Intent(this, SelectProvinceActivity.class);
                // The chosen region is not read in onActivityResult. It arrives through
                // onNewIntent.
                startActivityForResult(intent_chooselocation, 0);
                break;
            case R.id.signature_layout:
                Intent intent_signature = new Intent(this, EidtSignatureActivity.class);
                startActivityForResult(intent_signature, 0);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_my_info);
        initViews();
        initData();
        bindListeners();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extras must hold a "select" bundle with a "province" Region and a "city"
        // Region.City, otherwise a NullPointerException is thrown. Only the city name is shown,
        // and both ids are kept for the profile upload.
        Bundle bundle = intent.getExtras().getBundle("select");
        Region region = (Region) bundle.getSerializable("province");
        Region.City city = (Region.City) bundle.getSerializable("city");
        locationText.setText(city.name);
        provinceId = region.id;
        cityId = city.id;
    }
}
