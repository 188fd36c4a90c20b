/*
 * Immutable set of per-destination display overrides, made of a title and an icon value for each
 * of seven destinations. Values are collected on a ShareConfigBuilder and copied into a new
 * ShareConfig by build. Later builder changes therefore do not alter configs that are already
 * built, and one builder can produce several configs. Anything left unset stays null for titles
 * and 0 for icons. ShareManager.init reads these getters and applies only non-null titles and
 * icons above zero, so unset entries leave the current defaults in place.
 */
package com.obratec.ting.android.shareservice;

public class ShareConfig {

    /**
     * Titles per destination; a null value means ShareManager keeps the current title.
     */
    private String douyinTitle;
    private String qqTitle;
    private String qzoneTitle;
    private String weiboTitle;
    private String wxTitle;
    private String wxCircleTitle;
    private String xhsTitle;

    /**
     * Icon values per destination; ShareManager.init applies only values greater than zero.
     */
    private int douyinIcon;
    private int qqIcon;
    private int qzoneIcon;
    private int weiboIcon;
    private int wxIcon;
    private int wxCircleIcon;
    private int xhsIcon;

    public String getWxCircleTitle() {
        return wxCircleTitle;
    }

    public String getWeiboTitle() {
        return weiboTitle;
    }

    public String getWxTitle() {
        return wxTitle;
    }

    public String getQzoneTitle() {
        return qzoneTitle;
    }

    public String getQqTitle() {
        return qqTitle;
    }

    public String getDouyinTitle() {
        return douyinTitle;
    }

    public String getXhsTitle() {
        return xhsTitle;
    }

    public int getWxCircleIcon() {
        return wxCircleIcon;
    }

    public int getWeiboIcon() {
        return weiboIcon;
    }

    public int getWxIcon() {
        return wxIcon;
    }

    public int getQzoneIcon() {
        return qzoneIcon;
    }

    public int getQqIcon() {
        return qqIcon;
    }

    public int getDouyinIcon() {
        return douyinIcon;
    }

    public int getXhsIcon() {
        return xhsIcon;
    }

    //内部builder
    public static class ShareConfigBuilder{

        /**
         * These mirror ShareConfig's fields and stay null or 0 until a setter is called.
         */
        private String douyinTitle;
        private String qqTitle;
        private String qzoneTitle;
        private String weiboTitle;
        private String wxTitle;
        private String wxCircleTitle;
        private String xhsTitle;

        private int douyinIcon;
        private int qqIcon;
        private int qzoneIcon;
        private int weiboIcon;
        private int wxIcon;
        private int wxCircleIcon;
        private int xhsIcon;
        //创建出ShareConfig对象
        public ShareConfig build(){
            // Each call builds a new snapshot from the builder's current values; the builder
            // itself is not reset.
            return new ShareConfig(this);
        }

        /**
         * Each setter returns the builder itself so calls can be chained, e.g. new
         * ShareConfigBuilder().setQqTitle(t).setQqIcon(id).build().
         */
        public ShareConfigBuilder setWeiboTitle(String weiboTitle) {
            this.weiboTitle = weiboTitle;
            return this;
        }

        public ShareConfigBuilder setQqTitle(String qqTitle) {
            this.qqTitle = qqTitle;
            return this;
        }

        public ShareConfigBuilder setQzoneTitle(String qzoneTitle) {
            this.qzoneTitle = qzoneTitle;
            return this;
        }

        public ShareConfigBuilder setDouyinTitle(String douyinTitle) {
            this.douyinTitle = douyinTitle;
            return this;
        }

        public ShareConfigBuilder setWxCircleTitle(String title) {
            this.wxCircleTitle = title;
            return this;
        }

        /**
         * Despite its parameter name, this sets the icon value, not the title; the same holds for
         * the other icon setters below.
         */
        public ShareConfigBuilder setWxCircleIcon(int wxCircleTitle) {
            this.wxCircleIcon = wxCircleTitle;
            return this;
        }

        public ShareConfigBuilder setWeiboIcon(int weiboTitle) {
            this.weiboIcon = weiboTitle;
            return this;
        }

        public ShareConfigBuilder setWxIcon(int wxTitle) {
            this.wxIcon = wxTitle;
            return this;
        }

        public ShareConfigBuilder setQzoneIcon(int qzoneTitle) {
            this.qzoneIcon = qzoneTitle;
            return this;
        }
        public ShareConfigBuilder setQqIcon(int qqTitle) {
            this.qqIcon = qqTitle;
            return this;
        }

        public ShareConfigBuilder setDouyinIcon(int douyinIcon) {
            this.douyinIcon = douyinIcon;
            return this;
        }

        public ShareConfigBuilder setXhsIcon(int xhsIcon) {
            this.xhsIcon = xhsIcon;
            return this;
        }
    }

    /**
     * Private, so instances come only from inside this class, here through build; it copies all
     * fourteen builder fields, titles first and then icons.
     */
    private ShareConfig(ShareConfigBuilder shareConfigBuilder) {
        this.douyinTitle = shareConfigBuilder.douyinTitle;
        this.qqTitle = shareConfigBuilder.qqTitle;
        this.qzoneTitle = shareConfigBuilder.qzoneTitle;
        this.weiboTitle = shareConfigBuilder.weiboTitle;
        this.wxTitle = shareConfigBuilder.wxTitle;
        this.wxCircleTitle = shareConfigBuilder.wxCircleTitle;
        this.xhsTitle = shareConfigBuilder.xhsTitle;

        this.douyinIcon = shareConfigBuilder.douyinIcon;
        this.qqIcon = shareConfigBuilder.qqIcon;
        this.qzoneIcon = shareConfigBuilder.qzoneIcon;
        this.weiboIcon = shareConfigBuilder.weiboIcon;
        this.wxIcon = shareConfigBuilder.wxIcon;
        this.wxCircleIcon = shareConfigBuilder.wxCircleIcon;
        this.xhsIcon = shareConfigBuilder.xhsIcon;
    }
}
