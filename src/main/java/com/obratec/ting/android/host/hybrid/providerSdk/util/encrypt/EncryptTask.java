/*
 * Applies one EncryptFunction to every value of a string map and reports the new map through a
 * ResultCallback. The null-function check runs on the calling thread and fails at once. The
 * empty-input check and the per-value work run inside a Runnable given to TaskExecutor.execute.
 * Both success and "no encrypt data" are therefore reported from inside that Runnable.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util.encrypt;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import executor.TaskExecutor;

import callback.ResultCallback;

/**
 * 加密指定方法的执行类
 */
public class EncryptTask implements EncryptorFactory.Encryptor {

    private EncryptorFactory.EncryptFunction function;

    public EncryptTask(EncryptorFactory.EncryptFunction encryptFunction) {
        function = encryptFunction;
    }

    @Override
    public void encrypt(final Map<String, String> params, final ResultCallback<Map<String, String>> resultCallback) {
        if (function == null) {
            resultCallback.onError(-1, "not find encrypt method");
            return;
        }
        // 程序子线程
        Runnable encryptRunnable = new Runnable() {
            @Override
            public void run() {
                // A null or empty map is reported from inside the Runnable, not synchronously like
                // the missing-function case.
                if (params == null || params.size() == 0) {
                    resultCallback.onError(-1, "no encrypt data");
                    return;
                }
                Map<String, String> encryptResult = new HashMap<>(params.size());
                for (Map.Entry<String, String> item : params.entrySet()) {
                    String key = item.getKey();
                    String value = item.getValue();
                    // Empty or null values, and empty or null transform results, all become an
                    // empty string, so every input key stays in the output. For example, {"a": "",
                    // "b": "x"} yields {"a": "", "b": transform("x")}.
                    String result = "";
                    if (!TextUtils.isEmpty(value)) {
                        result = function.transform(value);
                        if (TextUtils.isEmpty(result)) {
                            result = "";
                        }
                    }
                    encryptResult.put(key, result);
                }
                resultCallback.onSuccess(encryptResult);
            }
        };
        TaskExecutor.execute(encryptRunnable);
    }

}
