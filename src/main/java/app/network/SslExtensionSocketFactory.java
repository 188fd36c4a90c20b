/*
 * Builds a TLS context from the given trust manager, attaches an on-disk session cache, and
 * forwards each socket call to that context's factory. The cache folder sits under the app files
 * directory, with a folder per process for processes other than the main one. If that folder
 * cannot be opened, SSLSessionCache's context-based constructor is used instead. The cache is
 * attached, and later detached, by reflective calls to SSLSessionCache.install. After attaching,
 * the client session context is capped at 100 sessions with a one-day timeout. sslContext and
 * sessionCache are static, so the most recently constructed instance decides what
 * closePersistentCache detaches.
 */
package app.network;

import android.content.Context;
import android.net.SSLSessionCache;

import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.ProcessUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class SslExtensionSocketFactory extends SSLSocketFactory {

    private static final String[] protocols = new String[]{"TLSv1.2"};

    /**
     * Per instance; every socket and cipher-suite call is forwarded to it.
     */
    private SSLSocketFactory delegate;
    /**
     * Static and shared by all instances; each constructor call replaces it.
     */
    private static SSLContext sslContext;
    private static SSLSessionCache sessionCache;

    public SslExtensionSocketFactory(Context context, X509TrustManager _trustManager) {
        super();
        try {
            sslContext = SSLContext.getInstance("TLS");
            // Null key managers and random source mean defaults; only the given trust manager
            // judges server certificates.
            sslContext.init(null, new TrustManager[] {_trustManager}, null);
            try {
                File cacheDir;
                // Separate folders keep processes from sharing cache files, e.g. sslCache_
                // followed by the process name.
                if (ProcessUtil.isMainProcess(context)) {
                    cacheDir = new File(context.getFilesDir(), "sslCache");
                } else {
                    cacheDir = new File(context.getFilesDir(), "sslCache_" + ProcessUtil.getProcessName(context));
                }
                sessionCache = new SSLSessionCache(cacheDir);
                // Recorded only when the folder-based cache was created, not in the fallback
                // below.
                SslCacheDir.cacheDir = cacheDir;
            } catch (IOException e) {
                Logger.i("SSLExtensionSocketFactory", "create ssl cache fail " + e);
                // Fallback when the folder-based constructor throws IOException; installation
                // still follows.
                sessionCache = new SSLSessionCache(context);
            }

            installSessionCache(sessionCache, sslContext);

            delegate = sslContext.getSocketFactory();
            Logger.i("SSLExtensionSocketFactory", "create SSLExtensionSocketFactory success");
        }
        catch (Exception e) {
            Logger.i("SSLExtensionSocketFactory", "create SSLExtensionSocketFactory fail " + e);
            // Any failure, including in init, falls back to the platform default factory, so
            // sockets are still created, but without this trust manager or the session cache.
            delegate = (SSLSocketFactory) SSLSocketFactory.getDefault();
        }
    }

    private static void installSessionCache(SSLSessionCache sessionCache, SSLContext sslContext) {
        Class<? extends SSLSessionCache> cls = sessionCache.getClass();
        try {
            Method method = cls.getMethod("install", SSLSessionCache.class, SSLContext.class);
            // Called reflectively as install(cache, context); any failure, including a missing
            // method, is only logged, and the context then works without the persistent cache.
            method.invoke(sessionCache, sessionCache, sslContext);

            sslContext.getClientSessionContext().setSessionCacheSize(100);
            // 24 * 60 * 60 = 86400 seconds; both limits come after the reflective call, so they
            // are skipped if it throws.
            sslContext.getClientSessionContext().setSessionTimeout(24 * 60 * 60);
        } catch (Exception e) {
            Logger.i("SSLExtensionSocketFactory", " install exception "+ e);
        }

    }

    private void configureSocket(Socket socket) {
        // Sockets are returned as created by the delegate; no extra configuration is applied.
    }

    /**
     * Passing null as the cache detaches persistence from the shared context; nothing happens
     * until a constructor has set both statics.
     */
    static void closePersistentCache() {
        if (sessionCache != null && sslContext != null) {
            try {
                Method method = sessionCache.getClass().getMethod("install", SSLSessionCache.class, SSLContext.class);
                method.invoke(sessionCache, null, sslContext);
                Logger.i("SSLExtensionSocketFactory", "closePersistentCache success");
            } catch (Exception e) {
                Logger.i("SSLExtensionSocketFactory", "closePersistentCache fail " + e);
                e.printStackTrace();
            }
        }

    }

    /**
     * Layers TLS over an existing socket s; with autoClose true, closing the TLS socket also
     * closes s.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        Socket socket = delegate.createSocket(s, host, port, autoClose);
        configureSocket(socket);
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * Each remaining overload opens a new connection through the delegate with the same
     * pass-through to configureSocket.
     */
    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Socket socket = delegate.createSocket(host, port);
        configureSocket(socket);
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        Socket socket = delegate.createSocket(host, port, localHost, localPort);
        configureSocket(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress arg0, int arg1) throws IOException {
        Socket socket = delegate.createSocket(arg0, arg1);
        configureSocket(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket socket = delegate.createSocket(address, port, localAddress, localPort);
        configureSocket(socket);
        return socket;
    }

}
