/*
 * Backs the interface proxy built by BinderProxyHandler. It turns the remote binder into a real
 * interface object through the Stub's static asInterface, then reports each call to the
 * interceptor before forwarding it to that object. When a non-null binder is supplied, asBinder
 * returns it instead.
 */
package sdk.apm.core.hook.binder;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.IBinder;

import app.reflect.MethodInterceptor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ServiceInterfaceHandler implements InvocationHandler {

    public Object stub;
    public MethodInterceptor interceptor;
    public IBinder binder = null;

    public ServiceInterfaceHandler(IBinder binder, Class<?> stubClass,
                                   MethodInterceptor interceptor, IBinder realBinder) {
        try {
            // asInterface is static, so it is invoked with a null target; any failure is swallowed
            // and leaves stub, interceptor and binder null.
            Method asInterface = stubClass.getDeclaredMethod("asInterface", IBinder.class);
            this.stub = asInterface.invoke(null, binder);
            this.interceptor = interceptor;
            this.binder = realBinder;
        } catch (Exception e) {
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Report the given binder instead of the one behind the stub
        if (binder != null && method.getName().equals("asBinder")) {
            return binder;
        }
        // The interceptor sees each call first and its return value is ignored; only the stub's
        // result goes back to the caller.
        interceptor.invoke(proxy, method, args);
        return method.invoke(stub, args);
    }
}
