/*
 * Receives the outcome of a share: success, or a failure carrying a ShareFailMsg.
 */
package com.obratec.ting.android.shareservice.base;

public interface IShareResultCallBack {

	public void onShareSuccess();

	public void onShareFail(ShareFailMsg shareFailMsg);

}
