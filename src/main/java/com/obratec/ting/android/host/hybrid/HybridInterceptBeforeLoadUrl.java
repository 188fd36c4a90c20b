package com.obratec.ting.android.host.hybrid;

import android.net.Uri;
import android.text.TextUtils;

import com.obratec.ting.android.hybridview.HybridView;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;

public class HybridInterceptBeforeLoadUrl implements HybridView.InterceptBeforeLoadUrl {
    WeakReference<HybridFragment> fragmentRef;
    /**
     * Global switch for the https rewrite, shared by every instance and by the static helper.
     */
    public static boolean sIsNeedConvertFromConfig;
    private boolean removeRequestedInfo;
    /**
     * Comma-separated substrings; a URL containing any of them keeps http, and a null or empty
     * list matches nothing.
     */
    public static String WhiteUrlList;

    public HybridInterceptBeforeLoadUrl(HybridFragment hybridFragment, boolean removeRequestedInfo) {
        fragmentRef = new WeakReference<>(hybridFragment);
        this.removeRequestedInfo = removeRequestedInfo;
    }

    private boolean isWhiteListed(String url) {

        return matchesWhiteList(url);
    }

    private static boolean matchesWhiteList(String url) {
        if (TextUtils.isEmpty(WhiteUrlList)) {
            return false;
        }

        String[] whiteUrlArray = WhiteUrlList.split(",");

        if (whiteUrlArray == null || whiteUrlArray.length == 0) {
            return false;
        }

        for (String whiteUrl : whiteUrlArray) {
            if (url.contains(whiteUrl)) {
                return true;
            }
        }

        return false;
    }

    public static String convertToHttpsIfNeeded(String originUrl) {
        String finalUrl = originUrl;

        if (!TextUtils.isEmpty(finalUrl) && sIsNeedConvertFromConfig) {
            if (finalUrl.startsWith("http://")) {

                if (!matchesWhiteList(finalUrl)) {
                    finalUrl = finalUrl.replaceFirst("http", "https");
                    Logger.i("HybridInterceptBeforeLoadUrl", "covertToHttps___after___" + finalUrl);
                }
            }
        }

        return finalUrl;
    }

    @Override
    public String covertToHttps(String url) {
        String originUrl = url;

        if (!TextUtils.isEmpty(originUrl) && isNeedCovertToHttps(originUrl)) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                if (originUrl.startsWith("http://") && !isWhiteListed(originUrl)) {
                    originUrl = originUrl.replaceFirst("http", "https");
                    Logger.i("HybridInterceptBeforeLoadUrl", "covertToHttps___after___" + originUrl);
                }
            }
        }

        return originUrl;
    }

    @Override
    public String intercept(String url) {
        String resultUrl;
        Logger.i("HybridInterceptBeforeLoadUrl", "intercept___" + url);
        // The "http" prefix test covers https URLs too; other schemes skip the cookie sync.
        if (!(fragmentRef == null || fragmentRef.get() == null)) {
            if (!(TextUtils.isEmpty(url) || !url.startsWith("http"))) {
                fragmentRef.get().syncCookies(Uri.parse(url));
            }
        }
        // The rewrite runs after the sync, so cookies are synced for the URL as requested, before
        // any scheme change.
        resultUrl = covertToHttps(url);
        Logger.i("HybridInterceptBeforeLoadUrl", "intercept___" + "after___" + resultUrl);
        return resultUrl;
    }

    @Override
    public boolean isNeedCovertToHttps(String url) {
        if (!sIsNeedConvertFromConfig) {
            return false;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            if (url.startsWith("http://")) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean isNeedRemoveRequestedInfo() {
        return removeRequestedInfo;
    }
}
