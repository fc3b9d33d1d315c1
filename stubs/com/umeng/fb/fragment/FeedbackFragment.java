// Stand-in for Umeng's com.umeng.fb.fragment.FeedbackFragment: a plain form (text and a send button)
// above the feedback already sent; what is sent is kept in memory per conversation id.
package com.umeng.fb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackFragment extends Fragment {

    private static final String CONVERSATION_ID = "conversation_id";
    /**
     * Static, so feedback lasts only while the process lives and is never sent or answered, unlike
     * Umeng's fragment, which syncs the conversation with its service.
     */
    private static final Map<String, List<String>> sentByConversation = new HashMap<>();

    private EditText contentInput;
    private LinearLayout sentList;

    public static FeedbackFragment newInstance(String conversationId) {
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle args = new Bundle();
        args.putString(CONVERSATION_ID, conversationId);
        fragment.setArguments(args);
        return fragment;
    }

    private List<String> sent() {
        String id = getArguments().getString(CONVERSATION_ID);
        List<String> sent = sentByConversation.get(id);
        if (sent == null) {
            sent = new ArrayList<>();
            sentByConversation.put(id, sent);
        }
        return sent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        contentInput = new EditText(getActivity());
        contentInput.setHint("请输入您的反馈");
        root.addView(contentInput);
        Button sendButton = new Button(getActivity());
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentInput.getText().toString().trim();
                if (!content.isEmpty()) {
                    sent().add(content);
                    contentInput.setText("");
                    refresh();
                }
            }
        });
        root.addView(sendButton);
        sentList = new LinearLayout(getActivity());
        sentList.setOrientation(LinearLayout.VERTICAL);
        root.addView(sentList);
        refresh();
        return root;
    }

    /** Shows the feedback sent so far. */
    public void refresh() {
        if (sentList == null) {
            return;
        }
        sentList.removeAllViews();
        for (String content : sent()) {
            TextView item = new TextView(getActivity());
            item.setText(content);
            sentList.addView(item);
        }
    }
}
