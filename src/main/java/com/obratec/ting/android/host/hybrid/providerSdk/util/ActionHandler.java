/*
 * Declares a named handler that reports whether it is enabled and handles a bridge object.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util;

/**
 * 执行Action
 */

public interface ActionHandler {
    boolean isEnabled();

    String getName();

    void handle(Object brideObj);
}
