/*
 * Binds a list of background decoration entries into grid cells and routes taps on them to a
 * DressActionListener. bindView puts each cell into one visual state by toggling the holder's
 * views: the add tile, uploading, upload failed, or a normal entry, where a bgWorth of 4 adds an
 * audit badge. It also attaches click handlers to the delete and retry controls in the states that
 * use them. Whole-cell taps arrive through onItemClick3, while the private per-control handlers
 * first pass through ClickDebouncer. Every callback goes through the nullable clickListener, so
 * setSettingClickListener must be called before taps have any effect.
 */
package com.obratec.ting.android.live.host.dialog.background_setting

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.live.decorate.DressActionListener
import app.resources2.DrawableIds
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.adapter.HolderAdapter
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.entity.AllDecorateModel
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2.gone
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2.invisible
import com.obratec.ting.android.live.common.lib.utils.showOrGone
import com.obratec.ting.android.live.common.lib.utils.showOrGoneWithAction
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2.showView
import com.obratec.ting.android.live.host.R

class LiveBackgroundSettingAdapter(
    context: Context?,
    listData: MutableList<AllDecorateModel.DressBasesBean>?
) : HolderAdapter<AllDecorateModel.DressBasesBean>(context, listData) {

    /**
     * Receives all select, cancel and delete events; while it is null every tap is dropped by the
     * safe calls.
     */
    private var clickListener: DressActionListener? = null

    /**
     * Handles a tap on the whole cell, checking in order: an uploading item ignores the tap, a
     * failed upload reports onDressCancelled, and any other item reports onDressSelected. A null
     * itemBean does nothing.
     */
    override fun onItemClick3(
        view: View?,
        itemBean: AllDecorateModel.DressBasesBean?,
        position: Int,
        holder: HolderAdapter.ViewHolder?
    ) {
        itemBean?.apply {
            when {
                // Comparing against true treats null like false, so a bean with neither flag set
                // falls through to the selection branch.
                uploading == true -> {
                    // 上传中，不响应点击
                }

                uploadFailed == true -> {
                    clickListener?.onDressCancelled(itemBean)
                }

                else -> {
                    clickListener?.onDressSelected(itemBean)
                }
            }
        }
    }

    fun setSettingClickListener(iSettingClick: DressActionListener) {
        this.clickListener = iSettingClick
    }

    /**
     * Bound to the upload-failed text; once the debouncer accepts the click the listener hears
     * onDressCancelled, the same callback a whole-cell tap on a failed item produces.
     */
    private fun onRetryUploadClick(bean: AllDecorateModel.DressBasesBean, v: View) {
        if (ClickDebouncer.getInstance().onClick(v)) {
            clickListener?.onDressCancelled(bean)
        }
    }

    /**
     * This and the three handlers below differ only in which state binds them; each sends
     * onDressDeleted after the debouncer accepts the click.
     */
    private fun onFailedItemClick(bean: AllDecorateModel.DressBasesBean, v: View) {
        if (ClickDebouncer.getInstance().onClick(v)) {
            clickListener?.onDressDeleted(bean)
        }
    }

    private fun onUploadingItemClick(bean: AllDecorateModel.DressBasesBean, v: View) {
        if (ClickDebouncer.getInstance().onClick(v)) {
            clickListener?.onDressDeleted(bean)
        }
    }

    private fun onRejectedItemClick(bean: AllDecorateModel.DressBasesBean, v: View) {
        if (ClickDebouncer.getInstance().onClick(v)) {
            clickListener?.onDressDeleted(bean)
        }
    }

    private fun onPassedItemClick(bean: AllDecorateModel.DressBasesBean, v: View) {
        if (ClickDebouncer.getInstance().onClick(v)) {
            clickListener?.onDressDeleted(bean)
        }
    }

    /**
     * Cells are created as BackgroundViewHolder, which bindView checks for; a holder of any other
     * type is left unbound.
     */
    override fun createViewHolder(convertView: View): HolderAdapter.ViewHolder {
        return BackgroundViewHolder(convertView)
    }

    override fun getLayoutId2(): Int {
        return R.layout.drabevan_item_create_bg_setting
    }

    override fun bindView(
        holder: HolderAdapter.ViewHolder?,
        data: AllDecorateModel.DressBasesBean?,
        position: Int
    ) {
        // Skips binding when holder or data is null. Cells are recycled, so each branch sets the
        // views it relies on and returns early, which keeps later branches from overwriting them.
        if (holder != null && data != null && holder is BackgroundViewHolder) {
            bindItemTags(holder.itemView, data, position, holder)
            holder.addBgLayout.run {
                // The add tile hides the image, the time text and every status and delete view,
                // shows the add layout with a fixed label, and still shows the flag when
                // dynamicBgUrl is non-empty.
                if (data.isAddFunction) {
                    showView(this)
                    invisible(holder.bgImage)
                    invisible(holder.timeText)
                    holder.bgNameText.text = "上传自定义背景"
                    gone(holder.unqualifiedMask)
                    gone(holder.selectView)
                    gone(holder.unqualifiedView)
                    gone(holder.deleteLayout)
                    gone(holder.uploadingLayout)
                    gone(holder.uploadFailedText)
                    holder.bgFlagImage.showOrGone(data.dynamicBgUrl?.isNotEmpty() == true)
                    return
                }
            }

            when {
                // 上传中
                data.uploading == true -> {
                    showView(holder.bgImage)
                    invisible(holder.addBgLayout)
                    showView(holder.unqualifiedView)
                    showView(holder.unqualifiedMask)
                    gone(holder.unqualifiedText)
                    gone(holder.unqualifiedLayout)
                    // Prefers sourceCoverPath and falls back to coverPath only when
                    // sourceCoverPath is null.
                    ImageManager.getInstance(context)
                        .displayImageDefault(
                            holder.bgImage,
                            data.sourceCoverPath ?: data.coverPath,
                            -1
                        )
                    showView(holder.uploadingLayout)
                    gone(holder.uploadFailedText)
                    showView(holder.deleteLayout)
                    gone(holder.selectView)
                    holder.bgNameText.text = data.name ?: "自定义背景"
                    // A null uploadProgress shows as 0 on the progress bar.
                    holder.uploadingProgress.progress = data.uploadProgress ?: 0

                    // The listener is reassigned on every bind, so a recycled cell does not keep
                    // the handler of the bean it showed before.
                    holder.deleteLayout.setOnClickListener {
                        onUploadingItemClick(data, it)
                    }

                    return
                }

                // 上传失败
                data.uploadFailed == true -> {
                    // Uses the same overlay as the uploading state, but the progress layout is
                    // replaced by the retry text. Two controls get listeners: the text sends
                    // onDressCancelled and the delete layout sends onDressDeleted.
                    showView(holder.bgImage)
                    invisible(holder.addBgLayout)
                    showView(holder.unqualifiedView)
                    showView(holder.unqualifiedMask)
                    ImageManager.getInstance(context)
                        .displayImageDefault(
                            holder.bgImage,
                            data.sourceCoverPath ?: data.coverPath,
                            -1
                        )
                    gone(holder.unqualifiedText)
                    gone(holder.unqualifiedLayout)
                    gone(holder.uploadingLayout)
                    showView(holder.uploadFailedText)
                    showView(holder.deleteLayout)
                    gone(holder.selectView)
                    holder.bgNameText.text = data.name ?: "自定义背景"

                    holder.uploadFailedText.setOnClickListener {
                        onRetryUploadClick(data, it)
                    }
                    holder.deleteLayout.setOnClickListener {
                        onFailedItemClick(data, it)
                    }

                    return
                }

                else -> {
                    showView(holder.bgImage)
                    invisible(holder.addBgLayout)

                    // Loads coverPath only, sized to 103 by 150 dp converted to pixels for the
                    // device density, for example 309 by 450 px at density 3.
                    ImageManager.getInstance(context)
                        .displayImageWithSize(
                            holder.bgImage,
                            data.coverPath,
                            -1,
                            DensityUtils.dp2px(
                                BaseApplication.mAppInstance, 103
                            ),
                            DensityUtils.dp2px(
                                BaseApplication.mAppInstance, 150
                            ))

                    holder.bgNameText.text = data.name ?: ""
                    // The check mark follows the bean's selected flag and is rebound on every
                    // pass, so selection changes need a rebind to show.
                    holder.selectView.showOrGone(data.selected)
                    // The flag shows only for a non-empty dynamicBgUrl. A URL ending in .mp4 in
                    // any letter case, such as clip.MP4, gets the mp4 icon; every other URL gets
                    // the gif icon.
                    holder.bgFlagImage.showOrGoneWithAction(data.dynamicBgUrl?.isNotEmpty() == true) {
                        val ivFlag: ImageView = holder.bgFlagImage
                        val videoUrl = data.dynamicBgUrl
                        ivFlag.setImageResource(
                            if (videoUrl != null && videoUrl.endsWith(".mp4", true)) {
                                DrawableIds.livecomm_bg_setting_mp4
                            } else {
                                DrawableIds.livecomm_bg_setting_gif
                            }
                        )
                    }

                    // The duration text appears only when bgWorth is 2 and durationByDay is
                    // neither null nor empty; the text is set only in that case.
                    holder.timeText
                        .showOrGoneWithAction(data.bgWorth == 2 && !TextUtils.isEmpty(data.durationByDay)) {
                            holder.timeText.text = data.durationByDay
                        }

                    // Only entries with bgWorth 4 get the audit badge and, depending on status, a
                    // delete control. Each audit branch below returns after setting its views.
                    if (data.bgWorth == 4) {
                        when (data.auditStatus) {
                            // Rejected: shows the mask, the badge layout and the label, and wires
                            // the delete control to onDressDeleted.
                            AllDecorateModel.DressBasesBean.AUDIT_STATUS_REJECTED -> {
                                // 不合格
                                showView(holder.unqualifiedView)
                                showView(holder.unqualifiedMask)
                                showView(holder.unqualifiedLayout)
                                showView(holder.unqualifiedText)
                                holder.unqualifiedText.text = "不合格"
                                showView(holder.deleteLayout)
                                gone(holder.uploadingLayout)
                                gone(holder.uploadFailedText)
                                holder.deleteLayout.setOnClickListener {
                                    onRejectedItemClick(data, it)
                                }
                                return
                            }

                            // Under review: shows the label without the mask and hides the delete
                            // control, so no delete handler can be reached in this state.
                            AllDecorateModel.DressBasesBean.AUDIT_STATUS_CHECKING -> {
                                // 审核中
                                gone(holder.unqualifiedMask)
                                showView(holder.unqualifiedText)
                                showView(holder.unqualifiedView)
                                holder.unqualifiedText.text = "审核中"
                                gone(holder.deleteLayout)
                                gone(holder.unqualifiedLayout)
                                gone(holder.uploadingLayout)
                                gone(holder.uploadFailedText)
                                return
                            }

                            // Passed: shows the label and the delete control without the mask, and
                            // the delete control sends onDressDeleted.
                            AllDecorateModel.DressBasesBean.AUDIT_STATUS_PASS -> {
                                // 合格
                                gone(holder.unqualifiedMask)
                                gone(holder.unqualifiedLayout)
                                showView(holder.unqualifiedText)
                                holder.unqualifiedText.text = "合格"
                                showView(holder.deleteLayout)
                                showView(holder.unqualifiedView)
                                gone(holder.uploadingLayout)
                                gone(holder.uploadFailedText)
                                showView(holder.deleteLayout)
                                holder.deleteLayout.setOnClickListener {
                                    onPassedItemClick(data, it)
                                }
                                return
                            }

                            else -> {
                                // 其他状态不显示特殊状态
                            }
                        }
                    } else {
                        // 非 bgWorth == 4：不显示删除按钮与审核状态视图
                        gone(holder.deleteLayout)
                        // Besides the delete control, the status overlay and both upload
                        // indicators are hidden, so a recycled cell from an audited or uploading
                        // bean shows none of them.
                        gone(holder.unqualifiedView)
                        gone(holder.unqualifiedMask)
                        gone(holder.uploadingLayout)
                        gone(holder.uploadFailedText)
                    }
                }
            }
        }
    }

    companion object
}
