/*
 * Picks a greeting emotion at random from a JSON config and passes the chosen parent and template
 * ids to an EmojiSelectionHandler, reporting the outcome through EmojiCallback. selectGreetByPic
 * finds a greeting entry, either by picture key or at random, and picks one of its emotion
 * entries. That entry's comma-separated template ids are turned into LiveRealEmotionModel items,
 * and one of them is sent along with the whole list. If the handler reports an item as
 * unavailable, that template id is removed from the list it returns and another remaining item is
 * sent; once none remain, onEmojiUnavailable fires. The config JSON is cached in the companion and
 * shared by every instance.
 */
package app.live.greet

import app.abtest.ConfigCenterImpl
import com.google.gson.JsonParser
import com.obratec.ting.android.live.biz.data.LiveRealEmotionModel
import com.obratec.ting.android.live.biz.greet.model.LiveGreetEmotionInfo
import com.obratec.ting.android.live.biz.greet.model.LiveGreetEmotionModel
import com.obratec.ting.android.live.common.input.emoji.IEmojiItem
import com.obratec.ting.android.xmutil.Logger
import emoji.EmojiSelectionHandler
import java.util.Random

class LiveGreetHelper {

    private var emojiManager: EmojiSelectionHandler? = null
    public var callBack: EmojiCallback? = null
    public var hostId: Long? = null

    /**
     * The handler callbacks read callBack only when they fire, so callBack can be assigned after
     * construction.
     */
    constructor() {
        emojiManager = EmojiSelectionHandler()
        emojiManager?.callBack = object : EmojiSelectionHandler.EmojiSelectCallback {
            override fun onEmojiItemSelected(item: IEmojiItem?) {
                callBack?.onEmojiPicked(item)
            }

            override fun onEmojiUnavailable(itemId: Int?, emotions: List<LiveRealEmotionModel>?) {
                // A null id becomes 0, so only models whose template id is 0 are removed in that
                // case.
                val id = itemId?.toInt() ?: 0
                handleTemplateEmotions(id, emotions)
            }

        }
    }

    interface EmojiCallback {
        fun onEmojiPicked(item: IEmojiItem?)
        fun onEmojiUnavailable()
    }

    fun selectGreetByPic(key: String?) {
        // A null or empty key picks a random entry. Otherwise the first entry whose picture equals
        // the key is used, and no match gives null, which ends in onEmojiUnavailable.
        val targetInfo = if (key.isNullOrEmpty()) {
            pickRandomGreetInfo()
        } else {
            getGreetInfoFromConfig()?.firstOrNull { it.liveRoomGreetPic == key }
        }

        val emotion = pickRandomGreetEmotion(targetInfo?.liveRoomGreetEmotions)
        if (emotion == null) {
            callBack?.onEmojiUnavailable()
        } else {
            sendGreetEmotion(emotion)
        }
    }

    /**
     * The config is read again whenever the shared cache is null or blank, so an empty config is
     * retried on every access. A non-blank value is kept for the life of the process.
     */
    private val cachedEmoticonsJson: String?
        get() {
            if (Companion.cachedEmoticonsJson == null || Companion.cachedEmoticonsJson?.isBlank() == true) {
                Companion.cachedEmoticonsJson = readConfigJson()
            }
            return Companion.cachedEmoticonsJson
        }

    /**
     * Builds a fresh list on each call. It returns null for a blank config or for any parse
     * failure, never a partial list.
     */
    private fun getGreetInfoFromConfig(): List<LiveGreetEmotionInfo>? {
        if (cachedEmoticonsJson.isNullOrBlank()) {
            return null
        }
        val infoList = mutableListOf<LiveGreetEmotionInfo>()
        val shouldReturn = parseGreetInfos(infoList)
        if (shouldReturn) return null

        Logger.v("LiveGreetHelper", infoList.toString())

        return infoList
    }

    /**
     * 解析问候表情配置,解析失败时返回 true
     */
    private fun parseGreetInfos(infoList: MutableList<LiveGreetEmotionInfo>): Boolean {
        // A malformed document, a missing key or a value of the wrong type throws inside this
        // block, and the catch turns every such case into a true result.
        try {
            val greetJsonArray = JsonParser().parse(cachedEmoticonsJson).asJsonArray
            for (i in greetJsonArray) {
                val ele = i.asJsonObject

                val greetPic = ele["liveroom_greet_pic"].asString
                val emotions = ele["liveroom_greet_emoticons"].asJsonArray
                val list = mutableListOf<LiveGreetEmotionModel>()

                emotions?.let {
                    for (e in it) {
                        val emotion = e.asJsonObject
                        val parentId = emotion["emoticon_parentid"].asString
                        val parentTemplateId = emotion["emoticon_parent_templateid"].asString
                        list.add(LiveGreetEmotionModel(parentId, parentTemplateId))
                    }
                }

                infoList.add(LiveGreetEmotionInfo(greetPic, liveRoomGreetEmotions = list))
            }
        } catch (e: Exception) {
            return true
        }
        return false
    }

    private fun pickRandomGreetInfo(): LiveGreetEmotionInfo? {
        val generator = Random()
        val infoList = getGreetInfoFromConfig()

        if (infoList.isNullOrEmpty()) {
            return null
        }

        // nextInt(size) returns 0 to size-1; for example, size 3 gives index 0, 1 or 2.
        return infoList[generator.nextInt(infoList.size)]
    }

    private fun pickRandomGreetEmotion(liveRoomGreetEmotions: List<LiveGreetEmotionModel>?): LiveGreetEmotionModel? {
        if (liveRoomGreetEmotions.isNullOrEmpty()) {
            return null
        }

        val generator = Random()
        return liveRoomGreetEmotions[generator.nextInt(liveRoomGreetEmotions.size)]
    }

    private fun sendGreetEmotion(emotion: LiveGreetEmotionModel?) {

        // If either id is blank, no selection is attempted.
        if (emotion?.emoticonParentId.isNullOrBlank() || emotion?.emoticonParentTemplateId.isNullOrBlank()) {
            callBack?.onEmojiUnavailable()
            return
        }
        emotion?.let {
            val emotionPair = buildEmotionPair(it)
            sendEmotion(emotionPair?.first, emotionPair?.second)
        }
    }

    /**
     * For example, parent "12" with templates "3,5" gives (12,3) and (12,5); one is picked at
     * random as the first value, and the full list is the second. Each comma-separated piece must
     * parse as an Int.
     */
    private fun buildEmotionPair(sourceModel: LiveGreetEmotionModel): Pair<LiveRealEmotionModel, List<LiveRealEmotionModel>>? {
        val list = ArrayList<LiveRealEmotionModel>()
        val parentId = sourceModel.emoticonParentId?.toInt() ?: 0
        val templateIds = sourceModel.emoticonParentTemplateId?.split(",")
        templateIds?.forEach {
            list.add(LiveRealEmotionModel(parentId, it.toInt()))
        }

        if (list.isEmpty()) {
            return null
        }
        val nextInt = Random().nextInt(list.size)
        return Pair(list[nextInt], list)
    }

    private fun handleTemplateEmotions(templateId: Int, emotions: List<LiveRealEmotionModel>?) {
        // Removal happens in place on the list handed back by the handler, so that list must be
        // mutable at runtime. For example, [(12,3),(12,5)] with id 3 leaves [(12,5)], which is
        // then sent again.
        emotions?.let { (it as MutableList<LiveRealEmotionModel>).removeAll { model -> matchesTemplateId(templateId, model) } }

        if (emotions.isNullOrEmpty()) {
            callBack?.onEmojiUnavailable()
        } else {
            val nextInt = Random().nextInt(emotions.size)
            sendEmotion(emotions[nextInt], emotions)
        }
    }

    private fun matchesTemplateId(templateId: Int, model: LiveRealEmotionModel): Boolean {
        return model.templateId?.toInt() == templateId
    }

    private fun sendEmotion(model: LiveRealEmotionModel?, emotions: List<LiveRealEmotionModel>?) {
        // This catches a null pair from buildEmotionPair as well as missing ids.
        if (model?.parentId == null || model.templateId == null) {
            callBack?.onEmojiUnavailable()
            return
        }
        emojiManager?.selectEmoji(model.parentId, model.templateId, emotions, hostId)
    }



    companion object {
        /**
         * Starts empty so that the first access triggers readConfigJson.
         */
        private var cachedEmoticonsJson: String? = ""

        private fun readConfigJson(): String? {
            return ConfigCenterImpl.getInstance().getJsonOrDefault("live", "liveroom_greet_emoticons_info", "")
        }
    }
}
