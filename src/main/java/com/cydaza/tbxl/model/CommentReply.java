/*
 * Holds a page of replies under one floor; Gson fills it by field name, so item and meta must
 * match the answer's keys.
 */
package com.cydaza.tbxl.model;

import java.util.List;

/** A page of the replies under one reply floor. */
public class CommentReply {

    public List<Comment> item;
    public Meta meta;

    public static class Comment {
        public String id;
        public String user_id;
        public UserInfo userInfo;
        public String content;
        public String created_at;
    }
}
