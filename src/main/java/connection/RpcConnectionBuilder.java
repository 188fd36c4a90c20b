package connection;

import android.content.Context;

import heartbeat.HeartbeatConfig;

/**
 * Builds an RpcConnection: its name (used as log tag and in log listeners), the app tag, and the
 * heartbeat, request and retry timings. Times are in milliseconds.
 */
public class RpcConnectionBuilder {
    final Context context;
    final String name;
    final String appTag;
    final HeartbeatConfig heartbeatConfig = new HeartbeatConfig();
    long requestTimeout = 5 * 1000;
    long retryInterval = 3 * 1000;
    int connectTimeout;
    boolean autoReconnect = true;
    boolean sendFailWhenDisconnect;

    public RpcConnectionBuilder(Context context, String name, String appTag) {
        this.context = context;
        this.name = name;
        this.appTag = appTag;
        heartbeatConfig.enabled = true;
    }

    public RpcConnectionBuilder setRetryInterval(int retryInterval) {
        this.retryInterval = retryInterval;
        return this;
    }

    public RpcConnectionBuilder setRequestTimeout(int requestTimeout) {
        this.requestTimeout = requestTimeout;
        return this;
    }

    public RpcConnectionBuilder setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    /** Heartbeat interval, used for both the short and the long heartbeat. */
    public RpcConnectionBuilder setHeartbeat(int heartbeatInterval) {
        heartbeatConfig.shortInterval = heartbeatInterval;
        heartbeatConfig.longInterval = heartbeatInterval;
        return this;
    }

    /** Same as setRequestTimeout. */
    public RpcConnectionBuilder setTimeout(int timeout) {
        return setRequestTimeout(timeout);
    }

    public RpcConnectionBuilder setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
        return this;
    }

    public RpcConnectionBuilder setSendFailWhenDisconnect(boolean sendFailWhenDisconnect) {
        this.sendFailWhenDisconnect = sendFailWhenDisconnect;
        return this;
    }

    public RpcConnection build() {
        return new RpcConnection(this);
    }
}
