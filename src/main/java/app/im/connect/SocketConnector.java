/*
 * Declares the socket step ImConnectionManager depends on. checkParams validates the config,
 * filterAddresses returns the login list to use, and connect runs one attempt and reports through
 * ConnectCallback, echoing the connectToken it was given so callers can tell attempts apart.
 */
package app.im.connect;

import android.content.Context;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.List;

import model.ConnectResult;
import app.config.ImConfig;
import heartbeat.HeartbeatConfig;
import com.obratec.ting.android.im.base.model.HostAddress;

public interface SocketConnector {
    interface ConnectCallback {
        void onSocketConnected(Socket socket, InputStream is, OutputStream os, long connectToken);
        void onConnectFailed(long connectToken, ConnectResult result);
    }

    boolean checkParams(final ImConfig config);
    List<HostAddress> filterAddresses(final List<HostAddress> addresses);
    void connect(final Context context, final boolean asyncCallback, final boolean debug, final long connectToken,
                 final ImConfig config, final HeartbeatConfig serverSelector, ConnectCallback callback);
}
