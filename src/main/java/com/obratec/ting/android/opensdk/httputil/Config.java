package com.obratec.ting.android.opensdk.httputil;

/**
 * Network settings of a free-flow (carrier) connection: whether it is on, the proxy to go through
 * (one for http and one for https, or one for both), the proxy mode and operator, and timeouts in
 * milliseconds.
 */
public class Config {
    public boolean enabled;
    public boolean useProxy;
    public int proxyMode;
    public int operatorType;
    public String proxyHost;
    public int proxyPort;
    public String httpProxyHost;
    public int httpProxyPort;
    public String httpsProxyHost;
    public int httpsProxyPort;
    public boolean supportHttps;
    public int connectTimeout;
    public int readTimeout;
    public int ioTimeout;
    public boolean useCache;
    public String authorization;
    public String method;
    public java.util.Map<String, String> property;
    /** The proxy is a SOCKS proxy rather than an HTTP one. */
    public boolean socksProxy;
}
