/*
 * Builds the cloud-control fetch, file and log-collect URLs from ApmEndpoints.baseUrl, each held
 * in a one-entry list.
 */
package monitor.cloudcontrol;

import app.monitor.config.ApmEndpoints;

import java.util.ArrayList;
import java.util.List;

public class CloudControlUrls {
    public static final String basePath = ApmEndpoints.baseUrl;
    public static String cloudControlGetPath = "/monitor/collect/c/cloudcontrol/get";
    public static String cloudControlFilePath = "/monitor/collect/c/cloudcontrol/file";

    public static final List<String> getUrls = new ArrayList<>();

    public static final List<String> fileUrls = new ArrayList<>();

    public static final List<String> logCollectUrls = new ArrayList<>();

    static {
        // The lists are filled when the class loads, so later changes to the non-final path fields
        // do not reach them.
        getUrls.add(basePath + cloudControlGetPath);
        fileUrls.add(basePath + cloudControlFilePath);
        logCollectUrls.add(basePath + "/monitor/collect/c/logcollect");
    }
}
