/*
 * Rotates an AutoSwitchImageView through the avatars in its data list, one step per run. Each run
 * moves the view's current index forward, wrapping to 0. It then shrinks the view to zero scale
 * and grows it back, swapping in the new picture as the growth starts and preloading the next one.
 * The task reposts itself on the attached list view after the view's switch interval while the
 * view reports more to switch, so attach must be called before the first run does anything.
 */
package com.obratec.ting.android.calravio.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.calravio.data.model.home.AnchorRecord
import com.obratec.ting.android.calravio.friends.FriendsModeHelper
import app.live.res.DrawableIds
import app.listview.TraceLogger
import java.lang.ref.WeakReference

class AvatarSwitchTask : Runnable {
    /**
     * Held weakly so a pending post does not keep the view alive; once the view is collected, run
     * returns without reposting, which ends the loop.
     */
    private var viewRef: WeakReference<AutoSwitchImageView>? = null
    private var listView: ViewGroup? = null

    fun getView(): AutoSwitchImageView? = viewRef?.get()

    /**
     * Rebinds the task, so a run already posted on the old list will act on the new view and
     * repost on the new list.
     */
    fun attach(iv: AutoSwitchImageView, listView: ViewGroup) {
        viewRef?.clear()
        viewRef = null
        viewRef = WeakReference(iv)
        this.listView = listView
    }

    override fun run() {
        val imageView = getView() ?: return
        val dataList = imageView.mDataList
        // Zero or one avatar leaves nothing to switch to, so no animation runs and nothing is
        // reposted.
        if (CommonUtils.isCollectionEmpty(dataList) || dataList.size == 1) {
            return
        }
        // With three avatars, index 2 becomes 3, which is out of range, so it wraps to 0.
        imageView.mCurAvaIndex += 1
        if (imageView.mCurAvaIndex >= dataList.size) {
            imageView.mCurAvaIndex = 0
        }
        // Every list element must be an AnchorRecord or this cast throws.
        val picUrl = (dataList[imageView.mCurAvaIndex] as AnchorRecord).logoPic
        // The index has already moved, and returning here skips the repost, so an empty URL halts
        // the rotation at this position.
        if (TextUtils.isEmpty(picUrl)) return

        val animatorSet = AnimatorSet()
        val shrink = ObjectAnimator.ofFloat(imageView, "scaleX", imageView.scaleX, 0.0f).apply {
            interpolator = AccelerateInterpolator()
        }
        val shrinkY = ObjectAnimator.ofFloat(imageView, "scaleY", imageView.scaleY, 0.0f).apply {
            interpolator = AccelerateInterpolator()
        }
        val expand = ObjectAnimator.ofFloat(imageView, "scaleX", 0.0f, 1.0f).apply {
            interpolator = DecelerateInterpolator()
        }
        val expandY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.0f, 1.0f).apply {
            interpolator = DecelerateInterpolator()
        }
        // Both axes shrink together first, then both expand together.
        animatorSet.play(shrink).with(shrinkY).before(expand)
        animatorSet.play(expand).with(expandY)
        // AnimatorSet gives this duration to each child, so a full switch lasts twice mScaleTime.
        animatorSet.duration = imageView.mScaleTime
        imageView.mAnimPlayedTime += 1
        // The listener is on expand, so its start fires when the view is fully shrunk and the
        // image swap is hidden.
        expand.addListener(object : FriendsModeHelper.EmptyAnimatorListener() {
            // A cancelled expand still loads the new picture, so the view does not stay on the old
            // avatar.
            override fun onAnimationCancel(animator: Animator) {
                super.onAnimationCancel(animator)
                TraceLogger.Instance.log("测试anim", "onAnimationCancel")
                val iv = getView() ?: return
                ImageManager.getInstance(iv.mContext)
                    .displayImageWithSize(iv, picUrl, DrawableIds.host_common_default_avatar_gray, 36, 36)
            }

            override fun onAnimationEnd(animator: Animator) {
                super.onAnimationEnd(animator)
            }

            override fun onAnimationStart(animator: Animator) {
                val iv = getView() ?: return
                iv.updateBorder(iv.mCurAvaIndex)
                ImageManager.getInstance(iv.mContext)
                    .displayImageWithSize(iv, picUrl, DrawableIds.host_common_default_avatar_gray, 36, 36)
                // Preload the next avatar so the following switch shows it right away
                val preLoadPosition = iv.mCurAvaIndex + 1
                // At the last index the next position equals the list size, so nothing is
                // preloaded when the rotation is about to wrap to 0.
                if (preLoadPosition !in 0 until dataList.size) return
                val preUrl = (dataList[preLoadPosition] as AnchorRecord).logoPic
                if (!TextUtils.isEmpty(preUrl)) {
                    ImageManager.getInstance(iv.mContext).downloadImage(preUrl)
                }
            }
        })
        animatorSet.start()
        LiveCommonUtils2.LiveLog.logInfoWithTag(
            "测试anim",
            "run  imageView.hash:${imageView.hashCode()} run.hash:${hashCode()}   mAnimPlayedTime:${imageView.mAnimPlayedTime} mTargetPlayTime:${imageView.mTargetPlayTime}"
        )
        // Reposting here, not when the animation ends, times the next switch from the start of
        // this one.
        if (imageView.hasMoreToSwitch() && listView != null) {
            listView!!.postDelayed(this, imageView.mSwitchTime)
        }
    }
}
