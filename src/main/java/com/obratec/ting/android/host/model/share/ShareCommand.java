/*
 * Holds one share-command record as private fields with matching getters and setters, pairing what
 * a share displays and links to with a return code and message. No method checks or changes a
 * value: each getter returns what its setter last stored, or null or 0 if it was never set.
 */
package com.obratec.ting.android.host.model.share;

public class ShareCommand {
    private String command;
    /**
     * createAt and updateAt are plain long values; the class attaches no unit or time zone to
     * them.
     */
    private long createAt;
    private String link;
    private String msg;
    /**
     * ret and msg sit beside the content, so one object carries both the result status and the
     * payload.
     */
    private int ret;
    private String shareContentType;
    private String showContent;
    private String showPicUrl;
    private String showTitle;
    private long updateAt;

    public String getCommand() {
        return this.command;
    }

    public long getCreateAt() {
        return this.createAt;
    }

    public String getLink() {
        return this.link;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getRet() {
        return this.ret;
    }

    public String getShareContentType() {
        return this.shareContentType;
    }

    public String getShowContent() {
        return this.showContent;
    }

    public String getShowPicUrl() {
        return this.showPicUrl;
    }

    public String getShowTitle() {
        return this.showTitle;
    }

    public long getUpdateAt() {
        return this.updateAt;
    }

    /**
     * Like every setter here, this accepts null without complaint.
     */
    public void setCommand(String command) {
        this.command = command;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setShareContentType(String shareContentType) {
        this.shareContentType = shareContentType;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public void setShowPicUrl(String showPicUrl) {
        this.showPicUrl = showPicUrl;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }
}
