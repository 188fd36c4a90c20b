/*
 * Shows two live-broadcast entrance tiles, audio live and entertainment party. Each tile is
 * enabled or greyed by the user's room permissions, and a tap leads to a new broadcast, a login
 * prompt, a web page or a toast. Room info is requested through LiveSdkState on resume, on login
 * events and on retry taps. A successful result is stored in roomInfo and turned into entranceType
 * by updateEntranceViews, and both click handlers read that state through checkPreconditions. A
 * login listener held by weak reference is added in onCreate and removed in onDestroyView, and
 * page-view and page-exit trace events are kept in pairs by the pageViewSent flag.
 */
package com.obratec.ting.android.live.host.fragment.entrance

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.content.ContextCompat
import callback.ResultCallback
import app.child.ChildProtectManager
import app.chat.message.LoginCallback
import app.live.res.DrawableIds
import app.live.res.ViewIds
import livecreate.LiveSdkState
import login.UserInfoManager
import app.playback.NetworkUtils2
import app.stats2.ClickDebouncer
import app.stats2.ToastUtil
import com.obratec.ting.android.host.HostColorIds
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew
import com.obratec.ting.android.host.model.live.MyRoomInfo
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.host.fragment.create.CreateChatRoomLiveFragment
import com.obratec.ting.android.zalvidor.ZalviDorManager
import java.lang.ref.WeakReference

class LiveEntranceFragment : BaseFragment2(), View.OnClickListener {
    /**
     * Kept so that onDestroyView removes the same listener instance that onCreate added to the
     * user manager.
     */
    private var loginListener: LoginCallback? = null

    private lateinit var netErrLayout: LinearLayout
    private lateinit var refreshLayout: LinearLayout
    private lateinit var closeIconView: ImageView
    private lateinit var entranceFlow: Flow
    private lateinit var audioItemLayout: LinearLayout
    private lateinit var audioTextView: TextView
    private lateinit var audioIconView: ImageView
    private lateinit var enthallItemLayout: LinearLayout
    private lateinit var enthallTextView: TextView
    private lateinit var enthallIconView: ImageView

    /**
     * Set only by a successful fetch whose callback runs while the UI can be updated. It stays
     * null before then, and updateEntranceViews treats null as entrance type 0.
     */
    private var roomInfo: MyRoomInfo? = null

    /**
     * -1 until updateEntranceViews runs. 0 means logged out or no room info, 1 means result type
     * 1, 2 means no audio or video auth, 3 audio only, 4 video only, 5 both. Only 0 and 1 change
     * the flow in checkPreconditions.
     */
    private var entranceType = -1
    /**
     * Both onResume and setUserVisibleHint call sendPageView, so this flag lets only one page view
     * go out before each page exit, and the reverse.
     */
    private var pageViewSent = false

    /**
     * Holds the fragment weakly so the user manager's listener list does not keep it alive. Both
     * login callbacks simply refetch room info.
     */
    private class LoginStateListener(fragment: LiveEntranceFragment?) : LoginCallback {
        private val fragmentRef = WeakReference<LiveEntranceFragment?>(fragment)

        override fun onLoginInfoLoaded(model: LoginInfoModelNew) {
            if (fragmentRef.get() != null) {
                // The reference is read again here, and only this second read is null-checked
                // before use.
                val fragment = fragmentRef.get()
                if (fragment != null) {
                    fragment.fetchRoomInfo()
                }
            }
        }

        override fun onLoginInfoUpdated(olderUser: LoginInfoModelNew) {
            if (fragmentRef.get() != null) {
                val fragment = fragmentRef.get()
                if (fragment != null) {
                    fragment.fetchRoomInfo()
                }
            }
        }
    }

    private fun updateEntranceViews() {
        entranceFlow.visibility = View.VISIBLE
        netErrLayout.visibility = View.GONE
        // Example: logged in, result type 0, isAudioAuth true and isVideoAuth false gives 3. The
        // same flags with result type 1 give 1, because the result type is tested first.
        entranceType = if (roomInfo == null || !UserInfoManager.isLoggedIn()) 0 else if (roomInfo!!.getResultType() == 1) 1 else if (roomInfo!!.isAudioAuth && roomInfo!!.isVideoAuth) 5 else if (roomInfo!!.isAudioAuth) 3 else if (roomInfo!!.isVideoAuth) 4 else 2
        // For types 0 and 1 the tile is drawn enabled, so a tap reaches checkPreconditions and
        // goes to login or to the next URL. Otherwise the audio flag decides, and a null roomInfo
        // counts as false.
        var bEntrance = if (entranceType != 0 && entranceType != 1) roomInfo?.isAudioAuth ?: false else true
        setEntranceItemState(bEntrance, audioIconView, audioTextView,
            DrawableIds.live_ic_audio_type_new_2,
            DrawableIds.live_ic_audio_type_new_2_disable,
            audioItemLayout,
            DrawableIds.live_bg_corner_8_fdf3f2,
            DrawableIds.live_bg_corner_8_f6f6f6)
        // The party tile follows isEnthallAuth, a flag that entranceType does not use. Type 5 with
        // isEnthallAuth false still greys this tile.
        bEntrance = if (entranceType != 0 && entranceType != 1) roomInfo?.isEnthallAuth ?: false else true
        setEntranceItemState(bEntrance, enthallIconView, enthallTextView, DrawableIds.live_ic_ent_party_new_2, DrawableIds.live_ic_ent_party_new_2_disable, enthallItemLayout, DrawableIds.live_bg_corner_8_f9f2fb, DrawableIds.live_bg_corner_8_f6f6f6)
    }

    /**
     * The icon is always updated when present. Text color and background are applied only while
     * mActivity is non-null, since the colors are resolved against it.
     */
    private fun setEntranceItemState(isAble: Boolean, btnIv: ImageView?, btnTv: TextView?, enableResId: Int, disableResId: Int, llParent: LinearLayout?, enableParentDrawableId: Int, disableParentDrawableId: Int) {
        if (btnIv != null) {
            btnIv.setImageResource(if (!isAble) disableResId else enableResId)
        }
        if (mActivity != null) {
            if (btnTv != null) {
                btnTv.setTextColor(if (isAble) ContextCompat.getColor(mActivity, HostColorIds.host_color_d9333333_cfcfcf) else ContextCompat.getColor(mActivity, HostColorIds.host_color_999999_2a2a2a))
            }
            if (llParent != null) {
                llParent.setBackgroundResource(if (!isAble) disableParentDrawableId else enableParentDrawableId)
            }
        }
    }

    /**
     * Asynchronous. The result is applied only if canUpdateUi() still holds when the callback
     * runs, so a reply that arrives after the view is gone is dropped.
     */
    private fun fetchRoomInfo() {
        if (mActivity == null) {
            return
        }
        LiveSdkState.getInstance().requestRoomInfo(mActivity, object : ResultCallback<MyRoomInfo> {
            override fun onSuccess(room: MyRoomInfo?) {
                if (canUpdateUi()) {
                    this@LiveEntranceFragment.roomInfo = room
                    updateEntranceViews()
                }
            }

            override fun onError(code: Int, message: String) {
                if (canUpdateUi()) {
                    // Logged-out users keep the tiles visible, and a tap sends them to login.
                    // Logged-in users see the error layout, and tapping it retries the fetch.
                    if (!UserInfoManager.isLoggedIn()) {
                        entranceFlow.visibility = View.VISIBLE
                        netErrLayout.visibility = View.GONE
                    } else {
                        entranceFlow.visibility = View.GONE
                        netErrLayout.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    /**
     * Returns true when the tap has been fully handled here and the caller must stop. Checks run
     * in order: network, then login for type 0, then child protection and next URL for type 1.
     * Type 1 with an empty next URL falls through to false, so the caller goes on to its
     * permission checks.
     */
    private fun checkPreconditions(): kotlin.Boolean {
        if (mActivity != null) {
            if (!NetworkUtils2.isNetworkAvailable(mActivity)) {
                ToastUtil.showToast("网络不可用，请检查网络设置")
                return true
            }
        }
        if (entranceType == 0) {
            // 跳到登录界面
            if (mActivity != null) {
                UserInfoManager.loginWithType(mActivity, 10)
            }
            // Returns true even when mActivity is null, so no broadcast start is tried for a
            // logged-out user.
            return true
        } else if (entranceType == 1) {
            // run is inline, so each return true inside it returns from checkPreconditions itself.
            run {
                if (mActivity != null && ChildProtectManager.isOpen(mActivity)) {
                    ChildProtectManager.showUnderageToast()
                    return true
                }
                // The next URL is read twice and roomInfo is null-checked each time, because the
                // field is mutable and nullable.
                if (!TextUtils.isEmpty(if (roomInfo == null) null else roomInfo!!.getNextUrl())) {
                    val bundle = Bundle()
                    bundle.putString("extra_url", if (roomInfo == null) null else roomInfo!!.getNextUrl())
                    if (mActivity is MainActivity) {
                        (mActivity as MainActivity).startFragment(NativeHybridFragment::class.java, bundle, null)
                    }
                    // The tap counts as handled even when the activity is not a MainActivity and
                    // nothing opens.
                    return true
                }
            }
        }
        return false
    }

    private fun onAudioItemClick() {
        if (checkPreconditions()) {
            return
        }
        // Starts only with a known room whose audio auth is set. Otherwise the user sees the
        // child-protection notice or the permission text.
        if (roomInfo != null && roomInfo!!.isAudioAuth && mActivity != null) {
            // 跳转到音频直播
            LiveSdkState.getInstance().startLive(mActivity, 1, roomInfo!!.id)
        } else {
            if (mActivity != null && ChildProtectManager.isOpen(mActivity)) {
                ChildProtectManager.showUnderageToast()
                return
            }
            // Uses the server's audio alert text when it is non-empty, and otherwise a fixed
            // default message.
            ToastUtil.showToast(if (TextUtils.isEmpty(if (roomInfo == null) null else roomInfo!!.getAudioAlertText())) "您暂未开通音频直播权限，如有疑问，请联系平台客服了解具体原因" else if (roomInfo == null) null else roomInfo!!.getAudioAlertText())
        }
        // Recorded after a start or a permission toast, but not after an early return from
        // checkPreconditions or from child protection.
        traceItemClick("音频直播")
    }

    private fun onEnthallItemClick() {
        if (checkPreconditions()) {
            return
        }
        if (roomInfo != null && roomInfo!!.isEnthallAuth) {
            LiveSdkState.getInstance().startLiveWithSource(mActivity, CreateChatRoomLiveFragment.SourceType.HOST_MINE_TAB)
        } else {
            if (mActivity != null && ChildProtectManager.isOpen(mActivity)) {
                ChildProtectManager.showUnderageToast()
                return
            }
            // Same fallback rule as the audio tile, using the hall alert text.
            ToastUtil.showToast(if (TextUtils.isEmpty(if (roomInfo == null) null else roomInfo!!.getHallAlertText())) "娱乐派对目前仅部分开放，请留意平台后续通知" else if (roomInfo == null) null else roomInfo!!.getHallAlertText())
        }
        // The label comes from the same string resource that traceItemClick compares against to
        // choose its branch.
        traceItemClick(resources.getString(R.string.live_type_pgc))
    }

    private fun traceItemClick(itemName: String) {
        // The party event leaves out roomId. Both branches fall back to LiveRoomInfoManager's IDs
        // when roomInfo is null.
        val isPgc = itemName == resources.getString(R.string.live_type_pgc)
        if (!isPgc) {
            ZalviDorManager.TraceBuilder()
                .click(58904)
                .put("currPage", "RecordingLiveTab")
                .put("anchorId", if (roomInfo == null) LiveRoomInfoManager.getInstance().anchorId.toString() else roomInfo!!.getUid().toString())
                .put("roomId", if (roomInfo == null) LiveRoomInfoManager.getInstance().roomId.toString() else roomInfo!!.getId().toString())
                .put("Item", itemName)
                .createTrace()
        } else {
            ZalviDorManager.TraceBuilder()
                .click(58904)
                .put("currPage", "RecordingLiveTab")
                .put("anchorId", if (roomInfo == null) LiveRoomInfoManager.getInstance().anchorId.toString() else roomInfo!!.getUid().toString())
                .put("Item", itemName)
                .createTrace()
        }
    }

    /**
     * Sends a page view only if none is outstanding, then marks one as sent.
     */
    private fun sendPageView() {
        if (!pageViewSent) {
            pageViewSent = true
            ZalviDorManager.TraceBuilder()
                .pageView(58902, "RecordingLiveTab")
                .put("anchorId", UserInfoManager.getUid2().toString())
                .createTrace()
        }
    }

    /**
     * Sends an exit only for an outstanding page view, so a repeated pause or hide sends nothing.
     */
    private fun sendPageExit() {
        if (pageViewSent) {
            pageViewSent = false
            ZalviDorManager.TraceBuilder()
                .pageExit2(58903)
                .put("currPage", "RecordingLiveTab")
                .put("anchorId", UserInfoManager.getUid2().toString())
                .createTrace()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): LiveEntranceFragment {
            return LiveEntranceFragment()
        }
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.drabevan_fra_entrance
    }

    override fun getPageLogicName(): String {
        return LiveEntranceFragment::class.java.simpleName
    }

    /**
     * Views must be bound before the first render. With roomInfo still null the render gives type
     * 0, so both tiles show enabled until a fetch succeeds.
     */
    override fun initUi(bundle: Bundle?) {
        netErrLayout = findViewById(ViewIds.live_entrance_empty)
        refreshLayout = findViewById(ViewIds.live_ll_refresh)
        closeIconView = findViewById(ViewIds.live_entrance_close)
        entranceFlow = findViewById(ViewIds.live_flow_entrance_parent)
        audioItemLayout = findViewById(ViewIds.live_ll_item_audio)
        audioTextView = findViewById(ViewIds.live_tv_audio)
        audioIconView = findViewById(ViewIds.live_iv_audio)
        enthallItemLayout = findViewById(ViewIds.live_ll_item_ent_party)
        enthallTextView = findViewById(ViewIds.live_tv_ent_party)
        enthallIconView = findViewById(ViewIds.live_iv_ent_party)
        audioItemLayout.setOnClickListener(this)
        enthallItemLayout.setOnClickListener(this)
        netErrLayout.setOnClickListener(this)
        refreshLayout.setOnClickListener(this)
        closeIconView.setOnClickListener(this)
        updateEntranceViews()
    }

    /**
     * Left empty: room info is fetched from onMyResume, login events and retry taps instead.
     */
    override fun loadData() {
    }

    override fun onClick(view: View) {
        // Only clicks that ClickDebouncer accepts are handled. Both the error layout and the
        // refresh row trigger a refetch.
        if (ClickDebouncer.getInstance().onClick(view)) {
            val id = view.id
            if (id == ViewIds.live_ll_item_audio) {
                onAudioItemClick()
            } else if (id == ViewIds.live_ll_item_ent_party) {
                onEnthallItemClick()
            } else if (id == ViewIds.live_entrance_empty) {
                fetchRoomInfo()
            } else if (id == ViewIds.live_ll_refresh) {
                fetchRoomInfo()
            } else if (id == ViewIds.live_entrance_close) {
                finishFragment()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginListener = LiveEntranceFragment.LoginStateListener(this)
        UserInfoManager.getCurrentInstance().addListener(loginListener)
    }

    override fun onDestroyView() {
        // Removing the listener here stops login events from calling fetchRoomInfo once the views
        // are gone.
        if (loginListener != null) {
            UserInfoManager.getCurrentInstance().removeListener(loginListener)
        }
        super.onDestroyView()
    }

    override fun onMyResume() {
        super.onMyResume()
        // Logged-out users skip the request and keep the type-0 state from initUi.
        if (canUpdateUi() && UserInfoManager.isLoggedIn()) {
            fetchRoomInfo()
        }
    }

    override fun onPause() {
        super.onPause()
        sendPageExit()
    }

    override fun onResume() {
        super.onResume()
        sendPageView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Visibility changes, as when the fragment sits in a pager, open and close the page-view
        // pair just as resume and pause do.
        if (isVisibleToUser) {
            sendPageView()
        } else {
            sendPageExit()
        }
    }
}
