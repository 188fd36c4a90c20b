/*
 * Builds a click record from an UploadEvent. It copies the metaId and, when props exist, reads
 * currPage, pageTitle (falling back to "Item"), categoryId and the manager's current background
 * reason.
 */
package com.obratec.ting.android.zalvidor.model;

import android.text.TextUtils;

import com.obratec.ting.android.zalvidor.ZalviDorManager;

import java.util.List;
import java.util.Map;

public class PageClickModel {
    public List<String> pageStack;
    public int metaId;
    public List<Integer> clickStack;
    public String categoryId = null;
    public String backgroundLable;
    public String pageTitle;
    public String currPage;

    public PageClickModel(UploadEvent uploadEvent) {
        metaId = uploadEvent.metaId;
        Map<String, String> props = uploadEvent.props;
        // Without props only metaId is set; pageStack and clickStack are never set in this
        // constructor.
        if(props == null) {
            return;
        }

        currPage = props.get("currPage");
        pageTitle = uploadEvent.props.get("pageTitle");
        // The fallback applies only when "pageTitle" is absent or null; an empty title is then
        // turned into null as well.
        if (pageTitle == null) {
            pageTitle = uploadEvent.props.get("Item");
        }
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = null;
        }
        categoryId = uploadEvent.props.get("categoryId");
        backgroundLable = ZalviDorManager.getInstance().getBackgroundReason();
    }
}
