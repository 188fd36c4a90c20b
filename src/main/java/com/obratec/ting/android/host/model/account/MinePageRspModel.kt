/*
 * Groups the user, follow, balance and menu sections; only the menu section is non-null.
 */
package com.obratec.ting.android.host.model.account

import androidx.annotation.Keep

@Keep
data class MinePageRspModel( val userInfo: MinePageUserInfo?, val followInfoVo: MinePageFollowInfo?,
                             val balanceInfoVo: MinePageBalanceInfo?, val anchorMenuVo: MinePageMenuInfo)
