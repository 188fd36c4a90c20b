/*
 * Base class for one share destination. It keeps a fixed enName, title, list index and icon, along
 * with the model and result callback of the share in progress. doShareAction checks the Activity,
 * stores the model and callback, then calls the subclass's doShare. Subclasses report back through
 * shareSuccess or shareFail, which forward to the stored callback when one is set. releaseData
 * drops both references. Equality and hashing use enName alone.
 */
package com.obratec.ting.android.shareservice;

import android.app.Activity;

import com.obratec.ting.android.shareservice.base.IShareDstType;
import com.obratec.ting.android.shareservice.base.IShareResultCallBack;
import com.obratec.ting.android.shareservice.base.ShareFailMsg;

/**
 * 抽象分享类型的实现
 */
public abstract class AbstractShareType implements IShareDstType {

    /**
     * Copies the enum's current values, so later changes to that enum do not reach this instance.
     */
    public AbstractShareType(IShareTypeEnum iste) {
        this(iste.getTitle(), iste.getIndex(), iste.getIconResId(), iste.getEnName());
    }

    private String enName;  //分享类型的唯一标识
    private String title;   //分享类型名称
    private int index;       //排列下标
    private int iconResId;   //分享类型的Logo

    protected ShareModel shareModel;// 分享内容
    private IShareResultCallBack shareResultCallBack = null;//分享结果回调

    public AbstractShareType(String title, int index, int iconResId, String enName) {
        this.title = title;
        this.index = index;
        this.iconResId = iconResId;
        this.enName = enName;
    }

    @Override
    public String getEnName() {
        return this.enName;
    }

    public String getTitle() {
        return title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public void shareSuccess() {//分享成功回调
        if (shareResultCallBack != null) {
            shareResultCallBack.onShareSuccess();
        }
    }

    @Override
    public void shareFail(ShareFailMsg shareFailMsg) {//分享失败
        if (shareResultCallBack != null) {
            shareResultCallBack.onShareFail(shareFailMsg);
        }
    }

    @Override
    public void releaseData() {
        shareResultCallBack = null;
        shareModel = null;
    }

    @Override
    public void doShareAction(Activity activity, ShareModel shareModel,//分享操作
                              IShareResultCallBack shareResultCallBack) {
        // A null or finishing Activity fails with code 6; in that case no model or callback is
        // stored and doShare is not called.
        if (activity == null || activity.isFinishing()) {//异常判断
            shareFail(new ShareFailMsg(6, "无效的参数！"));
            return;
        }
        this.shareModel = shareModel;
        this.shareResultCallBack = shareResultCallBack;
        doShare(activity);
    }

    protected abstract void doShare(Activity activity);

    @Override
    public boolean equals(Object shareDstType) {//以enName判断是否为同一类型
        return shareDstType != null && shareDstType instanceof AbstractShareType
                && enName.equals(((AbstractShareType) shareDstType).enName);
    }

    @Override
    public int hashCode() {
        if (enName == null) {
            return 0;
        }
        // Example: enName "a" has String hash 97, so the result is 37 * 17 + 97 = 726.
        int hash = 17;
        hash = 37 * hash + enName.hashCode();
        return hash;
    }
}
