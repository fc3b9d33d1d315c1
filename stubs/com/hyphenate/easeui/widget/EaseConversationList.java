// Stand-in for EaseUI's com.hyphenate.easeui.widget.EaseConversationList: a ListView of
// conversations (peer name and last message); customUserMap gives a peer's "username" to show.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EaseConversationList extends ListView {

    public Map<String, JSONObject> customUserMap = new HashMap<>();

    private List<EMConversation> conversations = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();

    public EaseConversationList(Context context) {
        super(context);
    }

    public void init(List<EMConversation> conversationList) {
        conversations = conversationList;
        setAdapter(adapter);
    }

    public EMConversation getItem(int position) {
        return conversations.get(position);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    private String displayName(String userName) {
        JSONObject user = customUserMap == null ? null : customUserMap.get(userName);
        return user == null ? userName : user.optString("username", userName);
    }

    private class ConversationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                int padding = (int) (12 * getResources().getDisplayMetrics().density);
                row.setPadding(padding, padding, padding, padding);
                row.addView(new TextView(getContext()));
                row.addView(new TextView(getContext()));
            }
            // Rows show only the peer's name and the last message, while EaseUI's conversation
            // rows also show an avatar, the message time and the unread count.
            EMConversation conversation = conversations.get(position);
            EMMessage last = conversation.getLastMessage();
            ((TextView) row.getChildAt(0)).setText(displayName(conversation.getUserName()));
            ((TextView) row.getChildAt(1)).setText(last == null ? "" : last.getText());
            return row;
        }
    }
}
