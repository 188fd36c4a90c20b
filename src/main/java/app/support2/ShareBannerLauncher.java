/*
 * Opens the configured share-banner page in WebActivity and adds share parameters when an id is
 * given; an empty config value opens nothing.
 */
package app.support2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obratec.ting.android.host.activity.web.WebActivity;

import app.abtest.ConfigCenterImpl;

public class ShareBannerLauncher {

    public static void launchShareBanner(Context context,int shareType,long shareId){
        String url = ConfigCenterImpl.getInstance().getStringOrDefault("toc","shareBannerUrl","");
        if(TextUtils.isEmpty(url)) return;

        StringBuilder urlStr = new StringBuilder();
        urlStr.append(url);

        // A non-positive id opens the configured address unchanged.
        if(shareId > 0){
            boolean hasEndStr = false;
            if(!url.contains("?")){
                urlStr.append("?");
            } else {
                hasEndStr = true;
            }

            int share_type = 0;
            // sType is 0 for shareType 1 and 1 otherwise, so page/p with type 1 and id 42 becomes
            // page/p?sType=0&sId=42, and the parameters are joined with & when a query already
            // exists.
            if(shareType != 1){
                share_type = 1;
            }

            if(hasEndStr){
                urlStr.append("&");
            }
            urlStr.append("sType=").append(share_type).append("&").append("sId=").append(shareId);
        }

        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("extra_url", urlStr.toString());
        context.startActivity(intent);
    }
}
