/*
 * Builds the video-room anchor header. It inflates the layout, binds the anchor's name and avatar
 * (or, in joint mode, two shortened names and a two-avatar icon), and hands follow and fans state
 * to VideoLiveFollowAnimView. A looper runnable on the main thread shows a fans-intimacy pop.
 * startFansIntimacy stores its inputs and posts it, each run counts showings per room in
 * TingDataStore and reposts itself, and stopFansIntimacy cancels it. Every pop animation fades the
 * timing row when it starts and restores it when it ends.
 */
package com.obratec.ting.android.live.host.view.header

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import app.async.TaskScheduler
import app.callbacks.ChangeListener
import app.callbacks.Executable
import app.callbacks.FinishListener
import app.config3.SchemeConfig
import app.live.res.DrawableIds
import app.live.res.ViewIds

import app.util3.TingDataStore
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.lib.utils.NumberFormatter
import com.obratec.ting.android.live.common.lib.utils.StringMapFilter
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatFansIntimacyMsg

class LiveVideoAnchorHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AbsLiveAnchorHeaderView(context, attrs, defStyleAttr) {

    /**
     * These views are looked up lazily from mRootView, so none of them may be read before initView
     * has assigned mRootView during construction.
     */
    private val mAnchorImageView : RoundImageView by lazy { mRootView.findViewById(ViewIds.liveaudi_header_owner_icon) }
    val mAnchorFollowView : VideoLiveFollowAnimView by lazy { mRootView.findViewById(ViewIds.liveaudi_follow_view) }
    val mAnchorJointIv : MoonShapeImageView by lazy { mRootView.findViewById(ViewIds.drabevan_header_owner_joint_icon) }
    val mAnchorJointLookTv : TextView by lazy { mRootView.findViewById(ViewIds.ixbevex_anchor_joint_look_tv) }
    val mAnchorNameView : TextView by lazy { mRootView.findViewById(ViewIds.liveaudi_anchor_name_tv) }

    val mAnchorTimingLayout : LinearLayout by lazy { mRootView.findViewById(ViewIds.liveaudi_timing_layout) }
    private var anchorName : String? = null
    /**
     * intimacy, endTime and bizType are read by the looper on each run, so a later
     * startFansIntimacy changes what an already posted run uses. endTime is compared with
     * System.currentTimeMillis, so it is in epoch milliseconds.
     */
    private var intimacy : Double = 0.0
    private var endTime : Long = 0
    private var bizType : Int = 0
    private val logTag = "LiveVideoAnchorHeaderView"
    /**
     * 7 is the single-anchor layout and 9 the joint layout; setHeaderType only ever stores one of
     * these two values.
     */
    var headerType : Int = 7
        private set
    /**
     * Created once in initView, before any method can post it. startFansIntimacy removes it before
     * posting, so repeated starts do not stack up parallel loops.
     */
    private lateinit var mFansIntimacyLooperRunnable: Runnable

    init {
        initView(context)
    }

    /**
     * Fades the timing row to 30% opacity over 300 ms. It is passed as the start callback of every
     * pop animation, and showTiming is the matching end callback.
     */
    private fun dimTiming() {
        mAnchorTimingLayout.animate().alpha(0.3f).setDuration(300).start()
    }

    private fun showTiming() {
        mAnchorTimingLayout.animate().alpha(1f).setDuration(300).start()
    }

    private fun initView(context: Context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.drabevan_layout_video_official_anchor, this, true)
        mAnchorFollowView.setParentView(this)
        ViewUtils.disableImageCache(mAnchorImageView)
        mFansIntimacyLooperRunnable = Runnable {
            val roomId = LiveRoomInfoManager.getInstance().roomId.toString()
            // When no map is stored yet, an empty one is written under the same key.
            if (!TingDataStore.getInstance(context).contains("key_fans_intimacy_tag")) {
                TingDataStore.getInstance(context).putMap("key_fans_intimacy_tag", HashMap())
            }
            val map  = TingDataStore.getInstance(context).getMap("key_fans_intimacy_tag")
            // Counts are stored as strings keyed by room id, and a missing or non-numeric entry
            // counts as 0 showings.
            val intimacyShowCount = map[roomId]?.toString()?.toIntOrNull() ?: 0

            // A bizType of 0 matches any room. Otherwise a mismatch with the current live type
            // ends this run without reposting, which stops the loop.
            if (bizType != 0 && bizType != LiveRoomInfoManager.getInstance().liveType) {
                return@Runnable
            }

            LiveCommonUtils2.LiveLog.logInfoWithTag("LiveFansIntimacy", "mFansLooperRunnable intimacyShowCount ="
                    + intimacyShowCount + " key = " + map);
            //3次 + 没到结束时间
            if (intimacyShowCount < 3 && System.currentTimeMillis() < endTime) {
                LiveCommonUtils2.LiveLog.logInfoWithTag("LiveFansIntimacy", "fansAnim visibilit" + visibility + " parent= " + parent)
                // Worked case: a stored count of 2 passes the check, is saved as "3", and the pop
                // is shown and reposted. The next run reads 3, fails the check and removes the
                // runnable instead. Passing the end time can stop the loop sooner.
                map!![roomId] = (intimacyShowCount + 1).toString()
                LiveCommonUtils2.LiveLog.logInfoWithTag("LiveFansIntimacy", "mFansLooperRunnable save key = " + StringMapFilter.filterStringEntries(map))
                TingDataStore.getInstance(context).putMap("key_fans_intimacy_tag", StringMapFilter.filterStringEntries(map))
                mAnchorFollowView.mFansPopTv.text = String.format(mAnchorFollowView.mFansIntimacyText, NumberFormatter.formatNumber(intimacy));
                mAnchorFollowView.startFansIntimacyPopAnim({
                    dimTiming()
                }, {
                    showTiming()
                })

                // Reposts itself every 1 minute in debug mode and every 5 minutes otherwise, until
                // the check above fails.
                if (SchemeConfig.debugMode) {
                    TaskScheduler.postMainDelayed(mFansIntimacyLooperRunnable, 60 * 1000L) //1min
                }else {
                    TaskScheduler.postMainDelayed(mFansIntimacyLooperRunnable, (5 * 60 * 1000).toLong()) //5min
                }
            }else {
                TaskScheduler.removeMain(mFansIntimacyLooperRunnable)
            }

        }
    }

    fun setClickListeners(listener: View.OnClickListener) {
        mAnchorImageView.setOnClickListener(listener)
        mAnchorNameView.setOnClickListener(listener)
        mAnchorFollowView.setFollowAndFansClick(listener)

        // 联合直播
        mAnchorJointIv.setOnClickListener(listener)
        mAnchorJointLookTv.setOnClickListener(listener)
    }

    /**
     * Does nothing while the follow view is hidden, which includes joint mode (headerType 9).
     */
    fun updateFollowState(isFollow: Boolean, fansCode: Int, isActive: Boolean) {
        if (mAnchorFollowView.visibility == GONE) {
            return
        }
        mAnchorFollowView.refreshFansState(isFollow, fansCode, isActive)
    }

    /**
     * Marks the anchor as followed, hides the follow widget and rewrites the name view's content
     * description for accessibility.
     */
    fun hideFollowed() {
        mAnchorFollowView.mIsFollow = true
        mAnchorFollowView.visibility = GONE
        val text = "$anchorName 已关注"
        mAnchorNameView.contentDescription = text
    }

    fun showFollowView() {
        mAnchorFollowView.visibility = VISIBLE
        mAnchorFollowView.showFollowTv()
    }

    fun showFansUpgrade(@StringRes resId: Int, listener: Executable?) {
        mAnchorFollowView.mFansUpgradeTv.text = context.getString(resId)
        mAnchorFollowView.showFansPopAnim({
            dimTiming()
        }, {
            showTiming()
            listener?.execute()
        })
    }

    fun updateFansState(isFollow: Boolean, fansCode: Int, isWithAnim: Boolean, isActive: Boolean) {
        mAnchorFollowView.updateFansState(isFollow, fansCode, isWithAnim, isActive)
    }

    fun bindAnchor(name: String, avatar: String, uid: Long) {
        anchorName = name
        mAnchorNameView.text = name
        // The avatar shows a transparent default placeholder until the image loads. anchorName is
        // kept so that hideFollowed can build its description.
        ImageManager.getInstance(context).displayImageDefault(mAnchorImageView, avatar, DrawableIds.host_common_default_transparent_avatar)
    }

    /**
     * Each nickname longer than 5 characters is cut to its first 5 plus an ellipsis, and the two
     * names are joined with a slash, so "ABCDEFGH" and "Tom" give "ABCDE.../Tom". Only the first
     * user's nickname is stored in anchorName.
     */
    fun bindAnchorAndJoint(anchorUser: LiveUserInfo, anchorJointUser: LiveUserInfo) {
        anchorName = anchorUser.nickname
        var names = ""

        names += if (anchorUser.nickname.length > 5) {
            "${anchorUser.nickname.substring(0, 5)}.../"
        }else {
            "${anchorUser.nickname}/"
        }

        names += if (anchorJointUser.nickname.length > 5) {
            "${anchorJointUser.nickname.substring(0, 5)}..."
        }else {
            "${anchorJointUser.nickname}"
        }

        mAnchorNameView.text = names

        // The two avatars download independently and asynchronously. Each result replaces one side
        // of the joint icon, and a null bitmap leaves the earlier image in place.
        ImageManager.getInstance(context).downloadImageToListener(anchorUser.avatar, object : ImageManager.DisplayListener{
            override fun onCompleteDisplay(lastUrl: String?, bitmap: Bitmap?) {
                bitmap?.let {
                    mAnchorJointIv.setAnchorBitmap(bitmap)
                }
            }
        })


        ImageManager.getInstance(context).downloadImageToListener(anchorJointUser.avatar, object : ImageManager.DisplayListener{
            override fun onCompleteDisplay(lastUrl: String?, bitmap: Bitmap?) {
                bitmap?.let {
                    mAnchorJointIv.setAnchorJointBitmap(bitmap)
                }
            }
        })

    }

    fun setFollowOkListener(followOkListener: FinishListener) {
        // Starts the attention animation as soon as this is called; the listener runs when that
        // animation finishes.
        mAnchorFollowView.startAttentionAnim {
            followOkListener.onFinished()
        }
    }

    fun setFollowJoinListener(onFollowJoinListener: ChangeListener?) {
        mAnchorFollowView.startJoinPopAnim({
            dimTiming()
        }, {
            showTiming()
            onFollowJoinListener?.notifyChanged()
        })
    }

    fun showDelayedFollowPop(delayTime: Long, delayListener: ChangeListener?) {
        // Uses the same dim and restore callbacks as setFollowJoinListener, but the follow view
        // posts the join pop after delayTime.
        mAnchorFollowView.postJoinPopAnimDelayed(delayTime, {
            dimTiming()
        }, {
            showTiming()
            delayListener?.notifyChanged()
        })
    }

    fun resetFollowAnim() {
        mAnchorFollowView.playBounce()
    }

    override fun setChildFansGrade(grade: String) {
        if (mAnchorFollowView.visibility == GONE) {
            return
        }
        mAnchorFollowView.setFansGrade(grade)
    }

    override fun setFansPopText(textStr: String) {
        if (mAnchorFollowView.mFansPopTv.text != null && mAnchorFollowView.mFansPopTv.text.toString() != textStr) {
            mAnchorFollowView.mFansPopTv.text = textStr
        }
    }

    override fun setFollowVisibility(visible: Int) {
        mAnchorFollowView.visibility = visible
    }

    fun stopFansIntimacy() {
        // Animations are reset only while the follow view is visible, but the looper is always
        // removed.
        if (mAnchorFollowView.visibility == View.VISIBLE) {
            mAnchorFollowView.resetAttentionEndAction()
            mAnchorFollowView.cancelAllAnims()
        }
        TaskScheduler.removeMain(mFansIntimacyLooperRunnable)
    }

    fun setHeaderType(headerType: Int) {
        // 9 selects joint mode, where the two-avatar icon and its label replace the single avatar
        // and the follow widget. Any other value falls back to 7.
        if (headerType == 9) {
            this.headerType = 9
            mAnchorJointIv.visibility = VISIBLE
            mAnchorJointLookTv.visibility = VISIBLE
            mAnchorImageView.visibility = GONE
            mAnchorFollowView.visibility = GONE
        }else { //保底
            this.headerType = 7
            mAnchorJointIv.visibility = GONE
            mAnchorJointLookTv.visibility = GONE
            mAnchorImageView.visibility = VISIBLE
            mAnchorFollowView.visibility = VISIBLE
        }
    }

    fun startFansIntimacy(intimacy: Double, endTime : Long, bizType : Int, isSystem: Boolean) {
        this.endTime = endTime
        this.intimacy = intimacy
        this.bizType = bizType
        TaskScheduler.removeMain(mFansIntimacyLooperRunnable)
        // With isSystem the first run happens after 100 ms instead of 5000 ms; the limit of three
        // showings per room applies either way.
        if (isSystem) {
            TaskScheduler.postMainDelayed(mFansIntimacyLooperRunnable, 100)
        } else {
            TaskScheduler.postMainDelayed(mFansIntimacyLooperRunnable, 5000)
        }

    }

    fun updateFansIntimacy(msg: CommonChatFansIntimacyMsg) {
        // additionTimes is used as the intimacy value; zero or a negative value is logged and
        // ignored.
        if (msg.data.additionTimes <= 0)  {
            LiveCommonUtils2.LiveLog.logInfoWithTag(logTag, "updateFansIntimacy additionTimes type error ");
            return;
        }
        if (msg.data.valid) {
            // A valid message restarts the looper with the message's end time and biz type, using
            // the short 100 ms first delay.
            startFansIntimacy(msg.data.additionTimes, msg.data.endAt, msg.bizType, true);
        } else {
            // An invalid message removes only the follow view's own intimacy runnable. This view's
            // looper stays posted until stopFansIntimacy or its own checks end it.
            TaskScheduler.removeMain(mAnchorFollowView.getDoFansIntimacyRunnable())
        }
    }

}
