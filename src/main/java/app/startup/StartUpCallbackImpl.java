/*
 * Turns each startup event into a trace built with ZalviDorManager.TraceBuilder, with the same
 * meta id and service id in all three methods. Foreground changes use process main, fromBack 1 and
 * type onPause or onStop. Activity creation uses main, an empty type and fromBack 0, and service
 * creation uses player with both empty.
 */
package app.startup;

import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

public class StartUpCallbackImpl implements StartUpCallback {

    /**
     * IntervalTime reads StartUpManager's static field, which holds 30 until init loads the stored
     * value.
     */
    @Override
    public void onActivityForegroundChanged(boolean activityForeground) {
        Logger.d("startUpImpl", "StartUpCallbackImpl activityForeground: " + activityForeground);
        // Activity 切换
        new ZalviDorManager.TraceBuilder().
                setMetaId(38768).
                setServiceId("others").
                put("process", "main").
                put("IntervalTime", String.valueOf(StartUpManager.getIntervalSeconds())).
                put("type", activityForeground ? "onPause" : "onStop").
                put("fromBack", "1").createTrace();
    }

    @Override
    public void onActivityCreated() {
        Logger.d("startUpImpl", "StartUpCallbackImpl activityCreate: ");
        // Activity 创建
        new ZalviDorManager.TraceBuilder().
                setMetaId(38768).
                setServiceId("others").
                put("process", "main").
                put("IntervalTime", String.valueOf(StartUpManager.getIntervalSeconds())).
                put("type", "").
                put("fromBack", "0").createTrace();
    }

    @Override
    public void onServiceCreated() {
        Logger.d("startUpImpl", "StartUpCallbackImpl serviceCreate: ");
        // 启动播放service
        new ZalviDorManager.TraceBuilder().
                setMetaId(38768).
                setServiceId("others").
                put("process", "player").
                put("IntervalTime", String.valueOf(StartUpManager.getIntervalSeconds())).
                put("type", "").
                put("fromBack", "").createTrace();
    }
}
