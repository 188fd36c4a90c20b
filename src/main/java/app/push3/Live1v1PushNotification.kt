/*
 * Shows a push snackbar whose avatars rotate through left, center and right slots, with a fourth
 * view waiting hidden to enter. bindContent creates the four views, places them and schedules
 * startCycle after 2 s. Each run of the cycle runnable animates one step over 600 ms. When the
 * step ends, the code rotates the four references, snaps each view back to its slot, advances
 * picIndex and reposts itself 2 s later. clearState stops everything by clearing the running flag,
 * cancelling the animator and removing the runnable; it is called on bind, on cleanup and on
 * detach.
 */
package app.push3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.framework.view.snackbar.Snackbar
import com.obratec.ting.android.host.DrawableIds
import com.obratec.ting.android.host.HostColorIds
import com.obratec.ting.android.host.HostResourceIds
import com.obratec.ting.android.host.R
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.manager.apppush.PushActionHandler
import com.obratec.ting.android.host.manager.apppush.PushTask
import com.obratec.ting.android.host.model.push.PushModel

/**
 * 1v1 推送通知：多头像轮播
 */
class Live1v1PushNotification : BasePushViewProvider() {

    override fun getLayoutId(): Int = R.layout.view_live_push_1v1_notification

    private var avatarFirst: RoundImageView? = null
    private var avatarSecond: RoundImageView? = null
    private var avatarThird: RoundImageView? = null
    private var avatarFourth: RoundImageView? = null

    private var picUrls: List<String>? = null
    /**
     * Index in picUrls of the image shown in the left slot; the image loaded for the incoming view
     * is picIndex + 3, wrapped to the list size.
     */
    private var picIndex = 0

    private var cycleTask: Runnable? = null
    private var animator: ValueAnimator? = null
    /**
     * Checked at the start of each runnable pass and again in onAnimationEnd, so clearing it stops
     * the loop even while an animation is in progress.
     */
    private var running = false

    private val mainHandler = Handler(Looper.getMainLooper())

    private var density = 1f
    private var pivotSize = 0f      // 头像宽高一半（用于补偿 pivot 缩放）
    private var smallOffset = 0f    // 左位置
    private var mediumOffset = 0f   // 中位置
    private var largeOffset = 0f    // 右位置

    // ── 公共接口 ──

    override fun onPushClicked(task: PushTask?, pm: PushModel?, activity: Activity?, handler: PushActionHandler?) {
        // The activity is passed on only when it is a MainActivity; otherwise the handler receives
        // null.
        handler?.handleAction(task, pm, activity as? MainActivity)
    }

    override fun scheduleCleanup(rootView: View?, task: PushTask?, snackBar: Snackbar?) {
        super.scheduleCleanup(rootView, task, snackBar)
        // Stops the carousel after the base cleanup so no queued step touches views that have been
        // released.
        clearState()
    }

    override fun bindContent(snackBar: Snackbar, root: View?, task: PushTask?, activity: Activity?) {
        // Clearing first means a rebind stops any carousel still running from the previous
        // binding.
        clearState()
        super.bindContent(snackBar, root, task, activity)
        if (root == null || task == null || activity == null) return
        picUrls = task.picUrls
        // Fewer than three URLs leaves the container without avatars, and no cycle is scheduled.
        if (picUrls.isNullOrEmpty() || picUrls!!.size < 3) return

        // 初始化常量
        density = activity.resources.displayMetrics.density
        // The slots are 60dp apart; with density 2, pivotSize is 80px and the offsets are 20, 140
        // and 260px.
        pivotSize = 40f * density
        smallOffset = 10f * density
        mediumOffset = 70f * density
        largeOffset = 130f * density

        val container = root.findViewById<FrameLayout>(HostResourceIds.host_live_push_1v1_user_layout)
        if (container == null) return
        container.clipChildren = false
        container.clipToPadding = false

        avatarFirst = createAvatarView(activity)
        avatarSecond = createAvatarView(activity)
        avatarThird = createAvatarView(activity)
        avatarFourth = createAvatarView(activity)

        // Children added later draw on top, so this order puts the center avatar above the right
        // one and the incoming fourth view above all of them.
        container.addView(avatarFirst)
        container.addView(avatarThird)
        container.addView(avatarSecond)
        container.addView(avatarFourth)

        // 初始位置
        placeLeft(avatarFirst!!)
        placeCenter(avatarSecond!!)
        placeRight(avatarThird!!)
        hideOffscreen(avatarFourth!!)

        // 加载图片
        loadAvatarImage(avatarFirst!!, picUrls!![0], activity)
        loadAvatarImage(avatarSecond!!, picUrls!![1], activity)
        loadAvatarImage(avatarThird!!, picUrls!![2], activity)

        // 关闭按钮
        root.findViewById<ImageView>(HostResourceIds.host_app_push_close)?.setOnClickListener { snackBar.dismiss() }

        // Stopping on detach keeps the runnable from reposting itself once the snackbar view has
        // left the window.
        root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) { clearState() }
        })

        // 延迟开始轮播
        if (picUrls!!.size >= 3) {
            // This delayed post is not removed by clearState; startCycle's own null and size check
            // is what makes it do nothing after cleanup.
            mainHandler.postDelayed({ startCycle(activity) }, 2000L)
        }
    }

    // ── 头像位置 ──

    private fun placeLeft(v: RoundImageView) {
        v.translationX = smallOffset
        v.scaleX = 0.75f; v.scaleY = 0.75f; v.alpha = 1f
    }

    private fun placeCenter(v: RoundImageView) {
        v.translationX = mediumOffset
        v.scaleX = 1.0f; v.scaleY = 1.0f; v.alpha = 1f
    }

    private fun placeRight(v: RoundImageView) {
        v.translationX = largeOffset
        v.scaleX = 0.75f; v.scaleY = 0.75f; v.alpha = 1f
    }

    // ── 创建头像 ──

    private fun createAvatarView(activity: Activity): RoundImageView {
        // Each avatar is 80dp square with a 10dp top margin; horizontal position comes only from
        // translationX.
        val size = (80 * density).toInt()
        return RoundImageView(activity).apply {
            layoutParams = FrameLayout.LayoutParams(size, size).apply {
                leftMargin = 0
                topMargin = (density * 10.0).toInt()
                gravity = Gravity.START or Gravity.TOP
            }
            setCornerRadius(size)
            setBorderWidth((2 * density).toInt())
            setBorderColor(activity.resources.getColor(HostColorIds.host_white))
            setRoundBackground(true)
            scaleType = ImageView.ScaleType.CENTER_CROP
            pivotX = pivotSize
            pivotY = pivotSize
        }
    }

    /**
     * Because scale starts at 0, the view is invisible here even though it sits at the right
     * slot's offset.
     */
    private fun hideOffscreen(v: RoundImageView) {
        // 从右侧大偏移量进入（缩小+透明），动画从此状态出发
        v.translationX = largeOffset
        v.scaleX = 0f; v.scaleY = 0f; v.alpha = 0f
    }

    private fun loadAvatarImage(imageView: RoundImageView, url: String, activity: Activity) {
        ImageManager.getInstance(activity).displayImageDefault(imageView, url, DrawableIds.host_common_default_avatar_gray)
    }

    // ── 轮播 ──

    private fun startCycle(activity: Activity) {
        if (picUrls.isNullOrEmpty() || picUrls!!.size < 3) return
        // Stops a second call from starting a parallel loop on the same handler.
        if (running) return
        running = true

        cycleTask = object : Runnable {
            override fun run() {
                if (!running) return

                // With 5 URLs and picIndex 3, the incoming image is (3 + 3) % 5 = 1, so the
                // carousel wraps around the list.
                val nextIdx = (picIndex + 3) % picUrls!!.size
                loadAvatarImage(avatarFourth!!, picUrls!![nextIdx], activity)
                hideOffscreen(avatarFourth!!)

                val anim = ValueAnimator.ofFloat(0f, 1f)
                anim.duration = 600L
                anim.addUpdateListener { va ->
                    val anim = va.animatedValue as Float
                    // first: Left→Hide（从0.75缩小+透明，镜像对称）
                    val firstAnim = 1f - anim
                    avatarFirst?.scaleX = 0.75f * firstAnim
                    avatarFirst?.scaleY = 0.75f * firstAnim
                    avatarFirst?.alpha = firstAnim
                    // 补偿 pivot 缩放导致的移动：translationX = smallOffset + (缩放 - 0.75) * pivotSize
                    avatarFirst?.translationX = smallOffset + (0.75f * firstAnim - 0.75f) * pivotSize

                    // second: Center→Left（1.0→0.75，不透明度恒为1）
                    val anim2 = 1f - 0.25f * anim
                    avatarSecond?.scaleX = anim2
                    avatarSecond?.scaleY = anim2
                    // Linear move from 70dp to 10dp while the scale drops from 1.0 to 0.75.
                    avatarSecond?.translationX = mediumOffset + (smallOffset - mediumOffset) * anim

                    // third: Right→Center（0.75→1.0，不透明度恒为1）
                    val anim3 = 0.75f + 0.25f * anim
                    avatarThird?.scaleX = anim3
                    avatarThird?.scaleY = anim3
                    avatarThird?.translationX = largeOffset + (mediumOffset - largeOffset) * anim

                    // fourth: Hide→Right（0→0.75放大+透明，镜像对称）
                    val fourthScale = 0.75f * anim
                    avatarFourth?.scaleX = fourthScale
                    avatarFourth?.scaleY = fourthScale
                    avatarFourth?.alpha = anim
                    // 补偿 pivot 缩放导致的移动：translationX = largeOffset + (0.75 - fourthScale) * pivotSize
                    avatarFourth?.translationX = largeOffset + (0.75f - fourthScale) * pivotSize
                }
                anim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Animator.cancel in clearState also triggers onAnimationEnd; this early
                        // return keeps that cancelled step from rotating views or rescheduling.
                        if (!running) return

                        // 旋转引用
                        val oldCenter = avatarFirst
                        avatarFirst = avatarSecond
                        avatarSecond = avatarThird
                        avatarThird = avatarFourth
                        avatarFourth = oldCenter

                        // 归位
                        placeLeft(avatarFirst!!)
                        placeCenter(avatarSecond!!)
                        placeRight(avatarThird!!)
                        hideOffscreen(avatarFourth!!)

                        // 确保中间头像渲染在最顶层（不被右边头像遮挡）
                        avatarSecond?.bringToFront()
                        avatarFourth?.bringToFront() // 右侧入场前也置顶，避免被遮挡

                        // Advances by one per step, so the left slot shows the next URL in the
                        // list, wrapping at the end.
                        picIndex = (picIndex + 1) % picUrls!!.size

                        // 2秒后继续下一轮
                        if (running) {
                            cycleTask?.let { mainHandler.postDelayed(it, 2000L) }
                        }
                    }
                })
                animator = anim
                anim.start()
            }
        }
        // The first step runs as soon as the handler processes this post; later steps are reposted
        // from onAnimationEnd.
        mainHandler.post(cycleTask!!)
    }

    // ── 释放 ──

    private fun clearState() {
        running = false
        // running is cleared before the cancel so that the end callback fired by cancel returns at
        // its guard.
        animator?.cancel(); animator = null
        cycleTask?.let { mainHandler.removeCallbacks(it) }; cycleTask = null
        avatarFirst = null; avatarSecond = null; avatarThird = null; avatarFourth = null
        // Resetting picIndex makes the next binding start from the first URL.
        picUrls = null; picIndex = 0
    }

    companion object
}
