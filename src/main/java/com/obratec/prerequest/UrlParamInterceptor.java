/*
 * Fills ${name} placeholders in the request URL with values taken from the constructor's URL:
 * numbered capture groups of the request's path regex, then a timestamp, then query parameters.
 * The maps are built once per instance. A placeholder with no non-empty value ends the chain with
 * a miss. Otherwise the rewritten URL is stored on the request and, unless the request is
 * canceled, the chain proceeds.
 */
package com.obratec.prerequest;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import debug.DebugLogger;

/**
 * 截取路径所有匹配正则表达式的参数以及query parameter,进行url替换
 */
public class UrlParamInterceptor implements PreRequestInterceptor {
    private final String url;
    Pattern regexPattern;
    Map<String, String> regexParams;

    Map<String, String> queryParams;
    Map<String, String> extraParams;

    public UrlParamInterceptor(String url) {
        this.url = url;
        // Matches ${name} and captures the name, so ${__reg1__} yields __reg1__.
        regexPattern = Pattern.compile("\\$\\{([\\w\\d-_]+)\\}");
    }

    /**
     * Each map is filled only while it is null, so the sources are read once; appointRegex is
     * ignored after the first call.
     */
    private void extractParams(String appointRegex) {
        if (regexParams == null) {
            regexParams = new HashMap<>();
            DebugLogger.getInstance().log("appointRegex:" + appointRegex);
            if (!TextUtils.isEmpty(appointRegex) && !TextUtils.isEmpty(url)) {
                Pattern pattern = Pattern.compile(appointRegex);
                Uri uri = Uri.parse(url);
                // Drops the first slash, so /a/123/b becomes a/123/b; with pattern a/(\d+) this
                // stores __reg1__ = 123.
                String path = uri.getPath().replaceFirst("/", "");
                Matcher matcher = pattern.matcher(path);
                int count = 0;
                while (matcher.find()) {
                    int groupCount = matcher.groupCount();
                    if (groupCount > 0) {
                        String value = matcher.group(1);
                        count += 1;
                        // Numbering counts only matches that have groups, starting at 1, and only
                        // group 1 of each match is kept.
                        String name = String.format(Locale.ROOT, "__reg%d__", count);
                        DebugLogger.getInstance().log("name:" + name + ",value:" + value);
                        regexParams.put(name, value);
                    }
                }
            }
        }

        if (queryParams == null) {
            queryParams = new HashMap<>();
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Set<String> keys = uri.getQueryParameterNames();
                DebugLogger.getInstance().log("query params");
                for (String name : keys) {
                    String value = uri.getQueryParameter(name);
                    DebugLogger.getInstance().log("name:" + name + ",value:" + value);
                    queryParams.put(name, value);
                }
            }
        }
        if (extraParams == null) {
            extraParams = new HashMap<>();
            // Captured once, so ${__ts__} resolves to the time of the first intercept on this
            // instance.
            extraParams.put("__ts__", String.valueOf(System.currentTimeMillis()));
        }
    }

    @Override
    public PreRequestResult intercept(RequestChain chain) {
        PreRequest request = chain.request;
        String parsedUrl = request.url;
        DebugLogger.getInstance().log("parse start:" + parsedUrl);
        // The matcher scans the URL as it was before substitution; replaceAll rewrites every
        // occurrence of a name, so a repeated name is found again but changes nothing.
        Matcher matcher = regexPattern.matcher(parsedUrl);

        extractParams(request.regexp);
        String name = null;
        while (matcher.find()) {
            int groupCount = matcher.groupCount();
            if (groupCount > 0) {
                name = matcher.group(1);

                String value = regexParams.get(name);
                //如果正则中有就取正则的,否则去左侧参数中去取
                if (TextUtils.isEmpty(value)) {
                    value = extraParams.get(name);
                }
                if (TextUtils.isEmpty(value)) {
                    value = queryParams.get(name);
                }
                if (TextUtils.isEmpty(value)) {
                    // Stops here without calling proceed(), leaving request.url unchanged.
                    return new PreRequestResult(-1, "miss", chain.request);
                }
                // The value is quoted as literal replacement text; every occurrence of this
                // placeholder is replaced.
                parsedUrl = parsedUrl.replaceAll(String.format(Locale.getDefault(), "\\$\\{%s\\}", name), Matcher.quoteReplacement(value));
            }
        }
        request.url = parsedUrl;
        DebugLogger.getInstance().log("parse end:" + parsedUrl);
        //如果预请求被取消则跳过
        if (request.canceled) {
            DebugLogger.getInstance().log("preRequest cancel");
            return new PreRequestResult(-1, "preRequest cancel", request);
        }

        // Any exception becomes a -1 result carrying its message, including the out-of-bounds one
        // thrown when this is the last interceptor.
        try {
            return chain.proceed();
        } catch (Exception e) {
            e.printStackTrace();
            return new PreRequestResult(-1, e.getMessage(), chain.request);
        }
    }
}
