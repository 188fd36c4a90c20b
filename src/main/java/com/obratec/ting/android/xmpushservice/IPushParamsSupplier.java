package com.obratec.ting.android.xmpushservice;

import java.util.Map;

import okhttp3.Request;

/**
 * 服务端接收push相关的请求需要一些通用参数和签名信息。
 */
public interface IPushParamsSupplier {


    /**
     * 获得需要进行签名的通用请求参数。
     */
    Map<String, String> getSignatureCommonParams();

    /**
     * 添加通用网络请求的头
     */
    Request.Builder addCommonHeader(Request.Builder builder, String originTraceId);
}
