/*
 * Holds the changing state of one named connection: a numeric state, a connected flag, a retry
 * counter, the user's identity and tokens, and the list of host addresses along with the one in
 * use. Changes to the state and to the connected flag are pushed to the ConnectionListener given
 * at construction, and only when the value actually differs from the stored one.
 */
package im.connection;

import com.obratec.ting.android.im.base.model.HostAddress;
import com.obratec.ting.android.im.base.model.ImConnectionInputConfig;

import java.util.List;

import im.core.ConnectionListener;

public class ConnectionStatus {

  /**
   * Starts at 0, so setState(0, ...) on a fresh object returns early and fires no callback.
   */
  private int state = 0;

  private boolean connected = false;
  private ConnectionListener listener;
  private String name;
  private String host;
  private int port;
  private int retryCount = 0;
  /**
   * Stays 3 because nothing in the class assigns it again, so getMaxRetryCount always returns the
   * same limit.
   */
  private int maxRetryCount = 3;
  private long uid;
  private String token;
  private String deviceToken;
  private List<HostAddress> hostAddresses;
  private HostAddress currentAddress;

  public void incrementRetryCount() {
    this.retryCount++;
  }

  public ConnectionStatus(ConnectionListener listener, String name) {
    this.listener = listener;
    this.name = name;
  }


  /**
   * Holds the object lock so the compare, the assignment and the callback happen together; with a
   * null listener the flag still changes, just silently.
   */
  public synchronized void setConnected(boolean connected, String reason) {
    if (this.connected != connected) {
      this.connected = connected;
      if (this.listener != null) {
        this.listener.onConnectionChanged(connected, reason);
      }
    }
  }

  public synchronized void setState(int state, String reason) {
    updateState(state, true, reason);
  }

  /**
   * Passing notify as false records the new state without a callback; a repeated value returns
   * before the listener is touched, e.g. states 2, 2, 3 fire two callbacks.
   */
  public synchronized void updateState(int state, boolean notify, String reason) {
    if (this.state == state) {
      return;
    }
    this.state = state;
    if (notify) {
      this.listener.onStateChanged(state, reason);
    }
  }

  public void resetRetryCount() {
    retryCount = 0;
  }

  public int getState() {
    return state;
  }

  public String getName() {
    return name;
  }

  public String getHost() {
    return host;
  }

  public int getPort() {
    return port;
  }

  public List<HostAddress> getHostAddresses() {
    return hostAddresses;
  }

  public int getRetryCount() {
    return retryCount;
  }

  public HostAddress getCurrentAddress() {
    return currentAddress;
  }

  public int getMaxRetryCount() {
    return maxRetryCount;
  }

  public long getUid() {
    return uid;
  }

  public boolean isConnected() {
    return connected;
  }

  public void setHostAddresses(List<HostAddress> hostAddresses) {
    this.hostAddresses = hostAddresses;
  }

  public void setCurrentAddress(HostAddress currentAddress) {
    this.currentAddress = currentAddress;
  }

  /**
   * Overwrites the token as well, and applyConfig writes the same field, so whichever of the two
   * runs last decides which token is kept.
   */
  public void applyHostAddress(HostAddress address) {
    this.host = address.getHost();
    this.port = address.getPort();
    this.token = address.getToken();
  }

  /**
   * Stores the config's list reference, replacing anything set earlier through setHostAddresses.
   */
  public void applyConfig(ImConnectionInputConfig config) {
    this.uid = config.mUid;
    this.token = config.mUserToken;
    this.deviceToken = config.mDeviceToken;
    this.hostAddresses = config.mHostAddressList;
  }
}
