/*
 * Handles the result of the final share sent from doShare: it reports the outcome through
 * EventBridge and, on success, forwards stored parameters for the "url" channel and stores the
 * channel as the last share.
 */
package com.obratec.ting.android.host.manager.share;

import app.core.EventBridge;
import app.share3.ShareHelper;

import com.obratec.ting.android.shareservice.base.ShareFailMsg;

class UrlShareCallback extends ShareLauncher.BaseShareCallback {
  final ShareLauncher owner;

  UrlShareCallback(ShareLauncher launcher) {
    // Binds this callback to the launcher as its enclosing instance.
    launcher.super();
    this.owner = launcher;
  }

  @Override
  public void onShareFail(ShareFailMsg shareFailMsg) {
    super.onShareFail(shareFailMsg);
    EventBridge.getInstance().notifyResult(this.owner.shareParams.channelKey, false);
  }

  @Override
  public void onShareSuccess() {
    super.onShareSuccess();
    EventBridge.getInstance().notifyResult(this.owner.shareParams.channelKey, true);
    // extraParams is null when the recorder gave no map or failed, and then nothing is forwarded.
    if (ShareLauncher.getExtraParams(this.owner) != null && this.owner.shareParams.channelKey.equals("url")) {
      ShareHelper.shareWithPassThroughParams(this.owner.activity, ShareLauncher.getExtraParams(this.owner), ShareLauncher.getContentModel(this.owner), this.owner.shareParams, false);
    }

    ShareLauncher.persistLastShare(this.owner);
  }
}
