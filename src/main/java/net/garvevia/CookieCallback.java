/*
 * Gets a named cookie value for a host, and gets errors.
 */
package net.garvevia;

/**
 * 监听cookie相关操作的回调，包括错误回调
 */
public interface CookieCallback {

    void onCookie(String host, String name, String cookie);

    void onError(Exception e);
}
