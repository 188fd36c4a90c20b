package com.obratec.ting.android.main;

import androidx.annotation.Keep;

/**
 * One entry of the report drop list ("data" of getReportDropList), read by Gson: the type's id,
 * sent back as reportTypeId, and the name the list shows.
 */
@Keep
public class ReportTypeModel {

    private int id;

    private String reportTypeName;

    public int getId() {
        return id;
    }

    public String getReportTypeName() {
        return reportTypeName;
    }
}
