/*
 * Shows a corner menu of round setting buttons: one main button and up to three sub-items that a
 * MotionLayout transition fans out around it and fades in, or pulls back and hides. Items given
 * through setItems or setMainItem become views in refreshItems, which rebuilds the children and
 * then the transition's end positions in setupTransition. Taps go to onClick, which either toggles
 * expansion or toggles an item's selection and reports it through SettingCallback. Items named
 * "同步" also keep syncSelected current and fire onSyncChanged. A delayed runnable collapses the
 * menu three seconds after the last transition or sub-item tap.
 */
package com.obratec.ting.android.live.biz.pia.panel.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.MotionScene
import androidx.constraintlayout.motion.widget.TransitionBuilder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat

import app.ids.DrawableResources
import res.StyleableResources
import app.stats2.DensityUtils

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2

class PiaSettingMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MotionLayout(context, attrs, defStyle), View.OnClickListener {

    /**
     * main and selected are var because setItems overwrites them: selected for the "同步" item, and
     * main when a lone sub-item is promoted.
     */
    data class PiaSettingItem(val name: String, var main: Boolean, val selectable: Boolean, var selected: Boolean)

    /**
     * Listener for item taps, expand state and the "同步" selection; onMenuExpandChanged(false)
     * fires as collapse starts, and true fires only once expansion finishes.
     */
    interface SettingCallback {
        fun onItemClicked(name: String, selected: Boolean)
        fun onMenuExpandChanged(menuExpanded: Boolean)
        fun onSyncChanged(autoSync: Boolean)
    }

    /**
     * Both flags start true, so the menu counts as expanded until the first collapse.
     */
    private var expanded = true
    /**
     * Acts as a toggle guard: collapse only runs while it is true and clears it, and expand only
     * runs while it is false and sets it.
     */
    private var animating = true
    private var settingCallback: SettingCallback? = null
    private var mainItemView: PiaSettingItemView? = null
    private var itemViews: List<PiaSettingItemView> = ArrayList()
    private var expandView: ImageView? = null
    private var transition: MotionScene.Transition? = null
    private var animDuration: Int = 0
    /**
     * Created on first use, so it binds to the looper of the thread that first schedules an
     * auto-collapse.
     */
    private val mainHandler by lazy { Handler() }
    /**
     * Outlives view rebuilds, so a new "同步" item is given the last known selection.
     */
    private var syncSelected: Boolean = true
    /**
     * This runnable calls collapse when the menu is expanded.
     */
    private val collapseRunnable by lazy {
        // Held lazily as one instance, because removeCallbacks in scheduleAutoCollapse only
        // cancels the exact Runnable that was posted.
        Runnable {
            if (expanded) {
                collapse()
            }
        }
    }

    init {
        parseAttrs(attrs, defStyle)
    }

    /**
     * Both constraint sets are clones of the current layout; setupTransition later overwrites them
     * through the scene, so only the three generated ids matter here.
     */
    private fun createTransition(scene: MotionScene): MotionScene.Transition {
        val start = ConstraintSet()
        val startId = ViewCompat.generateViewId()
        start.clone(this)

        val end = ConstraintSet()
        val endId = ViewCompat.generateViewId()
        end.clone(this)

        return TransitionBuilder.buildTransition(scene, ViewCompat.generateViewId(), startId, start, endId, end)
    }

    /**
     * Each item is a 62dp square pinned to the parent's end and bottom (0 is the parent id), so
     * all items start stacked in the same corner and differ only by translation.
     */
    private fun createItemView(item: PiaSettingItem): PiaSettingItemView {
        val size = DensityUtils.dp2px(BaseApplication.mAppInstance, 62)
        val layoutParams = ConstraintLayout.LayoutParams(size, size)
        layoutParams.endToEnd = 0
        layoutParams.bottomToBottom = 0
        val view = PiaSettingItemView(context)
        // Passes the inverse of main as the second argument.
        view.updateItem(item.name, !item.main, item.selectable, item.selected)
        view.layoutParams = layoutParams
        return view
    }

    private fun parseAttrs(attrs: AttributeSet?, defStyleAttr: Int) {
        val a = context.obtainStyledAttributes(attrs, StyleableResources.PiaSettingMenu, defStyleAttr, 0)
        animDuration = a.getInteger(StyleableResources.PiaSettingMenu_animationDuration, 300)
        // The TypedArray must be recycled after reading; animationDuration falls back to 300 ms.
        a.recycle()
    }

    /**
     * Does nothing until both the transition and a main item exist, so it is safe to call from
     * refreshItems before setItems.
     */
    private fun setupTransition() {
        transition?.let { t ->
            mainItemView?.let { mainItemView ->
                t.setDuration(animDuration)
                val start = getConstraintSet(t.startConstraintSetId)
                start.clone(this)
                val end = getConstraintSet(t.endConstraintSetId)
                end.clone(this)
                start.setTranslationY(mainItemView.id, 0f)
                start.setTranslationX(mainItemView.id, 0f)
                start.setAlpha(mainItemView.id, 1f)
                for (iv in itemViews) {
                    start.setTranslationY(iv.id, 0f)
                    start.setTranslationX(iv.id, 0f)
                    // Sub-items start hidden (alpha 0) at the main item's spot, so the collapsed
                    // menu shows only the main button.
                    start.setAlpha(iv.id, 0f)
                }
                end.setTranslationY(mainItemView.id, 0f)
                end.setTranslationX(mainItemView.id, 0f)
                end.setAlpha(mainItemView.id, 1f)

                // Only counts of 2 and 3 get end offsets; for any other count the sub-items get no
                // end values here. Example with 2: item 0 ends 26dp left and 56dp up, item 1 ends
                // 65dp left on the same row.
                when (itemViews.size) {
                    2 -> {
                        itemViews.forEachIndexed { index, iv ->
                            var ty = 0f
                            var tx = 0f
                            when (index) {
                                0 -> {
                                    ty = -DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, 56f)
                                    tx = -DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, 26f)
                                }
                                1 -> {
                                    tx = -DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, 65f)
                                }
                            }
                            end.setTranslationY(iv.id, ty)
                            end.setTranslationX(iv.id, tx)
                            end.setAlpha(iv.id, 1f)
                        }
                    }
                    3 -> {

                        itemViews.forEachIndexed { index, iv ->
                            var ty = 0f
                            var tx = 0f
                            when (index) {
                                0 -> {
                                    ty = -DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, 62f)
                                    tx = DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, 2f)
                                }
                                1 -> {
                                    ty = -DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, 43f)
                                    tx = -DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, 47f)
                                }
                                2 -> {
                                    ty = DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, 4f)
                                    tx = -DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, 62f)
                                }
                            }
                            end.setTranslationY(iv.id, ty)
                            end.setTranslationX(iv.id, tx)
                            end.setAlpha(iv.id, 1f)
                        }
                    }
                }

                setTransition(t)
                setTransitionListener(object : MotionLayout.TransitionListener {
                    override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {
                    }

                    // Runs at either end of the transition; re-arming auto-collapse after a
                    // collapse is harmless because collapseRunnable checks expanded.
                    override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                        scheduleAutoCollapse()
                        if (expanded) {
                            settingCallback?.onMenuExpandChanged(true)
                        }
                    }

                    override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {
                    }

                    override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {
                    }
                })
            }
        }
    }

    private fun refreshItems() {
        // The list is rebuilt from scratch each time, so views from an earlier call never stay
        // attached.
        removeAllViews()
        val mainItemView = mainItemView ?: return
        val expandImageView = ImageView(context)
        // A 141dp background centred on the main item, added first so it sits beneath the buttons,
        // and hidden right away.
        expandImageView.setImageResource(DrawableResources.live_biz_bg_pia_setting_main_expand)
        val layoutParams = ConstraintLayout.LayoutParams(
            DensityUtils.dp2pxInt(BaseApplication.mAppInstance, 141f),
            DensityUtils.dp2pxInt(BaseApplication.mAppInstance, 141f)
        )
        layoutParams.startToStart = mainItemView.id
        layoutParams.topToTop = mainItemView.id
        layoutParams.endToEnd = mainItemView.id
        layoutParams.bottomToBottom = mainItemView.id
        expandImageView.layoutParams = layoutParams
        addView(expandImageView)
        ViewUtils2.gone(expandImageView)
        this.expandView = expandImageView


        // Sub-items are added before the main item so the main item is drawn on top of them while
        // they are stacked.
        itemViews.forEach {
            it.setOnClickListener(this)
            addView(it)
            // Re-reports the "同步" state on every rebuild so the callback matches what the views
            // show.
            if (it.getItemName() == "同步") {
                syncSelected = it.isItemSelected()
                settingCallback?.onSyncChanged(it.isItemSelected())
            }
        }
        mainItemView?.let {
            it.setOnClickListener(this)
            addView(it)
            if (it.getItemName() == "同步") {
                syncSelected = it.isItemSelected()
                settingCallback?.onSyncChanged(it.isItemSelected())
            }
        }
        // Must run after the views are added, because the constraint sets are cloned from the
        // current children and keyed by their ids.
        setupTransition()
    }

    private fun scheduleAutoCollapse() {
        mainHandler.removeCallbacks(collapseRunnable)
        // Removing first keeps only one pending collapse, so each call pushes the deadline back to
        // three seconds from now.
        mainHandler.postDelayed(collapseRunnable, 3000L)
    }

    fun collapse() {
        // The callback fires before the animation starts, while expanded only turns false after
        // transitionToStart is requested.
        if (!animating) return
        settingCallback?.onMenuExpandChanged(false)
        animating = false
        transitionToStart()
        expanded = false
    }

    /**
     * The main item is checked first; otherwise the last "同步" among the sub-items is cleared. With
     * no such item nothing is reported.
     */
    fun resetSyncState() {
        if (mainItemView?.getItemName() == "同步") {
            mainItemView?.updateItem(isSelected = false)
            syncSelected = false
            settingCallback?.onSyncChanged(false)
        } else {
            itemViews.findLast { it.getItemName() == "同步" }?.let {
                it.updateItem(isSelected = false)
                syncSelected = false
                settingCallback?.onSyncChanged(false)
            }
        }
    }


    fun expand() {
        if (animating) return
        animating = true
        transitionToEnd()
        expanded = true
    }

    override fun addView(child: View?) {
        // Views without an id get one, since ConstraintSet entries and the expand image's
        // constraints refer to views by id.
        if (child != null && child.id == NO_ID) child.id = ViewCompat.generateViewId()
        super.addView(child)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onClick(v: View?) {
        if (v == mainItemView) {
            val  mainItemView = mainItemView ?: return
            // With sub-items the main button only opens or closes the menu; without them it
            // behaves as a selectable item itself.
            if (itemViews.isNotEmpty()) {
                if (expanded) {
                    collapse()
                }else {
                    expand()
                }
            }else {
                this.mainItemView?.toggleSelected()
                settingCallback?.onItemClicked(mainItemView.getItemName(), mainItemView.isItemSelected())
                if (mainItemView.getItemName() == "同步") {
                    syncSelected = mainItemView.isItemSelected()
                    settingCallback?.onSyncChanged(mainItemView.isItemSelected())
                }
            }
        } else if (itemViews.contains(v)) {
            v as PiaSettingItemView
            v.toggleSelected()
            settingCallback?.onItemClicked(v.getItemName(), v.isItemSelected())
            if (v.getItemName() == "同步") {
                syncSelected = v.isItemSelected()
                settingCallback?.onSyncChanged(v.isItemSelected())
            }
            // A tap on a sub-item keeps the menu open for another three seconds.
            scheduleAutoCollapse()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Children are not restored on reattach; they return only when refreshItems runs again
        // through setItems or setMainItem.
        removeAllViews()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val scene = MotionScene(this)
        transition = createTransition(scene)
        scene.addTransition(transition)
        scene.setTransition(transition)
        setScene(scene)
        // refreshItems clones the current layout, so it waits for the first layout pass when one
        // is still pending; the listener removes itself so it runs once.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            refreshItems()
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    refreshItems()
                }
            })
        }
    }

    fun setItems(settingItems: List<PiaSettingItem>) {
        if (settingItems.isEmpty()) return
        // If several items are marked main, the last one wins; at most three non-main items are
        // kept.
        val mainItem = settingItems.findLast { it.main }
        mainItem?.let {
            if (it.name == "同步") it.selected = syncSelected
            mainItemView = createItemView(it)
        }
        val itemViews = settingItems.filter { !it.main }.take(3)
        this.itemViews = itemViews.map {
            if (it.name == "同步") it.selected = syncSelected
            createItemView(it)
        }.toList()
        // A single sub-item is folded into the main button. Example: [A (not main), B (main)]
        // first gives main B and sub-items [A]; then A, the first list entry, is marked main and
        // replaces B, and the sub-items are cleared.
        if (this.itemViews.size == 1) {
            settingItems[0].also { item ->
                item.main = true
                if (item.name == "同步") item.selected = syncSelected
                mainItemView = createItemView(item)
            }
            this.itemViews = ArrayList()
        }
        refreshItems()
    }

    /**
     * Replaces only the main button; the current sub-items are kept and rebuilt with it.
     */
    fun setMainItem(mainItem: PiaSettingItem) {
        if (mainItem.name == "同步") mainItem.selected = syncSelected
        this.mainItemView = createItemView(mainItem)
        refreshItems()
    }

    fun setSettingCallback(callback: SettingCallback) {
        this.settingCallback = callback
    }

    companion object {}
}
