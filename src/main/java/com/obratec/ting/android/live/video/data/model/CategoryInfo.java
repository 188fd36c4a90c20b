/*
 * Plain data holder for a category's id, level, name and subcategory.
 */
package com.obratec.ting.android.live.video.data.model;

import androidx.annotation.Keep;

@Keep
public class CategoryInfo {
    public int id;
    public int level;
    public String name;
    public SubCategory subCategory;
}
