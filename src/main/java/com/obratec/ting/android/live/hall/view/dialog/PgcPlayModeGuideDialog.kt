/*
 * Shows a three-page image guide for the room's play mode and decides when it may appear again.
 * Callers ask needExposed() first: it needs the remote switch on, and either no stored exposure
 * time or one at least SWITCH_INTERVAL_DAYS old. show() then opens the dialog and stores the
 * current time under KEY_LAST_EXPOSED_TS. Inside the dialog, init() binds the views and load()
 * shows page step 0. Each click on the action button then advances step and reloads the image and
 * indicator through showPage, and the play mode picks the order of the three images.
 */
package com.obratec.ting.android.live.hall.view.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.StyleIds
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.gift.panel.view.PageIndicator
import com.obratec.ting.android.live.common.lib.utils.DateTimeUtil
import com.obratec.ting.android.live.hall.R
import app.log2.EntLogger
import app.resources7.LiveDrawableIds
import app.resources7.LiveViewIds
import app.storage2.MmkvUtil
import app.live.res.ThemeStyles as CommonStyleIds
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import app.welcome.LiveConfig

class PgcPlayModeGuideDialog private constructor(private val playMode: Int) : com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment() {

    companion object {
        private const val SWITCH_INTERVAL_DAYS = 7
        private const val KEY_LAST_EXPOSED_TS = "pgc_play_mode_guide_last_exposed_ts"

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            currentRoomPlayMode: Int,
            dismissListener: DialogInterface.OnDismissListener
        ): PgcPlayModeGuideDialog {
            EntLogger.log("PlayModeGuide", "show guide")
            val dialog = PgcPlayModeGuideDialog(currentRoomPlayMode)
            dialog.addDismissListener(dismissListener)
            dialog.show(fragmentManager, "PgcPlayModeGuideDialog")
            // The time is written as soon as show is requested, not on close, so needExposed()
            // returns false from here on until the gap reaches seven days, even if the user closes
            // the guide at once.
            MmkvUtil.getDefaultStore().putLong(KEY_LAST_EXPOSED_TS, System.currentTimeMillis())
            return dialog
        }

        @JvmStatic
        fun needExposed(): Boolean {
            val switchOn = LiveConfig.isPlayModeGuideEnabled()
            EntLogger.log(
                "PlayModeGuide",
                "needExposed() -> switchOn -> " + switchOn
            )
            // A stored 0 means the guide was never shown, and then only the switch decides.
            val lastExposedTs = MmkvUtil.getDefaultStore().getLong(KEY_LAST_EXPOSED_TS, 0)
            if (lastExposedTs == 0L) {
                return switchOn
            }
            val gapDays = DateTimeUtil.daysBetween(DateTimeUtil.toDate(lastExposedTs), DateTimeUtil.toDate(System.currentTimeMillis()))
            EntLogger.log(
                "PlayModeGuide",
                "needExposed() -> gapDays -> " + gapDays
            )
            // For example, if the guide was last shown 3 days ago, gapDays is 3 and this returns
            // false; at 7 or more, with the switch on, it returns true.
            return switchOn && gapDays >= SWITCH_INTERVAL_DAYS
        }
    }

    private var contentView: ImageView? = null
    private var indicator: PageIndicator? = null
    private var actionView: ImageView? = null
    private var closeView: View? = null
    /**
     * Index of the page on screen, 0 to 2 while the dialog is open; the final click pushes it to
     * 3, which showPage ignores.
     */
    private var step = 0

    private fun showPage(index: Int) {
        // This catches the extra increment after dismiss on the last page, and any index past the
        // list.
        if (index < 0 || index >= pageUrls.size) {
            return
        }
        ImageManager.getInstance(context).displayImageDefault(
            contentView,
            pageUrls[index],
            -1
        )
        indicator?.updatePages(pageUrls.size, index)
    }

    /**
     * Rebuilt on each read; modes 0 and 2 and any unlisted mode share one order, while mode 3 and
     * modes 4 to 6 reorder the same three images.
     */
    private val pageUrls: List<String>
        get() = when (playMode) {
            0, 2 -> listOf(
                "https://images.cdn.example/storages/bbce-livehwstorageprod/19/98/IArY95cOhTl-AAENagQoWEdh.webp",
                "https://images.cdn.example/storages/92c5-livehwstorageprod/4B/00/IArY95cOhTmpAAD6EAQoWEee.webp",
                "https://images.cdn.example/storages/8023-livehwstorageprod/A8/7D/IArY95cOhTmWAAD2OAQoWEd4.webp"
            )

            3 -> listOf(
                "https://images.cdn.example/storages/8023-livehwstorageprod/A8/7D/IArY95cOhTmWAAD2OAQoWEd4.webp",
                "https://images.cdn.example/storages/92c5-livehwstorageprod/4B/00/IArY95cOhTmpAAD6EAQoWEee.webp",
                "https://images.cdn.example/storages/bbce-livehwstorageprod/19/98/IArY95cOhTl-AAENagQoWEdh.webp"
            )

            4, 5, 6 -> listOf(
                "https://images.cdn.example/storages/92c5-livehwstorageprod/4B/00/IArY95cOhTmpAAD6EAQoWEee.webp",
                "https://images.cdn.example/storages/8023-livehwstorageprod/A8/7D/IArY95cOhTmWAAD2OAQoWEd4.webp",
                "https://images.cdn.example/storages/bbce-livehwstorageprod/19/98/IArY95cOhTl-AAENagQoWEdh.webp"
            )

            else -> listOf(
                "https://images.cdn.example/storages/bbce-livehwstorageprod/19/98/IArY95cOhTl-AAENagQoWEdh.webp",
                "https://images.cdn.example/storages/92c5-livehwstorageprod/4B/00/IArY95cOhTmpAAD6EAQoWEee.webp",
                "https://images.cdn.example/storages/8023-livehwstorageprod/A8/7D/IArY95cOhTmWAAD2OAQoWEd4.webp"
            )
        }

    override fun init() {
        // Safe casts leave a field null when its view is missing or of another type, and the setup
        // in load uses ?. so it skips such views.
        contentView = findViewById(LiveViewIds.img_content) as? ImageView
        indicator = findViewById(LiveViewIds.indicator) as? PageIndicator
        actionView = findViewById(LiveViewIds.img_action) as? ImageView
        closeView = findViewById(LiveViewIds.img_close)
    }

    override fun getLayoutId(): Int {
        return R.layout.liveent_dialog_play_mode_guide
    }

    override fun getCustomLayoutParams(): LiveBaseDialogFragment.DialogParams {
        val params = LiveBaseDialogFragment.DialogParams()
        params.style = CommonStyleIds.LiveCommonTransparentDimDialog
        params.animations = StyleIds.host_popup_window_from_bottom_animation
        params.gravity = Gravity.CENTER
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // 464 dp is converted with the density of the current top activity, while the width fills
        // the screen.
        params.height = DensityUtils.dp2px(
            com.obratec.ting.android.framework.BaseApplication.getTopActivity(), 464f
        )
        // Touches outside the dialog do not close the guide, so the close button and the final
        // action click do that.
        params.cancelOnTouchOutside = false
        return params
    }

    override fun load() {
        showPage(step)

        actionView?.apply {
            setImageResource(LiveDrawableIds.liveent_ic_dialog_next)
            setOnClickListener {
                // Clicks that the debouncer rejects return here without changing step.
                if (!ClickDebouncer.getInstance().onClick(it)) {
                    return@setOnClickListener
                }
                // the step is checked before it moves on to the next page
                when (step) {
                    // The click on page 1 swaps in the confirm icon before page 2 shows. The click
                    // on page 2 dismisses the dialog, then step becomes 3 and showPage returns at
                    // once.
                    1 -> {
                        actionView?.setImageResource(LiveDrawableIds.liveent_ic_dialog_confirm)
                    }

                    2 -> {
                        dismiss()
                    }
                }
                showPage(++step)
            }
        }

        closeView?.apply {
            setOnClickListener {
                if (!ClickDebouncer.getInstance().onClick(it)) {
                    return@setOnClickListener
                }
                // Qualified with the dialog label because inside apply the receiver is the close
                // view.
                this@PgcPlayModeGuideDialog.dismiss()
            }
        }
    }

}
