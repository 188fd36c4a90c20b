/*
 * Base page for one share poster. It reads its height limit from the arguments, reaches the share
 * content through its parent BaseShareLiveRoomPosterFragment, and offers QR code generation to
 * subclasses. Its own poster bitmap is null and its UI hooks do nothing.
 */
package com.obratec.ting.android.live.share

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.stats2.DensityUtils
import app.support2.QrCodeGenerator
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.model.share.ShareContentModel
import live.share.PosterBitmapProvider

/**
 * 分享海报单个页面
 *
 */
open class SharePosterChildFragment : BaseFragment2(false, null), PosterBitmapProvider {

    val shareHeight: Int by lazy(LazyThreadSafetyMode.NONE) { readShareHeight() }

    private fun readShareHeight(): Int {
        val args = arguments
        if (null != args) {
            return args.getInt("share_height")
        }
        return 0
    }

    /**
     * Null when the page is not hosted inside a BaseShareLiveRoomPosterFragment or the parent has
     * no content yet. It is read on every access and never cached.
     */
    val shareContent: ShareContentModel?
        get() {
            val parentFragment: BaseShareLiveRoomPosterFragment? = parentPosterFragment
            return parentFragment?.shareContent
        }

    val parentPosterFragment: BaseShareLiveRoomPosterFragment?
        get() {
            val parentFragment: Fragment? = this.parentFragment
            if (parentFragment is BaseShareLiveRoomPosterFragment) return parentFragment
            return null
        }

    override fun getPosterBitmap(): Bitmap? {
        return null
    }

    override fun getContainerLayoutId(): Int {
        return 0
    }

    override fun getPageLogicName(): String {
        return "SharePosterChildFragment"
    }

    override fun initUi(savedInstanceState: Bundle?) {

    }

    override fun loadData() {

    }

    /**
     * Returns null for a null or empty URL; otherwise returns a black QR code 48dp square,
     * converted to pixels.
     */
    fun loadQrBitmap(shareUrl: String?): Bitmap? {
        // 生成二维码
        if (shareUrl.isNullOrEmpty()) return null
        return QrCodeGenerator.createQrCode(
            shareUrl, DensityUtils.dp2px(BaseApplication.mAppInstance, 48f),
            DensityUtils.dp2px(BaseApplication.mAppInstance, 48f),
            0, null, Color.BLACK,
            0, 5, 0
        )
    }


}
