/*
 * Shows a list of bullet style templates, one item per template. Each item shows the style name in
 * the template's text colour, a background built from the template's style picture (or a default
 * drawable), and a lock or selected icon. A debounced click always sends the template to the
 * preview listener. On a locked template, the click shows a description popup that closes itself
 * after five seconds. On any other template, the click moves the single selection, updating both
 * the shared template flags and the remembered holder, mSelectViewHolder.
 */
package com.obratec.ting.android.live.common.input.bullet

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.input.model.LiveUserBulletTemplate
import com.obratec.ting.android.live.common.input.util.DanmuNinePatchUtil
import com.obratec.ting.android.live.common.input.util.getContentTextColor

class LiveBulletAdapter(
    private val context: Context,
    bulletTemplates: List<LiveUserBulletTemplate>? = null,
) : RecyclerView.Adapter<LiveBulletAdapter.ViewHolder>() {

    //上一次弹出的锁定说明弹框
    private var mCurrentPopWindow: PopupWindow? = null

    //当前选中的弹幕样式 ViewHolder
    private var mSelectViewHolder: ViewHolder? = null

    /**
     * The caller's list is kept by reference, and clicks write isBulletSelected straight into its
     * objects.
     */
    private val bulletTemplates: List<LiveUserBulletTemplate>? = bulletTemplates

    //样式名称文本的内部边距
    private val mStyleNameTextViewTopPadding = DensityUtils.dp2px(context, 4f)
    private val mStyleNameTextViewLeftPadding = DensityUtils.dp2px(context, 8f)
    /**
     * Padding of 8dp left and right and 4dp top and bottom, handed to the nine-patch helper
     * whenever a style picture is used.
     */
    private val mSpecificStyleNameTextViewPadding = Rect(
        mStyleNameTextViewLeftPadding, mStyleNameTextViewTopPadding,
        mStyleNameTextViewLeftPadding, mStyleNameTextViewTopPadding
    )

    //传给弹框的回调
    private var mCallBack: LiveBulletPagerAdapter.LiveBulletCallBack? = null

    //弹幕样式项的选择监听
    private var mSelectListener: BulletItemSelectListener? = null

    /**
     * 关闭弹框的消息
     */
    private var cancelPopRunnable = Runnable {
        // Posted by the click handler with a 5000 ms delay, so a description popup closes on its
        // own unless it was already replaced or dismissed.
        mCurrentPopWindow?.run {
            if (isShowing) {
                dismiss()
                mCurrentPopWindow = null
            }
        }
    }

    /**
     * Same logic as cancelPopRunnable, but callable from outside the adapter.
     */
    fun dismissPopWindow() {
        mCurrentPopWindow?.let {
            if (it.isShowing) {
                it.dismiss()
                mCurrentPopWindow = null
            }
        }
    }

    /**
     * Each view is nullable because findViewById returns null when the inflated layout lacks that
     * id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var bulletItemTv: AppCompatTextView? = itemView.findViewById(ViewIds.live_bullet_decorate_item)
        var bulletParentView: ConstraintLayout? = itemView.findViewById(ViewIds.live_bullet_itemview)
        var bulletLockStateIv: AppCompatImageView? = itemView.findViewById(ViewIds.live_bullet_lock_state)
    }

    override fun getItemCount(): Int {
        // A null template list shows zero items.
        return bulletTemplates?.size ?: 0
    }

    fun setBulletItemSelectListener(
        selectListener: BulletItemSelectListener? = null,
    ) {
        this.mSelectListener = selectListener
    }

    fun setLiveBulletRetryCallBack(
        callBack: LiveBulletPagerAdapter.LiveBulletCallBack? = null,
    ) {
        this.mCallBack = callBack
    }


    /**
     * 绑定数据到视图
     *
     * @param holder
     * @param position
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bulletTemplate = bulletTemplates?.get(position)
        holder.bulletItemTv?.text = bulletTemplate?.styleName ?: ""
        val colorStr = getContentTextColor(bulletTemplate)
        holder.bulletItemTv?.setTextColor(colorStr)
        //如果没有背景图，显示默认的背景图
        if (!bulletTemplate?.stylePic.isNullOrBlank()) {
            DanmuNinePatchUtil.setSpecifiedViewGroupBackground(
                BaseApplication.getMyApplicationContext(),
                holder.bulletItemTv,
                bulletTemplate?.stylePic,
                DrawableIds.livecomm_bg_bullet_panel_item_default,
                mSpecificStyleNameTextViewPadding
            )
        } else {
            holder.bulletItemTv?.tag = null
            holder.bulletItemTv?.background =
                ContextCompat.getDrawable(context, DrawableIds.livecomm_bg_bullet_panel_item_default)
        }
        // The icon has three states: unlocked and selected shows the unlock icon, unlocked and
        // unselected shows none, and anything not unlocked shows the lock icon.
        if (bulletTemplate?.unLocked == true) {
            if (bulletTemplate?.isBulletSelected == true) {
                val bullet_unLock = ContextCompat.getDrawable(
                    BaseApplication.mAppInstance,
                    DrawableIds.livecomm_bullet_unlock
                )
                holder.bulletLockStateIv?.background = bullet_unLock
                // Remembered so the next selection click can clear this holder's icon without
                // rebinding.
                mSelectViewHolder = holder
            } else {
                holder.bulletLockStateIv?.background = null
            }
        } else {
            val bullet_locked = ContextCompat.getDrawable(
                BaseApplication.mAppInstance,
                DrawableIds.livecomm_bullet_locked
            )
            holder.bulletLockStateIv?.background = bullet_locked
        }
        //当前item项的点击事件
        holder.itemView.setOnClickListener {
            // The whole handler runs only when the debouncer accepts the click.
            if (ClickDebouncer.getInstance().onClick(it)) {
                //预览当前点击的弹幕样式
                mSelectListener?.onPreviewBulletStyle(bulletTemplate)
                //如果当前点击的是锁定状态
                if (bulletTemplate?.unLocked == false) {
                    if (bulletTemplate?.desc.isNullOrBlank()) {
                        it.removeCallbacks(cancelPopRunnable)
                        dismissPopWindow()
                        return@setOnClickListener
                    } else if (mCurrentPopWindow == null) {
                        it.removeCallbacks(cancelPopRunnable)
                        mCurrentPopWindow = LiveBulletPopHelper.createLiveBulletPop(
                            holder.bulletLockStateIv as View, context, bulletTemplate?.desc ?: "",
                            bulletTemplate?.referUrl ?: "", mCallBack
                        )
                        // Five seconds after showing, cancelPopRunnable dismisses the popup and
                        // clears the reference.
                        it.postDelayed(cancelPopRunnable, 5000L)
                        return@setOnClickListener
                    } else {
                        it.removeCallbacks(cancelPopRunnable)
                        dismissPopWindow()
                        mCurrentPopWindow = LiveBulletPopHelper.createLiveBulletPop(
                            holder.bulletLockStateIv as View, context, bulletTemplate?.desc ?: "",
                            bulletTemplate?.referUrl ?: "", mCallBack
                        )
                        it.postDelayed(cancelPopRunnable, 5000L)
                        return@setOnClickListener
                    }
                }
                //关闭已打开的弹框
                it.removeCallbacks(cancelPopRunnable)
                dismissPopWindow()
                //清除上一个选中项的视图
                mSelectViewHolder?.run {
                    bulletLockStateIv?.background = null
                }
                //所有的弹幕样式中清除选中的状态
                bulletTemplates?.find { it.isBulletSelected == true }?.isBulletSelected = false
                val bullet_unLock = ContextCompat.getDrawable(
                    BaseApplication.mAppInstance,
                    DrawableIds.livecomm_bullet_unlock
                )
                holder.bulletLockStateIv?.background = bullet_unLock
                // This holder becomes the one whose icon the next selection click clears.
                mSelectViewHolder = holder
                //设置当前的弹幕样式选中状态
                bulletTemplate?.isBulletSelected = true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The item is inflated against the parent for layout params, without attaching it, since
        // RecyclerView adds the view itself.
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.livecomm_item_bullet_panel_style, parent, false)
        )
    }

    /**
     * Receives the clicked template on every debounced click, whether it is locked or unlocked.
     */
    interface BulletItemSelectListener {
        fun onPreviewBulletStyle(bulletTemplate: LiveUserBulletTemplate?)
    }
}
