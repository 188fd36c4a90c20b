package com.obratec.ting.android.calravio.data.model

/**
 * Every field has a default, so the class can be built with no arguments and partly filled data
 * keeps usable values. Numeric codes such as bizType, status, source and type are plain Ints with
 * no range check, so any value outside the listed codes is stored as given. fansClubActive is the
 * only flag that defaults to true.
 */
data class LiveRecord(
    /** 预定状态（false 未预约，true 已预约） */
    var reserveStatus: Boolean = false,
    /**  开播实际结束时间，单位毫秒  */
    var actualEndAt: Long = 0,
    /**  0:直播, 1:有声剧, 3:录播直播, 4:录播有声剧, 5:专辑直播  */
    var bizType: Int = 0,
    /**  分类名称  */
    var categoryName: String = "",
    /**  聊天id  */
    var chatId: Long = 0,
    /**  封面地址  */
    var cover: String = "",
    /** 描述 */
    var description: String = "",
    /**  粉丝等级  */
    var fansGrade: Int = 0,
    /**  itingUrl  */
    var iting: String = "",
    var time: String = "",
    /**  直播录制中时，这个id有值  */
    var liveRecordId: Long = 0,
    var liveTitle: String = "",
    var liveTopic: String = "",
    /** 直播间Id */
    var roomId: Long = 0,
    /**  回放来源（ 0,一直播,1 场控 2,PGC,3 主播）  */
    var source: Int = 0,
    /**  开播开始时间,单位毫秒  */
    var startAt: Long = 0,
    /**  0正在直播，1正在录制，2直播结束  */
    var status: Int = 0,
    var title: String = "",
    /**  主播直播间标题  */
    var roomTitle: String = "",
    /**  回看地址  */
    var trackUrl: String = "",
    /**  类型(0-直播, 1-回看,2-主播直播, 3-非主播直播,4-开培训班直播)  */
    var type: Int = 0,
    /**  主播Id  */
    var uid: Long = 0,
    /**  粉丝亲密标识  */
    var fansClubActive: Boolean = true,
    /**  波形图url地址  */
    var wavePic: String = "",
    /**
     * 预约、回放类型
     * 未开始-可预约
     * 已预约未开始可取消
     * 录制中
     * 播放结束
     * */
    var viewType:Int = 0,
    /**是否上传轨迹*/
    var isTraceUpload: Boolean = false,
    /**唯一请求id*/
    var xmRequestId :String = "",
)
