/*
 * Holds one forum entry, shown as an icon and a name.
 */
package com.cydaza.tbxl.model;

/** An entry of the discover tab's menu: a forum. */
public class Discover {

    public String id;
    public String forum_name;
    public String forum_icon;
}
