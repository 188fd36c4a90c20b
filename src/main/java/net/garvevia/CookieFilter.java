package net.garvevia;

import okhttp3.Request;

/**
 * 定义对cookie过滤策略的接口
 */
public interface CookieFilter {

    /**
     * 过滤cookie的策略，如果有一百个cookie数据，但是我们客户端只需要【abc=xyz】的值，
     * 而其他cookie值都是无用的，可以修改原始的cookie并返回
     *
     * @param url              请求对应的url
     * @param originCookie     原始的cookie值
     * @param requestTimeStamp 对应的请求
     * @return 修改后的cookie
     */
    String filter(String url, String originCookie, Request requestTimeStamp);
}
