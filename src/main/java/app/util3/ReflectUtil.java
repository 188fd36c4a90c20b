package app.util3;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressWarnings("unused")
public class ReflectUtil {

    /**
     * Invoke a static method.
     * 调用供依赖的类中的静态方法
     *
     * @param cls            invoke method class
     * @param methodName     invoke method name
     * @param args           invoke method params's value
     * @param parameterTypes invoke method params's type class
     * @return invoke method return value
     * @throws NoSuchMethodException if the desired method is not found
     */
    public static Object invokeStaticMethod(Class cls, String methodName, Object[] args, Class<?>[] parameterTypes)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // A null class yields null rather than an exception.
        if (cls == null) {
            return null;
        }
        Object ret;
        // Arrays pass through AppForegroundUtil helpers before the lookup.
        Class[] pts = AppForegroundUtil.toClassArray(parameterTypes);
        Object[] ags = AppForegroundUtil.toObjectArray(args);
        // getMethod finds only public methods, including inherited ones, and throws
        // NoSuchMethodException itself when none match.
        Method method = cls.getMethod(methodName, pts);
        if (method != null) {
            // A null receiver is used because the method is expected to be static; exceptions
            // thrown by it arrive wrapped in InvocationTargetException.
            ret = method.invoke(null, ags);
        } else {
            throw new NoSuchMethodException("No such accessible method: "
                    + methodName + "() on object: "
                    + cls.getName());
        }
        return ret;
    }
}
