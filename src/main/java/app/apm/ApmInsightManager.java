package app.apm;

import com.bytedance.apm.insight.ApmInsightInitConfig;

/**
 * Holds the init config of the APM Insight SDK once it was started; null until then.
 */
public class ApmInsightManager {
    private static final ApmInsightManager INSTANCE = new ApmInsightManager();

    public volatile ApmInsightInitConfig initConfig;

    public static ApmInsightManager getInstance() {
        return INSTANCE;
    }
}
