/*
 * Process-wide registry that maps service interface names to implementation classes and creates
 * each implementation on first request. init stores the context, sets up the HTTP client and the
 * common request helper, then binds the chat service, the push service or both according to the
 * WorkMode, and sets DrameRoService's private/group policy. getService returns the cached instance
 * for an interface, or builds one through its no-argument constructor, calls init with the stored
 * context and caches it. init must therefore run before getService, or new instances receive a
 * null context.
 */
package imcore;

import android.content.Context;

import androidx.annotation.Nullable;

import com.obratec.ting.android.im.dramero.IXChatService;
import com.obratec.ting.android.im.dramero.DrameRoService;
import com.obratec.ting.android.im.galroren.IXPushService;
import com.obratec.ting.android.im.galroren.GalroRenService;

import commonrequest.CommonRequest;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.http2.HttpClient;
import okhttp3.Interceptor;
import policy.PrivateGroupPolicy;
import imservice.PushServiceBase;

public class ServiceRegistry {

    /**
     * 工作模式
     */
    private WorkMode workMode = WorkMode.PRIVATE_GROUP_PUSH_ALL;
    /**
     * 实现类集合
     */
    private androidx.collection.ArrayMap<String, Class<? extends PushServiceBase>> implClasses = new androidx.collection.ArrayMap<>();
    /**
     * 已实例化类集合
     */
    private androidx.collection.ArrayMap<String, PushServiceBase> implInstances = new androidx.collection.ArrayMap<>();

    /**
     * The nested holder is initialized on the first getInstance call, and JVM class initialization
     * makes that creation happen exactly once across threads.
     */
    private static class Holder {
        private static final ServiceRegistry INSTANCE = new ServiceRegistry();
    }

    public static ServiceRegistry getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Null until init runs; handed to every instance getService creates.
     */
    private Context context;

    private ServiceRegistry() {
    }

    /**
     * 根据服务接口类型绑定服务提供类
     */
    private synchronized void bind(Class<? extends PushServiceBase> apiName, Class<? extends PushServiceBase> serviceProvider) {
        // Keyed by the interface's binary name. A null interface is ignored, and binding an
        // interface again replaces its class but not an instance already cached.
        if (implClasses != null && apiName != null) {
            implClasses.put(apiName.getName(), serviceProvider);
        }
    }

    /**
     * 注册监听
     */
    public synchronized void registerListener(Interceptor l) {
        // Adds the interceptor to the shared HttpClient; the registry keeps no reference to it.
        HttpClient.getInstance().addInterceptor(l);
    }

    /**
     * 取得服务商提供的功能
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public synchronized <T> T getService(Class<? extends T> serviceClass) {
        if (serviceClass == null || implInstances == null || implClasses == null) {
            return null;
        }
        // Lookups use the requested class's name, the same key bind uses, so callers ask with the
        // interface, for example IXChatService.class.
        PushServiceBase instance = implInstances.get(serviceClass.getName());
        if (instance == null) {
            Class<? extends PushServiceBase> implClass =
                    implClasses.get((serviceClass.getName()));
            if (implClass != null) {
                try {
                    // getDeclaredConstructor with setAccessible lets a non-public no-argument
                    // constructor be used.
                    Constructor<? extends PushServiceBase> constructor = implClass.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    instance = constructor.newInstance();

                    // 初始化
                    instance.init(context);

                    // The instance is cached only after init returns, so if construction or init
                    // throws, nothing is stored and a later call tries again.
                    implInstances.put(serviceClass.getName(), instance);
                } catch (InstantiationException e) {
                    // Each reflective failure is printed and leaves instance null, so the method
                    // returns null; InvocationTargetException wraps an exception thrown by the
                    // constructor itself.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }

        // The cast to T is unchecked, so an implementation bound under the wrong interface fails
        // only when the caller uses the result.
        return instance != null ? (T) instance : null;
    }

    /**
     * Not synchronized, unlike the lookup methods; context must be non-null because
     * getApplicationContext is called on it.
     */
    public void init(Context context, WorkMode workMode) {
        this.context = context;
        this.workMode = workMode;

        HttpClient.init(context.getApplicationContext());
        CommonRequest.getInstance().init(this.context.getApplicationContext());

        // A null workMode throws at this switch. PRIVATE_PUSH_BOTH binds both services but sets
        // the PRIVATE_ONLY policy, the same policy as PRIVATE_ONLY.
        switch (workMode) {
            case PRIVATE_ONLY:
                ServiceRegistry.getInstance().bind(IXChatService.class, DrameRoService.class);
                //设置私聊策略
                DrameRoService.setPrivateGroupPolicy(PrivateGroupPolicy.PRIVATE_ONLY);
                break;
            case PRIVATE_GROUP_BOTH:
                //提供私聊、群聊服务
                ServiceRegistry.getInstance().bind(IXChatService.class, DrameRoService.class);
                //设置私聊群聊策略
                DrameRoService.setPrivateGroupPolicy(PrivateGroupPolicy.PRIVATE_GROUP_BOTH);
                break;
            case PRIVATE_PUSH_BOTH:
                //提供私聊服务、push服务
                ServiceRegistry.getInstance().bind(IXChatService.class, DrameRoService.class);
                ServiceRegistry.getInstance().bind(IXPushService.class, GalroRenService.class);
                //设置私聊策略
                DrameRoService.setPrivateGroupPolicy(PrivateGroupPolicy.PRIVATE_ONLY);
                break;
            case PRIVATE_GROUP_PUSH_ALL:
                //提供私聊群聊、push服务
                ServiceRegistry.getInstance().bind(IXChatService.class, DrameRoService.class);
                ServiceRegistry.getInstance().bind(IXPushService.class, GalroRenService.class);
                //设置私聊群聊策略
                DrameRoService.setPrivateGroupPolicy(PrivateGroupPolicy.PRIVATE_GROUP_BOTH);
                break;
            // PUSH_ONLY and any unmatched constant bind only the push service and leave the
            // DrameRoService policy unchanged.
            case PUSH_ONLY:
            default:
                //仅提供push服务
                ServiceRegistry.getInstance().bind(IXPushService.class, GalroRenService.class);
                break;
        }
    }
}
