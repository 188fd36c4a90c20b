/*
 * Wraps the native encrypt library behind one process-wide instance that signs request parameters,
 * encrypts bytes and strings, and builds a device token. Callers get the instance, then call init
 * or initWithLoader once to store the application context, load the library and restore two
 * Java-fallback switches from the encrypt_sdk_share_data preferences. Public operations pass that
 * stored context to native code and ignore their own Context argument, so calls before init pass
 * null. Signing either hands over the whole map, a sorted key=value string, or parallel key and
 * value arrays chosen by numeric type.
 */
package com.obratec.ting.android.encryptservice;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.obratec.ting.android.xmutil.Logger;

import app.live.callback.ContextTextCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 数据加密工具类
 */
public class EncryptUtil {

    /**
     * Static, so all callers share it; setFlags only adds or replaces entries, and isFlagEnabled
     * reads them per signature type.
     */
    private static final Map<Integer, Boolean> flagOverrides = new ConcurrentHashMap<Integer, Boolean>();
    /**
     * Becomes true only after a load that did not throw, and gates the preference restore, which
     * happens only on that first load.
     */
    private static boolean nativeLoaded = false;

    /**
     * Application context from initWithLoader, passed to native calls in place of the methods' own
     * Context arguments; null until init succeeds.
     */
    private Context context;
    /**
     * Both default to true, are restored from preferences on first load and persisted by their
     * setters; useJavaDeviceToken is also the fallback flag used by computeSignature.
     */
    private boolean useJavaDeviceToken = true;
    private boolean useJavaAndroidId = true;

    /**
     * -1 means no handle yet; encryptWithNativeHandle fills it from jLAgBthxYm on first use.
     */
    private long nativeHandle = -1L;

    private EncryptUtil() {
    }

    /**
     * Ignores its argument and stores no context, so init must still be called before native
     * methods get one.
     */
    public static synchronized EncryptUtil getInstance(Context context) {
        return InstanceHolder.get();
    }

    /**
     * A null map is ignored; the whole map goes to poHxSKXHYa and the result is stored under sig,
     * whereas addSignature uses signature.
     */
    public void addSigParam(Context context, Map<String, String> params) {
        if (params == null)
            return;
        String signature = poHxSKXHYa(this.context, params);
        params.put("sig", signature);
    }

    /**
     * Copies data, packs entries whose key and value are both non-empty into parallel arrays in
     * HashMap order, and passes the filled count: for {a=1, b=, c=3} the arrays have length 3 and
     * count is 2.
     */
    private String buildSignature(Context context, Map<String, String> data, int type) {
        Map<String, String> params = new HashMap<String, String>(data);

        int count = params.size();
        String[] keys = new String[count];
        String[] values = new String[count];

        int index = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                keys[index] = key;
                values[index] = value;
                index++;
            }
        }

        // Types 0 and 2, and 3 and 4, share a native signer; any type outside 0 to 7 leaves this
        // null, and the null is still written to data.
        String signature = null;
        switch (type) {
            case 0:
            case 2:
                signature = RIizitkoeo(this.context, keys, values, index, isFlagEnabled(type));
                break;
            case 1:
                signature = jChPSbNOur(this.context, keys, values, index, isFlagEnabled(type));
                break;
            case 3:
            case 4:
                signature = SHKDUpSBjR(this.context, keys, values, index, isFlagEnabled(type));
                break;
            case 5:
                signature = WjpDWbEOUi(this.context, keys, values, index, isFlagEnabled(type));
                break;
            case 6:
                signature = DYrkitdAeR(this.context, keys, values, index, isFlagEnabled(type));
                break;
            case 7:
                signature = TGNhuMKFHi(this.context, keys, values, index, isFlagEnabled(type));
                break;
        }

        // Writes into the caller's map, not the copy, so signing that map again includes this
        // signature among the inputs.
        data.put("signature", signature);
        return signature;
    }

    /**
     * 检查是否开关有覆盖
     *
     * @param type 签名类型
     * @return 是否有效
     */
    private boolean isFlagEnabled(int type) {
        // Types without an entry give false; values cannot be null in a ConcurrentHashMap and
        // entries are never removed here.
        Map<Integer, Boolean> flag = flagOverrides;
        if (flag != null && flag.containsKey(type)) {
            return flag.get(type);
        }
        return false;
    }

    /**
     * 设置是否使用java兜底，并保存到use_java_device_token
     */
    public void setUseJavaDeviceToken(boolean useCmkJavaFallback) {
        // Persisted only when init has stored a context; set before init, the value is replaced on
        // first load by the stored one, default true.
        this.useJavaDeviceToken = useCmkJavaFallback;

        if (context != null) {
            context.getSharedPreferences("encrypt_sdk_share_data", Context.MODE_PRIVATE).edit().putBoolean("use_java_device_token", useJavaDeviceToken).apply();
        }
    }

    /**
     * 设置androidId开关，并保存到use_java_android_id
     */
    public void setUseJavaAndroidId(boolean useJavaAndroidId) {
        // Same rule: without a stored context the value is not saved and the first load replaces
        // it.
        this.useJavaAndroidId = useJavaAndroidId;

        if (context != null) {
            context.getSharedPreferences("encrypt_sdk_share_data", Context.MODE_PRIVATE).edit().putBoolean("use_java_android_id", this.useJavaAndroidId).apply();
        }
    }

    /**
     * 计算签名并放入signature字段
     *
     * @param params 需要添加签名的参数
     */
    public void addSignature(Context context, Map<String, String> params) {
        if (params == null) {
            return;
        }
        // Signs with the stored context and the current useJavaDeviceToken as fallback flag.
        String signature = computeSignature(this.context, params);
        params.put("signature", signature);
    }

    /**
     * 使用native句柄处理数据，句柄在首次调用时创建
     */
    public synchronized byte[] encryptWithNativeHandle(Context context, byte[] data) {
        // Synchronized, so concurrent first calls create one handle and later calls reuse it.
        if (nativeHandle == -1L) {
            nativeHandle = jLAgBthxYm(this.context);
        }

        // A null data throws NullPointerException when its length is read.
        return CHzIjBHPdD(this.context, nativeHandle, data, data.length);
    }

    public byte[] encryptBytes(byte[] data, byte[] key) {
        return fKKBVFonya(this.context, data, key);
    }

    public byte[] mixBytes(byte[] data, byte[] key) {
        return yZbwPqLOSK(this.context, data, key);
    }

    public String transformString(String data) {
        return FIaaJQyjYc(this.context, data);
    }

    // 构建设备token
    public String buildDeviceToken(Context context) {
        // Both switches are passed as currently held, so setter calls and the restore in init
        // decide the result.
        return XAhYdYPGlD(this.context, useJavaDeviceToken, useJavaAndroidId);
    }

    public String encryptString(String data) {
        return rLbtBHXddk(this.context, data);
    }

    public String signWithType4(Context context, Map<String, String> data) {
        return buildSignature(this.context, data, 4);
    }

    public String signWithType2(Context context, Map<String, String> data) {
        return buildSignature(this.context, data, 2);
    }

    public String signWithType1(Context context, Map<String, String> data) {
        return buildSignature(this.context, data, 1);
    }

    public String signWithType0(Context context, Map<String, String> data) {
        return buildSignature(this.context, data, 0);
    }

    public String signWithType5(Context context, Map<String, String> data) {
        return buildSignature(this.context, data, 5);
    }

    public String processString(Context context, String data) {
        return tjVnYrkfgG(this.context, data);
    }

    public String computeSignature(Context context, Map<String, String> params) {
        return signQueryString(context, params, useJavaDeviceToken);
    }

    /**
     * 将参数按key排序拼成key=value&...的字符串后签名
     */
    public String signQueryString(Context context, Map<String, String> params, boolean useDeviceTokenJavaFallback) {
        // An empty map returns an empty string with no native call; a null map throws
        // NullPointerException.
        if (params.isEmpty()) {
            return "";
        }

        int size = params.size();
        StringBuilder sb = new StringBuilder();
        String[] keys = new String[size];
        params.keySet().toArray(keys);

        // Arrays.asList is backed by keys, so sorting keyList sorts the array; {b=2, a=1} joins as
        // a=1&b=2.
        List<String> keyList = Arrays.asList(keys);
        // 对参数的key按字典排序
        Collections.sort(keyList);

        String value;
        for (int i = 0; i < keyList.size(); i++) {
            // 依次取出参数值，如果不为空，拼装(key,value)形式字符串
            String key = keyList.get(i);
            value = params.get(key);
            // Pairs with an empty key or value are left out of the joined string.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }
            // 添加到paramsStr字符串末尾（一组参数的拼装形式为“key=value&”）
            sb.append(key);
            sb.append("=");
            sb.append(value);
            // 最后一组参数不加'&'符号
            if (i != keyList.size() - 1) {
                sb.append("&");
            }
        }

        // 拼装结束，得到paramsStr字符串
        String paramsStr = sb.toString();

        Logger.i("MainActivityLog", "paramsStr:" + paramsStr);
        // Signs the joined string with the stored context and the given fallback flag.
        return DxBoANvByd(this.context, paramsStr, useDeviceTokenJavaFallback);
    }

    public int getEncryptVersion() {
        return BuYqvFJZIO(this.context);
    }

    public String getDeviceToken(Context context) {
        return fRfVHaBpmm(this.context);
    }

    public void init(Context context) {
        initWithLoader(context, null);
    }

    public void initWithLoader(Context context, ContextTextCallback loadCallback) {
        if (context == null) {
            return;
        }

        // Keeps an application context rather than the caller's; this runs on every call, even
        // after the library is loaded.
        if (!(context instanceof Application)) {
            this.context = context.getApplicationContext();
        } else {
            this.context = context;
        }

        // Checked outside the lock to skip locking after loading, then inside so only the first
        // caller loads.
        if (!nativeLoaded) {
            synchronized (EncryptUtil.class) {
                if (nativeLoaded) {
                    return;
                }
                // A callback replaces System.loadLibrary and receives the name encrypt.
                if (loadCallback != null) {
                    loadCallback.onText(this.context, "encrypt");
                } else {
                    System.loadLibrary("encrypt");
                }
                // Reached only if loading did not throw, so a failed load leaves the flag false
                // and a later init tries again.
                nativeLoaded = true;
                try {
                    // 异常也不会影响业务了，吃掉
                    this.useJavaDeviceToken = this.context.getSharedPreferences("encrypt_sdk_share_data", Context.MODE_PRIVATE).getBoolean("use_java_device_token", true);
                    this.useJavaAndroidId = this.context.getSharedPreferences("encrypt_sdk_share_data", Context.MODE_PRIVATE).getBoolean("use_java_android_id", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置各签名类型的开关
     */
    public void setFlags(Map<Integer, Boolean> flags) {
        // A null map is ignored; types absent from flags keep their earlier values.
        if (flags != null) {
            flagOverrides.putAll(flags);
        }
    }

    public String encodeString(String data) {
        return DJeruzHUBX(this.context, data);
    }

    // 以下为libencrypt中的native实现

    private native int BuYqvFJZIO(Context context);

    private native byte[] CHzIjBHPdD(Context context, long handle, byte[] data, int length);

    private native String DJeruzHUBX(Context context, String data);

    private native String DYrkitdAeR(Context context, String[] keys, String[] values, int count, boolean flag);

    private native String DmwZNbzTFD(Context context, String data) throws Exception;

    private native String DxBoANvByd(Context context, String params, boolean useJavaFallback);

    private native byte[] FDXtpcBYuW(Context context, byte[] data, byte[] key);

    private native String FIaaJQyjYc(Context context, String data);

    private native byte[] GuuqbmcNqf(Context context, long handle, byte[] data, int length);

    private native byte[] HTfjgEehtu(Context context, byte[] data, byte[] key1, byte[] key2);

    private native byte[] HasasbFnGh(Context context, byte[] data) throws Exception;

    private native String JRsiKUVBVX(Context context, String data) throws Exception;

    private native String LjvdefwnrK(Context context, String data) throws Exception;

    private native byte[] NGQzVWdNrP(Context context, byte[] data, byte[] key);

    private native String PMlAZhYwSo(Context context, String data) throws Exception;

    private native String PfjEqRIsfk(Context context, String data);

    private native String QCatTtfQtz(Context context, String data);

    @Deprecated
    private native List<PackageInfo> QovKxfbrrq(Context context, int flags);

    /**
     * Signer for types 0 and 2.
     */
    private native String RIizitkoeo(Context context, String[] keys, String[] values, int count, boolean flag);

    /**
     * Signer for types 3 and 4.
     */
    private native String SHKDUpSBjR(Context context, String[] keys, String[] values, int count, boolean flag);

    private native String SaZWijMEAr(Context context, String first, String second);

    private native byte[] ScZsGMnwGZ(Context context, byte[] data);

    private native String TGNhuMKFHi(Context context, String[] keys, String[] values, int count, boolean flag);

    private native String WcEMLcEagu(Context context);

    private native String WjpDWbEOUi(Context context, String[] keys, String[] values, int count, boolean flag);

    private native String XAhYdYPGlD(Context context, boolean useCmkJavaFallback, boolean useJavaAndroidId);

    private native String XiuzzkNdCw(Context context);

    private native String bMgGZkWkJb(Context context, String data) throws Exception;

    private native String bgvBHDoxNU(Context context, String data);

    private native byte[] fKKBVFonya(Context context, byte[] data, byte[] key);

    private native String fRfVHaBpmm(Context context);

    private native byte[] iCfadgDjmn(Context context, byte[] data) throws Exception;

    private native String iSKuzRuKIK(Context context, String data);

    private native String iXeRnZiFMR(Context context, String[] keys, String[] values, int count);

    private native byte[] iwUWgWrKSB(Context context, byte[] data, byte[] key);

    /**
     * Signer for type 1.
     */
    private native String jChPSbNOur(Context context, String[] keys, String[] values, int count, boolean flag);

    /**
     * Its result is cached in nativeHandle by encryptWithNativeHandle.
     */
    private native long jLAgBthxYm(Context context);

    private native String jyhBasWoQh(Context context, boolean flag, String data);

    private native String kYvDnyHjBx(Context context, String data);

    private native void ozOUJjBwFv(Context context, long handle);

    private native String poHxSKXHYa(Context context, Map<String, String> params);

    private native String rLbtBHXddk(Context context, String data);

    private native String tjVnYrkfgG(Context context, String data);

    private native byte[] uSQjjocwim(Context context, byte[] data) throws Exception;

    @Deprecated
    private native String wHSklALZjX(Context context);

    private native String xrNwfGidDn(Context context, String data);

    private native byte[] yZbwPqLOSK(Context context, byte[] data, byte[] key);

    /**
     * The instance is created when getInstance first touches this class, and class initialization
     * runs once.
     */
    private static class InstanceHolder {
        private static final EncryptUtil instance = new EncryptUtil();

        static EncryptUtil get() {
            return instance;
        }
    }

    /**
     * 声明加签类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SignatureType {
    }
}
