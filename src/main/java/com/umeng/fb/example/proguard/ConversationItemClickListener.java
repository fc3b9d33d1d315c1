/*
 * Opens the chat screen for a tapped conversation row in ConversationListFragment. It reads the
 * conversation from the fragment's list view and refuses a chat with the signed-in user. Otherwise
 * it passes the chat type, plus any name and avatar that ConversationListFragment cached in
 * customUserMap from its user lookup.
 */
package com.umeng.fb.example.proguard;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cydaza.tbxl.ui.activity.SendMessageActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.cydaza.tbxl.R;

import org.json.JSONException;

class ConversationItemClickListener implements AdapterView.OnItemClickListener {

    final ConversationListFragment fragment;

    ConversationItemClickListener(ConversationListFragment fragment) {

        this.fragment = fragment;
    }

    @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        EMConversation conversation = fragment.conversationListView.getItem(position);
        String userId = conversation.getUserName();
        // Compares against the current login name; on a match only a toast is shown and no
        // activity starts.
        if (userId.equals(EMClient.getInstance().getCurrentUser())) {
            Toast.makeText(fragment.getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
        } else {
            // 进入聊天页面
            Intent intent = new Intent(fragment.getActivity(), SendMessageActivity.class);
            // Group chats get chatType 3 for chat rooms and 2 otherwise; one-to-one chats get no
            // chatType extra.
            if (conversation.isGroup()) {
                if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                    intent.putExtra("chatType", 3);
                } else {
                    intent.putExtra("chatType", 2);
                }
            }
            intent.putExtra("userId", userId);

            // customUserMap entries are the JSON objects stored by
            // ConversationListFragment.onResult. A missing "username" or "avatar" key throws and
            // is logged. The intent still starts with whatever extras were added before the throw.
            try {
                if (fragment.conversationListView.customUserMap != null
                        && fragment.conversationListView.customUserMap.get(userId) != null) {

                    intent.putExtra("toChatUsername",
                            fragment.conversationListView.customUserMap.get(userId).getString("username"));
                    intent.putExtra("toChatUserHeader",
                            fragment.conversationListView.customUserMap.get(userId).getString("avatar"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The chat opens by userId alone when the user's name and avatar are not known yet.
            fragment.startActivity(intent);
        }
    }
}
