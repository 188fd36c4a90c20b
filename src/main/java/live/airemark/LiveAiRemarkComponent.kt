/*
 * Shows or hides a fixed AI-content label over the room, driven by room data. setHostData looks
 * the label view up and then decides whether to show it. Switching rooms and detaching from the
 * room both hide the label again.
 */
package live.airemark

import android.os.Bundle
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail
import com.obratec.ting.android.live.common.view.airemark.LiveAiRemarkView
import com.obratec.ting.android.live.host.components.RoomDataComponent
import com.obratec.ting.android.live.common.R

open class LiveAiRemarkComponent : RoomDataComponent<BaseRoomDetail>(){

    /**
     * Stays null until setHostData first runs initRemarkView, so show and hide calls made before
     * that do nothing.
     */
    private var remarkView: LiveAiRemarkView? = null

    override fun onSwitchRoom2(newRoomId: Long, newArgs: Bundle?) {
        super.onSwitchRoom2(newRoomId, newArgs)
        hideAiRemark()
    }

    /**
     * 展示ai水印文本
     */
    open fun showAiRemarkText(text: String) {
        remarkView?.let {
            it.showRemark(text)
        }
    }

    /**
     * 隐藏ai水印文本
     */
    open fun hideAiRemark() {
        remarkView?.hideRemark()
    }

    override fun setHostData(hostData: BaseRoomDetail) {
        super.setHostData(hostData)
        initRemarkView()
        // The label shows only for a PersonLiveDetail whose aiRoomState is true; any other detail
        // type, or a false flag, hides it.
        if (hostData is PersonLiveDetail) {
            if (hostData.aiRoomState) {
                showAiRemarkText("部分素材由AI生成")
            } else {
                hideAiRemark()
            }
        } else {
            hideAiRemark()
        }
    }

    override fun onDetachRoom() {
        super.onDetachRoom()
        hideAiRemark()
    }

    /**
     * 初始化ai水印文本控件
     */
    protected fun initRemarkView() {
        remarkView = findViewById(R.id.livecomm_ai_remark_view)
    }

}
