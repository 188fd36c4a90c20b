package com.obratec.ting.android.live.common.lib.utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

public class UrlUtil {
    /**
     * 判断两个url是否相同
     * @param url1 ,url2
     * @return 是否相同
     */
    public static boolean isSameUrl(String url1, String url2) {
        try {
            URL urlA = new URL(url1);
            URL urlB = new URL(url2);

            // 比较主机名
            if (!urlA.getHost().equalsIgnoreCase(urlB.getHost())) {
                return false;
            }

            // 比较路径
            String pathA = urlA.getPath().isEmpty() ? "/" : urlA.getPath();
            String pathB = urlB.getPath().isEmpty() ? "/" : urlB.getPath();
            if (!pathA.equals(pathB)) {
                return false;
            }

            // 比较查询参数
            return Objects.equals(urlA.getQuery(), urlB.getQuery());

        } catch (MalformedURLException e) {
            e.printStackTrace();
            // Any URL that cannot be parsed, including null, makes the URLs unequal.
            return false;
        }
    }
}
