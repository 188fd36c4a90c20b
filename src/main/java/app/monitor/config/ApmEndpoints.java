/*
 * Builds the monitoring endpoint addresses once, when the class loads, by joining
 * HttpsScheme.scheme with a fixed host and appending paths. Static initializers run in the order
 * they are written, so each list already exists when its block fills it.
 */
package app.monitor.config;

import java.util.ArrayList;
import java.util.List;

public class ApmEndpoints {

    /**
     * HttpsScheme.scheme is read only once, when this class initializes, so later changes to it do
     * not alter this value.
     */
    public static final String baseUrl = HttpsScheme.scheme + "taltalor.volces.com";

    // settings接口
    public static final List<String> settingsUrls = new ArrayList<>();

    static {
        settingsUrls.add(baseUrl + "/settings/get");
    }

    // 批量上报数据接口
    public static final List<String> batchCollectUrls = new ArrayList<>();

    static {
        batchCollectUrls.add(baseUrl + "/monitor/collect/batch/");
    }


    /**
     * This list starts empty, and nothing in this class adds to it.
     */
    public static final List<String> pendingUrls = new ArrayList<>();

    // 异常上报接口
    public static final String exceptionUrl = baseUrl + "/monitor/collect/c/exception";

    /**
     * The block that fills this list must stay after exceptionUrl's declaration. If it came
     * before, it would add null, because exceptionUrl would not yet be assigned.
     */
    public static final List<String> exceptionUrls = new ArrayList<>();

    static {
        exceptionUrls.add(exceptionUrl);
    }

    // 日志收集接口
    public static final String logCollectUrl = baseUrl + "/monitor/collect/c/logcollect";
}
