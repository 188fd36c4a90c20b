/*
 * Single-method callback through which an implementer receives a ZalviDorManager.TraceBuilder.
 */
package com.obratec.ting.android.zalvidor;

public interface ConfigCallback {
    void onConfigReady(ZalviDorManager.TraceBuilder traceBuilder);
}
