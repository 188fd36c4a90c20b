/*
 * Turns a tapped push notification, carried as a PushModel, into navigation inside the live
 * module. handlePushMessage first does entry bookkeeping with LiveEnterRecorder. For four message
 * types it starts a pre-process and stores the returned task id on the model. For four other types
 * it reports the entry at once. A when on messageType then hands the model and MainActivity to one
 * private handler, which builds a Bundle or StartRoomIntent, or fetches a fragment or dialog
 * through LiveRouter or the "live" BundleRouter. The nested callback classes carry the
 * asynchronous follow-ups: the voice-connection fallback, random match after the record
 * permission, and retrying after leaving a room.
 */
package live.push.route

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import callback.ResultCallback

import startroom.StartRoomIntent

import app.net.callback2.RequestCallback

import app.live.room.RoomCoreManager


import livecreate.LiveSdkState

import app.live.util2.LiveEnterRecorder

import app.navigation.LiveUrlUtils

import app.playback.LivePlayHelper
import app.playback.NetworkUtils2

import app.player.LiveCallChecker

import app.push.bundle.PushBundleFactory

import app.router.BundleRouter

import app.stats2.ToastUtil

import app.toast.ToastManager2

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFragmentAction
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter
import com.obratec.ting.android.host.model.push.PushModel
import com.obratec.ting.android.host.view.dialog.CommonDialog
import com.obratec.ting.android.live.common.lib.utils.GiftRedPointHelper
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil
import com.obratec.ting.android.live.common.lib.utils.PlayUrlDecryptor
import com.obratec.ting.android.live.host.data.live1v1voiceconnection.VoiceConnectionCard
import com.obratec.ting.android.live.host.fragment.create.CreateChatRoomLiveFragment
import com.obratec.ting.android.live.host.liverouter.LiveRouter
import com.obratec.ting.android.calravio.data.model.QueryOfficialRoomInfo
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger

import login.UserInfoManager

import kotlin.jvm.JvmStatic

/**
 * 推送消息路由器：按消息类型分发到对应的直播页面或弹窗
 */
object PushMessageRouter {

    /**
     * Runs in two phases, and their order matters. The bookkeeping block must come first because
     * openAdvertiseRoom, queryRecommendLive, queryRecommendLiveWithLocate and openOfficialRoom
     * read pushModel.taskId, which is written there for exactly their four types (176, 330, 354,
     * 358). A type that is in neither recorder set and has no case below passes through both
     * phases with no effect at all.
     */
    @JvmStatic
    fun handlePushMessage(pushModel: PushModel, mainActivity: MainActivity) {
        // The two recorder sets {176, 330, 354, 358} and {52, 137, 201, 323} share no value, so at
        // most one branch runs for any message.
        pushModel.messageType.also {
            // 需要先拿到 task_id 的类型
            if (isTaskIdOnlyType(it)) {
                // startPreProcess returns the id that later identifies this entry. Handlers pass
                // it downstream, and openOfficialRoom reports failures against it.
                pushModel.taskId = LiveEnterRecorder.startPreProcess(it)
            }
            // 如果是正常跳转，直接上报跳转
            else if (isTrackedMessageType(it)) {
                // 1. 提取房间/直播 ID
                val roomOrLiveId = getRoomOrLiveId(pushModel)

                // 2. 从消息类型推导业务类型
                val messageBizType = getMessageBizType(pushModel)

                // 3. 提取播放源
                val playSource = pushModel.playSource.takeIf { it > 0 } ?: 0

                // This branch never calls startPreProcess, so a positive taskId here can only have
                // arrived already set on the incoming model. In that case the open pre-process is
                // closed; otherwise the entry is reported as direct. playSource has been clamped
                // so that zero or a negative value becomes 0, for example -3 gives 0.
                if (pushModel.taskId > 0) {
                    // The fifth argument is true only when liveMediaType equals 2. Any other
                    // value, including 0, passes false.
                    LiveEnterRecorder.onPreProcessDone(
                        pushModel.taskId,
                        roomOrLiveId,
                        messageBizType,
                        playSource,
                        pushModel.liveMediaType == 2,
                        pushModel.cid
                    )
                } else {
                    LiveEnterRecorder.onDirectEnter(
                        roomOrLiveId, messageBizType, playSource, pushModel.liveMediaType == 2,
                        pushModel.cid
                    )
                }
            }
        }


        // Each listed type maps to exactly one handler, and 53 and 151 share openPlaybackRoom. The
        // when is used as a statement, so unlisted types are ignored without an error.
        when (pushModel.messageType) {
            52 -> {
                openSystemPushRoom(pushModel, mainActivity)
            }
            // Both values take the same path. openPlaybackRoom then branches on segmentId and
            // open_type, not on which of the two types arrived.
            53, 151 -> {
                openPlaybackRoom(pushModel, mainActivity)
            }
            65 -> {
                openCategoryFragment(pushModel, mainActivity)
            }
            96 -> {
                openAdminManager(pushModel, mainActivity)
            }
            102 -> {
                startVoiceMatch(pushModel, mainActivity)
            }
            137 -> {
                //打开直播间，可指定延迟时间
                openLiveRoomWithBundle(pushModel, mainActivity)
            }
            171 -> {
                openPkRoom(pushModel, mainActivity)
            }
            173 -> {
                showListenAwardDialog(pushModel, mainActivity)
            }
            176 -> {
                openAdvertiseRoom(pushModel, mainActivity)
            }
            181 -> {
                openMyLives(pushModel, mainActivity)
            }
            184 -> {
                showCustomerServiceDialog(pushModel, mainActivity)
            }
            194 -> {
                openGiftPanel(pushModel, mainActivity)
            }
            195 -> {
                openGiftPackage(pushModel, mainActivity)
            }
            197 -> {
                showUserCard(pushModel, mainActivity)
            }
            201 -> {
                openAlbumLiveRoom(pushModel, mainActivity)
            }
            203 -> {
                openVideoLiveList(pushModel, mainActivity)
            }
            270 -> {
                pauseLiveVideo(pushModel, mainActivity)
            }
            292 -> {
                showGiftDialog(pushModel, mainActivity)
            }
            323 -> {
                openRoomByMode(pushModel, mainActivity)
            }
            329 -> {
                openGiftPanelWithLocate(pushModel, mainActivity)
            }
            330 -> {
                queryRecommendLive(pushModel, mainActivity)
            }
            338 -> {
                openScriptDetail(pushModel, mainActivity)
            }
            339 -> {
                openAuthorDetail(pushModel, mainActivity)
            }
            340 -> {
                openMineDialog(pushModel, mainActivity)
            }
            341 -> {
                openCourseFragment(pushModel, mainActivity)
            }
            344 -> {
                openCreateChatRoom(pushModel, mainActivity)
            }
            347 -> {
                openSellSetting(pushModel, mainActivity)
            }
            354 -> {
                queryRecommendLiveWithLocate(pushModel, mainActivity)
            }
            358 -> {
                openOfficialRoom(pushModel, mainActivity)
            }
            359 -> {
                openHomeFragment(pushModel, mainActivity)
            }
            375 -> {
                openHallFragment(pushModel, mainActivity)
            }
            377 -> {
                openLiveRoomByPush(pushModel, mainActivity)
            }
            20003 -> {
                openVoiceConnectionHome(pushModel, mainActivity)
            }
            20005 -> {
                showLeaveRoomConfirm(pushModel, mainActivity)
            }
        }
    }

    /**
     * 埋点用的业务类型
     */
    private fun getMessageBizType(pushModel: PushModel): Int {
        // Only called from the tracked branch, whose four types are all mapped here, so the -1
        // fallback is not reached from handlePushMessage. 137 and 323 share the value 5, and 201
        // maps to 10000, the same value openAlbumLiveRoom passes to setRoomType.
        return when (pushModel.messageType) {
            52 -> 1
            137 -> 5
            201 -> 10000
            323 -> 5
            else -> -1
        }
    }

    /**
     * Prefers the room id over the live id. For example, liveRoomId 0 and liveId 88 give 88,
     * liveRoomId 5 and liveId 88 give 5, and two non-positive ids give -1.
     */
    private fun getRoomOrLiveId(pushModel: PushModel): Long {
        return when {
            pushModel.liveRoomId > 0 -> pushModel.liveRoomId
            pushModel.liveId > 0 -> pushModel.liveId
            else -> -1
        }
    }

    /**
     * 判断是否是需要追踪的消息类型（即正常跳转的类型）
     *
     * @param type 消息类型
     * @return true 表示需要追踪
     */
    private fun isTrackedMessageType(type: Int): Boolean {
        // Any change to this set must be matched in getMessageBizType, or a new tracked type will
        // be recorded with biz type -1.
        return type == 52 ||
                type == 137 ||
                type == 201 ||
                type == 323
    }


    /**
     * 从 schema 中读取 from_live_feed_home 参数
     */
    private fun isFromLiveFeedHome(pm: PushModel): Boolean {
        // A null schema yields false without parsing anything.
        return pm.schema?.let {
            try {
                // Every space is removed before parsing, so a schema containing spaces still
                // parses into a URI whose query can be read.
                val query =
                    Uri.parse(Regex(" ").replace(it, ""))
                        .getQueryParameter("from_live_feed_home")
                query?.let { v -> parseBooleanParam(v, false) } ?: false
            } catch (e: Exception) {
                // Covers parse failures. For example, getQueryParameter throws on a
                // non-hierarchical URI, and that case degrades to false instead of aborting the
                // room launch.
                false
            }
        } ?: false
    }

    /**
     * 根据消息类型判断是否需要先拿到 task_id 再处理
     *
     * @param type 消息类型
     * @return true 表示需要先拿到 task_id
     */
    private fun isTaskIdOnlyType(type: Int): Boolean {
        // These are exactly the types whose handlers forward or report pushModel.taskId, which is
        // why the id must exist before dispatch.
        return type == 176 ||
                type == 330 ||
                type == 354 ||
                type == 358
    }

    /**
     * 场控管理
     */
    private fun openAdminManager(pushModel: PushModel, activity: MainActivity) {
        // Without a login the push is dropped after the default login flow is started. This method
        // does not replay it afterwards.
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(activity)
            return
        }

        try {
            // newAdminManagerFragment may return null; then nothing opens and no message is shown.
            val fragment = LiveRouter.getNewAnchorAction()
                .newAdminManagerFragment(pushModel.liveRoomId)
            if (fragment != null) {
                activity.startFragment(fragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 语音匹配
     */
    private fun startVoiceMatch(pushModel: PushModel, activity: MainActivity) {
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(activity)
            return
        }

        // The network check runs only after the login gate has passed, so a logged-out user sees
        // the login flow rather than this toast.
        if (!NetworkUtils2.isNetworkAvailable(activity.getApplicationContext())) {
            ToastUtil.showToast("网络不可用，请检查网络设置")
            return
        }

        try {
            // Neither callback acts on the outcome, so success and failure of the match look the
            // same from this class.
            LiveSdkState.getInstance().startVoiceMatch(activity, object : ResultCallback<Int?> {
                override fun onSuccess(result: Int?) {
                }

                override fun onError(code: Int, message: String?) {
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 在直播间内时弹窗确认是否离开，否则申请录音权限后进入随机匹配
     */
    private fun showLeaveRoomConfirm(pushModel: PushModel, activity: MainActivity) {
        // Also re-entered from LeaveRoomCallback after a forced exit. On that second pass an
        // active core is expected to be gone, so the permission branch runs.
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(activity)
            return
        }

        val roomCore = RoomCoreManager.instance.findActiveCore()
        // findActiveCore returning non-null is treated as being inside a room. With no active
        // core, the record permission is checked through RandomMatchPermissionCallback, which
        // starts the random match only when permission is granted.
        if (roomCore != null) {
            // 显示确认弹窗
            val topActivity = BaseApplication.getMainActivity() ?: return
            val builder = CommonDialog.Builder(topActivity)
            builder.setMessage("")
            builder.setTitle("是否离开直播间")
            builder.setCloseListener {
                ignoreDialogCancel()
            }
            builder.setCloseVisible(true)
            // Tapping "是" does not leave the room by itself. It only registers LeaveRoomCallback,
            // which performs the exit and the retry.
            builder.setOkButton("是") {
                confirmLeaveRoom(pushModel, activity)
            }
            builder.setCancel("否") {
                ignoreDialogNegative()
            }
            builder.create().show()
        } else {
            // 不在直播间，检查录音权限
            GiftRedPointHelper.checkRecordPermission(RandomMatchPermissionCallback(pushModel))
        }
    }

    /**
     * 弹窗点击“否”
     */
    private fun ignoreDialogNegative() {

    }

    /**
     * 弹窗点击“是”：离开直播间后重试
     */
    private fun confirmLeaveRoom(pushModel: PushModel, activity: MainActivity) {
        // If the room core has vanished between showing the dialog and the tap, the safe call
        // makes this a no-op. Otherwise LeaveRoomCallback.onResult forces the exit and calls
        // showLeaveRoomConfirm again.
        RoomCoreManager.instance.findActiveCore()?.setRoomCallback(LeaveRoomCallback(pushModel, activity))
    }

    /**
     * 弹窗取消
     */
    private fun ignoreDialogCancel() {

    }

    /**
     * 处理官方直播间跳转（officialUid）
     * 使用 officialUid 请求，再用服务器返回的 itingUrl 进行跳转，并携带 task_id。
     *
     * @param pushModel 直播间推送信息
     * @param activity 当前 Activity
     */
    private fun openOfficialRoom(pushModel: PushModel, activity: MainActivity) {
        // Every failure path calls onPreProcessFailed with the task id set during bookkeeping.
        // That is -1 for a bad uid or an empty URL, and the server code for a request error. The
        // success path instead carries the id in the URL as task_id.
        val officialUid = pushModel.officialUid
        if (officialUid > 0) {
            // The lookup is keyed by officialUid and also sends playSource and cid. The route only
            // happens later, inside the callback.
            CommonRequestForLive.queryOfficialLiveRoom(officialUid, pushModel.playSource,pushModel.cid, object :
                ResultCallback<QueryOfficialRoomInfo> {

                override fun onSuccess(result: QueryOfficialRoomInfo?) {
                    // A null result and a blank itingUrl are both treated as failure here.
                    if (result != null && !result.itingUrl.isNullOrBlank()) {
                        var finalUrl: String = result.itingUrl
                        // 追加参数
                        if (!pushModel.mRecSrc.isNullOrBlank()) {
                            // Recommendation parameters are appended in a fixed order: recSrc,
                            // recTrack, recContent, then categoryType. Each one is skipped when
                            // blank, or, for categoryType, when not positive.
                            finalUrl = LiveWebUtil.appendQueryParam(finalUrl, "recSrc=${pushModel.mRecSrc}")
                        }
                        if (!pushModel.mRecTrack.isNullOrBlank()) {
                            finalUrl = LiveWebUtil.appendQueryParam(finalUrl, "recTrack=${pushModel.mRecTrack}")
                        }
                        if (!pushModel.mRecContent.isNullOrBlank()) {
                            finalUrl = LiveWebUtil.appendQueryParam(finalUrl, "recContent=${pushModel.mRecContent}")
                        }
                        val liveCategoryType = pushModel.liveCategoryType
                        if (liveCategoryType > 0) {
                            finalUrl = LiveWebUtil.appendQueryParam(finalUrl, "categoryType=$liveCategoryType")
                        }

                        // 追加 taskId
                        finalUrl += "&task_id=${pushModel.taskId}"

                        // 使用 LiveUrlUtils 跳转
                        LiveUrlUtils.routeScheme(finalUrl)
                        // Logs the final URL after the route call, so the log shows exactly what
                        // was passed to routeScheme, including the task_id, for example
                        // "&task_id=7" for task 7.
                        Logger.d("queryOfficialRoom", "officialUid:${pushModel.officialUid}, itingUrl:$finalUrl ")
                    } else {
                        LiveEnterRecorder.onPreProcessFailed(pushModel.taskId, -1)
                        ToastManager2.showBasic("iting地址为空")
                    }
                }

                // The server's code is forwarded to the recorder, and its message is shown as the
                // toast text.
                override fun onError(code: Int, message: String?) {
                    LiveEnterRecorder.onPreProcessFailed(pushModel.taskId, code)
                    ToastManager2.showBasic(message)
                }
            })
        } else {
            LiveEnterRecorder.onPreProcessFailed(pushModel.taskId, -1)
            ToastManager2.showBasic("officialUid异常")
        }
    }

    // 跳转创建聊天室直播
    private fun openCreateChatRoom(pushModel: PushModel, activity: MainActivity) {
        // The push content is not used. The create page always opens with the DEFAULT source type
        // and the literal true flag.
        try {
            LiveSdkState.getInstance().startChatRoomCreatePage(
                activity,
                CreateChatRoomLiveFragment.SourceType.DEFAULT,
                true
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 聊天室模式
     */
    private fun openRoomByMode(pushModel: PushModel, activity: MainActivity) {
        // Only roomMode 1 is supported. Any other value, including 0, shows a toast and opens
        // nothing.
        if (pushModel.roomMode != 1) {
            ToastManager2.showBasic("不支持该直播间类型")
            return
        }
            try {
                val data = Bundle().apply {
                    putLong("roomId", pushModel.liveRoomId)
                    putInt("open_type", pushModel.open_type)
                    putInt("playSource", pushModel.playSource)
                    putBoolean("showBack", pushModel.showBack)

                    // Optional string fields are written only when non-empty, so the room page
                    // sees a missing key rather than an empty string.
                    if (!pushModel.mRecSrc.isNullOrEmpty()) putString("recSrc", pushModel.mRecSrc)
                    if (!pushModel.mRecContent.isNullOrEmpty()) putString("recContent", pushModel.mRecContent)
                    if (!pushModel.mRecTrack.isNullOrEmpty()) putString("recTrack", pushModel.mRecTrack)
                    if (!pushModel.cid.isNullOrEmpty()) putString("live_ad_cid", pushModel.cid)

                    if (!pushModel.adPayload.isNullOrEmpty()) {
                        putString("live_ad_payload", pushModel.adPayload)
                    }
                    // category_type is written unconditionally, so a value of 0 is still passed.
                    putInt("category_type", pushModel.liveCategoryType)
                   // from_live_feed_home is written only when a schema is present. Otherwise the
                   // key is absent rather than false.
                   if (pushModel.schema.isNotEmpty()) {
                        putBoolean("from_live_feed_home", isFromLiveFeedHome(pushModel))
                    }
                }
                // The Bundle is the only carrier here. roomId, playSource and the other fields
                // reach the room solely through these keys.
                LivePlayHelper.startLiveRoom2(activity, data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

    private fun showCustomerServiceDialog(pushModel: PushModel, activity: MainActivity) {
        try {
            // The nullable cast makes a missing "live" router a silent no-op through the safe
            // calls. A router of another type would throw ClassCastException, which the catch
            // below absorbs. The other BundleRouter-based handlers follow the same pattern.
            val liveRouter =
                BundleRouter.getActionRouter("live") as LiveActionRouter?
            liveRouter?.fragmentAction?.showProvideForH5CustomerDialog(
                activity,
                PushBundleFactory.toBundle(pushModel)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * giftId and showPopup are forwarded unchanged, with no validation here.
     */
    private fun showGiftDialog(pushModel: PushModel, activity: MainActivity) {
        try {
            val liveRouter =
                BundleRouter.getActionRouter("live") as LiveActionRouter?
            liveRouter?.functionAction?.showLittleGiftDialog(
                activity, pushModel.giftId, pushModel.showPopup
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 我的直播
     */
    private fun openMyLives(pushModel: PushModel, activity: MainActivity) {
        // The push content is not used; only the activity is passed.
        try {
            LiveRouter.getLamiaAction().startMyLivesFragment(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Opens the category pager for categoryId with playSource. A null fragment opens nothing.
     */
    private fun openCategoryFragment(pushModel: PushModel, activity: MainActivity) {
        try {
            val fragment = LiveRouter.getLamiaAction().newLiveCategoryViewPagerFragmentWithPlaySource(
                pushModel.categoryId, pushModel.playSource
            )
            if (fragment != null) {
                activity.startFragment(fragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 系统推送打开直播间
     */
    private fun openSystemPushRoom(pushModel: PushModel, activity: MainActivity) {
        // The click trace is sent only for pushes flagged isPush. It is sent even when the room id
        // below is invalid and no room opens.
        if (pushModel.isPush) {
            // 推送点击埋点
            ZalviDorManager.TraceBuilder().click(
                    11457, "systemPush"
                ).put("anchorId", pushModel.anchorId.toString())
                .put("roomId", pushModel.liveRoomId.toString())
                .put("pushId", pushModel.pushId.toString())
                .put("liveId", pushModel.liveId.toString())
                .put("liveRoomType", pushModel.liveType.toString())
                .createTrace()
        }
        // Without a positive liveRoomId the method ends silently, with no toast and no recorder
        // failure.
        if (pushModel.liveRoomId > 0) {
            val bundleInternal = Bundle()
            bundleInternal.putBoolean("autoChange", pushModel.autoChange)
            bundleInternal.putInt("itemId", pushModel.itemId)
            bundleInternal.putBoolean("isOfficialSource", pushModel.isOfficialSource)
            var disableSlide: Boolean

            // 带跳转链接时总是显示返回，且不禁止滑动
            if (!TextUtils.isEmpty(pushModel.url)) {
                bundleInternal.putString("redirectUrl", pushModel.url)
                bundleInternal.putBoolean("showBack", true)
                bundleInternal.putLong("key_open_page_other_delay", pushModel.delay)
                disableSlide = false
            } else {
                bundleInternal.putBoolean("showBack", pushModel.showBack)
                disableSlide = pushModel.disableSlide
            }

            // The stream URL and media type are forwarded only when set, so the room resolves them
            // itself otherwise.
            if (!TextUtils.isEmpty(pushModel.liveStreamUrl)) {
                bundleInternal.putString("playUrl", pushModel.liveStreamUrl)
            }

            if (pushModel.liveMediaType > 0) {
                bundleInternal.putInt("liveMediaType", pushModel.liveMediaType)
            }

            if (!TextUtils.isEmpty(pushModel.screenSize)) {
                bundleInternal.putString("screenSize", pushModel.screenSize)
            }

            if (!TextUtils.isEmpty(pushModel.mRecSrc)) bundleInternal.putString("recSrc", pushModel.mRecSrc)
            if (!TextUtils.isEmpty(pushModel.mRecContent)) bundleInternal.putString("recContent", pushModel.mRecContent)
            if (!TextUtils.isEmpty(pushModel.mRecTrack)) bundleInternal.putString("recTrack", pushModel.mRecTrack)
            if (!TextUtils.isEmpty(pushModel.cid)) bundleInternal.putString("live_ad_cid", pushModel.cid)

            if (!TextUtils.isEmpty(pushModel.adPayload)) {
                bundleInternal.putString("live_ad_payload", pushModel.adPayload)
            }
            
            bundleInternal.putInt("category_type", pushModel.liveCategoryType)
            // Here the schema test also tolerates null, and isFromLiveFeedHome handles a null
            // schema as false either way.
            if (!pushModel.schema.isNullOrEmpty()) {
                bundleInternal.putBoolean("from_live_feed_home", isFromLiveFeedHome(pushModel))
            }

            // disableSlide travels as a separate argument, not inside the Bundle, so it is not
            // under a Bundle key.
            LivePlayHelper.startLiveWithIds(
                activity, pushModel.liveRoomId, pushModel.liveId,
                pushModel.playSource, disableSlide, bundleInternal
            )
        }
    }

    private fun openHomeFragment(pushModel: PushModel, activity: MainActivity) {
        // Unlike most handlers there is no try/catch here, so an exception from the home action
        // propagates to handlePushMessage's caller.
        activity.startFragment(LiveRouter.getHomeAction().newHomeFragment())
    }

    /**
     * Passes giftId, room id, anchor uid and bizType so the gift panel can open on that gift.
     */
    private fun openGiftPanelWithLocate(pushModel: PushModel, activity: MainActivity) {
        try {
            val liveRouter =
                BundleRouter.getActionRouter("live") as LiveActionRouter?
            liveRouter?.functionAction?.openGiftPanelWithLocate(
                activity, pushModel.giftId, pushModel.liveRoomId, pushModel.anchorUid, pushModel.bizType
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The push content is not used; only the activity is passed.
     */
    private fun openMineDialog(pushModel: PushModel, activity: MainActivity) {
        try {
            LiveRouter.getLamiaAction().openMineFunctionDialog(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 推送-打开课程页面
    private fun openCourseFragment(pushModel: PushModel, activity: MainActivity) {
        try {
            // No category is chosen: the course home page opens on its first tab.
            LiveRouter.getCourseAction().openCourseHomePage(activity, 0, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 打开视频直播列表
    private fun openVideoLiveList(pushModel: PushModel, activity: MainActivity) {
        // The category and live ids are forwarded as-is to the video live list.
        try {
            val liveRouter =
                BundleRouter.getActionRouter("live") as LiveActionRouter?
            liveRouter?.functionAction?.startVideoLiveListFragment(
                activity,
                pushModel.ixbeVexCategoryId,
                pushModel.ixbeVexLiveId
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The task id forwarded here is the one created by startPreProcess for type 330.
     */
    private fun queryRecommendLive(pushModel: PushModel, activity: MainActivity) {
        try {
            val liveRouter =
                BundleRouter.getActionRouter("live") as LiveActionRouter?
            liveRouter?.functionAction?.queryRecommendLive(
                activity, pushModel.schema, pushModel.itemId, pushModel.taskId
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 打开礼物背包
    private fun openGiftPackage(pushModel: PushModel, activity: MainActivity) {
        // packageId and expireAt identify which backpack item to open.
        try {
            val liveRouter =
                BundleRouter.getActionRouter("live") as LiveActionRouter?
            liveRouter?.functionAction?.openGiftPackageItem(
                activity, pushModel.packageId, pushModel.expireAt
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * All five identifiers are forwarded unchanged, so a 0 id reaches openGiftPanel as 0.
     */
    private fun openGiftPanel(pushModel: PushModel, activity: MainActivity) {
        try {
            val liveRouter =
                BundleRouter.getActionRouter("live") as LiveActionRouter?
            liveRouter?.functionAction?.openGiftPanel(
                activity,
                pushModel.liveRoomId,
                pushModel.anchorUid,
                pushModel.chatId,
                pushModel.giftId,
                pushModel.bizType
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * pushModel.url is the only content passed to the dialog.
     */
    private fun showListenAwardDialog(pushModel: PushModel, activity: MainActivity) {
        try {
            val liveRouter =
                BundleRouter.getActionRouter("live") as LiveActionRouter?
            liveRouter?.fragmentAction?.showListenAwardDialog(
                activity, pushModel.url
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 广告直播间
    private fun openAdvertiseRoom(pushModel: PushModel, activity: MainActivity) {
        // Type 176 is a pre-process type, so taskId was set in handlePushMessage before this call.
        try {
            val liveRouter =
                BundleRouter.getActionRouter("live") as LiveActionRouter?
            liveRouter?.fragmentAction?.startAdvertiseLiveRoom(
                activity, pushModel.playSource, pushModel.taskId
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * forceShowUserCard is passed through, and the card itself decides how to use it.
     */
    private fun showUserCard(pushModel: PushModel, activity: MainActivity) {
        try {
            val liveRouter =
                BundleRouter.getActionRouter("live") as LiveActionRouter?
            liveRouter?.functionAction?.showLiveUserCard(
                activity,
                pushModel.userId,
                pushModel.liveType,
                pushModel.forceShowUserCard
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 打开 PK 直播间
    private fun openPkRoom(pushModel: PushModel, activity: MainActivity) {
        // The PK room opens from pkId, anchorId and pkMode.
        try {
            LiveRouter.getLamiaAction().startPkRoom(
                activity,
                pushModel.pkId,
                pushModel.anchorId,
                pushModel.pkMode
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Mirrors queryRecommendLive but passes packageId where that method passes itemId. The task id
     * comes from the type-354 pre-process.
     */
    private fun queryRecommendLiveWithLocate(pushModel: PushModel, activity: MainActivity) {
        try {
            val liveRouter =
                BundleRouter.getActionRouter("live") as LiveActionRouter?
            liveRouter?.functionAction?.queryRecommendLiveWithLocate(
                activity, pushModel.schema, pushModel.packageId, pushModel.taskId
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * A null fragment, whether the router or action is missing or the factory returned null, opens
     * nothing.
     */
    private fun openScriptDetail(pushModel: PushModel, activity: MainActivity) {
        try {
            val liveRouter =
                BundleRouter.getActionRouter("live") as LiveActionRouter?
            val detailFragment =
                liveRouter?.fragmentAction?.newPiaScriptDetailFragment(pushModel.dramaId)
            if (detailFragment != null) {
                activity.startFragment(detailFragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openSellSetting(pushModel: PushModel, activity: MainActivity) {
        try {
            // Seven model fields are forwarded positionally, so the argument order must match
            // startSellSettingFragment.
            LiveRouter.getNewAnchorAction().startSellSettingFragment(
                activity,
                pushModel.liveRoomId,
                pushModel.anchorId,
                pushModel.liveType,
                pushModel.isHybridFull,
                pushModel.liveId,
                pushModel.extraUrl
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openVoiceConnectionHome(pushModel: PushModel, activity: MainActivity) {
        // Not logged in means only the login flow starts; the voice home is not opened afterwards
        // by this code.
        if (UserInfoManager.isLoggedIn()) {
            //跳转语音连麦首页
            try {
                // The first request uses argument 2. If it errors, VoiceConnectionCallback retries
                // once with 1 through HomepageFallbackCallback.
                LiveRouter.getHomeAction().requestVoiceConnectionCard(
                    2,
                    VoiceConnectionCallback()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            UserInfoManager.loginWithDefault(activity)
        }
    }

    /**
     * The push content is not used; this only pauses live video through the function action.
     */
    private fun pauseLiveVideo(pushModel: PushModel, activity: MainActivity) {
        try {
            val liveRouter =
                BundleRouter.getActionRouter("live") as LiveActionRouter?
            liveRouter?.functionAction?.pauseLiveVideo()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openHallFragment(pushModel: PushModel, activity: MainActivity) {
        try {
            // newHallFragment may return null, and the let skips starting it in that case.
            LiveRouter.getHallAction().newHallFragment(pushModel.liveRoomId)?.let { activity.startFragment(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * targetUid selects the author. A null fragment opens nothing.
     */
    private fun openAuthorDetail(pushModel: PushModel, activity: MainActivity) {
        try {
            val liveRouter =
                BundleRouter.getActionRouter("live") as LiveActionRouter?
            val authorDetailFragment =
                liveRouter?.fragmentAction?.newPiaAuthorDetailFragment(pushModel.targetUid)
            if (authorDetailFragment != null) {
                activity.startFragment(authorDetailFragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A positive segmentId wins regardless of open_type and opens the category pager. Otherwise
     * open_type decides: 0 opens nothing, 3 starts a room by bizType, and 1 or any other value
     * opens the playback fragment.
     */
    @Suppress("DEPRECATION")
    private fun openPlaybackRoom(pushModel: PushModel, activity: MainActivity) {
        if (pushModel.segmentId > 0) {
            try {
                val fragment = LiveRouter.getLamiaAction().newLiveCategoryViewPagerFragmentWithPlaySource(
                        pushModel.playSource,
                        pushModel.segmentId
                )
                if (fragment != null) {
                    activity.startFragment(fragment)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            when (pushModel.open_type) {
                0 -> {
                    // open_type 为 0 时不打开页面
                }

                // Cases 1 and else build the same playback fragment, so an unknown open_type such
                // as 7 behaves like 1.
                1 -> try {
                    val fragment = LiveRouter.getLamiaAction().newPlaybackFragment(
                            true, pushModel.playSource, pushModel.segmentId
                        )
                    if (fragment != null) {
                        activity.startFragment(fragment)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Only this branch uses liveRoomId and bizType; the room is started without the
                // activity.
                3 -> try {
                    LiveRouter.getHomeAction().startLiveRoomByBizType(
                        pushModel.liveRoomId, pushModel.bizType,
                        pushModel.playSource
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                else -> try {
                    val fragment = LiveRouter.getLamiaAction().newPlaybackFragment(
                            true, pushModel.playSource, pushModel.segmentId
                        )
                    if (fragment != null) {
                        activity.startFragment(fragment)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 打开直播间
     */
    private fun openLiveRoomWithBundle(pushModel: PushModel, activity: MainActivity) {
        // redirectUrl and the delay are written unconditionally here, unlike openSystemPushRoom,
        // so an empty URL still produces the key.
        try {
            val data =
                Bundle().apply {
                    putBoolean("showBack", pushModel.showBack)
                    putLong("roomId", pushModel.liveRoomId)
                    putString("redirectUrl", pushModel.url)
                    putInt("playSource", pushModel.playSource)
                    putLong("key_open_page_other_delay", pushModel.delay)

                    if (!TextUtils.isEmpty(pushModel.mRecSrc)) {
                        putString("recSrc", pushModel.mRecSrc)
                    }
                    if (!TextUtils.isEmpty(pushModel.mRecTrack)) {
                        putString("recTrack", pushModel.mRecTrack)
                    }
                    if (!TextUtils.isEmpty(pushModel.mRecContent)) {
                        putString("recContent", pushModel.mRecContent)
                    }

                    if (!TextUtils.isEmpty(pushModel.cid)) {
                        putString("live_ad_cid", pushModel.cid)
                    }

                    if (!TextUtils.isEmpty(pushModel.adPayload)) {
                        putString("live_ad_payload", pushModel.adPayload)
                    }

                    if (!TextUtils.isEmpty(pushModel.liveStreamUrl)) {
                        putString("playUrl", pushModel.liveStreamUrl)
                    }

                    // liveMediaType and anchorId are written only when positive; a 0 leaves the
                    // key absent.
                    if (pushModel.liveMediaType > 0) {
                        putInt(
                            "liveMediaType",
                            pushModel.liveMediaType
                        )
                    }

                    if (pushModel.anchorId > 0) {
                        putLong("anchorId", pushModel.anchorId)
                    }

                    putInt("category_type", pushModel.liveCategoryType)
                    if (pushModel.schema.isNotEmpty()) {
                        putBoolean(
                            "from_live_feed_home",
                            isFromLiveFeedHome(pushModel)
                        )
                    }
                }

            // playSource travels both as an argument and inside the Bundle.
            LivePlayHelper.startLiveRoomWithSource(activity, pushModel.playSource, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The whole model and activity are handed off, so every field choice is made by
     * openLiveRoomByPush.
     */
    private fun openLiveRoomByPush(pushModel: PushModel, activity: MainActivity) {
        try {
            LiveRouter.getLamiaAction().openLiveRoomByPush(pushModel, activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Everything happens inside the let, so a missing router or function action means nothing is
     * started. The room type 10000 matches the biz type getMessageBizType reports for message 201.
     */
    private fun openAlbumLiveRoom(pushModel: PushModel, activity: MainActivity) {
        try {
            val liveRouter =
                BundleRouter.getActionRouter("live") as LiveActionRouter?
            liveRouter?.functionAction?.let { functionAction ->
                val intent = StartRoomIntent()
                    .setActivity(activity)
                    .setRoomType(10000)
                    .setAlbumId(pushModel.videoJalvaTraId)
                val data = Bundle().apply {
                    putBoolean("showBack", pushModel.showBack)

                    if (!TextUtils.isEmpty(pushModel.mRecSrc)) {
                        putString("recSrc", pushModel.mRecSrc)
                    }
                    if (!TextUtils.isEmpty(pushModel.mRecContent)) {
                        putString("recContent", pushModel.mRecContent)
                    }
                    if (!TextUtils.isEmpty(pushModel.mRecTrack)) {
                        putString("recTrack", pushModel.mRecTrack)
                    }
                    if (!TextUtils.isEmpty(pushModel.cid)) {
                        putString("live_ad_cid", pushModel.cid)
                    }
                    if (!TextUtils.isEmpty(pushModel.adPayload)) {
                        putString("live_ad_payload", pushModel.adPayload)
                    }
                    if (pushModel.liveMediaType > 0) {
                        putInt("liveMediaType", pushModel.liveMediaType)
                    }
                    // roomId enters the Bundle only when positive, while setRoomId on the intent
                    // below always receives liveRoomId.
                    if (pushModel.liveRoomId > 0) {
                        putLong("roomId", pushModel.liveRoomId)
                    }

                    // 播放地址解密
                    if (!TextUtils.isEmpty(pushModel.paidLiveStreamUrl)) {
                        // Only a decrypted URL that is non-null and contains ".flv" is used.
                        // Otherwise no playUrl key is written and the room has to resolve the
                        // stream itself.
                        val decryptedUrl = PlayUrlDecryptor.decryptPlayUrl(pushModel.paidLiveStreamUrl)
                        if (decryptedUrl != null && decryptedUrl.contains(".flv")) {
                            putString("playUrl", decryptedUrl)
                            LiveCommonUtils2.LiveLog.logInfoWithTag("zhangsan--preload", "解密后的播放地址已设置")
                        }
                    }

                    // As in the other room builders, category_type is always written, and
                    // from_live_feed_home only when the schema is non-empty.
                    putInt("category_type", pushModel.liveCategoryType)
                    if (pushModel.schema.isNotEmpty()) {
                        putBoolean("from_live_feed_home", isFromLiveFeedHome(pushModel))
                    }
                }

                // The Bundle is attached only now, together with play source, room id and live id,
                // just before the start call.
                functionAction.startLiveRoom(
                    intent
                        .setBundle(data)
                        .setPlaySource(pushModel.playSource)
                        .setRoomId(pushModel.liveRoomId)
                        .setLiveId(pushModel.liveId)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles the first card request. A null card or an empty list does nothing, and an error
     * triggers the fallback request.
     */
    class VoiceConnectionCallback : RequestCallback<VoiceConnectionCard> {
        override fun onSuccess(voiceConnectionCard: VoiceConnectionCard?) {
            // Both a null card and a null list count as no list.
            val hasList = voiceConnectionCard?.list?.isNotEmpty() ?: false
            if (hasList) {
                val liveRouter =
                    BundleRouter.getActionRouter<LiveActionRouter>("live")!!
                val action = liveRouter.fragmentAction as ILiveAppFragmentAction
                // The list is copied into a new ArrayList<Any> before being passed to the homepage
                // fragment with argument 2.
                LiveRouterUtil.startFragmentOnMain(
                    action.new1v1HomepageFragment(
                        2,
                        voiceConnectionCard?.list?.let { ArrayList<Any>(it) },
                        0
                    )
                )
            }
        }

        /**
         * Unlike onSuccess with an empty list, an error retries with argument 1.
         */
        override fun onError(code: Int, message: String?) {
            try {
                LiveRouter.getHomeAction().requestVoiceConnectionCard(
                    1,
                    HomepageFallbackCallback()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Last step of the chain: same handling as the outer callback but with argument 1. Its
         * onError ends the flow with nothing shown.
         */
        class HomepageFallbackCallback : RequestCallback<VoiceConnectionCard> {
            override fun onSuccess(voiceConnectionCard: VoiceConnectionCard?) {
                val hasList = voiceConnectionCard?.list?.isNotEmpty() ?: false
                if (hasList) {
                    val liveRouter =
                        BundleRouter.getActionRouter<LiveActionRouter>("live")!!
                    val action = liveRouter.fragmentAction as ILiveAppFragmentAction
                    LiveRouterUtil.startFragmentOnMain(
                        action.new1v1HomepageFragment(
                            1,
                            voiceConnectionCard?.list?.let { ArrayList<Any>(it) },
                            0
                        )
                    )
                }
            }

            override fun onError(code: Int, message: String?) {

            }

        }
    }

    /**
     * 布尔参数解析，先直接匹配 "true"/"false" 字符串
     */
    private fun parseBooleanParam(bool: String?, defaultValue: Boolean): Boolean {
        // null 和空字符串直接返回默认值
        if (TextUtils.isEmpty(bool)) {
            // For example, both null and "" return defaultValue.
            return defaultValue
        }
        if (bool == "true") {
            return true
        }
        if (bool == "false") {
            return false
        }

        // Reached for anything other than exact "true" or "false". parseBoolean is
        // case-insensitive, so "TRUE" gives true, while "yes" or "1" give false.
        return java.lang.Boolean.parseBoolean(bool)
    }

    /**
     * Created by showLeaveRoomConfirm when no room is active. It holds the model so the channel
     * can be read after the permission result.
     */
    class RandomMatchPermissionCallback(
        private val model: PushModel
    ) : IMainFunctionAction.PermissionCallback {
        override fun onGranted() {
            // The match starts only if LiveCallChecker runs the lambda. It is checked against the
            // application's main activity, not the one that handled the push.
            LiveCallChecker.checkLiveCalling(BaseApplication.getMainActivity()) {
                startRandomMatch(model)
            }
        }

        /**
         * A denial only shows a toast; the push is not retried.
         */
        override fun onDenied(noRejectPermiss: MutableMap<String, Int>) {
            ToastUtil.showToast("未获取到录音权限，无法进行心动交友连线")
        }

        /**
         * 启动随机匹配
         */
        private fun startRandomMatch(model: PushModel) {
            // A numeric channel becomes the class id, for example "12" gives 12. Empty or
            // non-numeric text such as "abc" falls back to 0.
            val classId = if (!TextUtils.isEmpty(model.channel) && model.channel.toIntOrNull() != null) {
                model.channel.toInt()
            } else {
                0
            }

            // Besides classId, the remaining arguments are always the fixed values 0L, 0 and null.
            val liveRouter = BundleRouter.getActionRouter<LiveActionRouter>("live")!!
            (liveRouter.fragmentAction as ILiveAppFragmentAction).goto1v1RandomMatchFragment(
                classId,
                0L,
                0,
                null
            )
        }
    }

    /**
     * Registered by confirmLeaveRoom on the active room core. It ties the leave result back to a
     * second run of showLeaveRoomConfirm.
     */
    class LeaveRoomCallback(
        private val model: PushModel,
        private val activity: MainActivity
    ) : app.live.callback2.ResultCallback {
        /**
         * success, errorCode and errorMsg are not inspected, so any result forces the exit and
         * restarts the confirm flow.
         */
        override fun onResult(success: Boolean, errorCode: Int, errorMsg: String) {
            RoomCoreManager.instance.exitLiveRoomForce()
            // Runs after the forced exit, so findActiveCore is expected to find no room this time
            // and the record-permission path runs instead of the dialog.
            PushMessageRouter.showLeaveRoomConfirm(model, activity)
        }
    }
}
