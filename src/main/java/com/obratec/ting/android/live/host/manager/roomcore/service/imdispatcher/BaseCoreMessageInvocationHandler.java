/*
 * Forwards every call on a proxy to the wrapped object through reflection, returning whatever the
 * target returns. Before forwarding, it writes a debug line with the target's class name, the
 * method name and a short form of the first argument. toString and equals skip that log and go
 * straight to the target.
 */
package com.obratec.ting.android.live.host.manager.roomcore.service.imdispatcher;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import app.live.room.RoomCoreLogger;

public class BaseCoreMessageInvocationHandler<T> implements InvocationHandler {
    private final T originObject;

    public BaseCoreMessageInvocationHandler(T originObject) {
        this.originObject = originObject;
    }

    /**
     * Only args[0] is described. null becomes "null", a String is returned as is, a
     * CommonChatMessage yields its content, and any other object yields its simple class name. A
     * null or empty array gives "".
     */
    private static String getArgumentString(Object[] args) {
        if (args != null && args.length > 0) {
            Object arg = args[0];
            if (arg == null) {
                return "null";
            } else if (arg instanceof String) {
                return (String) arg;
            } else if (arg instanceof CommonChatMessage) {
                return " 聊天室消息  content = " + ((CommonChatMessage) arg).getMsgContent();
            } else {
                return arg.getClass().getSimpleName();
            }
        }
        return "";
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // 直接走原始对象方法
        if (method.getName().equals("toString") || method.getName().equals("equals")) {
            // Only the method name is matched, so any toString or equals overload also bypasses
            // the log; hashCode is not excluded and is logged like other calls.
            return method.invoke(originObject, args);
        }

        // 打印方法调用信息
        RoomCoreLogger.logDebugNullable(originObject.getClass().getSimpleName() + " 收到消息" +
                " method = " + method.getName() + " arg " + getArgumentString(args));

        // The target's return value goes back unchanged as the proxy's result, so primitive
        // results come back boxed as Method.invoke returns them.
        return method.invoke(originObject, args);
    }
}
