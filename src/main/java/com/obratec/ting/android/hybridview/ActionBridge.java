/*
 * Contract for a named bridge that dispatches an action with a parameter, value and timeout to a
 * NativeResponse, stores key-value pairs, checks a host's permission for a parameter, and
 * authorizes asynchronously.
 */
package com.obratec.ting.android.hybridview;

import com.obratec.ting.android.hybridview.model.AuthorizedResult;
import com.obratec.ting.android.hybridview.model.ConfigArgs;

public interface ActionBridge {

    String getName();

    void dispatchAction(HybridHost host, String action, String param, String value, long timeoutMillis, NativeResponse response);

    void store(String param, String value);

    boolean hasPermission(HybridHost host, String param);

    void authorize(ConfigArgs param, DataCallback<AuthorizedResult> callback);
}
