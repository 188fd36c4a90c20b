/*
 * Mutable gift-guide message whose fields start at type 2 and a preset button label. toString
 * prints every field, and produceDebugData returns a filled sample instance.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
class LiveCommonActGiftGuideMsg {
    //对话框类型1为每日任务 2为新人礼包
    var type = 2

    //礼包图标
    var icon = ""

    //礼包标题
    var title = ""

    //礼包内容
    var content = ""

    //按钮文字
    var btnContent = "领取"

    //跳转地址
    var jumpUrl = ""
    override fun toString(): String {
        return "(" +
                "type=" + type +
                ", icon=" + icon +
                ", title=" + title +
                ", content=" + content +
                ", btnContent=" + btnContent +
                ", jumpUrl=" + jumpUrl + ")"
    }

    companion object {
        /**
         * JvmStatic lets Java callers reach produceDebugData on the class without going through
         * Companion.
         */
        @JvmStatic
        fun produceDebugData(): LiveCommonActGiftGuideMsg {
            val msg = LiveCommonActGiftGuideMsg()
            // The sample switches away from the default type 2 and leaves jumpUrl empty.
            msg.type = 1
            msg.icon = "https://imagev2.cdn.example/storages/48e4-livehwstorageprod/41/FA/IArY95cOhUNUAACPegQoWFn6.png"
            msg.title = "你有一份"
            msg.content = "每日任务奖励待领取"
            msg.btnContent = "领取"
            msg.jumpUrl = ""
            return msg
        }
    }
}
