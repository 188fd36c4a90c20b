/*
 * Completes the gift card request from createSharePanel. Either outcome sets the shared loaded
 * flag, so the 2-second fallback skips its own showPanel, and then shows the panel. Success also
 * stores the model, which may be null, on the share params.
 */
package com.obratec.ting.android.host.manager.share;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.data.model.share.ShareVipGiftCardInfoModel;

import callback.ResultCallback;

class VipGiftCardCallback implements ResultCallback<ShareVipGiftCardInfoModel> {
  final boolean[] loaded;
  final SharePanelDialog dialog;
  final ShareLauncher owner;

  VipGiftCardCallback(ShareLauncher launcher, boolean[] loaded, SharePanelDialog dialog) {
    this.owner = launcher;
    this.loaded = loaded;
    this.dialog = dialog;
  }

  @Override
  public void onError(int i, String str) {
    this.loaded[0] = true;
    this.dialog.showPanel();
  }

  @Override
  public void onSuccess(@Nullable ShareVipGiftCardInfoModel model) {
    this.loaded[0] = true;
    this.owner.shareParams.vipGiftCardInfo = model;
    this.dialog.showPanel();
  }
}
