/*
 * Keeps process-wide state from startup: a static handle to the Application, the IM client set up
 * with default options, and a shared id list.
 */
package com.cydaza.tbxl;

import android.app.Application;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {

    /** User ids of the chat partners whose names the conversation list has asked for. */
    public static List<String> stringList = new ArrayList<String>();

    /**
     * Set in onCreate; null before it runs.
     */
    private static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        EMClient.getInstance().init(this, new EMOptions());
    }
}
