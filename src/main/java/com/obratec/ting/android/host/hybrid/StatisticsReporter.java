/*
 * Forwards each tracking event dispatched through ActionDispatcher, with its parameters, unchanged
 * to the hybrid view application's statistics reporter.
 */
package com.obratec.ting.android.host.hybrid;

import com.obratec.ting.android.host.hybridviewmodule.HybridViewApplication;

import db.cache.ActionDispatcher;

import java.util.Map;

/**
 *
 * 埋点上报，代理
 */

public class StatisticsReporter implements ActionDispatcher.ActionListener {

    @Override
    public void onAction(String event, Map<String, Object> params) {
        HybridViewApplication.statistics().report(event, params);
    }

}
