/*
 * Holds one page of the threads a user started, each with its forum, author, reply count, body
 * text and type code.
 */
package com.cydaza.tbxl.model;

import java.util.List;

/** A page of a user's threads. */
public class MyThreadBean {

    public List<Thread> items;
    public Meta _meta;

    public static class Thread {
        public String id;
        public String forum_id;
        public UserInfo userInfo;
        public String title;
        public String created_at;
        public String forum_name;
        public String post_count;
        public String content;
        public String thread_type;
    }
}
