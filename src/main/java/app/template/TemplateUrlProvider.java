/*
 * Supplies the endpoint addresses used by the template requests through one shared instance; each
 * address appends a fixed path to the base returned by the inherited lamiaTagsBaseUrl.
 */
package app.template;

import app.liveurl.LiveUrls;

public class TemplateUrlProvider extends LiveUrls {

    public static TemplateUrlProvider getInstance() {
        return SingletonHolder.get();
    }

    /**
     * 获取模板地址
     */
    public String getAddressUrl() {
        return lamiaTagsBaseUrl() + "/v1/template/address";
    }

    /**
     * 获取所有模板信息
     */
    public String getAllTemplatesUrl() {
        return lamiaTagsBaseUrl() + "/v1/template/all";
    }

    /**
     * 获取模板详情
     */
    public String getTemplateDetailUrl() {
        return lamiaTagsBaseUrl() + "/v1/template/detail";
    }

    /**
     * 获取下载策略
     */
    public String getDownloadStrategyUrl() {
        return lamiaTagsBaseUrl() + "/v1/template/download/strategy";
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and with it INSTANCE, once, on the
     * first call to getInstance.
     */
    private static class SingletonHolder {
        private static final TemplateUrlProvider INSTANCE = new TemplateUrlProvider();

        static TemplateUrlProvider get() {
            return INSTANCE;
        }
    }

}
