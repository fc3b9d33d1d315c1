/*
 * Holds a province with its cities; both levels are Serializable so a region list can be put in an
 * Intent or Bundle.
 */
package com.cydaza.tbxl.model;

import java.io.Serializable;
import java.util.List;

/** A province and its cities, from the configs answer. */
public class Region implements Serializable {

    public String id;
    public String name;
    public List<City> cityList;

    public static class City implements Serializable {
        public String id;
        public String name;
    }
}
