package app.routing;

import android.content.Context;

import com.obratec.ting.android.routeservice.base.IService;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one instance per service type. A registered interface gets an instance of its
 * implementation class (through its no-argument constructor, private ones too); a concrete service
 * class asked for directly is created itself. Each instance is made on first use and given the
 * router's context through {@link IService#init}.
 */
public class ServiceRouter {
    private static volatile ServiceRouter sInstance;

    private Context mContext;
    private final Map<Class<?>, Class<?>> mServiceClasses = new HashMap<>();
    private final Map<Class<?>, Object> mServices = new HashMap<>();

    public static ServiceRouter getInstance() {
        if (sInstance == null) {
            synchronized (ServiceRouter.class) {
                if (sInstance == null) {
                    sInstance = new ServiceRouter();
                }
            }
        }
        return sInstance;
    }

    public void setContext(Context context) {
        mContext = context != null ? context.getApplicationContext() : null;
    }

    public synchronized <T> void registerService(Class<T> serviceInterface, Class<? extends T> serviceClass) {
        if (serviceInterface == null || serviceClass == null) {
            return;
        }
        mServiceClasses.put(serviceInterface, serviceClass);
    }

    /**
     * Returns null when nothing is registered for an interface and the class cannot be created.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> serviceClass) {
        if (serviceClass == null) {
            return null;
        }
        Object service = mServices.get(serviceClass);
        if (service != null) {
            return (T) service;
        }
        Class<?> implClass = mServiceClasses.get(serviceClass);
        if (implClass == null) {
            if (serviceClass.isInterface() || java.lang.reflect.Modifier.isAbstract(serviceClass.getModifiers())) {
                return null;
            }
            implClass = serviceClass;
        }
        try {
            java.lang.reflect.Constructor<?> constructor = implClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            service = constructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (service instanceof IService) {
            ((IService) service).init(mContext);
        }
        mServices.put(serviceClass, service);
        return (T) service;
    }
}
