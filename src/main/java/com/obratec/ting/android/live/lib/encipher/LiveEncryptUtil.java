/*
 * Exposes string-producing native functions from the live_encrypt library through one lazily
 * created instance. The library is loaded when the class is initialised, so a failure to load
 * surfaces at that first use. Each getter passes its argument unchanged to one native method and
 * returns that method's result.
 */
package com.obratec.ting.android.live.lib.encipher;

public class LiveEncryptUtil {
    static {
        System.loadLibrary("live_encrypt");
    }

    private LiveEncryptUtil(){

    }

    private static final class InstanceHolder{
        /**
         * The holder defers creating the instance until getInstance first runs, and class
         * initialisation makes that creation happen once.
         */
        private static final LiveEncryptUtil instance =  new LiveEncryptUtil();
    }

    public static LiveEncryptUtil getInstance() {
        return InstanceHolder.instance;
    }

    public native String JCdVUvNrWE(String key);

    private native String GIpEQzMdZJ(String key);

    private native String JUaKjKTQgu(String key);

    private native String YfPAZtxUkJ(String key);

    private native String jxnJYgCzrZ(String key);

    private native String BJvfGrYEET(String key);


    public String getCourseKeyNative(String params) {
        return GIpEQzMdZJ(params);
    }

    public String getLtsSecretKeyNative(String params) {
        return JUaKjKTQgu(params);
    }

    public String getLtsAccessKeyNative(String params) {
        return YfPAZtxUkJ(params);
    }

    public String getSignKeyNative(String params) {
        return jxnJYgCzrZ(params);
    }

    public String getAsrTokenNative(String params) {
        return JCdVUvNrWE(params);
    }

    public String getAuthLoginSecretKeyNative(String params) {
        return BJvfGrYEET(params);
    }

}
