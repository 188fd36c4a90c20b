/*
 * Defines an inner InvocationHandler that logs the name of each method called through the proxy,
 * logs an extra line for startActivity, and forwards every call unchanged to the wrapped object.
 */
package com.obratec.ting.android.host.manager.bundleframework;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class HookUtil {




    class IamInvocationHandler implements InvocationHandler {

        Object iamObject;

        public IamInvocationHandler(Object iamObject) {
            this.iamObject = iamObject;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Log.e("HookUtil",method.getName());

            if ("startActivity".equals(method.getName())) {
                Log.e("HookUtil","要开始启动了 啦啦啦啦啦啦  ");

            }
            return method.invoke(iamObject, args);
        }
    }
}
