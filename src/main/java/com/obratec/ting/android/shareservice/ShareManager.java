/*
 * Single shared share service that keeps the list of destination types and routes share requests
 * to them. The instance is created lazily through a holder class, and its constructor builds the
 * default list of WXCircleShareType, WXShareType, QQShareType and QzoneShareType. init with a
 * ShareConfig rewrites titles and icons on the shared CommonShareType constants, then rebuilds the
 * list so the new values are copied in. Sharing by name looks up the type, releases the previously
 * active type, and starts the new share with the caller's callback wrapped in
 * ShareCallbackWrapper.
 */
package com.obratec.ting.android.shareservice;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.shareservice.base.IShareDstType;
import com.obratec.ting.android.shareservice.base.IShareResultCallBack;
import com.obratec.ting.android.shareservice.base.IShareService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import share.ShareCallbackWrapper;
import share.ShareLog;

/**
 * 分享管理类
 */
public class ShareManager implements IShareService {

    /**
     * Runs init(null, null) while initialized is still false, so the default types get built.
     * shareTypes is already non-null here because field initializers run before the constructor
     * body.
     */
    private ShareManager() {
        if (!initialized) {
            init(null, null);
            initialized = true;
        }
    }

    static class ShareManagerHolder {
        /**
         * Created when ShareManagerHolder is first initialized, i.e. on the first getInstance
         * call; JVM class initialization runs this once even when callers race.
         */
        public static ShareManager INSTANCE = new ShareManager();
    }

    public static ShareManager getInstance() {
        return ShareManagerHolder.INSTANCE;
    }

    public void setLogEnabled(boolean logEnabled) {
        ShareLog.getInstance().setEnabled(logEnabled);
    }

    /**
     * Set to true by the constructor once the default list exists; from then on, init with a null
     * config returns early.
     */
    private boolean initialized;

    /**
     * Destinations in insertion order. getShareDstTypes returns this same list, so changes made by
     * callers affect it directly.
     */
    private List<AbstractShareType> shareTypes = new ArrayList<>();

    private IShareDstType currentType;

    @Override
    public synchronized void init(Context context, ShareConfig shareConfig) {
        // After construction a null config makes this a no-op, so init(Context) neither resets the
        // list nor drops types added later.
        if (initialized && shareConfig == null) {
            return;
        }
        if (shareConfig != null) {
            // Clearing here, and again below, means any types added through addShareType are
            // dropped whenever a config is applied.
            shareTypes.clear();

            // Overrides modify the CommonShareType constants themselves. A null title or an icon
            // of 0 or less keeps the current value; e.g. a config whose only positive value is the
            // QQ icon changes TYPE_QQ's icon and nothing else.
            String wxCircleTitle = shareConfig.getWxCircleTitle();
            if (wxCircleTitle != null)
                IShareDstType.CommonShareType.TYPE_WX_CIRCLE.setTitle(wxCircleTitle);
            int wxCircleIcon = shareConfig.getWxCircleIcon();
            if (wxCircleIcon > 0)
                IShareDstType.CommonShareType.TYPE_WX_CIRCLE.setIconResId(wxCircleIcon);

            String wxTitle = shareConfig.getWxTitle();
            if (wxTitle != null)
                IShareDstType.CommonShareType.TYPE_WX.setTitle(wxTitle);
            int wxIcon = shareConfig.getWxIcon();
            if (wxIcon > 0)
                IShareDstType.CommonShareType.TYPE_WX.setIconResId(wxIcon);
            String sinaTitle = shareConfig.getWeiboTitle();
            if (sinaTitle != null)
                IShareDstType.CommonShareType.TYPE_SINA_WB.setTitle(sinaTitle);
            int sinaIcon = shareConfig.getWeiboIcon();
            if (sinaIcon > 0) {
                IShareDstType.CommonShareType.TYPE_SINA_WB.setIconResId(sinaIcon);
            }

            String qqTitle = shareConfig.getQqTitle();
            if (qqTitle != null)
                IShareDstType.CommonShareType.TYPE_QQ.setTitle(qqTitle);
            int qqIcon = shareConfig.getQqIcon();
            if (qqIcon > 0) {
                IShareDstType.CommonShareType.TYPE_QQ.setIconResId(qqIcon);
            }

            String qzoneTitle = shareConfig.getQzoneTitle();
            if (qzoneTitle != null)
                IShareDstType.CommonShareType.TYPE_QZONE.setTitle(qzoneTitle);
            int qzoneIcon = shareConfig.getQzoneIcon();
            if (qzoneIcon > 0)
                IShareDstType.CommonShareType.TYPE_QZONE.setIconResId(qzoneIcon);

            String douyinTitle = shareConfig.getDouyinTitle();
            if (douyinTitle != null)
                IShareDstType.CommonShareType.TYPE_DOUYIN.setTitle(douyinTitle);
            int douyinIcon = shareConfig.getDouyinIcon();
            if (douyinIcon > 0)
                IShareDstType.CommonShareType.TYPE_DOUYIN.setIconResId(douyinIcon);

            String xhsTitle = shareConfig.getXhsTitle();
            if (xhsTitle != null)
                IShareDstType.CommonShareType.TYPE_XHS.setTitle(xhsTitle);
            int xhsIcon = shareConfig.getXhsIcon();
            if (xhsIcon > 0)
                IShareDstType.CommonShareType.TYPE_XHS.setIconResId(xhsIcon);
        }
        if (shareTypes.size() > 0) {
            shareTypes.clear();
        }

        // New instances are created after the overrides because AbstractShareType copies its
        // values at construction. The order here is insertion order, not index order;
        // sortShareDstType orders by index.
        shareTypes.add(new WXCircleShareType(IShareDstType.CommonShareType.TYPE_WX_CIRCLE));
        shareTypes.add(new WXShareType(IShareDstType.CommonShareType.TYPE_WX));
        shareTypes.add(new QQShareType(IShareDstType.CommonShareType.TYPE_QQ));
        shareTypes.add(new QzoneShareType(IShareDstType.CommonShareType.TYPE_QZONE));
    }

    @Override
    public List<AbstractShareType> getShareDstTypes() {
        return shareTypes;
    }

    @Override
    public void init(Context context) {
        init(context, null);
    }

    @Override
    public void addShareType(AbstractShareType abstractShareType) {
        // Duplicates are judged by AbstractShareType.equals, i.e. by enName, so a type whose
        // enName already exists is ignored rather than replacing the first.
        if (shareTypes.contains(abstractShareType)) {
            return;
        }
        shareTypes.add(abstractShareType);
    }

    @Nullable
    @Override
    public AbstractShareType queryShareType(@NonNull String shareName) {
        // Linear scan that returns the first type whose enName equals shareName, or null when none
        // match.
        for (int i = 0; i < shareTypes.size(); i++) {
            if (shareTypes.get(i).getEnName().equals(shareName)) {
                return shareTypes.get(i);
            }
        }
        return null;
    }

    @Override
    public void releaseShareTypeCallback(IShareDstType shareDstType) {
        if (shareDstType != null) {
            shareDstType.releaseData();
        }
    }

    @Override
    public void share(String shareName, Activity activity, ShareModel shareModel, IShareResultCallBack shareResultCallBack) {
        // A null name returns at once, and the callback is never invoked.
        if (shareName == null) {
            return;
        }
        AbstractShareType shareType = queryShareType(shareName);
        if (shareType != null) {
            share(shareType, activity, shareModel, shareResultCallBack);
            return;
        }
        //未初始化时先进行默认初始化，再重新分享
        if (!initialized) {
            init(null, null);
            share(shareName, activity, shareModel, shareResultCallBack);
        }
    }

    @Override
    public void share(IShareDstType shareDstType, Activity activity, ShareModel shareModel, IShareResultCallBack shareResultCallBack) {
        // Releasing first clears the old type's model and callback; if the same type is shared
        // again, doShareAction stores them anew when the activity is usable. A null shareDstType
        // still clears currentType and does nothing else.
        releaseShareTypeCallback(currentType);
        currentType = shareDstType;
        if (shareDstType != null) {
            // Wraps the caller's callback together with the destination's enName before handing it
            // to the type.
            IShareResultCallBack shareResultCallBackWrapper = new ShareCallbackWrapper(shareDstType.getEnName(),
                    shareResultCallBack);
            shareDstType.doShareAction(activity, shareModel, shareResultCallBackWrapper);
        }
    }

    @Override
    public void sortShareDstType(List<AbstractShareType> shareDstTypes) {
        if (shareDstTypes == null) {
            return;
        }
        // Sorts the given list in place by ascending getIndex, with null entries placed ahead;
        // e.g. indexes 3, 1, 2 become 1, 2, 3.
        Collections.sort(shareDstTypes, new Comparator<AbstractShareType>() {
            @Override
            public int compare(AbstractShareType arg0, AbstractShareType arg1) {
                if (arg0 == null) {
                    return -1;
                } else if (arg1 == null) {
                    return 1;
                } else {
                    if (arg0.getIndex() < arg1.getIndex()) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            }
        });
    }
}
