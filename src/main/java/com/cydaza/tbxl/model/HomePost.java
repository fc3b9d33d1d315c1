/*
 * Holds one home feed row: the thread summary, its author in userInfo, who acted in itemInfo, the
 * action code in type and, when there is one, the last reply as a nested PostInfo that the other
 * thread models reuse.
 */
package com.cydaza.tbxl.model;

/** A row of the home feed: a thread and what someone last did on it. */
public class HomePost {

    public UserInfo userInfo;
    /** Who did the action of {@link #type}. */
    public UserInfo itemInfo;
    public Thread thread;
    public PostInfo postInfo;
    public String updated_at;
    public String forum_name;
    /** "1" replied, "2" followed, "3" collected, "4" praised, "5" hot. */
    public String type;
    public String post_id;
    public String thread_id;

    public static class Thread {
        public String title;
        public String post_count;
        public String thread_type;
        public String forum_id;
    }

    /** The last reply, or null. */
    public static class PostInfo {
        public String username;
        public String content;
    }
}
