/*
 * Handles the result of shares sent with the launcher's default callback. On failure it picks an
 * error text, toasts it according to channel and flag rules, and reports false for the channel. On
 * success it picks which toast to show, stores the channel as the last share, reports the share
 * event and reports true. Both paths first run the base class step that releases the share-type
 * callback.
 */
package com.obratec.ting.android.host.manager.share;

import android.text.TextUtils;

import app.core.EventBridge;
import app.support2.ShareUtil;
import app.stats2.ToastUtil;

import login.UserInfoManager;

import com.obratec.ting.android.shareservice.base.ShareFailMsg;

class DefaultShareCallback extends ShareLauncher.BaseShareCallback {
  final ShareLauncher owner;

  /**
   * The qualified launcher.super() call is required because the base class is an inner class of
   * ShareLauncher; it makes this launcher the enclosing instance whose shareType gets released.
   */
  DefaultShareCallback(ShareLauncher launcher) {
    launcher.super();
    this.owner = launcher;
  }

  @Override
  public void onShareFail(ShareFailMsg shareFailMsg) {
    super.onShareFail(shareFailMsg);
    // Fixed fallback text, kept only when the fail message or its text is null.
    String errorMsg = "\u5206\u4eab\u5931\u8d25\uff01";
    if (shareFailMsg != null && shareFailMsg.getErrorMsg() != null) {
      errorMsg = shareFailMsg.getErrorMsg();
    }

    // No toast when isAppOnly is set. On the tSina channel only the one error text in this
    // condition is toasted, so channel "qq" with a null message toasts the fallback, while tSina
    // with any other text shows nothing.
    if (this.owner.shareParams != null && !this.owner.shareParams.isAppOnly && (!"tSina".equals(this.owner.shareParams.channelKey) || "\u8bf7\u5b89\u88c5\u5fae\u535a\u5ba2\u6237\u7aef".equals(errorMsg))) {
      ToastUtil.showFailToast(errorMsg);
    }

    // This check is independent of the one above and ignores isAppOnly: error code 99 on the xhs
    // or douyin channel toasts the text.
    if (this.owner.shareParams != null && shareFailMsg != null && shareFailMsg.getErrorCode() == 99 && (this.owner.shareParams.channelKey.equals("xhs") || this.owner.shareParams.channelKey.equals("douyin"))) {
      ToastUtil.showFailToast(errorMsg);
    }

    if (this.owner.shareParams != null) {
      EventBridge.getInstance().notifyResult(this.owner.shareParams.channelKey, false);
    }

  }

  @Override
  public void onShareSuccess() {
    super.onShareSuccess();
    if (this.owner.shareParams == null) {
      ToastUtil.showSuccessToast("\u5206\u4eab\u6210\u529f\uff01");
    } else {
      // The subtitle toast needs a content model with a non-empty subtitle, sceneType 60 or 61 and
      // a logged-in user. Otherwise direct-share channels toast only when isCompact is set and
      // sceneType is not 78, and instant shares get the plain toast style.
      if (ShareLauncher.getContentModel(this.owner) != null && !TextUtils.isEmpty(ShareLauncher.getContentModel(this.owner).subtitle) && (this.owner.shareParams.sceneType == 60 || this.owner.shareParams.sceneType == 61) && UserInfoManager.isLoggedIn()) {
        ToastUtil.showSuccessToast(ShareLauncher.getContentModel(this.owner).subtitle);
      } else if (ShareUtil.isDirectSharePlatform(this.owner.shareParams.channelKey)) {
        if (this.owner.shareParams != null && this.owner.shareParams.isCompact && this.owner.shareParams != null && this.owner.shareParams.sceneType != 78) {
          if (this.owner.shareParams != null && this.owner.shareParams.isInstantShare) {
            ToastUtil.showToast("\u5206\u4eab\u6210\u529f\uff01");
          } else {
            ToastUtil.showSuccessToast("\u5206\u4eab\u6210\u529f\uff01");
          }
        }
      }

      // Runs only when share params exist. It stores the channel as the last share, reports the
      // event through ShareHelper, then notifies success.
      ShareLauncher.persistLastShare(this.owner);
      ShareLauncher.shareFrom(this.owner, ShareLauncher.getContentModel(this.owner), this.owner.shareParams);
      EventBridge.getInstance().notifyResult(this.owner.shareParams.channelKey, true);
    }
  }
}
