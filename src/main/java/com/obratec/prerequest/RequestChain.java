/*
 * Passes a request through a list of interceptors in order: each receives the chain and may call
 * proceed() to reach the next one, so the calls nest and the shared index is never reset.
 */
package com.obratec.prerequest;

import android.util.Log;

import java.util.List;

/**
 *  请求链
 */
public class RequestChain {
    final List<PreRequestInterceptor> interceptors;
    public PreRequest request;
    int currentIndex = 0;

    public RequestChain(PreRequest request, List<PreRequestInterceptor> interceptors) {
        this.request = request;
        this.interceptors = interceptors;
    }

    /**
     * The index advances before the call, so a nested proceed() reaches the next entry; the logged
     * cost therefore includes every interceptor reached downstream.
     */
    public PreRequestResult proceed() throws Exception {
        if (this.interceptors == null) {
            throw new NullPointerException("preRequestInterceptorList 不能为null");
        }
        if (currentIndex >= this.interceptors.size()) {
            throw new Exception("超出边界,currentInterceptorIndex:" + currentIndex + "preRequestInterceptorList:" + this.interceptors.size());
        }
        PreRequestInterceptor nextInterceptor = this.interceptors.get(currentIndex);
        currentIndex++;
        long startTime = System.currentTimeMillis();
        PreRequestResult result = nextInterceptor.intercept(this);
        long cost = System.currentTimeMillis() - startTime;
        Log.w("RequestChain", "interceptor:" + nextInterceptor.getClass().getSimpleName() + " cost:" + cost);
        return result;
    }
}
