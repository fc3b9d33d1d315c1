/*
 * Holds one page of followed people, each with the shared user header plus location and signature.
 */
package com.cydaza.tbxl.model;

import java.util.List;

/** A page of the people a user follows. */
public class MyFriendsBean {

    public List<Friend> items;
    public Meta _meta;

    public static class Friend {
        public UserInfo userInfo;
        public String location;
        public String signature;
    }
}
