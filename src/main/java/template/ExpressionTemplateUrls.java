/*
 * A single shared instance builds the expression template list URL by appending a fixed path to
 * the live server host from ServerUrlConfig.
 */
package template;

import com.obratec.ting.android.host.util.constant.ServerUrlConfig;

public class ExpressionTemplateUrls extends ServerUrlConfig {

    public static ExpressionTemplateUrls getInstance() {
        return InstanceHolder.get();
    }

    private ExpressionTemplateUrls() {

    }

    public String getTemplateUrl() {
        return getLiveServerMobileHttpHost() + "lamia-tags-web/v3/template/expression/all";
    }


    /**
     * The holder class is loaded on the first getInstance call, and the JVM creates INSTANCE
     * exactly once, even across threads.
     */
    private static class InstanceHolder {

        private static final ExpressionTemplateUrls INSTANCE = new ExpressionTemplateUrls();

        static ExpressionTemplateUrls get() {
            return INSTANCE;
        }
    }
}
