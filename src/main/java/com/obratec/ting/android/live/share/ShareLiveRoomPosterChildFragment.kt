/*
 * Renders one live-room share poster. initUi binds the views and loads the cover and the anchor
 * avatar. It picks a background style from the share_index argument and fills in the title, anchor
 * name and QR code from the parent's share content. After layout, the title shrinks if it wraps,
 * and the whole root is scaled down to fit within share_height. getPosterBitmap then sets the QR
 * code again and snapshots the poster area on a white background into a bitmap for sharing.
 */
package com.obratec.ting.android.live.share

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resources2.DrawableIds
import app.resources2.ViewIds
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.model.share.ShareContentModel
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.view.RoundRelativeLayout

/**
 * 直播间分享海报 - 子页面
 *
 */
class ShareLiveRoomPosterChildFragment : SharePosterChildFragment() {

    private lateinit var mRootView: RoundRelativeLayout
    private lateinit var mShareBg: View

    private lateinit var mIvCover: ImageView
    private lateinit var mIvSmallHeadCover: ImageView
    private lateinit var mTvTitle: TextView
    private lateinit var mTvName: TextView
    private lateinit var mIvQrcode: ImageView


    /**
     * Must run after layout, because the bitmap takes mShareBg's current width and height and
     * Bitmap.createBitmap throws when either is zero. The white background is set only for the
     * snapshot and is cleared again by setBackgroundResource(0).
     */
    override fun getPosterBitmap(): Bitmap? {
        val shareContent: ShareContentModel? = this.shareContent
        val bitmap: Bitmap? = shareContent?.url?.let {
            loadQrBitmap(it)
        }
        if (bitmap != null) {
            mIvQrcode.setImageBitmap(bitmap)
        }
        mShareBg.setBackgroundColor(Color.WHITE)
        val bitmapTemp: Bitmap = Bitmap.createBitmap(
            mShareBg.width,
            mShareBg.height,
            Bitmap.Config.ARGB_8888
        )
        val drawCanvas = Canvas(bitmapTemp)
        mShareBg.draw(drawCanvas)

        val canvas = Canvas()
        val paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        canvas.drawBitmap(bitmapTemp, 0f, 0f, paint)
        mShareBg.setBackgroundResource(0)
        return bitmapTemp
    }


    override fun getContainerLayoutId(): Int {
        return R.layout.live_fra_child_share_live_poster_new_one
    }

    override fun getPageLogicName(): String {
        return "ShareLivePosterChildFragment"
    }

    override fun loadData() {

    }

    override fun initUi(savedInstanceState: Bundle?) {

        mRootView = findViewById(ViewIds.live_root_view)
        mShareBg = findViewById(ViewIds.live_share_bg)

        mIvCover = findViewById(ViewIds.live_iv_cover)
        mIvSmallHeadCover = findViewById(ViewIds.live_iv_track_cover_small)
        mTvTitle = findViewById(ViewIds.live_tv_title)
        mTvName = findViewById(ViewIds.live_tv_name)
        mIvQrcode = findViewById(ViewIds.live_iv_qr_code)

        ImageManager.getInstance(mContext)
            .displayImageDefault(mIvCover, shareContent?.picUrl, DrawableIds.host_default_album)

        ImageManager.getInstance(mContext)
            .displayImageDefault(mIvSmallHeadCover, shareContent?.anchorHead, DrawableIds.host_default_album)


        // Index 0 and any unknown value use the style 1 background, and only 1 selects style 2.
        // Nothing is set when there are no arguments.
        arguments?.let {
            val index = it["share_index"]
            if (index == 0) {
                findViewById<ImageView>(ViewIds.live_share_poster_bg_style).setImageResource(
                    DrawableIds.live_bg_room_share_post_style1_big
                )
            } else if (index == 1) {
                findViewById<ImageView>(ViewIds.live_share_poster_bg_style).setImageResource(
                    DrawableIds.live_bg_room_share_post_style2_big
                )
            } else {
                findViewById<ImageView>(ViewIds.live_share_poster_bg_style).setImageResource(
                    DrawableIds.live_bg_room_share_post_style1_big
                )
            }
        }

        // With no parent share content, the title, name and QR code stay as laid out and no title
        // adjustment is scheduled.
        shareContent?.let {
            mTvTitle.text = it.title
            mTvName.text = it.anchorNickName
            val loadQrBitmap = loadQrBitmap(it.url)
            if (loadQrBitmap!=null){
                mIvQrcode.setImageBitmap(loadQrBitmap)
            }
            //调整标题的大小
            mTvTitle.post { adjustTitleSize(this@ShareLiveRoomPosterChildFragment) }
        }
    }

    companion object {
        private fun onPosterScaled() {

        }

        /**
         * Posted from initUi so that the TextView already has a layout; a title of more than one
         * line drops to 21dp. Scaling is posted again so that the root is measured with the new
         * text size before scaleRootView reads it.
         */
        private fun adjustTitleSize(fragment: ShareLiveRoomPosterChildFragment) {
            // 调整标题的大小
            if (fragment.mTvTitle.layout.lineCount > 1) {
                fragment.mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21f)
            }
            fragment.mRootView.post {
                scaleRootView(fragment)
            }
        }

        // 海报高于可用高度时按比例缩小
        private fun scaleRootView(fragment: ShareLiveRoomPosterChildFragment) {

            // Only shrinks, never enlarges. With share_height 600 and a measured root of 800, the
            // ratio is 0.75 and is applied to both axes from the top edge (pivotY 0), so the
            // poster stays anchored at the top. A share_height of 0 means no limit was passed and
            // skips scaling.
            if (fragment.shareHeight > 0 && fragment.shareHeight < fragment.mRootView.measuredHeight) {
                val ratio = fragment.shareHeight * 1.0f / fragment
                    .mRootView.measuredHeight
                fragment.mRootView.pivotY = 0f
                fragment.mRootView.scaleX = ratio
                fragment.mRootView.scaleY = ratio
                fragment.mRootView.postInvalidate()
                fragment.mRootView.post { onPosterScaled() }
            }
        }
    }
}
