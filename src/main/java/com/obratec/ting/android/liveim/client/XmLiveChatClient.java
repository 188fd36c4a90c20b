/*
 * Chat client that maps service interfaces to implementation classes in its constructor and
 * creates each service only when getService first asks for it. Implementations are built by
 * reflection through a constructor taking a Context and receive the application context. The first
 * getService call also creates the connection-manager service, and each new service is then bound
 * to it, either through IBindConnectionService or, for the RTC and mic services, by reflectively
 * calling their bindConnectionService method. Created services are cached by interface name, so
 * later calls return the same instance. A media uploader is passed only to upload-capable services
 * created after it was set.
 */
package com.obratec.ting.android.liveim.client;

import android.content.Context;

import com.obratec.ting.android.liveim.base.ConnectManagerService;
import com.obratec.ting.android.liveim.base.IBindConnectionService;
import com.obratec.ting.android.liveim.base.IClientService;
import com.obratec.ting.android.liveim.base.IConnectManagerService;
import com.obratec.ting.android.liveim.base.IUploadService;
import com.obratec.ting.android.liveim.base.uploader.IMediaUploader;
import com.obratec.ting.android.liveim.chatroom.ChatMessageService;
import com.obratec.ting.android.liveim.chatroom.IChatMessageService;
import com.obratec.ting.android.liveim.mic.XmLiveServiceImpl;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;
import com.obratec.ting.android.liveimbase.mic.XmRtcServiceImpl;
import com.obratec.ting.android.liveimbase.mic.api.IXmRtcService;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import logging.ConnLogger;

import app.http2.HttpClient;

import okhttp3.Interceptor;

import environment.AppEnvironment;

import app.util.arraymap.ArrayMap2;

public final class XmLiveChatClient implements IXmChatClient {

    public static final String TAG = "XmLiveChatClient";

    /**
     * Shared connection-manager instance, created once and bound into every service created after
     * it.
     */
    private IClientService mConnectService;
    private ConnLogger mConnectLogger;
    private final Context mAppContext;
    /**
     * Created services keyed by the fully qualified interface name; an entry is added only on a
     * service's first successful creation.
     */
    private final ArrayMap2<String, IClientService> mServiceInstanceCache = new ArrayMap2<>();
    /**
     * Interface name mapped to implementation class; filled in the constructor and read by
     * instanceService.
     */
    private final ArrayMap2<String, Class<? extends IClientService>> mServiceClassCache = new ArrayMap2<>();
    private IMediaUploader mMediaUploader;

    /**
     * @param context 建议传AppContext， 这里会也会只会保留AppContext
     */
    public XmLiveChatClient(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        // Only the application context is kept, so the caller's Activity or other short-lived
        // context is not retained.
        mAppContext = context.getApplicationContext();


        registerClass(IChatMessageService.class, ChatMessageService.class);

        registerClass(IXmMicService.class, XmLiveServiceImpl.class);

        registerClass(IXmRtcService.class, XmRtcServiceImpl.class);

        // The KTV service is registered only if both classes load; otherwise the stack trace is
        // printed and the client runs without that mapping.
        try {
            Class ktvClass = Class.forName("com.obratec.ting.android.liveim.ktv.api.IXmKtvService");
            Class ktvImlClass = Class.forName("com.obratec.ting.android.liveim.ktv.XmKtvServiceImplWrapper");
            registerClass(ktvClass, ktvImlClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Registered so initConnectService can build it, while getService refuses to hand it out
        // directly.
        registerClass(IConnectManagerService.class, ConnectManagerService.class);
    }

    private void initConnectService() {
        if (mConnectService == null) {
            mConnectService = instanceService(IConnectManagerService.class);
        }
    }

    private <T extends IClientService> T instanceService(Class<T> serviceClass) {
        if (serviceClass == null) {
            return null;
        }
        if (mServiceClassCache == null) {
            return null;
        }
        T service = null;
        // Lookup by interface name, so an unregistered interface leaves service null and the
        // method returns null.
        Class<? extends IClientService> serviceImpl = mServiceClassCache.get(serviceClass.getName());
        if (serviceImpl != null) {
            try {
                // The implementation must declare a constructor taking a Context; setAccessible
                // also allows a non-public one.
                Constructor<?> constructor = serviceImpl.getDeclaredConstructor(Context.class);
                constructor.setAccessible(true);
                // Any of the four caught reflection failures is printed and leads to a null
                // return, not an exception.
                service = (T) constructor.newInstance(mAppContext);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        if (service != null) {
            return service;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private void registerClass(Class serviceClass, Class<? extends IClientService> serviceImpl) {
        // A null implementation is ignored. Registering the same interface name again replaces the
        // earlier class.
        if (mServiceClassCache == null || serviceImpl == null) {
            return;
        }
        mServiceClassCache.put(serviceClass.getName(), serviceImpl);
    }

    public void setConnectLogger(ConnLogger connectLogger) {

    }

    /**
     * 设置mediaUploader
     *
     * @param mediaUploader 上传对象
     */
    public void setMediaUploader(IMediaUploader mediaUploader) {
        this.mMediaUploader = mediaUploader;
    }

    /**
     * 切换环境
     */
    public static void switchDevelopEnvironment(boolean isRelease) {
        // Release selects environment value 4, otherwise 1; the values are passed to
        // AppEnvironment as they stand.
        if (isRelease) {
            AppEnvironment.setEnvironment(4);
        } else {
            AppEnvironment.setEnvironment(1);
        }
    }

    public synchronized void addHttpDnsInterceptor(Interceptor interceptor) {
        // A null interceptor is ignored. Others go to the shared HttpClient singleton, so they
        // affect every request made through it.
        if (interceptor != null) {
            HttpClient.getInstance().addInterceptor(interceptor);
        }
    }

    @Override
    public <T extends IClientService> T getService(Class<T> serviceClass) {
        if (serviceClass == null || mServiceClassCache == null) {
            return null;
        }
        // The connection manager is internal only; asking for it throws instead of returning the
        // shared instance.
        if (serviceClass == IConnectManagerService.class) {
            throw new RuntimeException("not support for IConnectManagerService");
        }
        // Created before any other service so that a new service can be bound to it below.
        if (mConnectService == null) {
            initConnectService();
        }
        // A cached instance is returned as it is; binding and uploader setup happen only on the
        // creation path below.
        T service = (T) mServiceInstanceCache.get(serviceClass.getName());
        if (service != null) {
            return service;
        }
        service = instanceService(serviceClass);
        if (service == null) {
            return null;
        }
        // The service is cached before binding, so later calls return this same instance even if
        // the reflective binding below throws.
        mServiceInstanceCache.put(serviceClass.getName(), service);
        // Services that implement IBindConnectionService are bound through that interface.
        if (mConnectService != null && service instanceof IBindConnectionService) {
            ((IBindConnectionService) service).bindConnectionService(mConnectService);
        }

        // 这两类服务的 bindConnectionService 不在公共接口上，通过反射调用
        if (mConnectService != null && (service instanceof IXmRtcService || service instanceof IXmMicService)) {
            try {
                // getDeclaredMethod searches only the concrete class, not its superclasses. A
                // missing method becomes a RuntimeException, while other reflection failures are
                // printed and the service is returned unbound.
                Method method = service.getClass().getDeclaredMethod("bindConnectionService", IClientService.class);
                method.setAccessible(true);
                method.invoke(service, mConnectService);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("not such method found about bindConnectionService");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        // Only applies when setMediaUploader was called before this service was first created.
        if (mMediaUploader != null && service instanceof IUploadService) {
            ((IUploadService) service).setUploader(mMediaUploader);
        }
        return service;
    }

}
