package com.cydaza.tbxl.model;

/** An entry of the discover tab: a forum of the menu, or a recommended thread of the slider. */
public class Discover {

    public String id;
    public String forum_name;
    public String forum_icon;
    public String thread_id;
    public String title;
}
