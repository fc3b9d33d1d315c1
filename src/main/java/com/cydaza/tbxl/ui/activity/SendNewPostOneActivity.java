/*
 * First step of a new post: the user picks one of three thread types and enters text, then
 * continues through the right toolbar button. forumId comes from the forum_id extra, and
 * threadType starts at "1". The listeners are built with this activity and can reach these
 * package-visible fields. When a result for request code 3 returns RESULT_OK, this screen passes
 * RESULT_OK to its own caller and finishes.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.umeng.fb.example.proguard.ToolbarActivity;
import com.cydaza.tbxl.R;

public class SendNewPostOneActivity extends ToolbarActivity {
    String threadType = "1";
    EditText contentInput;
    String forumId = "";
    private RadioGroup typeGroup;
    private RadioButton typeButtonOne;
    private RadioButton typeButtonTwo;
    private RadioButton typeButtonThree;
    private TextWatcher textWatcher = new PostTitleTextWatcher(this);

    private void bindViews() {
        typeGroup = (RadioGroup) findViewById(R.id.new_post_type_group);
        typeButtonOne = (RadioButton) findViewById(R.id.new_post_type_one);
        typeButtonTwo = (RadioButton) findViewById(R.id.new_post_type_two);
        typeButtonThree = (RadioButton) findViewById(R.id.new_post_type_three);
        contentInput = (EditText) findViewById(R.id.new_post_content_input);
        showBackButton();
        setTitle("发新帖");
    }

    private void initData() {
        forumId = getIntent().getStringExtra("forum_id");
        // The checked-change listener is only attached later, in bindListeners. So this default
        // check does not reach ThreadTypeCheckedListener, and threadType keeps its initial value.
        typeGroup.check(R.id.new_post_type_one);
        setRightButton("下一步", new PostTitleNextClickListener(this));
    }

    private void bindListeners() {
        contentInput.addTextChangedListener(textWatcher);
        typeGroup.setOnCheckedChangeListener(new ThreadTypeCheckedListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == RESULT_OK) {
            // Passes success back so the screen that started this one also sees RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_new_post_one);
        bindViews();
        initData();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
