/*
 * Handles calls on a proxied remote IBinder so that a client asking for its local interface
 * receives a proxy of the service interface, whose calls go through ServiceInterfaceHandler and
 * the interceptor. The interface and its Stub class are resolved by name from
 * interceptor.getName() in the constructor. All other IBinder calls are forwarded unchanged to the
 * remote binder.
 */
package sdk.apm.core.hook.binder;

import android.os.IBinder;

import app.reflect.MethodInterceptor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class BinderProxyHandler implements InvocationHandler {

    public IBinder remote;
    public MethodInterceptor interceptor;
    public Class<?> interfaceClass;
    public Class<?> stubClass;

    public IBinder binder;

    public BinderProxyHandler(IBinder remote, MethodInterceptor interceptor) {
        this.remote = remote;
        this.interceptor = interceptor;
        try {
            String interfaceName = interceptor.getName();
            // The Stub class is looked up first as "<interface>$Stub", so if it is missing,
            // interfaceClass also stays null after the stack trace is printed.
            stubClass = Class.forName(interfaceName + "$Stub");
            interfaceClass = Class.forName(interfaceName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Hand out a proxied interface so that its calls pass through the interceptor
        if ("queryLocalInterface".equals(method.getName())) {
            // A fresh interface proxy is built on every call, using the calling proxy's class
            // loader, and its handler turns the remote binder into the real interface.
            return Proxy.newProxyInstance(proxy.getClass().getClassLoader(), new Class[]{interfaceClass},
                    new ServiceInterfaceHandler(remote, stubClass, interceptor, binder));

        }
        // The same arguments are passed reflectively to the remote binder, and its result is
        // returned as is.
        return method.invoke(remote, args);
    }
}
