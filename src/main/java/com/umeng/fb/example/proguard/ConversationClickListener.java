/*
 * Bridges the chat library's conversation-list click callback to navigation, launching from the
 * owning MessageFragment, which also supplies the Context through getActivity().
 */
package com.umeng.fb.example.proguard;

import android.content.Intent;

import com.cydaza.tbxl.ui.activity.SendMessageActivity;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

/**
 * Opens SendMessageActivity for the clicked conversation, passing its user name as "userId".
 */
class ConversationClickListener implements EaseConversationListFragment.EaseConversationListItemClickListener {

    final MessageFragment fragment;

    ConversationClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onListItemClicked(EMConversation conversation) {
        fragment.startActivity(new Intent(fragment.getActivity(), SendMessageActivity.class).putExtra("userId", conversation.getUserName()));
    }
}
