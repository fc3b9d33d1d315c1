/*
 * Holds one page of a forum's people, each with profile text, a gender code and the names of the
 * forums shown as their labels.
 */
package com.cydaza.tbxl.model;

import java.util.List;

/** A page of a forum's people. */
public class Friends {

    public List<Friend> items;
    public Meta _meta;

    public static class Friend {
        public String user_id;
        public String username;
        public String avatar;
        /** "1" male, "2" female. */
        public String gender;
        public String recently_online;
        public String signature;
        public List<Label> forum_label;
    }

    public static class Label {
        public String forum_name;
    }
}
