/*
 * Pairs a RequestResult of XmLiveVerifyConfig with a RequestResult of UserCurrentVerifyInfo; both
 * fields are mutable vars.
 */
package com.obratec.ting.android.live.biz.userverify.model

import androidx.annotation.Keep

@Keep
data class VerifyInitData(
    var buzConfig: RequestResult<XmLiveVerifyConfig>,
    var userPassInfo: RequestResult<UserCurrentVerifyInfo>,
)
