/*
 * Times each attempt to open a live room, from its trigger through loading the room details and
 * joining IM, and reports one summary per attempt. The stamps go on pooled XmLiveEnterRecordModel
 * objects held in two maps. Iting flows that must first resolve a room start in preProcessTasks
 * under a generated Long id, and onPreProcessDone moves them into liveTasks under a
 * "bizType_roomId" key. Direct, visit and scroll entries go into liveTasks straight away. The
 * load-detail and IM-join callbacks stamp the stages, and a successful IM join or flushPending
 * ends the tasks. Every ending goes through finishRecord or finishWithError, which build the
 * summary, log it as JSON on a background task, clear the model and return it to the pool.
 */
package app.live.util2

import com.obratec.ting.android.host.live.enter_record.XmLiveEnterRecordModel
import com.obratec.ting.android.host.live.enter_record.XmLiveEnterRoomUploadInfo
import com.obratec.ting.android.xmutil.Logger
import app.async.TaskScheduler
import java.util.concurrent.ConcurrentHashMap

/**
 * Singleton, so both maps and the pool are shared by every caller of these methods.
 */
object LiveEnterRecorder {
    private val modelFactory = LiveEnterRecordModelFactory()
    /**
     * Each model taken from here goes back to the pool after clearData in finishRecord or
     * finishWithError, so nothing may keep using a model once its task has ended.
     */
    private val modelPool = ObjectPool<XmLiveEnterRecordModel>(modelFactory)
    /**
     * Keyed by the id returned from startPreProcess. An entry leaves this map on done, on failure
     * or on flush.
     */
    private val preProcessTasks = ConcurrentHashMap<Long, XmLiveEnterRecordModel>()
    /**
     * Keyed by buildTaskId, e.g. roomId 123 with bizType 1 gives "1_123". Only one task can exist
     * per room key.
     */
    private val liveTasks = ConcurrentHashMap<String, XmLiveEnterRecordModel>()

    /**
     * Creates a taskType 1 model and returns its id. The caller must pass that id to
     * onPreProcessDone or onPreProcessFailed to move the task on.
     */
    fun startPreProcess(itingMsgType: Int): Long {
        val startTime = System.currentTimeMillis()
        val preUniqueId = IdGenerator.nextId()
        val preProcessModel = modelPool.create()
        preProcessModel.apply {
            taskType = 1
            startProcessTime = startTime
            needPreProcess = true
            this.startPreTime = startTime
            this.preUniqueId = preUniqueId
            this.itingMsgType = itingMsgType
            preProcessTasks[preUniqueId] = this
        }
        log("iting间接打开直播间的Task开始！iting类型=" + itingMsgType + ", time=" + startTime)
        return preUniqueId
    }

    /**
     * Removes the pre-process task. With a valid room it re-files the same model in liveTasks
     * under the room key, replacing any task already there. Otherwise it ends the task at once
     * with result -12 and sub code -1. An unknown id is only logged.
     */
    fun onPreProcessDone(
        taskId: Long,
        roomId: Long,
        bizType: Int,
        playSource: Int,
        isVideoStream: Boolean?,
        adCid: String?,
    ) {
        if (preProcessTasks.containsKey(taskId)) {
            preProcessTasks.remove(taskId)?.apply {
                val preDoneTime = System.currentTimeMillis()
                endPreTime = preDoneTime
                preProcessSuccess = true
                // A null ad cid is stored as an empty string.
                liveAdCid = adCid ?: ""
                if (roomId > 0 && bizType > 0) {
                    currentRoomId = roomId
                    currentBizType = bizType
                    currentPlaySource = playSource
                    directItingHandleTime = preDoneTime
                    // A null isVideoStream counts as false.
                    this.isVideoStream = isVideoStream == true
                    liveTasks[buildTaskId(roomId, bizType)] = this
                    log("iting间接打开直播的Task找到对应直播间，taskId=" + taskId + ", roomId=" + roomId + ", bizType=" + bizType + ", time=" + preDoneTime)
                } else {
                    endProcessTime = preDoneTime
                    log("iting间接打开直播间的Task参数异常！！，taskId=" + taskId + "roomId=" + roomId + ", bizType=" + bizType)
                    finishWithError(this, -12, -1)
                }
            }
        } else {
            log("没有找到匹配的iting间接打开直播间的Task，taskId=" + taskId)
        }
    }

    /**
     * Ids of zero or less are ignored without a log. The result code comes from the iting type,
     * e.g. type 330 gives -6, and errCode becomes the sub code.
     */
    fun onPreProcessFailed(taskId: Long, errCode: Int) {
        if (taskId > 0) {
            if (preProcessTasks.containsKey(taskId)) {
                preProcessTasks.remove(taskId)?.apply {
                    val endTime = System.currentTimeMillis()
                    endPreTime = endTime
                    preProcessSuccess = false
                    preProcessErrCode = errCode
                    endProcessTime = endTime
                    log("iting间接打开直播间的Task失败！！，pre_taskId=" + taskId + ", itingType=" + itingMsgType)
                    finishWithError(this, mapItingErrorCode(itingMsgType), errCode)
                }
            } else {
                log("没有找到匹配的iting间接打开直播间的Task，taskId=" + taskId)
            }
        }
    }

    /**
     * Returns -1 and leaves the existing task untouched if the room key is already tracked.
     * Otherwise it returns 0, even when invalid parameters made the record finish immediately with
     * -12.
     */
    fun onDirectEnter(roomId: Long, bizType: Int, playSource: Int, isVideoStream: Boolean, adCid: String): Int {
        val taskId = buildTaskId(roomId, bizType)
        if (liveTasks.containsKey(taskId)) {
            return -1
        }
        val startTime = System.currentTimeMillis()
        val directEnterModel = modelPool.create()
        directEnterModel.apply {
            taskType = 2
            startProcessTime = startTime
            needPreProcess = false
            liveAdCid = adCid
            if (roomId > 0 && bizType > 0) {
                currentRoomId = roomId
                currentBizType = bizType
                currentPlaySource = playSource
                directItingHandleTime = startTime
                this.isVideoStream = isVideoStream
                liveTasks[taskId] = this
                log("iting直接打开直播的Task，taskId=" + taskId + ", time=" + startTime)
            } else {
                this.isVideoStream = isVideoStream
                this.endProcessTime = startTime
                log("iting直接打开直播的Task参数异常！！，roomId=" + roomId + ", bizType=" + bizType)
                finishWithError(this, -12, -1)
            }
        }
        return 0
    }

    /**
     * bizType 4 is folded into 1 before the key is built, and types other than 1, 4, 5 and 10000
     * are ignored. The load-detail callbacks use bizType as given.
     */
    fun onImJoinStart(roomId: Long, bizType: Int) {
        val bizTypeCode = toBizTypeCode(bizType)
        if (bizTypeCode < 0) {
            return
        }
        val joinStartTime = System.currentTimeMillis()
        val taskId = buildTaskId(roomId, bizTypeCode)
        if (liveTasks.containsKey(taskId)) {
            // After a successful join, a repeat start is only logged. Otherwise the start time is
            // reset and the end time is reset to -1, so an earlier failed attempt's duration is
            // dropped. The elvis removal runs only if the entry disappeared between containsKey
            // and get.
            liveTasks[taskId]?.apply {
                if (imLoginSuccess) {
                    log("直播Task，taskId=" + taskId + ": 重复IM Join!")
                } else {
                    startImLoginTime = joinStartTime
                    endImLoginTime = -1L
                    log("直播Task，taskId=" + taskId + ": IM Join 开始时间：" + joinStartTime)
                }
            } ?: liveTasks.remove(taskId)
        } else {
            log("直播Task，taskId=" + taskId + ": 获取详情 结束时间：" + joinStartTime + ", 成功获取！")
        }
    }

    /**
     * Only a successful join ends a task here: result 0, then removal and upload. A failed join
     * marks result -5 but leaves the task in liveTasks, so a later successful join can still
     * override it. Otherwise flushPending reports it.
     */
    fun onImJoinDone(roomId: Long, bizType: Int, isSuccess: Boolean, errorCode: Int) {
        val bizTypeCode = toBizTypeCode(bizType)
        if (bizTypeCode < 0) {
            return
        }
        val joinCurTime = System.currentTimeMillis()
        val taskId = buildTaskId(roomId, bizTypeCode)
        if (liveTasks.containsKey(taskId)) {
            liveTasks[taskId]?.apply {
                if (imLoginSuccess) {
                    log("直播Task，taskId=" + taskId + ": 重复IM Join!")
                } else if (isSuccess) {
                    this.endImLoginTime = joinCurTime
                    imLoginSuccess = true
                    this.imLoginErrCode = -1
                    endProcessTime = joinCurTime
                    this.resultCode = 0
                    liveTasks.remove(taskId)
                    log("直播Task，taskId=" + taskId + ": IM Join 结束时间：" + joinCurTime + ", Join成功！")
                    finishRecord(this)
                } else {
                    this.endImLoginTime = joinCurTime
                    imLoginSuccess = false
                    this.imLoginErrCode = errorCode
                    this.resultCode = -5
                    log("直播Task，taskId=" + taskId + ": IM Join 结束时间：" + joinCurTime + ", Join失败！code=" + errorCode)
                }
            } ?: liveTasks.remove(taskId)
        } else {
            log("异常！直播Task，taskId=" + taskId + ": IM Join 结束时间：" + joinCurTime + ", 任务栈中没有该task！")
        }
    }

    /**
     * An unmapped roomType yields bizType -1 and a key such as "-1_<roomId>". For type 10000 the
     * key uses liveId, but a newly created model still records roomId as its room. The method
     * returns 0 in every case.
     */
    fun onVisitLiveRoom(roomId: Long, liveId: Long, roomType: Int, playSource: Int, recTrack: String?, recSrc: String?, recContent: String?): Int {
        val bizType = mapRoomType(roomType)
        // biz type 10000 is keyed by the live id instead of the room id
        val taskId = if (bizType != 10000) {
            buildTaskId(roomId, bizType)
        } else {
            buildTaskId(liveId, bizType)
        }
        val starterTime = System.currentTimeMillis()
        if (liveTasks.containsKey(taskId)) {
            // An existing task, e.g. from onDirectEnter or a pre-process, only gains visit data
            // and is marked as not coming from a scroll.
            liveTasks[taskId]?.apply {
                visitLiveRoomStarterTime = starterTime
                currentPlaySource = playSource
                liveRecTrack = recTrack
                liveRecSrc = recSrc
                liveRecContent = recContent
                isNotFromScroll = true
            }
            log("iting直接打开直播的Task，taskId=" + taskId + "，通过AllLiveRoomStarter, time=" + starterTime)
        } else {
            val visitModel = modelPool.create()
            visitModel.apply {
                taskType = 3
                startProcessTime = starterTime
                needPreProcess = false
                currentRoomId = roomId
                currentBizType = bizType
                currentPlaySource = playSource
                liveRecTrack = recTrack
                liveRecSrc = recSrc
                liveRecContent = recContent
                isNotFromScroll = true
                visitLiveRoomStarterTime = starterTime
            }
            liveTasks[taskId] = visitModel
            log("产生新的进入直播Task，taskId=" + taskId + "，直接通过AllLiveRoomStarter, time=" + starterTime)
        }
        return 0
    }

    /**
     * Returns -1 for a negative id or type, -2 if the room is already tracked, and 0 after
     * creating a taskType 4 model.
     */
    fun onScrollEnter(roomId: Long, bizType: Int, playSource: Int, recTrack: String?, recSrc: String?, recContent: String?): Int {
        if (bizType < 0 || roomId < 0) {
            return -1
        }
        val taskId = buildTaskId(roomId, bizType)
        val startTime = System.currentTimeMillis()
        if (liveTasks.containsKey(taskId)) {
            return -2
        }
        val scrollModel = modelPool.create()
        scrollModel.apply {
            taskType = 4
            startProcessTime = startTime
            needPreProcess = false
            currentRoomId = roomId
            currentBizType = bizType
            currentPlaySource = playSource
            liveRecTrack = recTrack
            liveRecContent = recContent
            liveRecSrc = recSrc
            // Marked as a scroll entry, so the summary reports isLiveScroll as true.
            isNotFromScroll = false
            scrollSwitchTime = startTime
        }
        liveTasks[taskId] = scrollModel
        log("上下滑进入直播 Task，taskId=" + taskId + ", time=" + startTime)
        return 0
    }

    /**
     * A repeat start after a successful load is only logged. Otherwise the timing restarts and the
     * end time is cleared to -1.
     */
    fun onLoadDetailStart(roomId: Long, bizType: Int) {
        val loadDetailStartTime = System.currentTimeMillis()
        val taskId = buildTaskId(roomId, bizType)
        if (liveTasks.containsKey(taskId)) {
            liveTasks[taskId]?.apply {
                if (this.loadDetailSuccess) {
                    log("直播Task，taskId=" + taskId + ": 重复获取详情")
                } else {
                    startLoadDetailTime = loadDetailStartTime
                    endLoadDetailTime = -1L
                    log("直播Task，taskId=" + taskId + ": 获取详情 开始时间：" + loadDetailStartTime)
                }
            } ?: liveTasks.remove(taskId)
        } else {
            log("异常！直播Task，taskId=" + taskId + ": 获取详情 开始时间：" + loadDetailStartTime + ", 任务栈中没有该task！")
        }
    }

    /**
     * Neither outcome ends the task. Success sets resultCode to Int.MAX_VALUE, the marker that
     * buildUploadInfo later resolves into a final code from the stage times. Failure sets -4 with
     * the error code.
     */
    fun onLoadDetailDone(roomId: Long, bizType: Int, isVideoStream: Boolean, isSuccess: Boolean, errorCode: Int) {
        val loadDetailCurTime = System.currentTimeMillis()
        val taskId = buildTaskId(roomId, bizType)
        if (liveTasks.containsKey(taskId)) {
            liveTasks[taskId]?.apply {
                if (this.loadDetailSuccess) {
                    log("直播Task，taskId=" + taskId + ": 重复获取详情")
                } else if (isSuccess) {
                    this.endLoadDetailTime = loadDetailCurTime
                    this.loadDetailSuccess = true
                    this.loadDetailErrCode = -1
                    this.resultCode = Int.MAX_VALUE
                    this.isVideoStream = isVideoStream
                    log("直播Task，taskId=" + taskId + ": 获取详情 结束时间：" + loadDetailCurTime + ", 成功获取！")
                } else {
                    this.endLoadDetailTime = loadDetailCurTime
                    this.loadDetailSuccess = false
                    this.loadDetailErrCode = errorCode
                    this.resultCode = -4
                    log("直播Task，taskId=" + taskId + ": 获取详情 结束时间：" + loadDetailCurTime + ", 获取失败！code=" + errorCode)
                }
            } ?: liveTasks.remove(taskId)
        } else {
            log("异常！直播Task，taskId=" + taskId + ": 获取详情 结束时间：" + loadDetailCurTime + ", 任务栈中没有该task！")
        }
    }

    /**
     * Ends every open task with whatever state it has reached. Live tasks go through finishRecord.
     * Pre-process tasks are reported as failures using their iting code, with sub code -1.
     * Removing keys while iterating is allowed on ConcurrentHashMap, and a key already removed
     * elsewhere yields null, which finishRecord ignores.
     */
    fun flushPending() {
        if (!liveTasks.isEmpty()) {
            for (taskId in liveTasks.keys) {
                finishRecord(liveTasks.remove(taskId))
            }
        }
        if (!preProcessTasks.isEmpty()) {
            for (key in preProcessTasks.keys) {
                val taskId = key
                preProcessTasks.remove(taskId)?.let {
                    finishWithError(it, mapItingErrorCode(it.itingMsgType), -1)
                }
            }
        }
    }

    /**
     * An end time already stamped, i.e. greater than 0, is kept. Otherwise the current time is
     * used. The summary is built before clearData, so it holds the model's values.
     */
    private fun finishRecord(model: XmLiveEnterRecordModel?) {
        if (model == null) {
            return
        }
        val endTime = model.endProcessTime
        if (endTime <= 0) {
            model.endProcessTime = System.currentTimeMillis()
        }
        upload(buildUploadInfo(model))
        model.clearData()
        modelPool.release(model)
    }

    /**
     * Works like finishRecord but first overwrites the result and sub codes on the model.
     */
    private fun finishWithError(model: XmLiveEnterRecordModel?, resultCode: Int, subResultCode: Int) {
        if (model == null) {
            return
        }
        model.resultCode = resultCode
        model.resultSubCode = subResultCode
        val endTime = model.endProcessTime
        if (endTime <= 0) {
            model.endProcessTime = System.currentTimeMillis()
        }
        upload(buildUploadInfo(model))
        model.clearData()
        modelPool.release(model)
    }

    private fun buildUploadInfo(model: XmLiveEnterRecordModel): XmLiveEnterRoomUploadInfo {
        // An unset result code is derived from how far the task got
        if (model.resultCode == Int.MAX_VALUE) {
            // Example: a pre-process task that never succeeded reports its iting code. A task with
            // neither a visit nor a scroll time at or above zero reports -13. One with both stage
            // end times at or above zero reports -1, and any other reports -2.
            val preProcessStage = model.needPreProcess
            val liveStartProcess = model.visitLiveRoomStarterTime >= 0 || model.scrollSwitchTime >= 0
            if (preProcessStage && !model.preProcessSuccess) {
                model.resultCode = mapItingErrorCode(model.itingMsgType)
                model.resultSubCode = model.preProcessErrCode
            } else if (!liveStartProcess) {
                model.resultCode = -13
                model.resultSubCode = Int.MAX_VALUE
            } else if (model.endLoadDetailTime >= 0 && model.endImLoginTime >= 0) {
                model.resultCode = -1
                model.resultSubCode = Int.MAX_VALUE
            } else {
                model.resultCode = -2
                model.resultSubCode = Int.MAX_VALUE
            }
        }
        val apmInfo = XmLiveEnterRoomUploadInfo()
        apmInfo.resultCode = model.resultCode
        // model.resultSubCode is not read here. Sub codes come only from the stage error fields,
        // in the -4, -5 and pre-process branches.
        apmInfo.subResultCode = -1
        when (model.resultCode) {
            -4 -> {
                apmInfo.subResultCode = model.loadDetailErrCode
                fillUploadInfo(apmInfo, model)
            }
            -5 -> {
                apmInfo.subResultCode = model.imLoginErrCode
                fillUploadInfo(apmInfo, model)
            }
            0 -> {
                fillUploadInfo(apmInfo, model)
            }
            -1 -> {
                fillUploadInfo(apmInfo, model)
            }
            -2, -13 -> {
                fillUploadInfo(apmInfo, model)
            }
            -11, -10, -9, -8, -6 -> {
                apmInfo.subResultCode = model.preProcessErrCode
                apmInfo.startTime = model.startProcessTime
                apmInfo.endTime = model.endProcessTime
                apmInfo.totalTimeCost = (apmInfo.endTime - apmInfo.startTime).toInt()
            }
            -12 -> {
                apmInfo.subResultCode = model.preProcessErrCode
                apmInfo.startTime = model.startProcessTime
                apmInfo.endTime = model.endProcessTime
                if (apmInfo.startTime > 0 && apmInfo.endTime > apmInfo.startTime) {
                    apmInfo.totalTimeCost = (apmInfo.endTime - apmInfo.startTime).toInt()
                }
            }
            else -> {
                log("数据汇总异常！出现未定义的ResultCode！")
            }
        }
        return apmInfo
    }

    /**
     * bizType 1 with a video stream is reported as 4, the reverse of the 4-to-1 folding in
     * toBizTypeCode.
     */
    private fun fillUploadInfo(apmInfo: XmLiveEnterRoomUploadInfo, model: XmLiveEnterRecordModel) {
        apmInfo.roomId = model.currentRoomId
        if (model.currentBizType == 1 && model.isVideoStream) {
            apmInfo.bizType = 4
        } else {
            apmInfo.bizType = model.currentBizType
        }
        apmInfo.playSource = model.currentPlaySource
        apmInfo.isLiveScroll = !model.isNotFromScroll
        apmInfo.recSrc = model.liveRecSrc
        apmInfo.recTrack = model.liveRecTrack
        apmInfo.startTime = model.startProcessTime
        apmInfo.endTime = model.endProcessTime
        apmInfo.cid = model.liveAdCid
        // Durations are set only when the start is positive and the end is later, e.g. start 1000
        // and end 1350 give 350. An end reset to -1 by a repeated start leaves the cost unset.
        if (model.startProcessTime > 0 && model.endProcessTime > model.startProcessTime) {
            apmInfo.totalTimeCost = (model.endProcessTime - model.startProcessTime).toInt()
        }
        if (model.startLoadDetailTime > 0 && model.endLoadDetailTime > model.startLoadDetailTime) {
            apmInfo.loadDetailTimeCost = (model.endLoadDetailTime - model.startLoadDetailTime).toInt()
        }
        if (model.startImLoginTime > 0 && model.endImLoginTime > model.startImLoginTime) {
            apmInfo.imJoinTimeCost = (model.endImLoginTime - model.startImLoginTime).toInt()
        }
    }

    /**
     * The summary is a separate object, so clearing the model after posting does not change what
     * gets logged later.
     */
    private fun upload(apmInfo: XmLiveEnterRoomUploadInfo?) {
        if (apmInfo == null) {
            return
        }
        TaskScheduler.postBackground(Runnable { printUploadInfo(apmInfo) })
    }

    private fun printUploadInfo(apmInfo: XmLiveEnterRoomUploadInfo) {
        log(apmInfo.toJsonString())
    }

    /**
     * Unlisted iting types map to -1, which buildUploadInfo handles like the room-entry -1 case
     * and fills in room fields.
     */
    private fun mapItingErrorCode(itingMsgType: Int): Int {
        return when (itingMsgType) {
            176 -> -8
            330 -> -6
            354 -> -10
            358 -> -11
            else -> -1
        }
    }

    /**
     * Folds 4 into 1 so both map to one task key, passes 5 and 10000 through, and returns -1 for
     * anything else, which makes the IM callbacks return early.
     */
    private fun toBizTypeCode(bizType: Int): Int {
        return when (bizType) {
            1,
            4 -> 1
            5, 10000 -> bizType
            else -> -1
        }
    }

    /**
     * Same mapping as toBizTypeCode, but public. Callers use -1 to spot an unknown room type.
     */
    fun mapRoomType(roomType: Int): Int {
        return when (roomType) {
            1,
            4 -> 1
            10000, 5 -> roomType
            else -> -1
        }
    }

    /**
     * Type comes first, e.g. roomId 88 with bizType 5 gives "5_88". Every method must build a
     * task's key from the same pair for its lookups to match.
     */
    private fun buildTaskId(roomId: Long, bizType: Int): String {
        return bizType.toString() + "_" + roomId
    }

    /**
     * All messages share one debug tag, including the JSON summaries.
     */
    private fun log(msg: String) {
        Logger.d("XmLiveEnterRecord", msg)
    }
}
