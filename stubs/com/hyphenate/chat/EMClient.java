// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMClient: no IM server; any non-empty user
// name logs in, and chats are kept in memory (EMChatManager). Like the SDK, it keeps the signed-in
// user between starts of the app (in its own preferences) until logout.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;

public class EMClient {

    // EMError.INVALID_USER_NAME in the real SDK.
    private static final int INVALID_USER_NAME = 101;

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private volatile String currentUser;
    private SharedPreferences session;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    /** At the app's start: the last user who logged in and did not log out is signed in again. */
    public void init(Context context, EMOptions options) {
        session = context.getSharedPreferences("em_session", Context.MODE_PRIVATE);
        currentUser = session.getString("last_user", null);
    }

    /** Like the real client, the result arrives on a background thread. */
    public void login(final String username, String password, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (username == null || username.isEmpty()) {
                    callback.onError(INVALID_USER_NAME, "invalid user name");
                } else {
                    currentUser = username;
                    if (session != null) session.edit().putString("last_user", username).commit();
                    callback.onSuccess();
                }
            }
        }).start();
    }

    /** The synchronous logout; returns 0 for success like the real client. */
    public int logout(boolean unbindToken) {
        currentUser = null;
        if (session != null) session.edit().remove("last_user").commit();
        return 0;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /**
     * True whenever a user is signed in, including one restored by init, whereas the SDK reports
     * an actual server connection.
     */
    public boolean isConnected() {
        return currentUser != null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
