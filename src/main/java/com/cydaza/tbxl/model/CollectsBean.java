/*
 * Holds one collected thread for a list row; counts and dates are strings as received, and
 * postInfo stays null without a reply.
 */
package com.cydaza.tbxl.model;

/** A thread a user collected. */
public class CollectsBean {

    public String id;
    public String user_id;
    public UserInfo userInfo;
    public String title;
    public String created_at;
    public String forum_name;
    public String post_count;
    public String thread_type;
    /** The last reply, or null. */
    public HomePost.PostInfo postInfo;
}
