/*
 * Builds the endpoint URLs for medal, grade list, fans icon, guard icon and wealth cover requests
 * by appending fixed paths to base URLs inherited from LiveUrls. Callers normally reach them
 * through the shared instance returned by getInstance.
 */
package app.icon.api;

import app.liveurl.LiveUrls;

public class ApiUrls extends LiveUrls {

    public static ApiUrls getInstance() {
        return Holder.get();
    }

    public String getMedalAllUrl() {
        // Medal, fans and guard paths sit on lamiaTagsBaseUrl, the grade list on prileTecBaseUrl,
        // and the small cover on lamiaBaseUrl.
        return lamiaTagsBaseUrl() + "/v1/medalInfo/all";
    }

    public String getGradeListUrl() {
        return prileTecBaseUrl() + "/v1/ranking/grade_list";
    }

    public String getMedalGetUrl() {
        return lamiaTagsBaseUrl() + "/v1/medalInfo/get";
    }

    public String getFansIconAllUrl() {
        return lamiaTagsBaseUrl() + "/v2/fans/icon/all";
    }

    public String getGuardIconAllUrl() {
        return lamiaTagsBaseUrl() + "/v1/guards/icon/all";
    }

    public String getSmallCoverUrl() {
        return lamiaBaseUrl() + "/v2/wealthgrade/smallcoverpath";
    }

    /**
     * Holder is initialized only when get is first called, so INSTANCE is built lazily and once,
     * with thread safety coming from JVM class initialization.
     */
    private static class Holder {
        private static final ApiUrls INSTANCE = new ApiUrls();

        static ApiUrls get() {
            return INSTANCE;
        }
    }
}
