/*
 * Rewrites image URLs on recognised hosts to request resized webp output. Alternate host names are
 * swapped for their imagev2 counterparts, a width or height rounded to a fixed size is appended,
 * and webp conversion is requested. A singleton holds one flag, fitNoWebpImage, read from the
 * config center (default true) and refreshed on each successful update. When the flag is false,
 * URLs pass through untouched.
 */
package com.obratec.ting.android.framework.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obratec.ting.android.configurecenter.base.IConfigureCenter;
import com.obratec.ting.android.xmutil.Logger;

import app.abtest.ConfigCenterImpl;
import app.error.ConfigException2;

import java.io.File;

public class WebpImageUrlHelper {

    private static WebpImageUrlHelper sInstance;
    private boolean fitNoWebpImage;

    private WebpImageUrlHelper() {
        // If getBool throws during an update, the previous value is kept and the error is only
        // printed.
        ConfigCenterImpl.getInstance().addUpdateListener(new IConfigureCenter.UpdateCallback() {
            @Override
            public void onUpdateSuccess() {

                try {
                    fitNoWebpImage = ConfigCenterImpl.getInstance().getBool("android", "is_fit_no_webp_image_2");
                    Logger.i("cf_test", "mIsFitNoWebpImage=" + fitNoWebpImage);
                } catch (ConfigException2 e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onRequestError() {

            }
        });
        fitNoWebpImage = ConfigCenterImpl.getInstance().getBoolOrDefault("android", "is_fit_no_webp_image_2", true);
    }

    /**
     * Joins the webp parameter with "&" when the URL already has a "!" section, and with "!"
     * otherwise. Local files, non-http URLs and URLs already containing "webp" are left alone.
     */
    private String appendWebpParam(@NonNull String originUrl){
        boolean isXmImage = originUrl.contains("imagev2.xmcdn.com") || originUrl.contains("imagev2.jkdcdn.com") ? true : false;
        if(isXmImage && fitNoWebpImage && !new File(originUrl).exists() && originUrl.startsWith("http")) {
            if(!originUrl.contains("webp")){
                if(originUrl.contains("!")) {
                    originUrl = originUrl+"&xmagick=webp";
                } else {
                    originUrl = originUrl+"!xmagick=webp";
                }
            }
        }
        return originUrl;
    }

    /**
     * Sizes 100 to 310 become 280 and sizes 311 to 390 become 390; any other size is unchanged.
     * For example, 200 gives 280 and 50 stays 50.
     */
    private int snapToBucketSize(int value) {
        if (value <= 310 && value >= 100) {
            return 280;
        }else if (value <= 390 && value > 310) {
            return 390;
        }
        return value;
    }

    public static WebpImageUrlHelper getInstance() {
        if (sInstance == null) {
            synchronized (WebpImageUrlHelper.class) {
                if (sInstance == null) {
                    sInstance = new WebpImageUrlHelper();
                }
            }
        }
        return sInstance;
    }

    public String rewriteImageUrl(@NonNull String originUrl, int targetWidth, int targetHeight) {
        if (TextUtils.isEmpty(originUrl) || !fitNoWebpImage) {
            return originUrl;
        }

        String originUrlStr = originUrl;
        if(originUrlStr.contains("fdfs.xmcdn.com")) {
            originUrlStr = originUrlStr.replace("fdfs.xmcdn.com", "imagev2.xmcdn.com");
        } else if (originUrlStr.contains("fdfs.jkdcdn.com")) {
            originUrlStr = originUrlStr.replace("fdfs.jkdcdn.com", "imagev2.jkdcdn.com");
        }  else if (originUrlStr.contains("fdfs.test.jkdcdn.com")) {
            originUrlStr = originUrlStr.replace("fdfs.test.jkdcdn.com", "imagev2.test.jkdcdn.com");
        }

        // Any other host is returned after the host swap, with no further changes.
        if ((!originUrlStr.contains("imagev2.xmcdn.com")) && (!originUrlStr.contains("imagev2.jkdcdn.com"))
                && (!originUrlStr.contains("imagev2.test.jkdcdn.com"))) {
            return originUrlStr;
        }

        // URLs that opt out with url_rewrite=0, or that already carry conversion or size
        // parameters, are returned as is, so a second rewrite adds nothing.
        if(originUrlStr.contains("url_rewrite=0") || originUrlStr.contains("xmagick") ||
                originUrlStr.contains("xcolumns") || originUrlStr.contains("xrows")){
            return originUrlStr;
        }

        // With no size requested, only the webp parameter is added.
        if (targetWidth <= 0 && targetHeight <= 0) {
            return appendWebpParam(originUrlStr);
        }

        if(new File(originUrlStr).exists() || !originUrlStr.startsWith("http")){
            return originUrlStr;
        }

        // For ".../a.jpg" with width 200, the result ends "a.jpg!xcolumns=280&xmagick=webp". With
        // an existing "!", the size is joined by "&" instead. Width takes priority over height.
        int idx = originUrlStr.indexOf("!");
        StringBuilder sb = new StringBuilder(originUrlStr);
        if (idx < 0) {
            sb.append("!");
            if (targetWidth > 0) {
                sb.append("xcolumns=").append(snapToBucketSize(targetWidth));
            } else if (targetHeight > 0) {
                sb.append("xrows=").append(snapToBucketSize(targetHeight));
            }
        } else {
            if (targetWidth > 0) {
                sb.append("&xcolumns=").append(snapToBucketSize(targetWidth));
            } else if (targetHeight > 0) {
                sb.append("&xrows=").append(snapToBucketSize(targetHeight));
            }
        }
        sb.append("&xmagick=webp");
        return sb.toString();
    }

}
