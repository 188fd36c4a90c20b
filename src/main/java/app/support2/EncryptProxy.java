/*
 * Wraps a shared EncryptUtil instance so callers can pass parameters to its signature step,
 * encrypt or decrypt strings, sign request parameter maps with one of several signing variants,
 * report the encrypt version in the background and load a comma-separated type list from local
 * storage into it. Every method is static and calls EncryptUtil.getInstance on each use. That call
 * gets either the Context passed in or the application context from BaseApplication. The guarded
 * signing paths first pass the caller's map through ModeGuard.guardParams and sign the map it
 * returns. They then put the result under "signature" in the caller's original map, so that map is
 * changed in place.
 */
package app.support2;

import android.content.Context;
import android.text.TextUtils;

import com.obratec.ting.android.encryptservice.EncryptUtil;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.util.common.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import logging.ErrorLogger;
import app.util3.BackgroundExecutor;
import app.util3.TingDataStore;

/**
 * 加密代理
 *
 */
public class EncryptProxy {

    /**
     * Package-visible accessor for the same application context that the private
     * getApplicationContext returns; the background task in reportTracerPid reads it when it runs.
     */
    static Context getAppContext() {
        return getApplicationContext();
    }

    /**
     * 交给加密服务处理参数
     *
     * @param context 应用上下文
     * @param addSignatureParams 参数
     */
    public static void initEncrypt(Context context, Map<String, String> addSignatureParams) {
        // Delegates entirely; whether addSignatureParams is changed depends on
        // EncryptUtil.addSignature.
        EncryptUtil.getInstance(context).addSignature(context, addSignatureParams);
    }

    /**
     * 上报 TracerPid 检测结果
     *
     * @param force 强制上报;如果为false 则只有<code>encryptVersion<code/>值不为0才上报日志
     */
    public static void reportTracerPid(final boolean force) {

        // Reading the version and logging both run on BackgroundExecutor, so the caller returns at
        // once and sees neither the result nor any error from the task.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int encryptVersion = EncryptUtil.getInstance(getAppContext()).getEncryptVersion();
                //等于0 且非强制时不上报
                if (encryptVersion == 0 && !force) {
                    return;
                }
                // The exception only carries the message and is logged, never thrown; for example,
                // version 3 gives the message "TracerPid3", and a forced report with version 0
                // gives "TracerPid0".
                Exception exception = new Exception("TracerPid" + encryptVersion);
                ErrorLogger.d("EncryptProxy", "EncryptProxy", exception);
            }
        });
    }


    /**
     * 特殊加密，空串原样返回。
     *
     * @param context 应用上下文
     * @param enc     明文
     * @return 密文
     */
    public static String encryptString(Context context, String enc) throws Throwable {
        // TextUtils.isEmpty is true for both null and "", so either comes back unchanged without
        // touching EncryptUtil; any Throwable from the encryptor reaches the caller.
        if (!TextUtils.isEmpty(enc)) {
            return EncryptUtil.getInstance(context).encryptString(enc);
        }
        return enc;
    }

    /**
     * 特殊解密，空串原样返回。
     *
     * @param context 应用上下文
     * @param dec     密文
     * @return 明文
     */
    public static String decryptString(Context context, String dec) throws Throwable {
        if (!TextUtils.isEmpty(dec)) {
            // Non-empty input goes to EncryptUtil.transformString; null and "" are returned as
            // they are, and a Throwable from the call is passed on.
            return EncryptUtil.getInstance(context).transformString(dec);
        }
        return dec;
    }

    /**
     * 签名；启用时先处理参数，并把签名写回参数
     *
     * @param allParams query&&body 加密参数
     * @param enable    是否启用
     * @return signature 签名
     */
    public static String signParamsOptional(Map<String, String> allParams, boolean enable) {
        String signature;
        if (enable) {
            // When enabled, the map that guardParams returns is signed with signWithType4, and the
            // signature is written into allParams, not into guardedParams.
            Map<String, String> guardedParams = ModeGuard.getInstance(getApplicationContext()).guardParams(allParams);

            signature = EncryptUtil.getInstance(getApplicationContext()).signWithType4(getApplicationContext(), guardedParams);
            allParams.put("signature", signature);

        } else {
            // The disabled path signs the raw map and adds no "signature" entry to allParams, so
            // the caller must use the return value.
            signature = EncryptUtil.getInstance(getApplicationContext()).signWithType4(getApplicationContext(), allParams);
        }
        return signature;
    }

    private static Context getApplicationContext() {
        return BaseApplication.getMyApplicationContext();
    }

    /**
     * 处理参数后签名，并把签名写回参数
     *
     * @param allParams query&&body 加密参数
     * @return signature 签名
     */
    public static String signParams(Map<String, String> allParams) {
        String signature;
        // Same guard, sign and write-back order as the other variants; only the EncryptUtil method
        // differs (signWithType2 here, signWithType1 in signParamsSecondary, signWithType0 in
        // signParamsTertiary).
        Map<String, String> guardedParams = ModeGuard.getInstance(getApplicationContext()).guardParams(allParams);

        signature = EncryptUtil.getInstance(getApplicationContext()).signWithType2(getApplicationContext(), guardedParams);
        // put overwrites any "signature" entry already in allParams.
        allParams.put("signature", signature);

        return signature;
    }

    /**
     * 处理参数后签名，并把签名写回参数
     *
     * @param allParams query&&body 加密参数
     * @return signature 签名
     */
    public static String signParamsSecondary(Map<String, String> allParams) {
        String signature;
        Map<String, String> guardedParams = ModeGuard.getInstance(getApplicationContext()).guardParams(allParams);

        signature = EncryptUtil.getInstance(getApplicationContext()).signWithType1(getApplicationContext(), guardedParams);
        allParams.put("signature", signature);

        return signature;

    }

    /**
     * 处理参数后签名，并把签名写回参数
     *
     * @param allParams query&&body 加密参数
     * @return signature 签名
     */
    public static String signParamsTertiary(Map<String, String> allParams) {
        String signature;
        Map<String, String> guardedParams = ModeGuard.getInstance(getApplicationContext()).guardParams(allParams);

        signature = EncryptUtil.getInstance(getApplicationContext()).signWithType0(getApplicationContext(), guardedParams);

        allParams.put("signature", signature);

        return signature;

    }

    /**
     * 签名；启用时先处理参数，并把签名写回参数
     *
     * @param allParams query&&body 加密参数
     * @param enable    是否启用
     * @return signature 签名
     */
    public static String signParamsWithCheck(Map<String, String> allParams, boolean enable) {
        String signature;
        if (enable) {
            Map<String, String> guardedParams = ModeGuard.getInstance(getApplicationContext()).guardParams(allParams);

            // Same shape as signParamsOptional, but it uses signWithType5 on both branches.
            signature = EncryptUtil.getInstance(getApplicationContext()).signWithType5(getApplicationContext(), guardedParams);
            allParams.put("signature", signature);

        } else {
            signature = EncryptUtil.getInstance(getApplicationContext()).signWithType5(getApplicationContext(), allParams);
        }
        return signature;
    }

    /**
     * 读取本地配置中的类型列表并交给加密服务
     */
    public static void loadLowerCaseTypes() {
        // Defaulting to "" makes a missing key act like an empty value, so nothing is sent to
        // EncryptUtil.
        String result = TingDataStore.getInstance(CommonUtils.getAppContext()).getStringWithDefault("item_use_java_to_lower_types", "");
        if (!TextUtils.isEmpty(result)) {
            // Example: "1,3,x" splits into three tokens; 1 and 3 map to true, and "x" fails
            // parseInt, prints its stack trace and is skipped. Repeated numbers collapse into one
            // key, and a token with spaces such as " 2" also fails to parse.
            String[] strings = result.split(",");
            // This check matters because split drops trailing empty strings; for example, "," or
            // ",," yields an empty array, and setFlags is then never called.
            if (strings.length > 0) {
                Map<Integer, Boolean> decide = new HashMap<>(strings.length);
                for (String t : strings) {
                    try {
                        int type = Integer.parseInt(t);
                        decide.put(type, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached even when every token failed to parse, in which case an empty map is
                // passed.
                EncryptUtil.getInstance(CommonUtils.getAppContext()).setFlags(decide);
            }
        }
    }
}
