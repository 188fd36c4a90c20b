/*
 * Maps the JS method names of business features to the action classes that handle them; each
 * addAction call adds one pair. Names are registered exactly as spelled, including "ShareVote" and
 * "wxSubscibeOnce".
 */
package com.obratec.ting.android.host.hybrid.providerSdk.busi;

import com.obratec.ting.android.hybridview.provider.BaseJsSdkProvider;

public class JsSdkBusiProvider extends BaseJsSdkProvider {

    public JsSdkBusiProvider() {
        /*
         * 第三方认证
		 */
        addAction("get3rdAuthInfo", Get3rdAuthInfoAction.class);

        /*
         * 阿里人脸识别认证
		 */
        addAction("aliVeriFace", AliVerifyFaceAction.class);
        addAction("notifyApp", NotifyAppAction.class);
        addAction("shareForCoupon", ShareForCouponAction.class);
        addAction("shareActivity", ShareActivityAction.class);
        addAction("shareSound", ShareSoundAction.class);
        addAction("ShareVote", ShareVoteAction.class);
        addAction("wxSubscibeOnce", WxSubscibeAction.class);
        addAction("getPlayingSoundInfo", GetPlayingSoundInfoAction.class);
    }
}
