/*
 * Maps the "addLog" action name to addLogAction so pages can send log events to native statistics.
 */
package com.obratec.ting.android.host.hybrid.provider.statistic;

import com.obratec.ting.android.hybridview.provider.ActionProvider;

public class StatisticProvider extends ActionProvider {
    public StatisticProvider (){
        // 前端记录日志
        addAction("addLog", addLogAction.class);
    }
}
