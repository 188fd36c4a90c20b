/*
 * Joins the IM chat room for a RoomCore. It builds a JoinChatRoomConfig from the current user,
 * device and entry intent, hands it to roomCore.imConnectionManager, and passes the result to
 * registered RoomJoinListeners. currentJoinUserId is refreshed on enter, login, logout and just
 * before each join. isNotNeedToJoin compares it and other current values with the join data held
 * by the connection manager to skip a repeated join. The callback drops results whose room id no
 * longer matches the current room, and it does not dispatch success while RoomCore is exiting or
 * being destroyed.
 */
package room.join

import android.text.TextUtils
import android.util.JsonWriter
import environment.AppEnvironment
import app.live.micconst.AppTypeHelper
import com.obratec.ting.android.encryptservice.DeviceTokenUtil
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.host.util.common.DeviceUtil
import com.obratec.ting.android.live.common.lib.utils.LiveLogHelper
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.liveim.base.callback.IJoinChatRoomCallback
import com.obratec.ting.android.liveim.base.model.JoinChatRoomConfig
import com.obratec.ting.android.xmutil.BaseDeviceUtil
import app.live.util2.LiveEnterRecorder
import hardware.DeviceHardwareInfo
import app.live.room.RoomCore
import app.live.room.RoomCoreLogger
import app.liveurl.LiveUrls
import live.roomcore.RoomCoreService
import app.stats2.ToastUtil
import login.UserInfoManager
import java.io.StringWriter
import java.util.concurrent.CopyOnWriteArraySet

class RoomImJoinService(roomCore:RoomCore) : RoomCoreService(roomCore), RoomJoinChecker {

    //join监听器
    val listeners = CopyOnWriteArraySet<RoomJoinListener>()

    /**
     * This is the user id compared in isNotNeedToJoin. It is taken from getUid2 at construction
     * and on each lifecycle event. A successful join overwrites it with the userId from the
     * connection manager's join data.
     */
    var currentJoinUserId: Long = UserInfoManager.getUid2()

    override fun getLogTag(): String = "RoomCoreJoinIMService"

    override fun onEnterRoom(bizType: Int, roomId: Long, liveId: Long, enterType: Int) {
        super.onEnterRoom(bizType, roomId, liveId, enterType)
        currentJoinUserId = UserInfoManager.getUid2()
    }

    override fun onLogin(model: LoginInfoModelNew?) {
        super.onLogin(model)
        currentJoinUserId = UserInfoManager.getUid2()
    }

    override fun onLogout(olderUser: LoginInfoModelNew?) {
        super.onLogout(olderUser)
        currentJoinUserId = UserInfoManager.getUid2()
    }

    fun addListener(l: RoomJoinListener) {
        listeners.add(l)
    }

    /**
     * Business id 4 maps to app id 1, and every other id passes through unchanged, so 3 stays 3.
     * Building the config and checking in isNotNeedToJoin both use this mapping, so the two stay
     * consistent.
     */
    private fun toAppId(businessId: Int) = if (businessId == 4) 1 else businessId

    fun joinChatRoom(roomId: Long, isFirst: Boolean) {
        // When the same join data is already connecting or connected, the method only shows a
        // toast and logs, then returns without rejoining.
        if (isNotNeedToJoin(roomId)) {
            ToastUtil.showToast(RoomImJoinService::class.java.simpleName + " \u5df2\u7ecf\u767b\u5f55\uff0c\u4e0d\u518d\u767b\u5f55 ")
            logInfo("joinChatRoom isNotNeedToStartJoin mCurrentJoinUserId " + currentJoinUserId + " appUserId " + UserInfoManager.getUid2() + " \u5df2\u7ecf\u767b\u5f55\uff0c\u4e0d\u518d\u767b\u5f55")
            return
        }
        logInfo("joinChatRoom")
        val joinInfo = JoinChatRoomConfig()
        joinInfo.appId = toAppId(getRoomCoreState())
        joinInfo.roomId = roomId
        joinInfo.userId = UserInfoManager.getUid2()
        joinInfo.token = UserInfoManager.getToken2()
        joinInfo.version = DeviceUtil.getVersion(BaseApplication.getMyApplicationContext())
        roomCore.coreIntent?.let { joinInfo.playSource = it.getPlaySource() }
        // If needsLiveCheck or the cookie lookup throws, the exception is printed and the field
        // keeps its default, so the join still proceeds.
        try {
            joinInfo.isAnchorVisitor = roomCore.needsLiveCheck()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            joinInfo.cookie = CommonRequestM.getInstanse().getCommonCookie(-1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        joinInfo.deviceId = DeviceTokenUtil.getDeviceToken(BaseApplication.getMyApplicationContext())
        // The nickname is set only when login info is available; otherwise it keeps its default.
        val user = UserInfoManager.getCurrentInstance().awaitLoginInfo()
        if (user != null) {
            joinInfo.nickname = user.nickname
        }
        joinInfo.appType = AppTypeHelper.getAppType()
        val jsonString = buildJoinExtend()
        joinInfo.extend = jsonString
        // A first join sends joinType 0, and any later rejoin sends 1.
        joinInfo.joinType = if (isFirst) 0 else 1
        RoomCoreLogger.logDebugNullable("joinChatRoomData.extend $jsonString")
        // Both branches set the same login URLs. Only the test flag differs: it is true only when
        // the environment is 4.
        if (AppEnvironment.getEnvironment() != 4) {
            roomCore.imConnectionManager.setLoginUrl(LiveUrls.liveLoginUrl(), LiveUrls.liveTestLoginUrl())
            roomCore.imConnectionManager.setTestEnvironment(false)
        } else {
            roomCore.imConnectionManager.setLoginUrl(LiveUrls.liveLoginUrl(), LiveUrls.liveTestLoginUrl())
            roomCore.imConnectionManager.setTestEnvironment(true)
        }
        RoomCoreLogger.logWithDefaults("joinRoom joinChatRoomData $joinInfo")
        // The user id is recorded before the join starts, so a later isNotNeedToJoin check
        // compares against the user this join was made for.
        currentJoinUserId = UserInfoManager.getUid2()
        startImLogin(roomId, joinInfo)
    }

    /**
     * Builds the extend JSON object. The recommendation fields are added only when non-empty, and
     * aid, imei and oaid only when non-empty. If any step throws, the exception is printed and
     * whatever was already written to the writer is returned.
     */
    private fun buildJoinExtend(): String {
        val stringWriter = StringWriter()
        try {
            val jsonWriter = JsonWriter(stringWriter)
            jsonWriter.beginObject()

            if (!TextUtils.isEmpty(roomCore.coreIntent?.getRecTrack())) {
                jsonWriter.name("recTrack").value(roomCore.coreIntent?.getRecTrack())
            }
            if (!TextUtils.isEmpty(roomCore.coreIntent?.getRecSrc())) {
                jsonWriter.name("recSrc").value(roomCore.coreIntent?.getRecSrc())
            }
            if (!TextUtils.isEmpty(roomCore.coreIntent?.getRecContent())) {
                jsonWriter.name("recContent").value(roomCore.coreIntent?.getRecContent())
            }
            if (!TextUtils.isEmpty(roomCore.coreIntent?.getCid())) {
                jsonWriter.name("cid").value(roomCore.coreIntent?.getCid())
            }

            val aid = BaseDeviceUtil.getAndroidId(BaseApplication.getMyApplicationContext())
            if (aid!!.length > 0) jsonWriter.name("aid").value(aid)
            val imei = DeviceUtil.getIMEI(BaseApplication.getMyApplicationContext())
            if (imei!!.length > 0) jsonWriter.name("imei").value(imei)
            val oaid = DeviceUtil.getOAID()
            if (oaid!!.length > 0) jsonWriter.name("oaid").value(oaid)
            //memorySizeMB设备内存
            jsonWriter.name("memorySizeMB")
                .value(DeviceHardwareInfo.toMegabytes(DeviceHardwareInfo.getTotalMemory(BaseApplication.getMyApplicationContext())))
            //设备最大频率
            jsonWriter.name("cpuMaxFreqKHz").value(DeviceHardwareInfo.getCpuMaxFreq() / 1000)//设备最大频率 HZ转为 KHZ
            jsonWriter.endObject()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return stringWriter.toString()
    }

    /**
     * The callback captures roomId, bizType and the config at this moment, so its results can
     * later be checked against the room that is current then.
     */
    private fun startImLogin(roomId: Long, joinInfo: JoinChatRoomConfig) {
        val bizType = getCurrentBizType()
        roomCore.imConnectionManager.joinRoom(joinInfo, JoinChatRoomCallback(roomId, this, bizType, joinInfo))
        // When the state is 10000, the enter record is keyed by the current live id. In any other
        // state it uses roomId.
        val id = if (getRoomCoreState() != 10000) roomId else getCurrentLiveId()
        logInfo("XmLiveEnterRecordHelper onStartImLogin")
        LiveEnterRecorder.onImJoinStart(id, getRoomCoreState())
    }

    /**
     * Listeners are cleared on exit, so any listener must register again for the next room.
     */
    override fun onExitRoom() {
        super.onExitRoom()
        listeners.clear()
    }

    fun removeListener(l: RoomJoinListener) {
        listeners.remove(l)
    }

    private class JoinChatRoomCallback(private val roomId: Long, private val service: RoomImJoinService, private val bizType: Int, private val config: JoinChatRoomConfig) :
        IJoinChatRoomCallback {
        /**
         * On error, listeners are notified first. Then the enter record is closed as failed with
         * the code, and the failure is reported together with the config.
         */
        override fun onJoinError(code: Int, msg: String?) {
            //如果是离开或者房间已经切换了 那么这个callback就没有意义了
            if (roomId != service.getCurrentRoomId()) {
                ToastUtil.showToast("join callback error but id not equal")
                return
            }
            service.logInfo("joinRoom onJoinError")
            service.listeners.forEach { it.onJoinFailed(code, msg, config) }
            val id = if (service.getRoomCoreState() != 10000) roomId else service.getCurrentLiveId()
            service.logInfo("joinRoom onJoinSuccess,XmLiveEnterRecordHelper.onEndImLogin error")
            LiveEnterRecorder.onImJoinDone(id, service.getRoomCoreState(), false, code)
            LiveXdcsReporter.reportJoinChatRoomFailure(config, code, msg)
        }

        override fun onJoinSuccess() {
            if (roomId != service.getCurrentRoomId()) {
                ToastUtil.showToast("join callback success but id not equal")
                return
            }
            //RoomCore 正在退出或销毁时只记录日志，不再分发回调
            if (service.roomCore.isRoomCoreExiting || service.roomCore.isDestroying) {
                service.logInfo("joinRoom onJoinSuccess callback but roomCore is going to die isRoomCoreExiting = " + service.roomCore + ".isRoomCoreExiting isDestroying = " + service.roomCore.isDestroying + ",roomCore.isRoomCoreExiting " + service.roomCore.isRoomCoreExiting)
                LiveXdcsReporter.postXdcsLog("RoomCore", "joinRoom onJoinSuccess callback but roomCore is going to die isRoomCoreExiting = " + service.roomCore + ".isRoomCoreExiting isDestroying = " + service.roomCore.isDestroying + ",roomCore.isRoomCoreExiting " + service.roomCore.isRoomCoreExiting)
                return
            }

            // If the connection manager holds no join data, currentJoinUserId keeps the value set
            // when the join started.
            val data = service.roomCore.imConnectionManager.getJoinData()
            data?.let { service.currentJoinUserId = it.userId }
            service.logInfo("joinRoom onJoinSuccess mCurrentJoinUserId = " + service.currentJoinUserId + ",," + "appUserId = " + UserInfoManager.getUid2())
            service.listeners.forEach { it.onJoinSucceeded(roomId, bizType, config) }
            val id = if (service.getRoomCoreState() != 10000) roomId else service.getCurrentLiveId()
            service.logInfo("joinRoom onJoinSuccess,XmLiveEnterRecordHelper.onEndImLogin")
            LiveEnterRecorder.onImJoinDone(id, service.getRoomCoreState(), true, 0)
        }
    }

    /**
     * Returns true only when every stored join field matches the current values and a join is in
     * progress or the connection is up. For example, joining the same room after the token has
     * changed gives isUseSameData false, so a rejoin happens.
     */
    override fun isNotNeedToJoin(roomId: Long): Boolean {
        val data = roomCore.imConnectionManager.getJoinData()
        val isJoinProcess = roomCore.imConnectionManager.isInJoinProcess()
        val isJoinAndOnline = roomCore.imConnectionManager.isConnected()
        val isConnectProcess = isJoinProcess || isJoinAndOnline

        val isUseSameData = data != null && data.appId == toAppId(getRoomCoreState()) && data.roomId == roomId && data.userId == currentJoinUserId && data.version == DeviceUtil.getVersion(
            BaseApplication.getMyApplicationContext()
        ) && data.token == UserInfoManager.getToken2() && data.isAnchorVisitor == roomCore.needsLiveCheck() && data.appType == AppTypeHelper.getAppType()
            .type && data.appId == toAppId(getRoomCoreState())
        // joinedInfo and newInfo are built only for the log line, with tokens masked.
        val joinedInfo = if (data != null) {
            "joinDataInUse roomId = " + data.roomId +
                    " userId " + data.userId + " version " + data.version +
                    " + token " + maskToken(data.token) + " isAnchorVisitor " + data.isAnchorVisitor +
                    " appType " + data.appType + " appId " + data.appId
        } else ""
        val newInfo = "  roomId = " + roomId +
                " userId " + currentJoinUserId + " version " + DeviceUtil.getVersion(
            BaseApplication.getMyApplicationContext()
        ) +
                " + token " + maskToken(UserInfoManager.getToken2()) + " isAnchorVisitor " + roomCore.needsLiveCheck() +
                " appType " + AppTypeHelper.getAppType().type + " appId " + getRoomCoreState()

        logInfo("isNotNeedToStartJoin joinDataInUse isUseSameData = $isUseSameData isConnectProcess = $isConnectProcess \n joinedInfo = $joinedInfo \n newInfo = $newInfo")
        return isUseSameData && isConnectProcess
    }

    //日志中不输出 token 原文
    private fun maskToken(token: String?): String? = if (token.isNullOrEmpty()) token else "***"

}
