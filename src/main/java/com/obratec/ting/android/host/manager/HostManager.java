package com.obratec.ting.android.host.manager;

/**
 * The host's shared managers as callers name them: {@code HostManager.HandlerManager} is the
 * host's {@link com.obratec.ting.android.host.manager.HandlerManager}.
 */
public class HostManager {

    public static class HandlerManager extends com.obratec.ting.android.host.manager.HandlerManager {
    }
}
