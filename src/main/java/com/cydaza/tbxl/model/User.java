/*
 * Holds the signed-in user's id, phone and access token, rebuilt from saved JSON by parse; Gson
 * sets the private fields directly, so there are no setters.
 */
package com.cydaza.tbxl.model;

import com.google.gson.Gson;

/** The signed-in user, as the login's {@code data} JSON kept under the preference "strUser". */
public class User {

    private String user_id;
    private String phone;
    private String token;

    public static User parse(String json) {
        return new Gson().fromJson(json, User.class);
    }

    public String getUser_id() {
        return user_id;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }
}
