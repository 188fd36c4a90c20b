package app.support2;

import android.text.TextUtils;

import org.json.JSONObject;

import app.abtest.ConfigCenterImpl;

/**
 * Looks up the display text for a report reason key in the "title_tip" JSON of the "toc" config.
 * It returns the default label when the key is empty, missing, or mapped to an empty string.
 */
public class ReportReasons {

    /**
     * 获取举报理由
     */
    public static String getReportReason(String reason) {
        if (TextUtils.isEmpty(reason)) {
            return "举报";
        }
        JSONObject titleTip = ConfigCenterImpl.getInstance().getJsonObject("toc", "title_tip");
        // For example, with title_tip {"spam":"X"}, the key "spam" returns "X" and the key "other"
        // returns the default label.
        if (titleTip != null && titleTip.has(reason) && !TextUtils.isEmpty(titleTip.optString(reason))) {
            reason = titleTip.optString(reason);
        } else {
            reason = "举报";
        }
        return reason;
    }
}
