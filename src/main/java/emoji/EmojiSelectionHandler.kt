/*
 * Resolves a selected emoji id to an item from LiveCommonEmojiManager and reports the result
 * through callBack. selectEmoji looks the item up; handleEmojiItem passes ordinary items straight
 * on; checkEmojiLimit asks the server, asynchronously, to validate time-limited EmojiBean items
 * before reporting. Set callBack before selecting, because results are dropped while it is null.
 */
package emoji

import callback.ResultCallback
import com.obratec.ting.android.live.biz.data.LiveRealEmotionModel
import com.obratec.ting.android.live.common.input.emoji.EmotionPackage
import com.obratec.ting.android.live.common.input.emoji.IEmojiItem
import com.obratec.ting.android.live.common.input.manager.LiveCommonEmojiManager
import com.obratec.ting.android.live.common.input.request.CommonRequestForInputPanel

class EmojiSelectionHandler {

    var callBack:EmojiSelectCallback? = null

    interface EmojiSelectCallback {
        fun onEmojiItemSelected(emojiItem: IEmojiItem?)
        fun onEmojiUnavailable(itemId:Int?,emotions:List<LiveRealEmotionModel>?)
    }


    /**
     * 选择表情
     */
    fun selectEmoji(
        parentId: Int?,
        itemId: Int?,
        emotions:List<LiveRealEmotionModel>?,
        hostUid: Long?
    ) {
        // A null itemId ends the call without invoking either callback.
        itemId?:return
        // A null or 0 parentId means a lookup by itemId alone.
        val emojiItem =  if(parentId == null || parentId == 0){
            LiveCommonEmojiManager.getInstance().getSubEmojiItem(itemId)
        } else {
            LiveCommonEmojiManager.getInstance().getEmojiItem(parentId, itemId)
        }
        if(emojiItem == null){
            // A missed lookup starts a full emoji load and then reports the emoji unavailable at
            // once; this call does not retry after the load.
            LiveCommonEmojiManager.getInstance().loadAllEmoji()
        }else{
            // A null hostUid is passed on as 0.
            handleEmojiItem(itemId, emojiItem, hostUid?:0L, emotions)
            return
        }
        callBack?.onEmojiUnavailable(itemId, emotions)
    }

    /**
     * 表情选择时处理流程
     */
    private fun handleEmojiItem(
        itemId: Int,
        emojiItem: IEmojiItem,
        hostUid: Long,
        list: List<LiveRealEmotionModel>?,
    ) {
        if(emojiItem is EmotionPackage.EmojiBean && emojiItem.isLimitTimeFlag){
            // 限时表情
            checkEmojiLimit(itemId, hostUid, emojiItem, list)
        } else {
            // 普通表情
            callBack?.onEmojiItemSelected(emojiItem)
        }
    }

    /**
     * 限时表情的校验
     */
    private fun checkEmojiLimit(
        itemId: Int,
        hostUid: Long,
        emojiItem: IEmojiItem,
        list: List<LiveRealEmotionModel>?,
    ) {
        CommonRequestForInputPanel.checkEmoji(emojiItem.emotionId, hostUid, object : ResultCallback<Int> {
            override fun onSuccess(pass: Int?) {
                // 0 表示校验通过
                if(pass == null || pass != 0){
                    callBack?.onEmojiUnavailable(itemId, list)
                }else{
                    callBack?.onEmojiItemSelected(emojiItem)
                }
            }
            override fun onError(code: Int, message: String?) {
                callBack?.onEmojiUnavailable(itemId, list)
            }
        })
    }
}
