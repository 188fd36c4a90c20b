package com.obratec.ting.android.host.model.imchat;

import android.os.Bundle;

import com.obratec.ting.android.host.manager.request.CommonRequestM;

import java.util.HashMap;

/**
 * A private-chat message the user reports: who reports, whom, which message and its text and time.
 */
public class ImChatReportInfo {
    public long reporterUid;
    public long reportedUid;
    public long msgId;
    public String content;
    public long time;

    public ImChatReportInfo(long reporterUid, long reportedUid, long msgId, String content, long time) {
        this.reporterUid = reporterUid;
        this.reportedUid = reportedUid;
        this.msgId = msgId;
        this.content = content;
        this.time = time;
    }

    /**
     * The arguments of the report page (IMainFragmentAction.newReportFragment) for a chat message,
     * as the private chat page builds them: business type 3, the reported user and the message id,
     * with the text in the reporter data.
     */
    public Bundle toReportBundle() {
        Bundle bundle = new Bundle();
        bundle.putLong("businessType", 3L);
        bundle.putString("report_title", "Message");
        bundle.putLong("reportedAnchorUid", reportedUid);
        bundle.putLong("businessId", msgId);
        HashMap<String, String> reporterData = new HashMap<>();
        reporterData.put("text", content);
        bundle.putString("reporterData", CommonRequestM.sGson.toJson(reporterData));
        return bundle;
    }
}
