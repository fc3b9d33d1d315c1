/*
 * Drops a chat partner from the app's own conversation bookkeeping; the constructor ignores its
 * context.
 */
package com.umeng.fb.example.proguard;

import android.content.Context;

import com.cydaza.tbxl.MyApp;

import java.util.Collections;

/**
 * What the app keeps about a conversation besides the IM client's copy: the partner's id in
 * MyApp.stringList.
 */
class ConversationHelper {

    ConversationHelper(Context context) {
    }

    void removeConversation(String userName) {
        // Removes every copy of the id, not just the first, since the list may hold duplicates.
        MyApp.stringList.removeAll(Collections.singleton(userName));
    }
}
