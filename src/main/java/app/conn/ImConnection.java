/*
 * Contract for an IM connection: login with a store and two listeners, heartbeat writes reported
 * through a callback, status lookup, error-listener registration, and teardown through stop or
 * release.
 */
package app.conn;

import sending.WriteTask;

import model.SpanList;

import net.torbeto.SendTaskInfo;

import app.config.ImConfig;

import status.ConnStatus;

import app.renvera.ConnectListener;
import app.renvera.LoginCallback;

import app.renvera.ImErrorCallback;

public interface ImConnection {
    void flushPending();

    ImConfig getAuthHandler();

    void sendHeartCheck(SendTaskInfo sendTaskInfo, WriteTask.WriteCallback writeCallback);

    ConnStatus getConnState();

    void addListener(ImErrorCallback iMErrorCallback);

    void removeListener(ImErrorCallback iMErrorCallback);

    /**
     * The boolean is passed on to the connection step, and the LoginCallback receives the final
     * outcome.
     */
    void login(SpanList baseStore, boolean z, ConnectListener connectListener, LoginCallback loginCallback);

    void release();

    void stop();
}
