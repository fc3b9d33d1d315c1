/*
 * Treats null and whitespace-only text as empty, so "  " counts as empty.
 */
package com.umeng.fb.example.proguard;

public class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
