/*
 * Holds one reply floor of a thread with its author, praise count and state, and how many replies
 * hang under it.
 */
package com.cydaza.tbxl.model;

/** A reply floor of a thread. */
public class PostInfo {

    public String id;
    public String thread_id;
    public String user_id;
    public UserInfo userInfo;
    public String content;
    public String created_at;
    public String praise_count;
    /** "0" not praised by me, "1" praised. */
    public String praiseAction;
    public String comment_count;
}
