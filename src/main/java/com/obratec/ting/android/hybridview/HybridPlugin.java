/*
 * Hooks called on attaching to and detaching from a host, plus a content transform and a timeout.
 */
package com.obratec.ting.android.hybridview;

public interface HybridPlugin {

    void onAttach(HybridHost host);

    String transform(HybridHost host, String content);

    void onDetach(HybridHost host);

    /**
     * 本插件的超时时长，单位：毫秒
     */
    int getTimeoutMillis();
}
