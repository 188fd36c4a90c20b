/*
 * Describes blocking POST and GET calls with string parameters that return a string. They fail
 * with LoginException, and the Context to use comes from getContext.
 */
package app.login3;

import android.content.Context;

import java.util.Map;

/**
 * 请求相关接口
 */
public interface RequestSender {

    Context getContext();

    String postRequest(String url, Map<String, String> params) throws LoginException;

    String getRequest(String url, Map<String, String> params) throws LoginException;
}
