/*
 * Plain holder for a recommended drama: id, title, cover, category, tag names and ids, and an
 * untyped background music list.
 */
package com.obratec.ting.android.live.biz.pia.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class PiaDramaRecommendModel {
    public long id;
    public String title;
    public String coverUrl;
    public long categoryId;
    public String categoryName;
    public ArrayList<String> tagList;
    public ArrayList<Integer> tagIds;
    public ArrayList<Object> bgmList;
}
