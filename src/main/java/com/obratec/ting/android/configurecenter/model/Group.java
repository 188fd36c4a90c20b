/*
 * Holds one configuration group: its items, read from the "data" key, a version number and a
 * refresh flag.
 */
package com.obratec.ting.android.configurecenter.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Group {

    @SerializedName("data")
    public List<Item> items = new ArrayList<>();
    public int version;
    public boolean refresh = false;
}
