package app.config;

import com.obratec.ting.android.im.base.model.HostAddress;

import java.util.ArrayList;
import java.util.List;

import app.im2.ImCallbacks;
import model.SpanList;
import protocol.ErrorInfo;
import status.ConnStatus;

/**
 * State of one IM connection: its status (each change is dispatched through the hub), the
 * addresses to try from the store it was last given, the address being tried and the one that
 * answered, and the retry budget of the login.
 */
public class ImConfig {
    private final ImCallbacks hub;
    private final String name;
    private volatile ConnStatus connStatus = ConnStatus.IM_IDLE;
    private List<HostAddress> loginAddresses = new ArrayList<>();
    private HostAddress connectingAddress;
    private HostAddress currentAddress;
    private int retryCount;
    private int maxRetryCount = 3;
    private boolean notifyIntent;
    private boolean pingPong;

    public ImConfig(ImCallbacks hub, String name) {
        this.hub = hub;
        this.name = name;
    }

    public void setStore(SpanList store) {
        loginAddresses = new ArrayList<>();
        if (store != null && store.addresses != null) {
            loginAddresses.addAll(store.addresses);
        }
    }

    public ConnStatus getConnStatus() {
        return connStatus;
    }

    public void setConnStatus(ConnStatus status, ErrorInfo errorInfo, String message) {
        connStatus = status;
        if (hub != null) {
            hub.dispatchMessage(status, errorInfo, message);
        }
    }

    public void changeConnStatus(ConnStatus status, String message) {
        setConnStatus(status, null, message);
    }

    public void updateConnStatus(ConnStatus status, String message) {
        setConnStatus(status, null, message);
    }

    public List<HostAddress> getLoginAddresses() {
        return loginAddresses;
    }

    public void setLoginAddresses(List<HostAddress> addresses) {
        loginAddresses = addresses;
    }

    /** The addresses the socket connect walks through: the login addresses after filtering. */
    public List<HostAddress> getServerAddresses() {
        return loginAddresses;
    }

    public void setConnectingAddress(HostAddress address) {
        connectingAddress = address;
    }

    public void setAvailableAddress(HostAddress address) {
        currentAddress = address;
    }

    public HostAddress getCurrentAddress() {
        return currentAddress;
    }

    public String getRequestId() {
        return name;
    }

    public boolean needPingPong() {
        return pingPong;
    }

    public boolean needNotifyIntent() {
        return notifyIntent;
    }

    public void increaseRetryCount() {
        retryCount++;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public void resetRetryCount() {
        retryCount = 0;
    }
}
