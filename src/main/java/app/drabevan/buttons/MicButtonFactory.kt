/*
 * Builds the fixed button configurations the host side shows for each mic-seat state, from idle
 * through audio and video waiting and connected. Each FunctionButton is filled in place with
 * apply, and the buttons are returned together in one list. The idle button is the only one with
 * urlType 1 and a local drawable; every other button has urlType 2 and a remote iconUrl. Ids run
 * from -1001 to -1005 and each customizeKey is distinct, so a button can be matched by either
 * value.
 */
package app.drabevan.buttons

import app.live.res.DrawableIds
import app.util.ListUtils
import com.obratec.ting.android.live.host.data.FunctionButton

/**
 * 麦位按钮工厂类
 * 负责创建主播端各种麦位状态的按钮配置
 */
class MicButtonFactory {

    /**
     * 创建麦位相关按钮列表
     */
    fun createMicButtons(): List<FunctionButton> {
        // 未上麦的按钮
        val releaseBuilder = FunctionButton().apply {
            drawableId = DrawableIds.drabevan_ic_mic_idle
            urlType = 1
            customizeKey = "MIC_IDLE"
            id = -1001
            redPoint = false
            name = "连线"
        }

        //音频连线等待按钮
        val micButtonBuilder = FunctionButton().apply {
            iconUrl = "https://images.cdn.example/storages/c187-livehwstorageprod/19/C5/IArY95cOfYKXAABEKgQoSjEe.webp"
            urlType = 2
            customizeKey = "MIC_AUDI_WAIT"
            id = -1002
            redPoint = false
            name = "音频连线等待"
        }

        //音频连线中按钮
        val connectedBuilder = FunctionButton().apply {
            iconUrl = "https://images.cdn.example/storages/6bda-livehwstorageprod/91/20/IArY95cOfYKuAABFqAQoSjFo.webp"
            urlType = 2
            customizeKey = "MIC_AUDI_CONNECT"
            id = -1003
            redPoint = false
            name = "音频连线中"
        }

        //视频连线等待按钮
        val videoConnectCloseBuilder = FunctionButton().apply {
            iconUrl = "https://images.cdn.example/storages/b47d-livehwstorageprod/80/F4/IArY95cOfYLGAAA9jgQoSjGf.webp"
            urlType = 2
            customizeKey = "MIC_VIDEO_WAIT"
            id = -1004
            redPoint = false
            name = "视频连线等待"
        }

        //视频连线中按钮
        val videoBuilder = FunctionButton().apply {
            iconUrl = "https://images.cdn.example/storages/df5d-livehwstorageprod/19/A9/IArY95cOfYLiAABCSgQoSjHR.webp"
            urlType = 2
            customizeKey = "MIC_VIDEO_CONNECT"
            id = -1005
            redPoint = false
            name = "视频连线中"
        }


        // The list keeps the build order of the states, idle first and video connected last, so
        // any caller reading it by position depends on that order.
        return ListUtils.listOf(
            releaseBuilder,
            micButtonBuilder,
            connectedBuilder,
            videoConnectCloseBuilder,
            videoBuilder,
            videoBuilder
        )
    }

}
