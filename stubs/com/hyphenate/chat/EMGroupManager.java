// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMGroupManager: the app has no groups.
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    /** The real SDK loads groups from its local database; the stand-in has none. */
    public void loadAllGroups() {
    }
}
