// Stand-in for the cloud log-service (LTS) SDK's upload configuration; see LTSSDK.
package com.cloud.lts;

public class UserConfig {
    String region;
    String projectId;
    String groupId;
    String streamId;
    String accessKey;
    String secretKey;
    long cacheThreshold;
    long timeInterval;
    boolean reportBackground;
    boolean reportLaunch;

    public static class Builder {
        private final UserConfig config = new UserConfig();

        public Builder setRegion(String region) { config.region = region; return this; }
        public Builder setProjectId(String projectId) { config.projectId = projectId; return this; }
        public Builder setGroupId(String groupId) { config.groupId = groupId; return this; }
        public Builder setStreamId(String streamId) { config.streamId = streamId; return this; }
        public Builder setAccessKey(String accessKey) { config.accessKey = accessKey; return this; }
        public Builder setSecretKey(String secretKey) { config.secretKey = secretKey; return this; }
        public Builder setCacheThreshold(long cacheThreshold) { config.cacheThreshold = cacheThreshold; return this; }
        public Builder setTimeInterval(long timeInterval) { config.timeInterval = timeInterval; return this; }
        public Builder setIsReportBackground(boolean reportBackground) { config.reportBackground = reportBackground; return this; }
        public Builder setIsReportLaunch(boolean reportLaunch) { config.reportLaunch = reportLaunch; return this; }

        public UserConfig build() { return config; }
    }
}
