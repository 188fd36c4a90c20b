/*
 * Mutable holder for one server endpoint: a host, a port, a token and the last exception recorded
 * for it. The endpoint fields are set in the constructor and can be changed through setters. The
 * recorded exception is only used to build a readable error message.
 */
package com.obratec.ting.android.im.base.model;

/**
 * <p>保存服务器的 host/port/token 信息
 */
public class HostAddress {
    ///////////////////////////////////////////////////////////////////////////
    // attrs
    ///////////////////////////////////////////////////////////////////////////

    private String mHost = "";
    /**
     * No range check is made, so any int is accepted.
     */
    private int mPort;
    /**
     * The "" default is always overwritten by the constructor, so this may still end up null if
     * null is passed in.
     */
    private String mToken = "";
    /**
     * Stays null until setException is called, which getErrorMessage reads as "no error".
     */
    private Exception mException = null;
    ///////////////////////////////////////////////////////////////////////////
    // constructor
    ///////////////////////////////////////////////////////////////////////////

    public HostAddress(String host, int port, String token) {
        this.mHost = host;
        this.mPort = port;
        this.mToken = token;
    }
    ///////////////////////////////////////////////////////////////////////////
    // public method
    ///////////////////////////////////////////////////////////////////////////

    public String getErrorMessage() {
        // HostAddress does not override toString, so the prefix is Object's class-name-and-hash
        // text, followed by the exception message or a fixed "No error logged" note.
        if (mException == null) {
            return toString() + " Exception: No error logged";
        } else {
            return toString() + " Exception: " + mException.getMessage();
        }
    }
    ///////////////////////////////////////////////////////////////////////////
    // getters and setters
    ///////////////////////////////////////////////////////////////////////////

    public String getHost() {
        return mHost;
    }

    public void setHost(String host) {
        mHost = host;
    }

    public int getPort() {
        return mPort;
    }

    public void setPort(int port) {
        mPort = port;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    /**
     * Passing null clears the recorded error, and getErrorMessage then reports no error again.
     */
    public void setException(Exception e) {
        mException = e;
    }
}
