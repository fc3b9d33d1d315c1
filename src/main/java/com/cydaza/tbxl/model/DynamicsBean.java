/*
 * Holds one page of a user's feed: each entry pairs the author and forum with a nested thread
 * summary, and carries a reply only when the entry has one.
 */
package com.cydaza.tbxl.model;

import java.util.List;

/** A page of a user's feed. */
public class DynamicsBean {

    public List<Dynamics> items;
    public Meta _meta;

    public static class Dynamics {
        public String thread_id;
        public UserInfo userInfo;
        public Thread thread;
        public String created_at;
        public String forum_name;
        public String content;
        /** The reply of the entry, or null. */
        public HomePost.PostInfo postInfo;
    }

    public static class Thread {
        public String title;
        public String browse_count;
        public String thread_type;
    }
}
