package com.obratec.ting.android.live.common.lib.entity.ai;

import androidx.annotation.Keep;

/**
 * System message from the room's AI helper, parsed from the message JSON and shown as a chat item:
 * the sender's name and icon, an optional title, the text, and an optional link (iting) with the
 * text of its button.
 */
@Keep
public class LiveImAiHelperMsg {
    private String senderName;
    private String senderIcon;
    private String msgTitle;
    private String msg;
    private String iting;
    private String itingText;

    public String getSenderName() {
        return senderName;
    }

    public String getSenderIcon() {
        return senderIcon;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsg() {
        return msg;
    }

    public String getIting() {
        return iting;
    }

    public String getItingText() {
        return itingText;
    }
}
