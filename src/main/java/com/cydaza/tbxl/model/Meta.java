/*
 * Holds the current page number and the total page count.
 */
package com.cydaza.tbxl.model;

/** The paging part ({@code _meta}) of a Yii2 list answer. */
public class Meta {

    public int pageCount;
    public int currentPage;
}
