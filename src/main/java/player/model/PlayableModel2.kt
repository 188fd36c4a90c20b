/*
 * A mutable holder for a playable item's track and live-room fields. toString lists every field,
 * including the private ones.
 */
package player.model

import com.obratec.ting.android.opensdk.model.album.Announcer

open class PlayableModel2 {
    var anchorUid: Long = 0
    var coverUrlLarge:String?=null
    var coverUrlMiddle:String? =null
    var coverUrlSmall:String? =null
    var trackTitle:String? =null
    var trackIntro:String? =null
    @JvmField
    var liveRoomId:Long=0
    private var liveType = 0
   var roomModelType= 0//直播间类型
    var dataId:  Long=0
    var liveId:Long = 0
    /**
     * These private fields have no accessors in this class, so only toString reads them.
     */
    private var liveFlvType = 0
    private var livePageEnterTime: Long = 0
    private var liveScroll = 0
    private var livePlaySource = 0

    @JvmField
    var kind:String? =null

    fun setAnnouncer(announcer: Announcer?) {
        // 该值不会被保存
    }

    override fun toString(): String {
        // Nullable strings are quoted, so an unset cover prints as 'null'.
        return "PlayableModel(" +
                "anchorUid=$anchorUid, " +
                "coverUrlLarge='$coverUrlLarge', " +
                "coverUrlMiddle='$coverUrlMiddle', " +
                "coverUrlSmall='$coverUrlSmall', " +
                "trackTitle='$trackTitle', " +
                "trackIntro='$trackIntro', " +
                "liveRoomId=$liveRoomId, "+
                "liveType=$liveType, " +
                "roomModelType=$roomModelType, "+
                "dataId=$dataId, "+
                "liveId=$liveId, "+
                "liveFlvType=$liveFlvType, "+
                "livePageEnterTime=$livePageEnterTime, "+
                "liveScroll=$liveScroll, "+
                "livePlaySource=$livePlaySource, "+
                "announcer=null, "+
                "kind='$kind')"
    }

    companion object
}
