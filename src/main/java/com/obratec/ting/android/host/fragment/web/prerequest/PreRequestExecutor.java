/*
 * Performs the network step of a pre-request chain and wraps the outcome in a PreRequestResult.
 * Only GET is sent, through CommonRequestM.baseGet with the request's url and params. Status 0
 * marks success with the body text, and -1 marks a missing response, a read error or another
 * method. A reply that is not successful keeps its HTTP code.
 */
package com.obratec.ting.android.host.fragment.web.prerequest;

import android.text.TextUtils;

import com.obratec.prerequest.PreRequest;
import com.obratec.prerequest.PreRequestInterceptor;
import com.obratec.prerequest.PreRequestResult;
import com.obratec.prerequest.RequestChain;
import com.obratec.ting.android.host.manager.request.CommonRequestM;

import java.io.IOException;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

class PreRequestExecutor implements PreRequestInterceptor {
    @Override
    public PreRequestResult intercept(RequestChain requestChain) {
        PreRequest request = requestChain.request;
        String url = request.getUrl();
        Map<String, String> params = request.getParams();
        String method = request.getMethod();
        // The method match ignores case, so "GET" and "get" both pass; the method must not be
        // null.
        if (TextUtils.equals(method.toLowerCase(), "get")) {
            //GET请求
            //根据当前方式处理请求
            Response rs = CommonRequestM.baseGet(url, params);
            if (rs == null) {
                return new PreRequestResult(-1, "not found result", request);
            }
            try {
                if (rs.isSuccessful()) {
                    ResponseBody body = rs.body();
                    // string() reads the whole body into memory; a success without a body gives a
                    // result with null data.
                    String result = body != null ? body.string() : null;
                    return new PreRequestResult(0, rs.message(), result, request);
                } else {
                    return new PreRequestResult(rs.code(), rs.message(), null, request);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Failures while reading the body end here with status -1 and the exception
                // message.
                return new PreRequestResult(-1, "request error:" + e.getMessage(), request);
            }
        } else {
            //其他请求方式暂时不实现
            return new PreRequestResult(-1, "not support this method," + method, request);
        }
    }
}
