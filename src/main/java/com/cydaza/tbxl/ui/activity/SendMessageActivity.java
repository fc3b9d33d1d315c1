/*
 * Hosts a ChatFragment in single-chat mode for the user id in the launching intent. onCreate sets
 * the layout first, then adds the fragment to the container view from that layout. onNewIntent
 * keeps this screen only for the same user; for any other user it finishes and starts again with
 * the new intent. The static instance field is only cleared here, in onDestroy.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.example.easeuidemo.activity.ChatFragment;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.util.EasyUtils;
import com.umeng.fb.example.proguard.ToolbarActivity;
import com.cydaza.tbxl.R;

public class SendMessageActivity extends ToolbarActivity {
    String userId;
    public static SendMessageActivity instance;
    private ChatFragment chatFragment;

    private void initViews() {
    }

    private void initChatFragment() {
        chatFragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putInt("chatType", EaseConstant.CHATTYPE_SINGLE);
        // The id is read from EaseConstant.EXTRA_USER_ID and passed to the fragment as userId. It
        // is also kept for the comparison in onNewIntent.
        userId = getIntent().getStringExtra(EaseConstant.EXTRA_USER_ID);
        args.putString("userId", userId);
        chatFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the fragment handles back. If EasyUtils reports
        // this as the only activity in the task, MainActivity is also started.
        chatFragment.onBackPressed();
        if (EasyUtils.isSingleActivity(this)) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_chat);
        initViews();
        initChatFragment();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String username = intent.getStringExtra(EaseConstant.EXTRA_USER_ID);
        // A null stored userId, or a different id, finishes this chat and relaunches with the new
        // intent.
        if (userId != null && userId.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
