/*
 * Holds everything one forum page shows: the forum header with its follow state and count, short
 * recommended thread links, a page of thread rows and the paging numbers.
 */
package com.cydaza.tbxl.model;

import java.util.List;

/** A forum page: the forum, its recommended threads and a page of its threads. */
public class Forums {

    public Forum forum;
    public List<Recommend> recommend;
    public List<Items> items;
    public Meta _meta;

    public static class Forum {
        public String forum_id;
        public String forum_name;
        public String forum_icon;
        /**
         * A plain int, unlike the string counts used elsewhere in these models.
         */
        public int follow_count;
        /** 1 when I follow the forum. */
        public int isFollow;
    }

    public static class Recommend {
        public String id;
        public String title;
    }

    public static class Items {
        public String id;
        public String user_id;
        public UserInfo userInfo;
        public String title;
        public String updated_at;
        public String post_count;
        public String thread_type;
        public HomePost.PostInfo postInfo;
    }
}
