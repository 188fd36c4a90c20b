/*
 * Holds a live room's display fields plus two recommendation strings, all defaulting to zero or
 * empty.
 */
package com.obratec.ting.android.live.host.data

/**
 * 直播房间信息
 */
class MoreLiveInfo {
    var bizType = 0
    var roomId: Long = 0
    var uid: Long = 0
    var cover:String =""
    var iting:String = ""
    var nickName:String =""
    var title :String = ""
    var rec_src: String = ""
    var rec_track: String = ""
}
