/*
 * Holds one followed thread for a list row; it has the same shape as a collected thread but with
 * browse_count instead of post_count.
 */
package com.cydaza.tbxl.model;

/** A thread a user follows. */
public class ConcernBean {

    public String id;
    public String user_id;
    public UserInfo userInfo;
    public String title;
    public String created_at;
    public String forum_name;
    public String browse_count;
    public String thread_type;
    /** The last reply, or null. */
    public HomePost.PostInfo postInfo;
}
