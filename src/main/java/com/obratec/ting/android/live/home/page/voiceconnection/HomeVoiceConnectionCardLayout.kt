/*
 * A ConstraintLayout that lays out character voice cards in a ViewPager, with
 * VoiceConnectionDataStore as the adapter and CardPageTransformer animating the pages. The static
 * bind either reuses a layout already inside a FrameLayout or replaces the container's children
 * with a new one. updateData compares the incoming list, gender and index with the current state,
 * and only when something differs does it refill the adapter and schedule a two-step page jump.
 * Selecting a page switches each attached page's bell animation, shadow and playback state. A view
 * tag records the selection so that the bell animation, which loads asynchronously, starts only on
 * a page that is still selected.
 */
package com.obratec.ting.android.live.home.page.voiceconnection

import android.content.Context
import android.support.rastermill.FrameSequenceDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager

import com.obratec.live.R
import com.obratec.ting.android.framework.manager.RawResourceLoader
import com.obratec.ting.android.host.MainApplication
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFragmentAction
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter
import com.obratec.ting.android.host.manager.bundleframework.route.router.Router
import com.obratec.ting.android.live.host.data.live1v1voiceconnection.CharacterCardModel
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger

/**
 * 以 ViewPager 排版多张语音连线卡片
 */
class HomeVoiceConnectionCardLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object {
        @JvmStatic
        fun bind(
            container: FrameLayout,
            gender: Int,
            index: Int,
            data: MutableList<CharacterCardModel>
        ) {
            // Clipping is turned off so that child content drawn past the container's bounds stays
            // visible.
            container.clipChildren = false
            container.clipToPadding = false

            // The existing layout is reused only when it is the container's sole child; in every
            // other case the container is emptied and a new layout is added.
            if (container.childCount == 1 && container.getChildAt(0) is HomeVoiceConnectionCardLayout) {
                (container.getChildAt(0) as HomeVoiceConnectionCardLayout).updateData(
                    gender,
                    index,
                    data
                )
            } else {
                container.removeAllViews()
                val child = HomeVoiceConnectionCardLayout(
                    container.context, null
                ).apply {
                    // Posting delays the first update until the new view has been added to the
                    // container.
                    post { updateData(gender, index, data) }
                }
                container.addView(
                    child,
                )
            }
        }

        @JvmStatic
        fun setPlaying(voiceCardRv: ViewGroup?, playing: Boolean) {
            // A null or empty group is ignored, and only the first child is checked for the layout
            // type.
            if (voiceCardRv == null || voiceCardRv.childCount == 0) return
            when (voiceCardRv.getChildAt(0)) {
                is HomeVoiceConnectionCardLayout -> {
                    voiceCardRv.getChildAt(0)
                        .let { it as HomeVoiceConnectionCardLayout }
                        .setAllSoundPlaying(
                            playing
                        )
                }
            }
        }
    }

    /**
     * Cached lazily by getViewpager, which also configures the pager on first lookup.
     */
    private var viewPager: ViewPagerAllResponse? = null
    /**
     * Held so that openHomepageFragment can pass the current cards on.
     */
    private var characterCards: MutableList<CharacterCardModel>? = null
    /**
     * Compared in updateData and passed to the homepage fragment.
     */
    private var gender: Int = 0

    /**
     * Serves as the pager adapter and is the source of the list that updateData compares against.
     */
    private val dataStore = VoiceConnectionDataStore()

    init {
        LayoutInflater.from(context).inflate(
            R.layout.livehome_layout_home_voice_connection_content,
            this,
            true
        )
        clipChildren = false
        clipToPadding = false

        getViewpager()?.adapter = dataStore
        getViewpager()?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Each attached page view is marked selected or unselected by comparing its child
            // index with the selected position.
            override fun onPageSelected(position: Int) {
                val viewPager = getViewpager()
                viewPager?.children?.forEachIndexed { index, view ->
                    if (index == position) {
                        updateItemView(
                            view,
                            index,
                            true
                        )
                    } else {
                        updateItemView(
                            view,
                            index,
                            false
                        )
                    }
                }
            }
        })

        findViewById<View>(R.id.live_home_voice_look_more).setOnClickListener {
            openHomepageFragment(it)
        }
        // Touches anywhere on this layout are forwarded to the pager, so swipes outside the
        // pager's own area still move the cards.
        setOnTouchListener { v, event ->
            return@setOnTouchListener dispatchTouch(
                v,
                event
            )
        }
    }

    private fun getViewpager(): ViewPagerAllResponse? {
        if (viewPager == null) {
            viewPager = findViewById<ViewPagerAllResponse>(R.id.live_home_voice_card_rv2).also {
                // Keeps up to five pages attached on each side, so page-selection and sound
                // updates reach them as pager children.
                it.offscreenPageLimit = 5
                it.clipToPadding = false
                it.clipChildren = false
                it.setPageTransformer(true, CardPageTransformer())
            }
        }
        return viewPager
    }

    private fun updateItemView(view: View, position: Int, selected: Boolean) {
        Logger.d(
            "LiveVoiceConnectionCardLayout",
            "itemSelect positon $position select $selected "
        )
        val bell = view.findViewById<ImageView>(R.id.livehome_sound_bell)
        val cardView = view.findViewById<ShadowCardView>(R.id.livehome_voice_root_card_view)
        // The selection flag is stored on the item view so that BellLoadCallback can check it once
        // loading finishes.
        view.setTag(R.id.framework_view_holder_data, selected)
        val controsView =
            view.findViewById<HomeVoiceConnectPlayControlView>(R.id.livehome_voice_sound_play_layout)
        if (selected) {
            bell.visibility = View.VISIBLE
            val animatedDrawable = bell.drawable as? FrameSequenceDrawable
            // The first time a page is selected, the bell animation is loaded from raw resources
            // asynchronously. After that, the loaded drawable is restarted instead.
            if (animatedDrawable == null) {
                RawResourceLoader.loadDrawable(
                    resources,
                    R.raw.livehome_1v1_bell_paly,
                    BellLoadCallback(bell, view)
                )
            } else if (!animatedDrawable.isRunning) {
                animatedDrawable.start()
            }
            cardView.setDisableShadow(false)
        } else {
            bell.visibility = View.INVISIBLE
            (bell.drawable as? FrameSequenceDrawable)?.stop()
            // Leaving the selected state releases the page's playback control.
            controsView.release()
            cardView.setDisableShadow(true)
        }
    }

    fun setAllSoundPlaying(playing: Boolean) {
        getViewpager()?.let {
            for (i in 0 until it.childCount) {
                val child =
                    it.getChildAt(i).findViewById<HomeVoiceConnectPlayControlView>(R.id.livehome_voice_sound_play_layout)
                // Applied to every attached page; pages without the control view are skipped
                // through the null check.
                child?.pauseOnFocusLoss(playing)
            }
        }
    }

    /**
     * Lists count as equal when they are the same object, or when both are non-null, have the same
     * size and have the same characterId at each index. For example, [A, B] and [B, A] differ.
     */
    private fun isSameCharacterList(
        list1: MutableList<CharacterCardModel>?,
        list2: MutableList<CharacterCardModel>?,
    ): Boolean {
        if (list1 === list2) return true
        if (list1 == null || list2 == null) return false
        if (list1.size != list2.size) return false
        list1.forEachIndexed { index, characterCardModel ->
            if (characterCardModel.characterId != list2[index].characterId) return false
        }
        return true
    }

    fun updateData(
        gender: Int,
        index: Int,
        data: MutableList<CharacterCardModel>
    ) {
        Logger.d(
            "LiveVoiceConnectionCardLayout",
            "updateData old  gender ${this.gender} position ${getViewpager()?.currentItem} data:${dataStore.getData()}"
        )
        Logger.d(
            "LiveVoiceConnectionCardLayout",
            "updateData new  gender ${gender} position $index data:${data}"
        )
        // The new data is compared with what the adapter currently holds, not with characterCards.
        val equalCharacterList = isSameCharacterList(data, this.dataStore.getData())
        val equalGender = gender == this.gender
        val equalIndex = getViewpager()?.currentItem == index
        Logger.d(
            "LiveVoiceConnectionCardLayout",
            "updateData equalList $equalCharacterList sameGender $equalGender samePosition $equalIndex"
        )
        // Any single difference triggers a full refresh. For example, the same list and gender
        // with index 2 while the pager is on 0 still calls dataStore.update.
        if (!equalCharacterList || !equalGender || !equalIndex) {
            characterCards = data
            this.gender = gender
            dataStore.update(gender, data)
            // If the index is out of range, the adapter is refilled but no page is selected.
            if (index >= 0 && index < data.size) {
                // Posted so that the adapter change is applied before the pager moves.
                getViewpager()?.post { setInitialPosition(index, data, this) }
            }
        }
    }

    private fun openHomepageFragment(view: View) {
        (MainApplication.getMainActivity() as MainActivity?)?.run {
            val liveAction: ILiveAppFragmentAction = (Router.getActionRouter<LiveActionRouter>("live")!!
                .fragmentAction as ILiveAppFragmentAction)
            // Passes a copy of the current cards and a start index of 0.
            startFragment(liveAction.new1v1HomepageFragment(gender, characterCards?.toList(), 0))
        }
        ZalviDorManager.TraceBuilder()
            .setMetaId(100002)
            .setServiceId("click")
            .createTrace()
    }

    private fun dispatchTouch(view: View, event: MotionEvent): Boolean {
        // Returns false when the pager cannot be found, so the touch goes unhandled.
        return getViewpager()?.dispatchTouchEvent(event) ?: false
    }

    private fun setInitialPosition(
        index: Int,
        data: MutableList<CharacterCardModel>,
        layout: HomeVoiceConnectionCardLayout
    ) {
        // The pager first jumps without animation to a neighbour of the target, so the next step
        // has somewhere to scroll from. For example, index 0 with three cards jumps to 1 and then
        // scrolls back to 0, while index 3 jumps to 2 and then scrolls to 3.
        if (index == 0 && data.size > 1) {
            layout.getViewpager()?.setCurrentItem(1, false)
        } else {
            layout.getViewpager()?.setCurrentItem(index - 1, false)
        }
        //强迫他变换，使得向左向右都会有动画
        layout.getViewpager()?.post { selectPage(layout, index) }
    }

    private fun selectPage(
        layout: HomeVoiceConnectionCardLayout,
        index: Int
    ) {
        // Index 1 is the only target set without animation. It has already been pre-positioned on
        // page 0, and the jump to 1 happens instantly.
        val smoothScroll = index != 1
        layout.getViewpager()?.setCurrentItem(index, smoothScroll)
    }

    private class BellLoadCallback(val imageView: ImageView, val itemView: View) :
        RawResourceLoader.LoadCallback {
        /**
         * The drawable is applied and started only if the bell is still visible and the item is
         * still tagged as selected. This keeps a page that was deselected during loading from
         * starting the animation.
         */
        override fun onLoaded(animatedDrawable: FrameSequenceDrawable?) {
            if (imageView.visibility == View.VISIBLE) {
                if (itemView.getTag(R.id.framework_view_holder_data) as? Boolean == true) {
                    imageView.setImageDrawable(animatedDrawable)
                    animatedDrawable?.start()
                }
            }
        }
    }
}
