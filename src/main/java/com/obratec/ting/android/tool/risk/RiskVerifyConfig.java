package com.obratec.ting.android.tool.risk;

/**
 * Settings of the risk verification: where the verify page is ({@link #verifyPageUrl}), how the
 * cookies of a page are built ({@link #urlBuilder}), and whether the page's web view may be
 * debugged.
 */
public class RiskVerifyConfig {

    public interface UrlBuilder {
        String buildUrl(String url);
    }

    public String verifyPageUrl;
    public UrlBuilder urlBuilder;
    public boolean debugEnabled;
}
