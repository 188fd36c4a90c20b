/*
 * Shares to QQ friends or QQ Zone through the Tencent SDK, using the model the base class already
 * holds. doShare builds a Tencent instance from the configured app id and key. It then calls
 * shareToQQ or shareToQzone based on the model's qqType. Both calls get one listener, which turns
 * SDK callbacks into shareSuccess or shareFail.
 */
package com.obratec.ting.android.shareservice;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.obratec.ting.android.shareservice.base.IShareDstType;
import com.obratec.ting.android.shareservice.base.ShareFailMsg;

import wxresult.ShareAppConfig;

/**
 * QQ 好友与 QQ 空间分享
 */

public class QQShareType extends AbstractShareType {

	public QQShareType(IShareDstType.IShareTypeEnum shareTypeEnum) {
		super(shareTypeEnum);
	}

	@Override
	public void doShare(Activity ctx) {
		// A null activity returns without calling shareFail, so the caller gets no result at all.
		if (ctx == null) {
			return;
		}
		final Tencent tencent = Tencent.createInstance(ShareAppConfig.qqAppId, ctx, ShareAppConfig.qqAppKey);
		// shareModel comes from the base class and must be a QQShareModel here; any other model
		// type throws ClassCastException.
		final ShareModel.QQShareModel sQQShareModel = (ShareModel.QQShareModel) shareModel;
		// The model's lifecycle listener, when present, is given this same listener, so results it
		// forwards end in the same shareSuccess or shareFail calls.
		if (sQQShareModel.getLifeCycleListener() != null) {
			sQQShareModel.getLifeCycleListener().setTencentIUIListener(listener);
		}

		// 0 分享到 QQ 好友，其余分享到 QQ 空间
		if (sQQShareModel.getQqType() == 0) {
			shareQQ(tencent, ctx, sQQShareModel);
		} else {
			shareQzone(tencent, ctx, sQQShareModel);
		}

	}

	/**
	 * Failure codes are 1 for SDK errors, carrying the SDK message, and 2 for cancel; onComplete
	 * ignores the response object.
	 */
	private IUiListener listener = new IUiListener() {
		@Override
		public void onError(UiError e) {
			ShareFailMsg shareFailMsg = new ShareFailMsg(1, e.errorMessage);
			shareFail(shareFailMsg);
		}

		@Override
		public void onComplete(Object response) {
			shareSuccess();
		}

		@Override
		public void onCancel() {
			ShareFailMsg shareFailMsg = new ShareFailMsg(2, "分享取消！");
			shareFail(shareFailMsg);
		}

		// Only warning -19 reports a failure, with code 3; any other warning is dropped and
		// produces no callback.
		@Override
		public void onWarning(int code) {
			// -19：缺少分享文件的读取权限
			if (code == -19){
				ShareFailMsg shareFailMsg = new ShareFailMsg(3, "请授权手Q访问分享的文件的读取权限!");
				shareFail(shareFailMsg);
			}

		}
	};

	private void shareQQ(Tencent tencent, Activity ctx, ShareModel.QQShareModel sQQShareModel) {
		tencent.shareToQQ(ctx, sQQShareModel.getQqExtras(), listener);
	}

	private void shareQzone(Tencent tencent, Activity ctx, ShareModel.QQShareModel sQQShareModel) {
		tencent.shareToQzone(ctx, sQQShareModel.getQqExtras(), listener);
	}

}
