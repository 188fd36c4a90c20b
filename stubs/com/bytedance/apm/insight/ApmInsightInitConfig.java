// Stand-in for the ByteDance APM Insight SDK (com.bytedance.apm.insight), which no public registry serves.
// The init settings of the SDK: app id, token, channel, debug flag and whether page monitoring is on.
package com.bytedance.apm.insight;

public class ApmInsightInitConfig {
    private String aid = "";
    private String token = "";
    private String channel = "";
    private boolean debug;
    private boolean pageMonitor;

    public String getAid() {
        return aid;
    }

    public String getToken() {
        return token;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean enablePageMonitor() {
        return pageMonitor;
    }
}
