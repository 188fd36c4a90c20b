package stat;

/**
 * Network statistics sink: httpdns request events and plain request failures, posted to the xdcs record service.
 */
public interface StatToServer {

    void addEndHttpDnsRequest(String requestUrl, String requestResult, String requestSeq, String requestHost,
            String requestUA, String requestTs, String errorInfo);

    void addHttpDnsEvent(String requestUrl, String requestResult, String requestSeq, String requestHost,
            String requestUA, String requestTs, String errorInfo);

    void endAllHttpDnsRequest();

    void statNormalRequest(String requestUrl, String requestUA, String requestTs, String errorInfo);

    /** Hands out the sink the network layer reports to. */
    interface Factory {
        StatToServer getStatToServer();
    }
}
