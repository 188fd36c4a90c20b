/*
 * Wraps the service built by each of the three factories in a java.lang.reflect.Proxy over its
 * interface, so every interface call passes through MethodCallLogInvocationHandler. The handler
 * logs the method name and arguments, forwards the call to the real object, and then logs the
 * elapsed milliseconds. Methods declared by Object are answered by the handler itself instead of
 * the wrapped service.
 */
package com.obratec.ting.android.liveim.mic.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obratec.ting.android.liveim.mic.factory.AVServiceFactory;
import com.obratec.ting.android.liveim.mic.factory.MicMessageServiceFactory;
import com.obratec.ting.android.liveim.mic.factory.StreamServiceFactory;
import com.obratec.ting.android.liveim.micmessage.IXmMicMessageService;

import app.core2.LogHelper2;

import app.cylenia.CyleNiaService;
import app.cylenia.RoomSession;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

public class Utils {

    public static CyleNiaService createAvServiceProxy(@NonNull AVServiceFactory factory) {
        CyleNiaService target = factory.create();
        // A null from the factory yields null rather than a proxy, so callers must check the
        // result.
        if (target == null)
            return null;

        // The proxy implements only the CyleNiaService interface, so casting it to the concrete
        // AvSdk class would throw ClassCastException.
        return (CyleNiaService) Proxy.newProxyInstance(CyleNiaService.class.getClassLoader(),
                new Class[]{CyleNiaService.class},
                new MethodCallLogInvocationHandler(target));
    }

    public static IXmMicMessageService createMessageServiceProxy(@NonNull MicMessageServiceFactory factory, Context context) {
        IXmMicMessageService target = factory.create(context);

        Object proxy = Proxy.newProxyInstance(
                IXmMicMessageService.class.getClassLoader(),
                new Class[]{IXmMicMessageService.class},
                new MethodCallLogInvocationHandler(target));
        return (IXmMicMessageService) proxy;
    }

    public static RoomSession createStreamServiceProxy(StreamServiceFactory factory) {

        RoomSession target = factory.create();
        if (target == null)
            return null;

        return (RoomSession) Proxy.newProxyInstance(
                RoomSession.class.getClassLoader(),
                new Class[]{RoomSession.class},
                new MethodCallLogInvocationHandler(target));
    }

    private static class MethodCallLogInvocationHandler implements InvocationHandler {
        private MethodCallLogInvocationHandler(Object origin) {
            mOrigin = origin;
        }

        /**
         * The real service that every call not declared by Object is forwarded to.
         */
        private Object mOrigin;

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // toString, hashCode and equals run on the handler rather than the target, so the
            // proxy's text and identity differ from the wrapped service's.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }

            String name = method.getName();

            // Wall-clock milliseconds, and cost is t2 minus t1: for example, 1005 - 1000 logs
            // cost: 5.
            long t1 = System.currentTimeMillis();
            // args is null for methods without parameters and is logged as the text null.
            LogHelper2.output(false, "[Proxy]: invoke " + name + ", args: " + (args != null ? Arrays.toString(args) : "null"));
            // A checked or runtime exception thrown by the target is taken out of
            // InvocationTargetException and rethrown as is, and skips the timing log.
            Object ret;
            try {
                ret = method.invoke(mOrigin, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            long t2 = System.currentTimeMillis();
            LogHelper2.output(false, "[Proxy]: after invoke " + name + ", cost: " + (t2 - t1));
            LogHelper2.log("[Proxy] **************** ");

            return ret;
        }
    }
}
