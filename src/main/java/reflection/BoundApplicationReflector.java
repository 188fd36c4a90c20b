/*
 * Holds lazily resolved reflection handles for ActivityThread's bound-application record, that
 * record's provider list and ActivityThread's content-provider install method, giving get and set
 * on the two fields and invoke on the method. Each handle loads its class by name, makes the
 * member accessible and caches it in a volatile field. install() forces all three lookups up
 * front, so a missing class or member throws there rather than at the first get, set or invoke.
 */
package reflection;

import android.content.Context;
import android.content.pm.ProviderInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Reflection handles on ActivityThread.mBoundApplication (the AppBindData record), its
 * {@code providers} list and ActivityThread.installContentProviders(Context, List). Each handle
 * resolves on first use; {@link #install()} resolves them all at once.
 */
public final class BoundApplicationReflector {

    /**
     * Typed as Object because the record's class is hidden; its value is the target to pass to
     * providers.get or set.
     */
    public static final FieldHandle<Object> boundApplication =
            new FieldHandle<>("android.app.ActivityThread", "mBoundApplication");
    public static final FieldHandle<List<ProviderInfo>> providers =
            new FieldHandle<>("android.app.ActivityThread$AppBindData", "providers");
    public static final MethodHandle installProviders =
            new MethodHandle("android.app.ActivityThread", "installContentProviders", Context.class, List.class);

    private BoundApplicationReflector() {
    }

    public static void install() throws Exception {
        boundApplication.field();
        providers.field();
        installProviders.method();
    }

    public static final class FieldHandle<T> {
        private final String className;
        private final String name;
        private volatile Field field;

        FieldHandle(String className, String name) {
            this.className = className;
            this.name = name;
        }

        Field field() throws Exception {
            // Same check-then-store caching as MethodHandle: a race on first use only repeats the
            // lookup.
            Field f = field;
            if (f == null) {
                f = Class.forName(className).getDeclaredField(name);
                f.setAccessible(true);
                field = f;
            }
            return f;
        }

        /**
         * The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
         * uses the value, not here.
         */
        @SuppressWarnings("unchecked")
        public T get(Object target) throws Exception {
            return (T) field().get(target);
        }

        public void set(Object target, T value) throws Exception {
            field().set(target, value);
        }
    }

    public static final class MethodHandle {
        private final String className;
        private final String name;
        private final Class<?>[] parameterTypes;
        private volatile Method method;

        /**
         * parameterTypes must match the declared signature exactly, and getDeclaredMethod finds
         * only members declared on that class, not inherited ones.
         */
        MethodHandle(String className, String name, Class<?>... parameterTypes) {
            this.className = className;
            this.name = name;
            this.parameterTypes = parameterTypes;
        }

        Method method() throws Exception {
            Method m = method;
            if (m == null) {
                m = Class.forName(className).getDeclaredMethod(name, parameterTypes);
                m.setAccessible(true);
                method = m;
            }
            return m;
        }

        /**
         * A static target takes null; reflection exceptions, including InvocationTargetException
         * wrapping what the called method throws, pass to the caller.
         */
        public Object invoke(Object target, Object... args) throws Exception {
            return method().invoke(target, args);
        }
    }
}
