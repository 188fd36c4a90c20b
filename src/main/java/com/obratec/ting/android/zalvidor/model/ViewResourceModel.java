/*
 * Trace data tied to one view: source entries, current and previous trace ids, a page key and a
 * meta id.
 */
package com.obratec.ting.android.zalvidor.model;

import java.util.List;

public class ViewResourceModel {
    public List<UbtSourceModel> ubtSource;
    public String ubtTraceId;
    public String ubtPrevTraceId;
    public String pageKey;
    public int metaId;
}
