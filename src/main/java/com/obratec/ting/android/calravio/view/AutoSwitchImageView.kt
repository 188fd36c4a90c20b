/*
 * Shows one avatar from a list of anchor records as a rounded image, styles its border by whether
 * the record has a uid, and reports clicks with the current index and record. setData replaces the
 * list, resets the index to 0, shows the first picture and sets how many switches are allowed,
 * which hasMoreToSwitch checks against mAnimPlayedTime. The switch interval and repeat count are
 * read from the config center once, at construction.
 */
package com.obratec.ting.android.calravio.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import app.abtest.ConfigCenterImpl
import app.listview.CountDownHelper
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.calravio.data.model.home.AnchorRecord
import kotlin.jvm.JvmOverloads

/**
 * 主播头像视图, 有主播uid时显示边框和圆角, 点击时回调当前头像的位置和数据
 */
public class AutoSwitchImageView @JvmOverloads constructor(
    val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RoundImageView(mContext, attrs, defStyleAttr) {

    /**
     * Receives the index into mDataList and the record at that index when the view is clicked.
     */
    public interface OnItemClickListener {
        fun onItemClick(index: Int, item:AnchorRecord)
    }

    public var mOnClickListener: OnItemClickListener?=null
    public val mDataList = mutableListOf<AnchorRecord>()
    public var mCurAvaIndex = 0
    private var attached = false
    public var mRepeatTimes = -1 // 需要重复, 0不重复, 1重复1次, 2重复2次..., -1永远重复
    public var mAnimPlayedTime = 1
    public var mTargetPlayTime = 0

    public var mScaleTime: Long = 500
    public var mSwitchTime: Long = 4000 // 切换时间

    init {
        setOnClickListener {
            if (mOnClickListener != null && mCurAvaIndex in mDataList.indices){
                // The index must be valid for mDataList; a click before setData, or after it gets
                // an empty list, is ignored.
                mOnClickListener?.onItemClick(mCurAvaIndex, mDataList[mCurAvaIndex])
            }
        }
        // The config value is in seconds and is turned into milliseconds, so the default 4 gives
        // 4000 ms and replaces the field initializer.
        mSwitchTime =
            ConfigCenterImpl.getInstance()
                .getIntOrDefault("live", "live_home_channel_avatar_animation_interval", 4)*1000L
        mRepeatTimes = ConfigCenterImpl.getInstance()
            .getIntOrDefault("live", "live_home_channel_avatar_animation_repeat_times", 0)
        CountDownHelper.TraceLogger.log("测试anim", "init mSwitchTime: $mSwitchTime  mRepeatTimes: $mRepeatTimes ")
    }

    /**
     * pos must be a valid index into mDataList or the lookup throws. A uid above 0 gets a colored
     * border and a 100dp corner radius; otherwise the border is fully transparent and the corners
     * are square.
     */
    public fun updateBorder(pos: Int) {
        if (mDataList[pos].uid > 0){
            setBorderColor(Color.parseColor("#FF64A3"))
            setCornerRadius(DensityUtils.dp2px(getContext(), 100f))
        }else{
            setBorderColor(Color.parseColor("#00000000"))
            setCornerRadius(DensityUtils.dp2px(getContext(), 0f))
        }
    }

    /**
     * False when there are zero or one records, and false once mAnimPlayedTime reaches
     * mTargetPlayTime.
     */
    public fun hasMoreToSwitch(): Boolean{
        return (mDataList.size>1 && mTargetPlayTime > mAnimPlayedTime)
    }

    override fun onAttachedToWindow() {
        attached = true
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        attached = false
        super.onDetachedFromWindow()
        CountDownHelper.TraceLogger.log("测试anim", "onDetachedFromWindow")
    }

    public fun setData(list: List<AnchorRecord>) {
        mDataList.clear()
        mDataList.addAll(list)
        // The target is repeats times list size: repeat 2 with 3 records gives 6, and repeat 0
        // gives 0, so hasMoreToSwitch is false. A negative value removes the limit.
        if(mRepeatTimes>=0){
            mTargetPlayTime = mRepeatTimes * mDataList.size
        }else{
            mTargetPlayTime = Int.MAX_VALUE
        }
        // Only the first avatar is shown here and mCurAvaIndex is reset to it.
        mCurAvaIndex = 0
        // An empty list leaves the previous image and border in place.
        if (mDataList.size >0) {
            ImageManager.getInstance(context)?.displayImageDefault(
                this, mDataList[0].logoPic, -1
            )
            updateBorder(0)
        }
        CountDownHelper.TraceLogger.log("测试anim", "setData")
    }
}
