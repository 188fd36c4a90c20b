/*
 * Builds the start page of the room PK launch dialog. Each banner tap passes the click debouncer,
 * records a click trace and asks the parent launchDialog to open the random-match or search page.
 * The menu button opens a popup that leads to the rule and setting pages. The hint line follows
 * the dialog's switchState LiveData. Every action goes through launchDialog, so it is skipped
 * while that is null.
 */
package com.obratec.ting.android.live.hall.fragment.pk

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.StyleIds
import com.obratec.ting.android.host.view.AutoDismissPopupWindow
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource
import com.obratec.ting.android.live.hall.R
import com.obratec.ting.android.zalvidor.ZalviDorManager
import app.resources7.LiveViewIds
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils

class RoomPKLaunchFragment : BaseRoomPKLaunchPageFragment() {

    /**
     * Repeated taps that the shared debouncer rejects return early, so a double tap opens only one
     * popup.
     */
    private fun onMenuClicked(v: View) {
        if (!ClickDebouncer.getInstance().onClick(v)) return
        showMenuPopup(v)
    }

    private fun loadRandomBanner(image: ImageView) {
        val url = "https://img.cdn.example/storages/c94f-livehwstorageprod/04/B7/IArY95cOfYI2AADUEgQoSjCN.webp"
        LiveRemoteResource.displayUrl(image, url)
    }

    private fun onRandomClicked(v: View) {
        if (!ClickDebouncer.getInstance().onClick(v)) return
        traceSelection(true)
        launchDialog?.showRandomPage()
    }

    private fun loadSearchBanner(image: ImageView) {
        val url = "https://img.cdn.example/storages/4085-livehwstorageprod/5A/6A/IArY95cOfYJVAACtwgQoSjCw.webp"
        LiveRemoteResource.displayUrl(image, url)
    }

    private fun onSearchClicked(v: View) {
        if (!ClickDebouncer.getInstance().onClick(v)) return
        traceSelection(false)
        launchDialog?.showSearchPage()
    }

    private fun onSwitchStateChanged(b: Boolean) {
        updateHint(b)
    }

    /**
     * Set in initUi. It stays null when the layout has no hint view, and then updateHint does
     * nothing.
     */
    private var hintView: TextView? = null

    override fun getContainerLayoutId(): Int = R.layout.liveent_page_room_pk_launch

    override fun getPageLogicName(): String = "RoomPKLaunchFragment"

    override fun initUi(bundle: Bundle?) {
        findViewById<View>(LiveViewIds.live_ent_room_pk_menu)?.setOnClickListener { onMenuClicked(it) }
        (findViewById(LiveViewIds.live_ent_room_pk_random_bg) as ImageView?)?.apply {
            post { loadRandomBanner(this) }
            setOnClickListener { onRandomClicked(it) }
        }
        (findViewById(LiveViewIds.live_ent_room_pk_search_bg) as ImageView?)?.apply {
            post { loadSearchBanner(this) }
            setOnClickListener { onSearchClicked(it) }
        }
        hintView = findViewById(LiveViewIds.live_ent_room_pk_launch_hint) as TextView?
    }

    override fun loadData() {
        // With this fragment as the observer's owner, updates stop once the page is destroyed. A
        // true value shows the switch-on hint and false shows the switch-off hint.
        launchDialog?.switchState?.observe(this) { onSwitchStateChanged(it) }
    }

    private fun showMenuPopup(v: View) {
        // Declared lateinit because the menu click listeners built inside the decorator refer to
        // popup, which is only assigned once build returns; the listeners run only on later taps.
        lateinit var popup: AutoDismissPopupWindow
        popup = AutoDismissPopupWindow.AutoDismissPopupBuilder(v.context, R.layout.liveent_menu_search_pk_room)
                .setViewDecorator(object : AutoDismissPopupWindow.PopupViewDecorator { override fun decorate(contentView: View?) {
                    contentView?.findViewById<View>(LiveViewIds.live_ent_pk_room_search_menu_rule)?.setOnClickListener {
                        launchDialog?.showRulePage()
                        popup.dismiss()
                    }
                    contentView?.findViewById<View>(LiveViewIds.live_ent_pk_room_search_menu_setting)?.setOnClickListener {
                        launchDialog?.showSettingPage()
                        popup.dismiss()
                    }
                } })
                .setDismissTimeMs(5000)
                .setWidth2(WRAP_CONTENT)
                .setHeight2(WRAP_CONTENT)
                .setAnimationStyle2(StyleIds.host_popup_window_animation_fade)
                .build()
        // Measures the content with no size limits so the wrap-content popup has its natural size
        // before it is shown.
        popup.contentView?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        v.post { showPopupAt(popup, v) }
    }

    private fun showPopupAt(popup: AutoDismissPopupWindow, v: View) {
        // The negative offsets place the popup 86 dp to the left of and 17 dp above its usual
        // drop-down spot under the anchor, converted to pixels for the screen density.
        val offsetX = DensityUtils.dp2px(BaseApplication.mAppInstance, -86)
        val offsetY = DensityUtils.dp2px(BaseApplication.mAppInstance, -17)
        popup.showAsDropDown(v, offsetX, offsetY)
    }

    private fun traceSelection(isRandom: Boolean) {
        // A missing dialog or id falls back to "0", so the trace always carries both fields.
        val roomId = launchDialog?.getRoomId()?.toString() ?: "0"
        val anchorId = launchDialog?.getAnchorId()?.toString() ?: "0"
        ZalviDorManager.TraceBuilder()
                .click(46626)
                .put("currPage", "pgcRoom")
                .put("roomId", roomId)
                .put("anchorId", anchorId)
                .put("Item", if (isRandom) "随机PK" else "指定PK")
                .createTrace()
    }

    private fun updateHint(b: Boolean) {
        hintView?.setText(if (b) R.string.live_ent_room_pk_hint_switch_on else R.string.live_ent_room_pk_hint_switch_off)
    }

    companion object

}
