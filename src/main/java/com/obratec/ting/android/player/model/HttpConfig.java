/*
 * Mutable set of public fields with no defaults beyond Java's own: false, 0 and null until a
 * caller fills them in.
 */
package com.obratec.ting.android.player.model;

import java.util.Map;

import player.connection.UrlConnectionProvider;

/** How the player opens its http connections: proxy, cache, timeouts, headers. */
public class HttpConfig {
    public boolean useProxy;
    public boolean useCache;
    public String proxyHost;
    public int proxyPort;
    /**
     * Separate from proxyPort, so https traffic can use a different proxy port.
     */
    public int httpsProxyPort;
    public String authorization;
    public int connectionTimeOut;
    public int readTimeOut;
    public int writeTimeOut;
    public String method;
    public Map<String, String> property;
    public int proxyType;
    public UrlConnectionProvider mGetHttpUrlConnectByUrl;
}
