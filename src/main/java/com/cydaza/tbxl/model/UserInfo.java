/*
 * Holds the id, name and avatar of whoever a list entry shows; adapters read it through these
 * getters or the public fields.
 */
package com.cydaza.tbxl.model;

/** The author or actor ({@code userInfo}, {@code itemInfo}) of an entry in a list. */
public class UserInfo {

    public String user_id;
    public String username;
    public String avatar;

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }
}
