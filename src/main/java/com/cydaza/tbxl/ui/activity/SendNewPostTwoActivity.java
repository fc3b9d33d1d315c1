/*
 * Second step of a new post: it takes the forum id, thread type and title from the intent, keeps
 * the first photo returned for request code 1, and sends everything as a multipart POST.
 * onActivityResult stores that path and previews it with Glide. publishThread later scales the
 * file, writes a cached copy and attaches that copy. The caller supplies the access token, which
 * goes URL-encoded in the query string, and PostResponseHandler receives the reply.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.umeng.fb.example.proguard.BitmapUtil;
import com.cydaza.tbxl.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPickerActivity;

public class SendNewPostTwoActivity extends ToolbarActivity {
    ArrayList<String> imagePaths = new ArrayList<>();
    EditText contentInput;
    ImageView photoView;
    String forumId;
    String imagePath = "";
    ImageView addPhotoView;
    String title;
    /**
     * Replaced in initData by the thread_type extra, which is null if the intent lacks it.
     */
    String threadType = "1";
    private Button submitButton;

    /**
     * The forumId, threadType and title parameters hide the fields of the same names. Only the
     * values passed in are sent.
     */
    final void publishThread(String forumId, String threadType, String title, String content, String token) {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        try {
            if (!imagePath.isEmpty()) {
                // The picked image goes through BitmapUtil into a fixed cache file, image_0.jpg, which
                // each publish overwrites. That file is uploaded, not the original.
                String cachedImagePath = getCacheDir() + File.separator + "image_0.jpg";
                Bitmap bitmap = BitmapUtil.decodeBitmap(imagePath, 1024, 1024);
                BitmapUtil.saveBitmap(bitmap, cachedImagePath);
                File image0 = new File(cachedImagePath);
                params.put("upfile", image0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("forum_id", forumId);
        params.put("thread_type", threadType);
        params.put("title", title);
        params.put("content", content);
        // Logs every form field, title and content included, at error level.
        Log.e("AsyncHttpClient", params.toString());
        String url = null;
        try {
            // UTF-8 is a charset every Java platform must support, so the catch below is not
            // expected to run. If it did, url would stay null for the post.
            url = "https://api.service.example/index.php/v1/threads?access-token=" + URLEncoder.encode(token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        client.post(this, url, params, new PostResponseHandler(this));
    }

    private void bindViews() {
        setTitle("发新帖");
        showBackButton();
        contentInput = (EditText) findViewById(R.id.new_post_content_input);
        submitButton = (Button) findViewById(R.id.new_post_submit);
        photoView = (ImageView) findViewById(R.id.new_post_photo);
        addPhotoView = (ImageView) findViewById(R.id.new_post_add_photo);
    }

    private void initData() {
        forumId = getIntent().getStringExtra("forum_id");
        threadType = getIntent().getStringExtra("thread_type");
        title = getIntent().getStringExtra("title");
        setRightButton("发布", new PostSubmitClickListener(this));
        submitButton.setOnClickListener(new PhotoPickClickListener(this));
    }

    private void bindListeners() {
        addPhotoView.setOnClickListener(new ClearPostSelectionClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS);
                // Only the first returned path is kept, and a later pick replaces it.
                imagePath = photos.get(0);
                if (imagePath != null) {
                    com.bumptech.glide.Glide.with(this).load(imagePath).dontAnimate().
                            placeholder(R.mipmap.photo_default).into(photoView);
                }
                // The loop body does not use photo. Its only effect is to make both image views
                // visible, repeating the same calls for each path.
                for (String photo : photos) {
                    photoView.setVisibility(View.VISIBLE);
                    addPhotoView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_new_post_two);
        bindViews();
        initData();
        bindListeners();
    }
}
