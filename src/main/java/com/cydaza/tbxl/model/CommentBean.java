/*
 * Holds one page of a user's replies: items are the rows, each naming its thread, forum and
 * author, and _meta carries the paging numbers.
 */
package com.cydaza.tbxl.model;

import java.util.List;

/** A page of a user's replies. */
public class CommentBean {

    public List<Comment> items;
    public Meta _meta;

    public static class Comment {
        public String thread_id;
        public String forum_id;
        public UserInfo userInfo;
        public String thread_title;
        public String created_at;
        public String forum_name;
        public String comment_count;
        public String content;
        public String thread_type;
    }
}
