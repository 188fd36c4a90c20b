/*
 * Turns the relation-bond response into seat animations. Each returned pair whose two users sit at
 * consecutive entries of the request list is queued on the shared SeatRelationshipAnimation, and
 * empty results or errors are only logged.
 */
package com.obratec.ting.android.live.hall.view.seat

import com.obratec.ting.android.live.common.lib.base.bean.UserRelationBondReqUnit
import com.obratec.ting.android.live.common.lib.base.bean.UserRelationshipRspUnit
import com.obratec.ting.android.xmutil.Logger
import callback.ResultCallback

/** 亲密关系接口回调
 * */
internal class RelationshipBondCallback(private val list: ArrayList<UserRelationBondReqUnit>, private val seatAnimation: SeatRelationshipAnimation): ResultCallback<List<UserRelationshipRspUnit>> {
    companion object {
        private const val TAG = "SeatRelationshipAnimation"
    }

    override fun onSuccess(data: List<UserRelationshipRspUnit>?) {
        if (data.isNullOrEmpty()) {
            Logger.e(TAG, "getUsersRelationAnimation empty")
            return
        }
        // 在请求的麦位列表中查找相邻且组成关系的两个用户
        for (unit in data) {
            for (index in list.indices) {
                if (list[index].uid == unit.uid) {
                    // 找到了和自己组成关系的麦位
                    val sourceIndex = index + 1
                    // Only the entry directly after the matched user is checked. For example, the
                    // list [A on seat 1, B on seat 2] with uid=A and otherUid=B queues position
                    // (1, 2), while B placed before A queues nothing.
                    if (sourceIndex < list.size && list[sourceIndex].uid == unit.otherUid) {
                        val playInfo = SeatRelationshipAnimation.RelationshipAnimationPlayInfo(
                            SeatRelationshipAnimation.SvgaViewPosition(list[index].micNo, list[sourceIndex].micNo),
                            unit.templateId)
                        seatAnimation.pendingTask(playInfo)
                    }
                }
            }
        }
    }


    override fun onError(code: Int, message: String?) {
        Logger.e(TAG, "getUsersRelationAnimation error($code): $message")
    }



}
