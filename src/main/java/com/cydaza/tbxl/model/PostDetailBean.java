/*
 * Holds a thread page: the thread header with author, forum and share, collect and follow counts,
 * each with an *Action string beside it, plus one page of reply floors as PostInfo and the paging
 * numbers.
 */
package com.cydaza.tbxl.model;

import java.util.List;

/** A thread with a page of its replies. */
public class PostDetailBean {

    public Thread thread;
    public List<PostInfo> post;
    public Meta _meta;

    public static class Thread {
        public String id;
        public String user_id;
        public String title;
        public String avatar;
        public String username;
        public String updated_at;
        public String forum_name;
        public String forum_id;
        public String thread_type;
        public String shareAction;
        public String collectAction;
        public String attentionAction;
        public String shares_count;
        public String collect_count;
        public String attention_count;
    }
}
