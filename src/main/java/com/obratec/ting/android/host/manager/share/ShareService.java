/*
 * Routable service that forwards each share call to the ShareManager singleton stored in
 * shareCore. One of the two init methods must run first. init(Context) builds a ShareConfig with
 * fixed titles and icons for several platforms, while the other takes the caller's config. Both
 * store ShareManager.getInstance() before initializing it. QqShareHelper fetches this class from
 * ServiceRouter and calls the string-keyed share.
 */
package com.obratec.ting.android.host.manager.share;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.routeservice.base.IService;
import com.obratec.ting.android.shareservice.AbstractShareType;
import com.obratec.ting.android.shareservice.ShareConfig;
import com.obratec.ting.android.shareservice.ShareManager;
import com.obratec.ting.android.shareservice.ShareModel;
import com.obratec.ting.android.shareservice.base.IShareDstType;
import com.obratec.ting.android.shareservice.base.IShareResultCallBack;
import com.obratec.ting.android.shareservice.base.IShareService;

import java.util.List;

public class ShareService implements IShareService, IService {

    /**
     * Null until an init method runs. Every method except setShowCorner dereferences it without a
     * check, so calling them before init throws NullPointerException.
     */
    ShareManager shareCore ;

    @Override
    public void addShareType(AbstractShareType shareType) {
        shareCore.addShareType(shareType);
    }

    /**
     * Does nothing before init. After init, the flag goes to ShareManager.setLogEnabled.
     */
    public void setShowCorner(boolean b) {
        if (shareCore != null) {
            shareCore.setLogEnabled(b);
        }
    }

    @Override
    public List<AbstractShareType> getShareDstTypes() {
        return shareCore.getShareDstTypes();
    }

    @Override
    public void init(Context applicationContext) {

        shareCore = ShareManager.getInstance();
        // Each setter receives the title and icon of its own platform; ShareManager receives
        // exactly these values.
        ShareConfig config = new ShareConfig.ShareConfigBuilder()
                .setWeiboTitle("微博")
                .setWeiboIcon(DrawableIds.host_icon_share_sina)
                .setWxIcon(DrawableIds.host_icon_share_weixin)
                .setQzoneIcon(DrawableIds.host_icon_share_qzone)
                .setQzoneTitle("QQ空间")
                .setQqIcon(DrawableIds.host_icon_share_qq)
                .setDouyinIcon(DrawableIds.host_action_sheet_share_ic_douyin)
                .setDouyinTitle("抖音")
                .setWxCircleIcon(DrawableIds.host_icon_share_weixin_circle)
                .setXhsIcon(DrawableIds.host_action_sheet_share_ic_xhs)
                .build();
        shareCore.init(applicationContext, config);
    }

    @Override
    public void init(Context applicationContext, ShareConfig shareConfig) {
        shareCore = ShareManager.getInstance();
        shareCore.init(applicationContext, shareConfig);
    }

    @Override
    public AbstractShareType queryShareType(@NonNull String shareStyle) {
        return shareCore.queryShareType(shareStyle);
    }

    @Override
    public void releaseShareTypeCallback(IShareDstType iShareDstType) {
        shareCore.releaseShareTypeCallback(iShareDstType);
    }

    @Override
    public void share(IShareDstType iShareDstType, Activity activity, ShareModel shareModel, IShareResultCallBack iShareResultCallBack) {
        shareCore.share(iShareDstType, activity, shareModel, iShareResultCallBack);
    }

    @Override
    public void sortShareDstType(List<AbstractShareType> list) {
        shareCore.sortShareDstType(list);
    }

    @Override
    public void share(String thridShareChannelKey, Activity activity, ShareModel shareModel, IShareResultCallBack resultCallBack) {
        shareCore.share(thridShareChannelKey, activity, shareModel, resultCallBack);
    }

}
