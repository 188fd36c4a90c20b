/*
 * Wraps a PGC room core in a JDK dynamic proxy that is handed out as a PgcRoomCoreListener. The
 * proxy implements every interface ReflectUtils reports for the core's runtime class, and calls on
 * it go to this handler, which is built around the same core.
 */
package com.obratec.ting.android.live.hall.manager.minimize.im;

import com.obratec.ting.android.framework.reflect.ReflectUtils;
import com.obratec.ting.android.live.host.manager.roomcore.service.imdispatcher.BaseCoreMessageInvocationHandler;

import app.live.pgcroom.PgcRoomCoreBase;
import app.live.pgcroom.PgcRoomCoreListener;

import java.lang.reflect.Proxy;
import java.util.List;

public class PGCRoomCoreMessageInvocationHandler extends BaseCoreMessageInvocationHandler<PgcRoomCoreBase> {

    public PGCRoomCoreMessageInvocationHandler(PgcRoomCoreBase target) {
        super(target);
    }

    /**
     * 参数target是核心类Core，并扫描Interface，动态代理创建IM代理类
     *
     * @param target 核心类Core
     * @return PgcRoomCoreListener
     */
    public static PgcRoomCoreListener newProxy(PgcRoomCoreBase target) {
        Class[] clazzes = null;
        // 获取所有Core接口
        List<Class<?>> allInterfaces = ReflectUtils.getAllInterfaces(target.getClass());
        // A null or empty interface list gives an empty array, so the proxy implements nothing. In
        // that case the cast to PgcRoomCoreListener fails with ClassCastException.
        if (allInterfaces != null && allInterfaces.size() > 0) {
            // Core所有接口数组
            clazzes = allInterfaces.toArray(new Class[allInterfaces.size()]);
        } else {
            clazzes = new Class[0];
        }

        // The proxy is defined in the core class's own class loader, so every interface in the
        // array must be visible from that loader.
        PGCRoomCoreMessageInvocationHandler handler = new PGCRoomCoreMessageInvocationHandler(target);

        // 动态代理，创建IM代理类
        return (PgcRoomCoreListener) Proxy.newProxyInstance(target.getClass().getClassLoader(), clazzes, handler);
    }

}
