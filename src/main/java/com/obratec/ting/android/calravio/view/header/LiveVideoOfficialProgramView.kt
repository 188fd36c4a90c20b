/*
 * Shows an official account's avatar next to a program button whose icon reflects the follow
 * state. bindInfo stores the info, loads the avatar and picks the icon from followFlag. A tap on
 * the button reports that stored followFlag to mVideoOfficialProgramListener. updateFollowState
 * can show a check icon that mDelayTask swaps back to the program icon 2000 ms later, and reset
 * cancels that pending swap.
 */
package com.obratec.ting.android.calravio.view.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources4.DrawableIds
import app.resources4.LiveViewIds
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.entity.OfficialLiveInfo

class LiveVideoOfficialProgramView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    //官方的信息
    var officialInfo: OfficialLiveInfo? = null;

    //根布局
    private lateinit var mRootView: View

    //官方的认证图标
    private val mOfficialLogoView by lazy {
        // These lookups are lazy and read mRootView, so they only work once initView has inflated
        // the layout, which the init block does during construction.
        mRootView.findViewById<AppCompatImageView>(
            LiveViewIds.liveaudi_iv_official_video_icon
        )
    }

    //官方的节目单
    private val mOfficialProgramView by lazy {
        mRootView.findViewById<AppCompatImageView>(
            LiveViewIds.liveaudi_iv_official_video_program
        )
    }

    //是否关注的监听
    var mVideoOfficialProgramListener: OnFollowClickListener? = null;

    //初始化view
    private fun initView(mContext: Context) {
        // With attachToRoot set to true, the layout's views become children of this
        // ConstraintLayout, and the returned view is this layout itself.
        mRootView =
            LayoutInflater.from(mContext).inflate(R.layout.liveaudi_layout_video_program_view, this, true)
        //节目单
        mOfficialProgramView.setOnClickListener {
            // A tap does nothing until bindInfo has stored non-null info. The flag sent is the one
            // from the last bindInfo, not any icon state set by updateFollowState.
            officialInfo?.let {
                if (null != mVideoOfficialProgramListener) {
                    mVideoOfficialProgramListener?.onFollowClick(it.followFlag)
                }
            }
        }
    }

    init {
        initView(context)
    }

    //设置数据
    fun bindInfo(info: OfficialLiveInfo?) {
        //官方的信息
        this.officialInfo = info
        ImageManager.getInstance(context).displayImageDefault(
            mOfficialLogoView,
            info?.avatar,
            -1
        )

        // A null info counts as not followed and gets the add icon.
        if (info?.followFlag == true) {
            //已经关注
            mOfficialProgramView.setImageResource(DrawableIds.live_icon_program)
        } else {
            mOfficialProgramView.setImageResource(DrawableIds.liveaudi_video_program_add)
        }
    }

    /**
     * 延时恢复为节目单图标
     */
    val mDelayTask = java.lang.Runnable {
        // updateFollowState posts this and reset removes it; when it runs, it replaces the check
        // icon with the program icon.
        mOfficialProgramView.setImageResource(DrawableIds.live_icon_program)
    }

    //开启或者关注动画
    fun updateFollowState(isFollow: Boolean, needAnim: Boolean) {
        // With (true, true) the check icon shows first, then the program icon 2000 ms later. With
        // (true, false) the program icon shows at once, and any false isFollow shows the add icon.
        if (isFollow && needAnim) {
            //打勾
            mOfficialProgramView.setImageResource(DrawableIds.liveaudi_video_program_ok)
            //动画
            postDelayed(mDelayTask, 2000)
        } else if (isFollow) {
            mOfficialProgramView.setImageResource(DrawableIds.live_icon_program)
        } else {
            mOfficialProgramView.setImageResource(DrawableIds.liveaudi_video_program_add)
        }
    }

    //重置
    fun reset() {
        // Removes only mDelayTask; whatever icon is currently shown stays as it is.
        removeCallbacks(mDelayTask)
    }

    /**
     * 是否关注
     */
    interface OnFollowClickListener {
        fun onFollowClick(isFollow: Boolean)
    }

}
