/*
 * Each function writes a debug line under the "mc_trace" tag, then builds and submits one trace
 * through ZalviDorManager.TraceBuilder with a fixed meta id and a service id of either "exposure"
 * or "click". The one-vs-one entry, flash chat, party and tab user list each have an
 * exposure/click pair, and the tab itself has an exposure-only call. Numeric values such as uid,
 * roomId and position are turned into strings with templates before being put. The functions keep
 * no state, so they can be called in any order and any number of times.
 */
package room.friendtrack

import com.obratec.ting.android.live.home.friendtab.model.FriendUser
import com.obratec.ting.android.live.home.friendtab.model.SubModelConfig
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger

fun trackTabExposure(){
    Logger.d("mc_trace","friendTabExposure")
    ZalviDorManager.TraceBuilder()
            .setMetaId(100094)
            .setServiceId("exposure")
            .put("item_name","交友tab")
            .createTrace()
}

/**
 * item may be null; subTitle is then passed to put as null instead of the call being skipped.
 */
fun trackOneVsOneExposure(item: SubModelConfig?){
    Logger.d("mc_trace","friendOneVsOneExposure")
    ZalviDorManager.TraceBuilder()
            .setMetaId(100095)
            .setServiceId("exposure")
            .put("subTitle",item?.subTitle)
            .createTrace()
}

fun trackOneVsOneClick(item: SubModelConfig?){
    Logger.d("mc_trace","friendOneVsOneClick")
    ZalviDorManager.TraceBuilder()
            .setMetaId(100096)
            .setServiceId("click")
            .put("subTitle",item?.subTitle)
            .createTrace()
}

fun trackFlashChatExposure(){
    Logger.d("mc_trace","friendFlashChatExposure")
    ZalviDorManager.TraceBuilder()
            .setMetaId(100097)
            .setServiceId("exposure")
            .createTrace()
}

/**
 * The uid is sent as its decimal string, e.g. 12345L becomes "12345".
 */
fun trackFlashChatClick(uid:Long){
    Logger.d("mc_trace","friendFlashChatClick uid $uid")
    ZalviDorManager.TraceBuilder()
            .setMetaId(100098)
            .setServiceId("click")
            .put("uid","$uid")
            .createTrace()
}
fun trackPartyExposure(){
    Logger.d("mc_trace","friendPartyExposure ")
    ZalviDorManager.TraceBuilder()
            .setMetaId(100099)
            .setServiceId("exposure")
            .createTrace()
}
fun trackPartyClick(roomId:Long){
    Logger.d("mc_trace","friendPartyClick roomId $roomId")
    ZalviDorManager.TraceBuilder()
            .setMetaId(100100)
            .setServiceId("click")
            .put("roomId","$roomId")
            .createTrace()
}
/**
 * labels goes through a string template, so the trace gets its toString text rather than a
 * structured value; pos is the caller's list position.
 */
fun trackTabUserExposure(user: FriendUser,pos:Int){
    Logger.d("mc_trace","friendTabUserExposure ${user.uid}")
    ZalviDorManager.TraceBuilder()
            .setMetaId(100101)
            .setServiceId("exposure")
            .put("uid","${user.uid}")
            .put("labels","${user.labels}")
            .put("desc",user.desc)
            .put("position","$pos")
            .createTrace()
}

/**
 * Sends the same four fields as trackTabUserExposure, so a chat click and an exposure for one user
 * at one position carry matching values.
 */
fun trackTabUserChatClick(user: FriendUser,pos: Int){
    Logger.d("mc_trace","friendTabUserChatClick ${user.uid}")
    ZalviDorManager.TraceBuilder()
            .setMetaId(100102)
            .setServiceId("click")
            .put("uid","${user.uid}")
            .put("labels","${user.labels}")
            .put("desc",user.desc)
            .put("position","$pos")
            .createTrace()
}
