/*
 * Conversation list screen that fills in display data for chat partners from the board API.
 * setUpView collects the user names that have no entry in customUserMap and posts one
 * JsonArrayDataRequest for all of them over EventBus. onResult then stores each returned user
 * object under its id and refreshes the list. Registration with EventBus lasts from onCreate to
 * onDestroy. The screen also shows a connection-error header and has a context menu that deletes a
 * conversation, with or without its messages.
 */
package com.umeng.fb.example.proguard;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.util.NetUtils;
import com.cydaza.tbxl.MyApp;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.User;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConversationListFragment extends EaseConversationListFragment implements ResultObserver {

    private TextView tipText;
    /**
     * Holds the last successful lookup result until onResult has copied it into customUserMap; it
     * is set back to null afterwards.
     */
    private JSONArray conversations;

    @Override
    public void onResult(BaseRequest request) {

        // Results of other request types still fall through to the block below, which does nothing
        // when no array is pending.
        if (request instanceof JsonArrayDataRequest) {
            if (request.getResultCode() == ResultCode.OK) {
                conversations = ((JsonArrayDataRequest) request).getData();
            } else {
                Toast.makeText(getContext(), request.getErrorMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        if (conversations != null) {

            for (int i = 0; i < conversations.length(); i++) {
                try {
                    // Each item needs an "id" string; an item without one is logged and skipped,
                    // while the other items are still stored.
                    JSONObject jsonObject = conversations.getJSONObject(i);
                    String id = jsonObject.getString("id");
                    MyApp.stringList.add(id);
                    conversationListView.customUserMap.put(id, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Clearing the array before the refresh stops a later, unrelated result from storing
            // the same users again.
            conversations = null;
            conversationListView.refresh();
        }
    }

    @Override protected void initView() {

        super.initView();

        // The error header is inflated and attached on each initView call; tipText has to be set
        // here before onConnectionDisconnected writes to it.
        LinearLayout headerContainer = (LinearLayout) View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
        errorItemContainer.addView(headerContainer);
        tipText = (TextView) headerContainer.findViewById(R.id.tv_connect_errormsg);
    }

    @Override protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
        // If a network is present, the chat server is unreachable; if not, the message points to
        // the device's own network.
        if (NetUtils.hasNetwork(getActivity())) {
            tipText.setText(R.string.can_not_connect_chat_server_connection);
        } else {
            tipText.setText(R.string.the_current_network);
        }
    }

    @Override public boolean onContextItemSelected(MenuItem item) {

        // delete_message removes the conversation together with its messages; delete_conversation,
        // or any other item, passes false so the messages are kept.
        boolean deleteMessage = false;

        if (item.getItemId() == R.id.delete_message) {
            deleteMessage = true;
        } else if (item.getItemId() == R.id.delete_conversation) {
            deleteMessage = false;
        }

        // The menu position is a position in conversationListView, because the context menu was
        // registered on that view in setUpView.
        EMConversation tobeDeleteCons =
                conversationListView.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);

        if (tobeDeleteCons != null) {
            // 删除和某个user会话，如果需要保留聊天记录，传false
            EMClient.getInstance()
                    .chatManager()
                    .deleteConversation(tobeDeleteCons.getUserName(), deleteMessage);

            // 删除
            new ConversationHelper(getActivity()).removeConversation(tobeDeleteCons.getUserName());

            // The list is refreshed only after both the chat client and ConversationHelper have
            // dropped the conversation.
            refresh();
        }

        // Returns true to mark the selection as handled, even when no conversation was found at
        // that position.
        return true;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getInstance().register(this);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        getActivity().getMenuInflater().inflate(R.menu.em_delete_message, menu);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override protected void setUpView() {
        super.setUpView();

        List<String> list = new ArrayList<>();

        // Only partners missing from customUserMap are requested, so users cached by an earlier
        // onResult are not fetched again.
        for (EMConversation conversation : conversationList) {

            if (!conversationListView.customUserMap.containsKey(conversation.getUserName())) {
                list.add(conversation.getUserName());
            }
        }

        // The lookup is skipped when every partner is already known or no user is stored under
        // "strUser", because the URL needs that user's id and token.
        if (list.size() > 0 && !PreferenceUtil.getString(getActivity(), "strUser", "").isEmpty()) {
            String token = "";
            User user = null;
            String strUser = PreferenceUtil.getString(getActivity(), "strUser", "");
            if (!strUser.isEmpty()) {
                user = User.parse(strUser);
                token = user.getToken();
            }

            String url = "https://api.board.example/index.php/v1/users/" + user.getUser_id() + "?user_id=";
            for (String userId : list) {
                url += userId + ",";
            }

            // For example, ids a and b build "...?user_id=a,b," and substring cuts the final comma
            // to give "user_id=a,b". The list is not empty here, so there is always a comma to
            // remove.
            url = url.substring(0, url.length() - 1);
            try {
                // Only the token is URL-encoded; the user ids are appended as they are.
                url += "&access-token=" + URLEncoder.encode(token, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            JsonArrayDataRequest request = new JsonArrayDataRequest(url);

            // The response comes back through onResult once the request has run.
            EventBus.getInstance().post(request);
        }

        // The context menu and the click listener are attached again on every setUpView call.
        registerForContextMenu(conversationListView);
        conversationListView.setOnItemClickListener(new ConversationItemClickListener(this));
    }
}
