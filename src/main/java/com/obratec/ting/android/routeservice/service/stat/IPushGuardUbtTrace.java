/*
 * Tracing hooks for a push guard, covering start, toggles, state, result codes, timed outcomes,
 * named events and detailed records.
 */
package com.obratec.ting.android.routeservice.service.stat;

import com.obratec.ting.android.routeservice.base.IService;

/**
 * Ubt trace of push guard service
 */
public interface IPushGuardUbtTrace extends IService {

    void traceGuardStart();

    void traceGuardToggle(boolean enable);

    void traceGuardState(boolean enable, boolean success, String des);

    void traceGuardCode(int code);

    void traceGuardDuration(boolean success, long duration);

    void traceGuardEvent(String event);

    /**
     * Takes the same strings as traceGuardDetail minus the trailing guard, and adds a leading
     * alive flag.
     */
    void traceGuardDetailWithFlag(boolean alive, String event, String info, String product, String device, String uid);

    void traceGuardDetail(String event, String info, String product, String device, String uid, String guard);

}
