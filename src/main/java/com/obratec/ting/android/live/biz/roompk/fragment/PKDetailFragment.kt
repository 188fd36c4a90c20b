/*
 * Shows a bottom-sheet dialog with the live state of a room-versus-room PK: a score progress bar,
 * both sides' scores, avatars, names, sound waves, a timer, and action buttons whose visibility
 * depends on pkStatus and on whether pkController reports playing. Callers push state through the
 * pkRoomInfo, pkTime, homeSoundOn and guestSoundOn properties. Their setters redraw the matching
 * views. Every refresh returns early while canUpdateUi is false, so init repeats those redraws
 * once the layout exists. Button clicks log a trace event, open confirm dialogs or send presenter
 * requests. Each request callback checks canUpdateUi again before it touches views, shows toasts
 * or dismisses.
 */
package com.obratec.ting.android.live.biz.roompk.fragment

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import chatroom.ChatRoomConnectionManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter
import com.obratec.ting.android.live.biz.roompk.pkpanel.PkPanelViews
import com.obratec.ting.android.live.biz.roompk.pkpanel.RoomPkProgressBar
import com.obratec.ting.android.live.common.biz.R
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.utils.FontUtils
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource
import com.obratec.ting.android.live.common.view.dialog.VelleRioDialog
import com.obratec.ting.android.live.common.view.widget.LiveDefaultSoundWaveView
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp
import com.obratec.ting.android.zalvidor.ZalviDorManager
import app.ui.util.ViewUtils as ViewStatusUtil
import app.ids.DrawableResources
import app.ids.LiveViewIds
import app.ids.StyleIds
import login.UserInfoManager
import app.pk.PkRequestApi
import app.pk.PlaybackState
import room.RoomBasePanelMsg
import room.RoomInfo2
import room.RoomPkMicStatusInfo
import app.router.BundleRouter
import startroom.StartRoomIntent
import app.stats2.ToastUtil
import live.usercard.LiveUserCardDialog
import java.util.Locale

/**
 * Acts as its own click listener only for the terminate button. The other controls get lambdas in
 * init that forward to private handlers, and those handlers take the fragment as an explicit
 * argument.
 */
class PKDetailFragment : LiveBaseDialogFragment(), View.OnClickListener {

    companion object {
        /**
         * Returns a bare instance. pkController, presenter and pkRoomInfo stay null until the
         * caller assigns them, and every use of them in this class goes through a null check or a
         * safe call.
         */
        @JvmOverloads
        fun newInstance(): PKDetailFragment = PKDetailFragment()
    }

    /**
     * Its getDuration() value is compared with room ids to decide which side is the opposite room,
     * and it is logged as roomId. getCurrentPosition() is compared with the logged-in uid and
     * logged as anchorId. isPlaying() gates the action buttons, the mute toggle and the once-more
     * result.
     */
    var pkController: PlaybackState? = null
    /**
     * Sends the mute, match and cancel requests. While it is null, those actions send nothing and
     * no callback runs.
     */
    var presenter: PkRequestApi? = null

    /**
     * Setting either flag starts or stops the matching wave at once if the view is alive. Before
     * that, only the field is stored, and init applies it through refreshSoundWaves.
     */
    var homeSoundOn: Boolean = false
        set(value) {
            field = value
            refreshSoundWaves()
        }

    var guestSoundOn: Boolean = false
        set(value) {
            field = value
            refreshSoundWaves()
        }

    /**
     * Each assignment redraws the whole panel. The name click in init keeps the mic status object
     * that pkRoomInfo held when init ran, so later assignments don't change what that click
     * passes.
     */
    var pkRoomInfo: RoomBasePanelMsg? = null
        set(value) {
            field = value
            refreshPkUi()
        }

    /**
     * Seconds of PK time. Each assignment reformats the timer text, but the text only changes
     * while pkStatus is 5 or 15.
     */
    var pkTime: Long? = 0L
        set(value) {
            field = value
            updateTimeText(value)
        }

    /**
     * Each view is looked up on first access through the matching find helper, so none may be
     * touched before the layout is inflated. The refresh methods ensure this by checking
     * canUpdateUi first.
     */
    val terminalPkButton: TextView by lazy { findTerminalPkButton(this) }
    val progressBar: RoomPkProgressBar by lazy { findProgressBar(this) }
    val timeView: TextView by lazy { findTimeView(this) }
    val homeScore: TextView by lazy { findHomeScore(this) }
    val guestScore: TextView by lazy { findGuestScore(this) }
    val homeAvatar: RoundImageView by lazy { findHomeAvatar(this) }
    val guestAvatar: RoundImageView by lazy { findGuestAvatar(this) }
    /**
     * The wave views are nullable and looked up with a safe cast, so a layout without them just
     * skips wave updates. The helper also sets each wave's colour on that first lookup.
     */
    val homeWave: LiveDefaultSoundWaveView? by lazy { findHomeWave(this) }
    val guestWave: LiveDefaultSoundWaveView? by lazy { findGuestWave(this) }
    val homeName: TextView by lazy { findHomeName(this) }
    val guestName: TextView by lazy { findGuestName(this) }
    val bizTypeIcon: ImageView by lazy { findBizTypeIcon(this) }
    val disconnectMicLayout: View? by lazy { findDisconnectMicLayout(this) }
    private val disconnectMicText: TextView by lazy { findDisconnectMicText(this) }
    val homeResult: ImageView by lazy { findHomeResult(this) }
    val guestResult: ImageView by lazy { findGuestResult(this) }
    val vsImage: ImageView by lazy { findVsImage(this) }

    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the dialog sizes to its content and sits at
     * the bottom of the screen with the transparent dim style.
     */
    override fun getCustomLayoutParams(): LiveBaseDialogFragment.DialogParams {
        val params = super.getCustomLayoutParams()
        params.height = -2
        params.gravity = Gravity.BOTTOM
        params.style = StyleIds.LiveCommonTransparentDimDialog
        return params
    }

    override fun getLayoutId(): Int = R.layout.live_biz_room_pk_detail

    override fun init() {
        LiveRemoteResource.displayUrl(
            vsImage,
            "https://imagev2.cdn.example/storages/0eb8-livehwstorageprod/2B/9F/IArY95cOgUWHAABXIAQoUIg8.png"
        )
        terminalPkButton.setOnClickListener(this)
        FontUtils.setTypefaceFromAsset(homeScore, "XmlyNumberV1.0-Medium")
        FontUtils.setTypefaceFromAsset(guestScore, "XmlyNumberV1.0-Medium")
        findViewById(LiveViewIds.live_biz_detail_rule).setOnClickListener { onRuleClicked(this, it) }
        findViewById(LiveViewIds.live_biz_detail_close).setOnClickListener { onCloseClicked(this, it) }
        // Picks the opposite side. When getDuration() equals the home room's id, the guest mic
        // status is used; otherwise the home one is used. A null pkRoomInfo gives null in both
        // branches. The value is captured once here.
        val currentController = pkController
        val currentFrame = if (currentController?.getDuration() == pkRoomInfo?.homeRoomInfo?.roomInfo?.roomId) {
            pkRoomInfo?.guestRoomInfo?.micStatusInfo
        } else {
            pkRoomInfo?.homeRoomInfo?.micStatusInfo
        }
        // Clicks on the name row send the mute toggle for the side picked above, through
        // onNameClicked.
        findViewById(LiveViewIds.live_biz_detail_name_layout).setOnClickListener {
            onNameClicked(this, currentFrame, it)
        }
        (findViewById(LiveViewIds.live_biz_detail_disconnect_mic) as TextView).apply {
            // The ImageSpan replaces characters 0 to 6, which is exactly the six-character
            // placeholder at the start, so the icon is drawn in front of the label. Bounds are set
            // from the intrinsic size because a drawable with empty bounds would be drawn at zero
            // size.
            text = SpannableString("[icon] 断开连麦").apply {
                val disconnectIcon =
                    this@PKDetailFragment.resources.getDrawable(DrawableResources.live_biz_pk_disconnect_mic)
                disconnectIcon.setBounds(0, 0, disconnectIcon.intrinsicWidth, disconnectIcon.intrinsicHeight)
                setSpan(ImageSpan(disconnectIcon, ImageSpan.ALIGN_BASELINE), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            setOnClickListener { view ->
                onDisconnectClicked(this@PKDetailFragment, view)
            }
        }
        (findViewById(LiveViewIds.live_biz_detail_more_pk_again) as TextView).apply {
            // Uses the same placeholder-and-span pattern as the disconnect label, with the
            // once-more drawable. The click goes to onMorePkClicked.
            text = SpannableString("[icon] 再来一局").apply {
                val moreIcon = this@PKDetailFragment.resources.getDrawable(DrawableResources.live_biz_pk_once_more)
                moreIcon.setBounds(0, 0, moreIcon.intrinsicWidth, moreIcon.intrinsicHeight)
                setSpan(ImageSpan(moreIcon, ImageSpan.ALIGN_BASELINE), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            setOnClickListener { onMorePkClicked(this@PKDetailFragment, it) }
        }
        // The terminate button gets the same six-character span. Its click reaches onClick through
        // the listener registered above.
        terminalPkButton.text = SpannableString("[icon] 结束PK").apply {
            val closeIcon = resources.getDrawable(DrawableResources.live_biz_ic_close_pk)
            closeIcon.setBounds(0, 0, closeIcon.intrinsicWidth, closeIcon.intrinsicHeight)
            setSpan(ImageSpan(closeIcon, ImageSpan.ALIGN_BASELINE), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Applies any state assigned before the view existed, since the property setters returned
        // early at that time.
        refreshPkUi()
        refreshSoundWaves()
        // Only the guest avatar gets a listener; the home avatar has none in this class.
        guestAvatar.setOnClickListener { onAvatarClicked(this, it) }
    }

    /**
     * Only the terminate button is registered with this listener. Any?.toString() turns a null
     * controller value into the text "null" in the trace instead of throwing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            LiveViewIds.live_room_pk_terminal_pk -> {
                ZalviDorManager.TraceBuilder()
                    .click(45581)
                    .put("currPage", "pgcRoom")
                    .put("Item", "结束PK")
                    .put("roomId", pkController?.getDuration().toString())
                    .put("anchorId", pkController?.getCurrentPosition().toString())
                    .createTrace()
                // The trace is sent before the confirm dialog opens, so the tap is recorded even
                // if the user then cancels.
                showTerminateDialog()
            }
        }
    }

    override fun load() {
    }

    /**
     * Stops both wave animations along with the view. Because the waves are nullable, this does
     * nothing when the layout lacks them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        guestWave?.stopWave()
        homeWave?.stopWave()
    }

    /**
     * Triggers or stops each wave according to its flag. It is skipped while canUpdateUi is false,
     * which is why init calls it again after the layout is ready.
     */
    fun refreshSoundWaves() {
        if (!canUpdateUi()) {
            return
        }
        if (homeSoundOn) {
            homeWave?.triggerWave()
        } else {
            homeWave?.stopWave()
        }
        if (guestSoundOn) {
            guestWave?.triggerWave()
        } else {
            guestWave?.stopWave()
        }
    }

    /**
     * Rebuilds the panel from pkRoomInfo and pkController. The progress bar gets the score ratio
     * as seen from the getDuration() room, or 0.5 (an even split) when either object is missing. A
     * new PkPanelViews then fills in scores, avatars, names, the role icon and the mute icon.
     * After that, the pkStatus branch sets the timer, the result icons and the button visibility.
     */
    protected fun refreshPkUi() {
        if (!canUpdateUi()) {
            return
        }
        val roomInfo = pkRoomInfo
        val controller = pkController
        if (roomInfo != null && controller != null) {
            progressBar.setProgress(roomInfo.getScoreRatio(controller.getDuration()))
        } else {
            progressBar.setProgress(0.5f)
        }
        val panelViews = PkPanelViews()
        panelViews.setScores(pkController?.getDuration(), homeScore, guestScore, pkRoomInfo)
        panelViews.setAvatars(pkController?.getDuration(), homeAvatar, guestAvatar, pkRoomInfo)
        panelViews.setNames(pkController?.getDuration(), homeName, guestName, pkRoomInfo)
        panelViews.setRoleIcon(bizTypeIcon, pkRoomInfo)
        panelViews.setMuteIcon(pkController?.getDuration(), guestName, pkRoomInfo)
        // The visibility codes are View constants: 0 is VISIBLE, 4 is INVISIBLE and 8 is GONE.
        // Status 5 shows the terminate button only while isPkSessionOn. Statuses 10 and 15 show
        // result icons, and while the session is on they also show the disconnect layout; the
        // terminate button stays INVISIBLE, so it keeps its space. Any other status, or a null
        // pkRoomInfo, removes both controls.
        when (pkRoomInfo?.pkStatus) {
            5 -> {
                updateTimeText(pkTime)
                if (isPkSessionOn()) {
                    ViewStatusUtil.setVisibilityAll(8, disconnectMicLayout)
                    ViewStatusUtil.setVisibilityAll(0, terminalPkButton)
                } else {
                    ViewStatusUtil.setVisibilityAll(8, disconnectMicLayout)
                    ViewStatusUtil.setVisibilityAll(8, terminalPkButton)
                }
            }
            10 -> {
                panelViews.setResultIcons(pkController?.getDuration(), homeResult, guestResult, pkRoomInfo)
                if (isPkSessionOn()) {
                    ViewStatusUtil.setVisibilityAll(0, disconnectMicLayout)
                    ViewStatusUtil.setVisibilityAll(4, terminalPkButton)
                } else {
                    ViewStatusUtil.setVisibilityAll(4, disconnectMicLayout)
                    ViewStatusUtil.setVisibilityAll(4, terminalPkButton)
                }
                // Status 10 gets a fixed text instead of a timer. updateTimeText ignores this
                // status, so a later pkTime assignment does not overwrite it.
                timeView.text = "本场PK已结束"
            }
            15 -> {
                updateTimeText(pkTime)
                panelViews.setResultIcons(pkController?.getDuration(), homeResult, guestResult, pkRoomInfo)
                if (isPkSessionOn()) {
                    ViewStatusUtil.setVisibilityAll(0, disconnectMicLayout)
                    ViewStatusUtil.setVisibilityAll(4, terminalPkButton)
                } else {
                    ViewStatusUtil.setVisibilityAll(4, disconnectMicLayout)
                    ViewStatusUtil.setVisibilityAll(4, terminalPkButton)
                }
            }
            else -> {
                ViewStatusUtil.setVisibilityAll(8, disconnectMicLayout)
                ViewStatusUtil.setVisibilityAll(8, terminalPkButton)
            }
        }
    }

    /**
     * Formats pkTime as mm:ss after a status prefix, and the prefix differs for status 15. Hours
     * are dropped. For example, 3725 s gives 3725 % 3600 = 125 and 125 / 60 = 2 minutes, plus 3725
     * % 60 = 5 seconds, so it shows 02:05. A null time shows 00:00. Statuses other than 5 and 15
     * leave the text unchanged.
     */
    private fun updateTimeText(pkTime: Long?) {
        if (!canUpdateUi()) {
            return
        }
        val roomInfo = pkRoomInfo
        if (roomInfo?.pkStatus == 5 || roomInfo?.pkStatus == 15) {
            val seconds = pkTime ?: 0L
            val minutes = (seconds % 3600) / 60
            val secondPart = seconds % 60
            // Locale.CHINA fixes how the digits are formatted, whatever the device locale is.
            val timeText = String.format(Locale.CHINA, "%s%02d:%02d", "进行中", minutes, secondPart)
            val finalText = if (pkRoomInfo?.pkStatus == 15) {
                String.format(Locale.CHINA, "%s%02d:%02d", "互动时间", minutes, secondPart)
            } else {
                timeText
            }
            ViewUtils.setTextSafely(timeView, finalText)
        }
    }

    /**
     * True only when a controller exists and reports playing; a null controller counts as off.
     */
    protected fun isPkSessionOn(): Boolean {
        return pkController?.isPlaying() == true
    }

    /**
     * The text passed as heading is the one-line version only when getStatus() is 6; otherwise a
     * second line is added. The left button reaches terminatePk through onTerminateConfirmed, and
     * the right button's handler is empty. This dialog and the disconnect dialog are shown under
     * the same tag.
     */
    fun showTerminateDialog() {
        val message = if (pkController?.getStatus() == 6) {
            "确认提前结束PK吗？"
        } else {
            "确认提前结束PK吗？\n结束后仍会保留双方连麦状态"
        }
        VelleRioDialog.ConfirmDialogBuilder()
            .setContent("结束PK")
            .setOwnerContext(getContext())
            .setFragmentManager(getChildFragmentManager())
            .setHeading(message)
            .setLeftButton("提前结束") { view: View? ->
                onTerminateConfirmed(this, view)
            }
            .setRightButton("取消") { view ->
                onTerminateCancelled(view)
            }
            .build()
            .show("showTerminalRoomPk")
    }

    /**
     * The left button reaches disconnectPk through onDisconnectConfirmed, and the right button's
     * handler is empty.
     */
    fun showDisconnectDialog() {
        VelleRioDialog.ConfirmDialogBuilder()
            .setContent("断开连麦")
            .setOwnerContext(getContext())
            .setFragmentManager(getChildFragmentManager())
            .setHeading("确认断开本次连麦吗？\n确认后将断开双方连麦状态")
            .setLeftButton("确认") { view: View? ->
                onDisconnectConfirmed(this, view)
            }
            .setRightButton("取消") { view ->
                onDisconnectCancelled(view)
            }
            .build()
            .show("showTerminalRoomPk")
    }

    /**
     * Each non-null find helper casts with as. A missing view, or a view of another type,
     * therefore throws on the first access of its lazy property. The disconnect layout helper and
     * the two wave helpers return null instead.
     */
    private fun findBizTypeIcon(fragment: PKDetailFragment): ImageView {
        return fragment.findViewById(LiveViewIds.biz_type_iv) as ImageView
    }

    private fun findDisconnectMicText(fragment: PKDetailFragment): TextView {
        return fragment.findViewById(LiveViewIds.live_biz_detail_disconnect_mic) as TextView
    }

    private fun findDisconnectMicLayout(fragment: PKDetailFragment): View? {
        return fragment.findViewById(LiveViewIds.live_biz_pk_detail_disconnect_mic_layout)
    }

    private fun findGuestAvatar(fragment: PKDetailFragment): RoundImageView {
        return fragment.findViewById(LiveViewIds.live_biz_guest_avatar) as RoundImageView
    }

    private fun findGuestName(fragment: PKDetailFragment): TextView {
        return fragment.findViewById(LiveViewIds.live_biz_detail_guest_name) as TextView
    }

    private fun findGuestScore(fragment: PKDetailFragment): TextView {
        return fragment.findViewById(LiveViewIds.live_biz_pk_room_guest_score) as TextView
    }

    private fun findHomeAvatar(fragment: PKDetailFragment): RoundImageView {
        return fragment.findViewById(LiveViewIds.live_biz_detail_home_avatar) as RoundImageView
    }

    private fun findHomeName(fragment: PKDetailFragment): TextView {
        return fragment.findViewById(LiveViewIds.live_biz_detail__home_name) as TextView
    }

    private fun findHomeScore(fragment: PKDetailFragment): TextView {
        return fragment.findViewById(LiveViewIds.live_biz_pk_room_home_score) as TextView
    }

    private fun findHomeResult(fragment: PKDetailFragment): ImageView {
        return fragment.findViewById(LiveViewIds.live_pk_detail_home_result) as ImageView
    }

    /**
     * The colour is set once, at lookup: red for the home wave and blue for the guest wave.
     */
    private fun findHomeWave(fragment: PKDetailFragment): LiveDefaultSoundWaveView? {
        return (fragment.findViewById(LiveViewIds.live_biz_pk_detail_home_wave) as? LiveDefaultSoundWaveView)?.apply {
            setWaveColor(LiveDefaultSoundWaveView.WaveColor.RED)
        }
    }

    private fun findGuestWave(fragment: PKDetailFragment): LiveDefaultSoundWaveView? {
        return (fragment.findViewById(LiveViewIds.live_biz_pk_guest_wave) as? LiveDefaultSoundWaveView)?.apply {
            setWaveColor(LiveDefaultSoundWaveView.WaveColor.BLUE)
        }
    }

    private fun findTimeView(fragment: PKDetailFragment): TextView {
        return fragment.findViewById(LiveViewIds.live_room_pk_time) as TextView
    }

    private fun findProgressBar(fragment: PKDetailFragment): RoomPkProgressBar {
        return fragment.findViewById(LiveViewIds.live_room_pk_detail_progress) as RoomPkProgressBar
    }

    private fun findGuestResult(fragment: PKDetailFragment): ImageView {
        return fragment.findViewById(LiveViewIds.live_pk_detail_guest_result) as ImageView
    }

    private fun findTerminalPkButton(fragment: PKDetailFragment): TextView {
        return fragment.findViewById(LiveViewIds.live_room_pk_terminal_pk) as TextView
    }

    private fun findVsImage(fragment: PKDetailFragment): ImageView {
        return fragment.findViewById(LiveViewIds.live_room_pk_vs) as ImageView
    }

    /**
     * Returns at once when getCurrentPosition() equals the logged-in uid. Otherwise it targets the
     * room opposite the one matching getDuration(). A startTime of 1 or 4 opens a user card for
     * that room. Any other value dismisses this dialog and then asks the live action router, if
     * one is registered, to start that room with showBack set.
     */
    private fun onAvatarClicked(fragment: PKDetailFragment, view: View?) {
        val homeRoomInfo: RoomInfo2? = if (fragment.pkController?.getCurrentPosition() != UserInfoManager.getUid2()) {
            if (fragment.pkController?.getDuration() == fragment.pkRoomInfo?.homeRoomInfo?.roomInfo?.roomId) {
                fragment.pkRoomInfo?.guestRoomInfo?.roomInfo
            } else {
                fragment.pkRoomInfo?.homeRoomInfo?.roomInfo
            }
        } else null
        if (homeRoomInfo == null) {
            return
        }
        val roomStatus = homeRoomInfo.startTime
        if (roomStatus == 1L) {
            fragment.openAnchorRoom(
                homeRoomInfo.roomId,
                homeRoomInfo.title,
                homeRoomInfo.ownerName
            )
            return
        }
        if (roomStatus == 4L) {
            fragment.openAnchorRoom(
                homeRoomInfo.roomId,
                homeRoomInfo.title,
                homeRoomInfo.ownerName
            )
            return
        }

        // Dismissal happens before the room starts. dismissAllowingStateLoss does not throw if the
        // host's state has already been saved.
        fragment.dismissAllowingStateLoss()
        (BundleRouter.getActionRouter("live") as LiveActionRouter?)?.getFunctionAction()?.startLiveRoom(
            StartRoomIntent().apply {
                roomId = homeRoomInfo.roomId
                roomType = 5
                playSource = 4074
                bundle = Bundle().apply {
                    putBoolean("showBack", true)
                }
            }
        )
    }

    /**
     * Needs an attached activity and returns quietly without one. Null text arguments become empty
     * strings, and a parent fragment that is not a BaseFragment2 is passed as null.
     */
    private fun openAnchorRoom(roomId: Long, avatar: String?, nickname: String?) {
        val activity = activity ?: return
        LiveUserCardDialog(
            activity,
            parentFragment as? BaseFragment2,
            roomId,
            avatar ?: "",
            nickname ?: ""
        ).showCard(0L, 0L)
    }

    /**
     * Opens the confirm dialog first, then logs the tap. It uses the same click id as the
     * terminate and once-more buttons, and the Item value tells them apart.
     */
    private fun onDisconnectClicked(fragment: PKDetailFragment, view: View) {
        fragment.showDisconnectDialog()
        ZalviDorManager.TraceBuilder()
            .click(45581)
            .put("currPage", "pgcRoom")
            .put("Item", "断开连麦")
            .put("roomId", fragment.pkController?.getDuration().toString())
            .put("anchorId", fragment.pkController?.getCurrentPosition().toString())
            .createTrace()
    }

    /**
     * Logs the tap, then sends cancelPkRandomMatch. On success it dismisses only while the UI is
     * alive and the controller is playing or absent, and it calls seekTo(0L) first through a safe
     * call. A controller that has stopped playing leaves the dialog open. On error it shows the
     * server message, or a fallback toast when the message is blank, and then dismisses.
     */
    private fun onMorePkClicked(fragment: PKDetailFragment, view: View) {
        ZalviDorManager.TraceBuilder()
            .click(45581)
            .put("currPage", "pgcRoom")
            .put("Item", "再来一局")
            .put("roomId", fragment.pkController?.getDuration().toString())
            .put("anchorId", fragment.pkController?.getCurrentPosition().toString())
            .createTrace()
        fragment.presenter?.cancelPkRandomMatch(object : ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> {
            override fun onSuccess(result: BaseCommonChatRsp?) {
                if (!fragment.canUpdateUi()) {
                    return
                }
                val controller = fragment.pkController
                if (controller != null && !controller.isPlaying()) {
                    return
                }
                fragment.pkController?.seekTo(0L)
                fragment.dismissAllowingStateLoss()
            }

            override fun onError(errorCode: Int, message: String?) {
                if (!fragment.canUpdateUi()) {
                    return
                }
                if (message.isNullOrBlank()) {
                    ToastUtil.showFailToast("断开连接失败")
                } else {
                    ToastUtil.showFailToast(message)
                }
                fragment.dismissAllowingStateLoss()
            }
        })
    }

    /**
     * Runs only from the terminate dialog's left button.
     */
    private fun onTerminateConfirmed(fragment: PKDetailFragment, view: View?) {
        fragment.terminatePk()
    }

    private fun onTerminateCancelled(view: View?) {
    }

    /**
     * Runs only from the disconnect dialog's left button.
     */
    private fun onDisconnectConfirmed(fragment: PKDetailFragment, view: View?) {
        fragment.disconnectPk()
    }

    private fun onDisconnectCancelled(view: View?) {
    }

    private fun onRuleClicked(fragment: PKDetailFragment, view: View?) {
        fragment.pkController?.stop()
    }

    private fun onCloseClicked(fragment: PKDetailFragment, view: View?) {
        fragment.dismissAllowingStateLoss()
    }

    /**
     * Returns without sending a request when a controller exists and is not playing; with no
     * controller, the request still goes out. The flag sent is true when the captured micStatus is
     * 1.
     */
    private fun onNameClicked(
        fragment: PKDetailFragment,
        micStatusInfo: RoomPkMicStatusInfo?,
        view: View?
    ) {
        val controller = fragment.pkController
        if (controller != null && !controller.isPlaying()) {
            return
        }
        fragment.presenter?.setPkMute(micStatusInfo?.micStatus == 1, object : ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> {
            override fun onSuccess(result: BaseCommonChatRsp?) {
                // Flip the cached state; 1 means the other side is audible
                if (micStatusInfo?.micStatus == 1) {
                    micStatusInfo.micStatus = 2
                } else {
                    micStatusInfo?.micStatus = 1
                }
                // The cached status is flipped before this guard, so the shared mic status object
                // is updated even when the view is gone. Only the redraw and the toast need a live
                // UI.
                if (!fragment.canUpdateUi()) {
                    return
                }
                fragment.refreshPkUi()
                // The toast follows the new value. For example, a status of 1 sends true, success
                // stores 2, and the second toast shows. Any other status becomes 1 and the first
                // toast shows. With a null micStatusInfo nothing is stored and the second toast
                // shows.
                if (micStatusInfo?.micStatus == 1) {
                    ToastUtil.showSuccessToast("已在房间内打开对方声音")
                } else {
                    ToastUtil.showSuccessToast("已在房间内关闭对方声音")
                }
            }

            // On failure, the cached status stays as it was and the dialog stays open.
            override fun onError(errorCode: Int, message: String?) {
                if (!fragment.canUpdateUi()) {
                    return
                }
                if (message.isNullOrBlank()) {
                    ToastUtil.showFailToast("静音设置失败")
                } else {
                    ToastUtil.showFailToast(message)
                }
            }
        })
    }

    /**
     * Sends cancelPkRandomMatch. Success and failure both dismiss the dialog while the UI is
     * alive; on failure, the server message or a fallback toast is shown first.
     */
    fun disconnectPk() {
        presenter?.cancelPkRandomMatch(object : ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> {
            override fun onSuccess(result: BaseCommonChatRsp?) {
                if (!canUpdateUi()) {
                    return
                }
                dismissAllowingStateLoss()
            }

            override fun onError(errorCode: Int, message: String?) {
                if (!canUpdateUi()) {
                    return
                }
                if (message.isNullOrBlank()) {
                    ToastUtil.showFailToast("断开PK失败")
                } else {
                    ToastUtil.showFailToast(message)
                }
                dismissAllowingStateLoss()
            }
        })
    }

    /**
     * Sends matchRandomPk. Success only checks the UI and changes nothing, so the dialog stays
     * open. Failure shows the server message, or a fallback toast when the message is blank, and
     * does not dismiss.
     */
    protected fun terminatePk() {
        presenter?.matchRandomPk(object : ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> {
            override fun onSuccess(result: BaseCommonChatRsp?) {
                if (!canUpdateUi()) {
                    return
                }
            }

            override fun onError(errorCode: Int, message: String?) {
                if (!canUpdateUi()) {
                    return
                }
                if (!canUpdateUi()) {
                    return
                }
                if (message.isNullOrBlank()) {
                    ToastUtil.showFailToast("结束PK失败")
                } else {
                    ToastUtil.showFailToast(message)
                }
            }
        })
    }
}
