// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMClient: no IM server; any non-empty user
// name logs in, and chats are kept in memory (EMChatManager).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {

    // EMError.INVALID_USER_NAME in the real SDK.
    private static final int INVALID_USER_NAME = 101;

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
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
                    callback.onSuccess();
                }
            }
        }).start();
    }

    /** The synchronous logout; returns 0 for success like the real client. */
    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    public String getCurrentUser() {
        return currentUser;
    }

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
