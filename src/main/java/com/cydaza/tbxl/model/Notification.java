/*
 * Holds one page of notices, each naming the sender, the notice type text and the thread and reply
 * it concerns, with paging numbers in _meta.
 */
package com.cydaza.tbxl.model;

import java.util.List;

/** One page of the user's notices, as the {@code data} of the notices list. */
public class Notification {

    public List<Notices> items;
    public Meta _meta;

    public static class Notices {
        public String id;
        public String post_id;
        public String thread_id;
        public int system;
        public String from_user_name;
        public String type_name;
        public String created_at;
        public String content;
    }
}
