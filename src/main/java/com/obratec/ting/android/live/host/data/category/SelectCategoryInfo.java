package com.obratec.ting.android.live.host.data.category;

public class SelectCategoryInfo {
    // 分类 id
    public int id;
    // 分类名称
    public String name;
    // 直播内容
    public int mediaType;
}
