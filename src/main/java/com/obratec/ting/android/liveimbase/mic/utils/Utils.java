/*
 * Wraps the AV, message and stream services in JDK dynamic proxies that log every interface call.
 * Each builder gets the real object from its factory and hands it to a shared handler. The handler
 * logs the method name and arguments, forwards the call, then logs the elapsed time.
 */
package com.obratec.ting.android.liveimbase.mic.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obratec.ting.android.liveimbase.mic.factory.AVServiceFactory;
import com.obratec.ting.android.liveimbase.mic.factory.MicMessageServiceFactory;
import com.obratec.ting.android.liveimbase.mic.factory.StreamServiceFactory;
import com.obratec.ting.android.liveimbase.micmessage.IXmMicMessageService;

import app.core2.LogHelper2;
import app.cylenia.CyleNiaService;
import app.cylenia.RoomSession;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

public class Utils {
    /**
     * Returns null instead of a proxy when the factory yields no service, so callers must check.
     */
    public static CyleNiaService createAvServiceProxy(@NonNull AVServiceFactory factory) {
        CyleNiaService service = factory.create();
        if (service == null) {
            return null;
        }
        return (CyleNiaService) Proxy.newProxyInstance(CyleNiaService.class.getClassLoader(),
                new Class[]{CyleNiaService.class}, new MethodCallLogInvocationHandler(service));
    }

    public static IXmMicMessageService createMessageServiceProxy(@NonNull MicMessageServiceFactory factory, Context context) {
        IXmMicMessageService service = factory.create(context);
        return (IXmMicMessageService) Proxy.newProxyInstance(IXmMicMessageService.class.getClassLoader(),
                new Class[]{IXmMicMessageService.class}, new MethodCallLogInvocationHandler(service));
    }

    public static RoomSession createStreamServiceProxy(StreamServiceFactory factory) {
        RoomSession service = factory.create();
        if (service == null) {
            return null;
        }
        return (RoomSession) Proxy.newProxyInstance(RoomSession.class.getClassLoader(),
                new Class[]{RoomSession.class}, new MethodCallLogInvocationHandler(service));
    }

    /**
     * Holds the real service and forwards every interface call to it; one handler is created per
     * proxy.
     */
    private static class MethodCallLogInvocationHandler implements InvocationHandler {
        private Object mOrigin;

        private MethodCallLogInvocationHandler(Object object) {
            mOrigin = object;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // equals, hashCode and toString run on the handler itself rather than the wrapped
            // service, and they skip logging.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            String methodName = method.getName();
            long start = System.currentTimeMillis();
            LogHelper2.output(false, "[Proxy]: invoke " + methodName + ", args: " + (args != null ? Arrays.toString(args) : "null"));
            Object result;
            try {
                // args may be null for no-argument methods; Method.invoke accepts that.
                result = method.invoke(mOrigin, args);
            } catch (InvocationTargetException e) {
                // Rethrowing the cause makes callers see the service's own exception instead of
                // the reflection wrapper; in that case the "after invoke" log below is not
                // written.
                throw e.getCause();
            }
            // Cost is wall-clock milliseconds, so a start of 1000 and an end of 1035 logs "cost:
            // 35".
            LogHelper2.output(false, "[Proxy]: after invoke " + methodName + ", cost: " + (System.currentTimeMillis() - start));
            LogHelper2.log("[Proxy] **************** ");
            return result;
        }
    }
}
