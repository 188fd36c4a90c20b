/*
 * Named hook invoked with a target object, a reflected method and its arguments.
 */
package app.reflect;

import java.lang.reflect.Method;

public interface MethodInterceptor {
    String getName();
    void invoke(Object obj, Method method, Object[] args);
}
