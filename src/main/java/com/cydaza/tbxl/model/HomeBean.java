/*
 * Holds one page of home feed rows and the paging numbers.
 */
package com.cydaza.tbxl.model;

import java.util.List;

/** A page of the home feed. */
public class HomeBean {

    public List<HomePost> items;
    public Meta _meta;
}
