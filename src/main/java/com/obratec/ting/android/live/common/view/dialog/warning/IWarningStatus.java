package com.obratec.ting.android.live.common.view.dialog.warning;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 警告状态类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface IWarningStatus {
    /**
     * 官方警告
     */
    int STATUS_OFFICIAL_WARNING = 1;

    /**
     * 违规待隐藏
     */
    int STATUS_BEFORE_HIDE = 2;

    /**
     * 已隐藏
     */
    int STATUS_HIDDEN = 3;

    /**
     * 取消权限
     */
    int STATUS_CANCEL_PERMISSIONS = 4;

    /**
     * 直播已关闭
     */
    int STATUS_CLOSE = 5;
}
