/*
 * Runs once share content has arrived and the page animation has finished. If the host fragment
 * can still update its UI, a null model shows the network-error state; otherwise the space before
 * the count unit is removed and the model and its rowKey go to the poster fragment.
 */
package com.obratec.ting.android.live.share

import android.text.TextUtils
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.model.share.ShareContentModel
import app.callback7.ReadyListener

/**
 * 分享内容返回后，在动画结束时刷新海报页面
 */
class PosterReadyListener(
    private val fragment: BaseFragment2,
    private val model: ShareContentModel?,
    private val posterFragment: ShareLiveRoomPosterFragment
) : ReadyListener {

    override fun onReady() {
        if (!fragment.canUpdateUi()) return
        if (null == model) {
            posterFragment.onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR)
            return
        }
        if (!TextUtils.isEmpty(model.countString)) {
            val countString = model.countString

            // 去掉数量单位前的空格
            if (countString.endsWith(" 万"))
                model.countString = countString.replace(
                    " 万", "万"
                )
            else if (countString.endsWith(" 亿"))
                model.countString = countString.replace(
                    " 亿", "亿"
                )
        }
        posterFragment.shareHelper.rowKey = model.rowKey
        posterFragment.onPageLoadingCompleted(BaseFragment.PageState2.OK)
        posterFragment.setShareContent(model)
    }
}
