/*
 * Holds one live room entry for a list, with cover, host, audience and label fields that all
 * default to zero, false or empty strings. It also checks whether the cover label's two colors
 * both parse. Only recSrc, recTrack, playUrl and requestId can be reassigned after construction.
 */
package com.obratec.ting.android.live.host.data

import com.obratec.ting.android.live.common.lib.utils.ColorUtil

data class MoreLiveRoom(
    val actualStartAt : Long = 0L,
    val avatar: String = "",
    val bizType: Int = 0,
    val categoryId : Int = 0,
    val coverLarge : String = "",
    val coverMiddle : String = "",
    val coverSmall : String = "",
    val itingUrl : String = "",//播放链接
    val name : String = "",//直播间描述
    val nickname :String = "",//房主昵称
    val onlineCount : Long = 0,//在线人数
    val playCount : Long = 0,//云播用户观看
    val roomId : Long = 0,//房间id
    val showLabelType : Int = 0,//是否展示 type 1 3 12
    val status : Int = 0,
    val type : Int = 0,//直播类型 3直播 12云播
    val uid : Long = 0,
    val chatId :Long = 0,//chatid
    val id : Long = 0,
    val mammonShow : Boolean = false,
    val mediaType : Int = 0, //1音频2视频
    val labelType : Int = 0,//封面标 1:大喇叭  2:包厢条件  3:无
    val permissionType  : Int = 0 , // 房间类型   0 公开   1 售票  2 私密
    val price : Double = 0.0, //直播门票
    val screenSize : String = "", //尺寸大小
    val categoryName : String = "", //主播分区
    val labelColorLeft: String = "", //封面标左侧颜色
    val labelColorRight: String = "", //封面标右侧颜色
    val labelName: String = "", //封面标内容
    val labelIconPath: String = "",//封面标签icon地址
    val rightLabelIconPath: String = "",//封面右侧标签icon
    val coverPath: String = "",//封面图
    val hotScore: Long = 0,//直播热度
    val gender:Int = 0,
    val hotScoreIconPath: String = "",//热度图标
    var recSrc : String = "",//推荐id
    var recTrack : String = "",//推荐track
    var playUrl : String = "",//播放路径
    var requestId: String = ""
) {
    /**
     * Several constants reuse the same numbers: NORMAL_ITEM_LABEL, BIZ_TYPE_ENT and LUCKY_BAG are
     * all 3, so a value alone does not say which group it belongs to.
     */
    companion object{
        const val NORMAL_ITEM_LABEL = 3 //一般标签
        const val HIGHLIGHT_ITEM_LABEL = 1 // 频道小红花
        const val FUNCTION_ITEM_LABEL = 2 // 喇叭、哇棚等功能标签
        const val BIZ_TYPE_PERSONAL = 0 //个播
        const val BIZ_TYPE_ENT = 3 //厅台
        const val LUCKY_BAG = 3 //福袋

        //开播结束
        const val PLAY_STATE_FINISH = 1
        //等待开播(提前开播)
        const val PLAY_STATE_WAIT = 5
        //开播中
        const val PLAY_STATE_PLAYING = 9

        //1：红包标签、2：哇棚标签
        const val RED_PACKET = 1
        const val PORTAL_BOX = 2
    }

    /**
     * 封面标左右两侧颜色均可解析
     */
    fun checkLabelNameAndColor(): Boolean {
        // Both sides must give a nonzero result, and any color that parses to 0 counts the same as
        // a missing one.
        return parseColorFromString(labelColorLeft) != 0 && parseColorFromString(labelColorRight) != 0
    }

    /**
     * 转化颜色值
     */
    fun parseColorFromString(color: String?): Int {
        // Rejects a null value, a blank value or one without a leading '#' before parsing, so
        // "FF0000" returns 0 without reaching ColorUtil.
        if (color.isNullOrBlank() || !color.startsWith("#")) return 0
        try {
            return ColorUtil.parseColorSafe(color)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return 0
    }
}
