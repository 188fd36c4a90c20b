/*
 * Pairs a page name with its new page id; both fields are public and can change after
 * construction.
 */
package com.obratec.ting.android.zalvidor.model;

public class NewPageIdInfo {
    public String pageName; //页面名称
    public String newPageId; //页面id

    public NewPageIdInfo(String pageName, String newPageId) {
        this.pageName = pageName;
        this.newPageId = newPageId;
    }
}
