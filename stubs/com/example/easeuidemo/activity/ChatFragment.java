// Stand-in for the EaseUI demo's com.example.easeuidemo.activity.ChatFragment (an EaseChatFragment):
// the messages with the peer in argument "userId", an input and a send button that sends a text
// message through the EMClient stand-in. Only single chat ("chatType" 1). Its view is built in code.
package com.example.easeuidemo.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;

public class ChatFragment extends Fragment {

    private String toChatUsername;
    private ArrayAdapter<String> messageAdapter;
    private EditText inputText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        toChatUsername = getArguments().getString(EaseConstant.EXTRA_USER_ID);

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView messageList = new ListView(getActivity());
        messageAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        messageList.setAdapter(messageAdapter);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(getActivity());
        inputText = new EditText(getActivity());
        inputBar.addView(inputText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(getActivity());
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTextMessage(inputText.getText().toString());
            }
        });
        inputBar.addView(sendButton);
        root.addView(inputBar);

        showMessages();
        return root;
    }

    private void sendTextMessage(String content) {
        if (content.trim().isEmpty()) {
            return;
        }
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
        inputText.setText("");
        showMessages();
    }

    /**
     * The list is rebuilt only when the view is made and after a local send. Unlike
     * EaseChatFragment, no message listener is registered, so incoming messages never show while
     * the screen is open.
     */
    private void showMessages() {
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(toChatUsername, EMConversation.EMConversationType.Chat, true);
        messageAdapter.clear();
        for (EMMessage message : conversation.getAllMessages()) {
            messageAdapter.add(message.getFrom() + ": " + message.getText());
        }
    }

    /** Back leaves the chat screen. */
    public void onBackPressed() {
        getActivity().finish();
    }
}
