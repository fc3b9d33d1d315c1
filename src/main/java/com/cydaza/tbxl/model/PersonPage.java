/*
 * Holds a user's profile, with counts kept as strings, and the forums the user belongs to; the
 * page and its labels are Serializable so the whole object can be put in an Intent extra.
 */
package com.cydaza.tbxl.model;

import java.io.Serializable;
import java.util.List;

/** A user's profile page; the profile editor gets it as the "myPage" extra. */
public class PersonPage implements Serializable {

    public String user_id;
    public String username;
    public String avatar;
    /** "1" male, "2" female. */
    public String gender;
    public String birthdate;
    public String location;
    public String signature;
    public String post_count;
    public String thread_count;
    public String following_count;
    /** "0" not followed by me, else followed; may be null. */
    public String isFollow;
    public List<Label> forumLabel;

    /** A forum the user belongs to; key is the forum id. */
    public static class Label implements Serializable {
        public String key;
        public String forum_name;
    }
}
