/*
 * Bundles the data for a simple share, meaning link, picture, title, body and placeholder text,
 * with two optional groups of extras: Params for src ids, types and codes, and PassThroughParams
 * for marketing-activity values. Overloaded constructors fill larger and larger subsets of these.
 * Strings that are not passed keep their empty-string default, while params and passThroughParams
 * stay null unless given. Getters and setters store and return values unchanged.
 */
package com.obratec.ting.android.host.model.share;

public class SimpleShareData {
    /**
     * These initializers run before every constructor body, which then overwrites only the fields
     * it receives, so an omitted string is empty rather than null.
     */
    private String url = "";
    private String picUrl = "";
    private String title = "";
    private String content = "";
    private String placeHolder = "";
    /**
     * No constructor takes mSubType; only setSubType sets it, and it is separate from
     * Params.subType.
     */
    private String mSubType = "";
    /**
     * Null unless a constructor or setParams supplies it, so readers must handle null.
     */
    private Params params;
    private PassThroughParams passThroughParams;

    /**
     * Leaves all five strings empty and both groups null.
     */
    public SimpleShareData(){}

    /**
     * Passing null for an argument stores null, replacing that field's empty-string default;
     * placeHolder stays empty.
     */
    public SimpleShareData(String url, String picUrl, String title, String content) {
        this.url = url;
        this.picUrl = picUrl;
        this.title = title;
        this.content = content;
    }

    public SimpleShareData(String url, String picUrl, String title, String content, String placeHolder) {
        this.url = url;
        this.picUrl = picUrl;
        this.title = title;
        this.content = content;
        this.placeHolder = placeHolder;
    }

    /**
     * Like the five-argument form that takes Params, but also sets placeHolder; passThroughParams
     * stays null.
     */
    public SimpleShareData(String url, String picUrl, String title, String content, String placeHolder, Params params) {
        this.url = url;
        this.picUrl = picUrl;
        this.title = title;
        this.content = content;
        this.placeHolder = placeHolder;
        this.params = params;
    }

    /**
     * The two five-argument overloads differ only in whether the fifth argument is a String or a
     * Params, so a bare null there is ambiguous and will not compile; cast it to pick one. Here
     * placeHolder stays empty.
     */
    public SimpleShareData(String url, String picUrl, String title, String content, Params params) {
        this.url = url;
        this.picUrl = picUrl;
        this.title = title;
        this.content = content;
        this.params = params;
    }

    /**
     * The only constructor that sets passThroughParams; with the others it must be attached
     * through setPassThroughParams.
     */
    public SimpleShareData(String url, String picUrl, String title, String content, String placeHolder, Params params, PassThroughParams passThroughParams) {
        this.url = url;
        this.picUrl = picUrl;
        this.title = title;
        this.content = content;
        this.placeHolder = placeHolder;
        this.params = params;
        this.passThroughParams = passThroughParams;
    }

    public String getContent() {
        return content;
    }

    public Params getParams() {
        return params;
    }

    public PassThroughParams getPassThroughParams() {
        return passThroughParams;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    /**
     * Returns mSubType, not params.getSubType(); the two are independent and can differ.
     */
    public String getSubType() {
        return this.mSubType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public void setPassThroughParams(PassThroughParams passThroughParams) {
        this.passThroughParams = passThroughParams;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public void setSubType(String subType) {
        this.mSubType = subType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Has no no-argument constructor, so srcId, srcType and subType are always passed; srcCode
     * stays null under the three-argument form.
     */
    public static class Params {
        private String srcCode;
        private String srcId;
        private String srcType;
        private String subType;

        public Params(String srcId, String srcType, String subType) {
            this.srcId = srcId;
            this.srcType = srcType;
            this.subType = subType;
        }

        /**
         * srcCode comes last, after the three arguments shared with the shorter form.
         */
        public Params(String srcId, String srcType, String subType, String srcCode) {
            this.srcId = srcId;
            this.srcType = srcType;
            this.subType = subType;
            this.srcCode = srcCode;
        }

        public String getSrcCode() {
            return this.srcCode;
        }

        public String getSrcId() {
            return this.srcId;
        }

        public String getSrcType() {
            return this.srcType;
        }

        public String getSubType() {
            return this.subType;
        }

        public void setSrcCode(String srcCode) {
            this.srcCode = srcCode;
        }

        public void setSrcId(String srcId) {
            this.srcId = srcId;
        }

        public void setSrcType(String srcType) {
            this.srcType = srcType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }
    }

    /**
     * Values passed along with the share, set only through its one constructor or the setters.
     */
    public static class PassThroughParams {
        private String activityType;
        private String marketingActivityComponentId;
        private String marketingActivityComponentTitle;
        private String marketingActivityKey;
        private String marketingActivityTitle;

        /**
         * Argument order (type, key, title, component id, component title) differs from the field
         * declaration order, so callers must follow this signature, not the fields.
         */
        public PassThroughParams(String activityType, String marketingActivityKey, String marketingActivityTitle, String marketingActivityComponentId, String marketingActivityComponentTitle) {
            this.activityType = activityType;
            this.marketingActivityKey = marketingActivityKey;
            this.marketingActivityTitle = marketingActivityTitle;
            this.marketingActivityComponentId = marketingActivityComponentId;
            this.marketingActivityComponentTitle = marketingActivityComponentTitle;
        }

        public String getActivityType() {
            return this.activityType;
        }

        public String getMarketingActivityComponentId() {
            return this.marketingActivityComponentId;
        }

        public String getMarketingActivityComponentTitle() {
            return this.marketingActivityComponentTitle;
        }

        public String getMarketingActivityKey() {
            return this.marketingActivityKey;
        }

        public String getMarketingActivityTitle() {
            return this.marketingActivityTitle;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setMarketingActivityComponentId(String marketingActivityComponentId) {
            this.marketingActivityComponentId = marketingActivityComponentId;
        }

        public void setMarketingActivityComponentTitle(String marketingActivityComponentTitle) {
            this.marketingActivityComponentTitle = marketingActivityComponentTitle;
        }

        public void setMarketingActivityKey(String marketingActivityKey) {
            this.marketingActivityKey = marketingActivityKey;
        }

        public void setMarketingActivityTitle(String marketingActivityTitle) {
            this.marketingActivityTitle = marketingActivityTitle;
        }
    }
}
