/*
 * Wraps a RoomMessageComponent in a JDK dynamic proxy whose handler logs each call before passing
 * it on. The proxy implements the interface list that ReflectUtils.getAllInterfaces returns for
 * the component's concrete class. It is created with that class's loader and cast to
 * RoomMessageListener for callers.
 */
package com.obratec.ting.android.live.host.manager.roomcore.service.imdispatcher;

import java.lang.reflect.Proxy;
import java.util.List;

import app.room.listener.RoomMessageComponent;
import app.room.listener.RoomMessageListener;

import com.obratec.ting.android.framework.reflect.ReflectUtils;

public class RoomCoreMessageInvocationHandler extends BaseCoreMessageInvocationHandler<RoomMessageComponent> {
    public RoomCoreMessageInvocationHandler(RoomMessageComponent originObject) {
        super(originObject);
    }

    public static RoomMessageListener newProxy(RoomMessageComponent roomMessageListener) {
        // The interface list comes from the runtime class, not the declared parameter type, so the
        // proxy exposes the component's own interfaces.
        List<Class<?>> allInterfaces = ReflectUtils.getAllInterfaces(roomMessageListener.getClass());
        Class[] interfaces;
        // A null or empty list falls back to a zero-length array.
        if (allInterfaces != null && allInterfaces.size() > 0) {
            interfaces = allInterfaces.toArray(new Class[allInterfaces.size()]);
        } else {
            interfaces = new Class[0];
        }
        RoomCoreMessageInvocationHandler invocationHandler = new RoomCoreMessageInvocationHandler(roomMessageListener);
        // The cast succeeds only when RoomMessageListener is among the collected interfaces; with
        // an empty array the proxy implements nothing and the cast throws ClassCastException.
        return (RoomMessageListener) Proxy.newProxyInstance(roomMessageListener.getClass().getClassLoader(), interfaces, invocationHandler);
    }
}
