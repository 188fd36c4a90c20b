/*
 * A category node with id, name and level that links to one nested subCategory.
 */
package com.obratec.ting.android.live.video.data.model;

public class SubCategory {
    public int id;
    public int level;
    public String name;
    public SubCategory subCategory;
}
