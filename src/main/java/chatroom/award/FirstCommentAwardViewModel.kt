/*
 * Backs a first-comment award UI. It resolves the award's emoji and publishes it through
 * awardEmojiLiveData, routes a given link or a fallback pass-card link, and posts a request to use
 * the awarded bag item. useBag builds form parameters from the award's bag plus the current anchor
 * and live type, then sends them through LiveRequestApi. BagUseCallback turns the outcome into a
 * toast or an error dialog. When loadEmojiForAward finds no item, it reports false and asks the
 * emoji manager to load all emoji.
 */
package chatroom.award

import android.app.Activity
import android.text.TextUtils
import android.util.Pair
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.chat.link.ErrorCodeUtils
import app.config3.ConfigDefaults
import app.liveurl.LiveRequestApi
import app.liveurl.LiveUrls
import app.navigation.LiveUrlUtils
import app.stats2.ToastUtil
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.live.common.input.emoji.IEmojiItem
import com.obratec.ting.android.live.common.input.manager.LiveCommonEmojiManager
import com.obratec.ting.android.live.common.lib.gift.panel.model.CommonResponse
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.lib.chatroom.entity.Bag
import com.obratec.ting.android.live.lib.chatroom.entity.CommonFirstCommentAward
import com.obratec.ting.android.live.lib.chatroom.entity.Emoji
import com.obratec.ting.android.calravio.data.model.liveplay.AnchorLiveData
import live.gift2.ActivityTracker
import callback.ResultCallback

class FirstCommentAwardViewModel : ViewModel() {
    companion object {
    }

    /**
     * Updated with postValue, so it can be written from any thread; the first value of the pair
     * tells observers whether an emoji item was found.
     */
    val awardEmojiLiveData: MutableLiveData<Pair<Boolean, IEmojiItem>> = MutableLiveData<Pair<Boolean, IEmojiItem>>()

    /**
     * Returns an empty map when the award has no bag. Otherwise a null itemId or amount is sent as
     * "0", so itemId 12 with a null amount gives itemId=12 and amount=0.
     */
    private fun buildBagParams(award: CommonFirstCommentAward): MutableMap<String, String> {
        val params: MutableMap<String, String> = HashMap<String, String>(16)
        val entity: Bag? = award.bag
        if (entity != null) {
            val itemId: Long? = entity.itemId
            params.put("itemId", if (itemId != null) itemId.toString() else "0")
            val amount: Int? = entity.amount
            params.put("amount", if (amount != null) amount.toString() else "0")
            params.put("anchorUid", "" + AnchorLiveData.getInstance().anchorUid)
            val expireAt: Long? = entity.expireAt
            // Expiry is sent only when positive, so a null, zero or negative value stays out of
            // the request.
            if (expireAt != null && expireAt > 0) {
                params.put("expireAtTimestamp", "" + entity.expireAt)
            }
            val liveType: Int = LiveRoomInfoManager.getInstance().getLiveType()
            // A non-positive live type leaves mediaType out.
            if (liveType > 0) {
                params.put("mediaType", "" + liveType)
            }
        }
        return params
    }

    private fun defaultPassCardUrl(): String {
        val version: Int = ConfigDefaults.configVersion
        return "iting://open?msg_type=184&showClose=0&position=bottom&width=360&height=520&animationFrom=bottom&corner=10&transparent=0&extraUrl=https://host.example/gatekeeper/pass-card/home?bizType=1"
    }

    /**
     * Does nothing without an activity; a null or empty link falls back to the default pass-card
     * URL.
     */
    fun openIting(activity: Activity?, iting: String?) {
        if (activity == null) {
            return
        }
        val url: String = if (TextUtils.isEmpty(iting)) this.defaultPassCardUrl() else iting.orEmpty()
        LiveUrlUtils.routeScheme(url)
    }

    fun loadEmojiForAward(award: CommonFirstCommentAward) {
        val emoji: Emoji = award.emoji ?: return
        // The lookup needs both ids; if either is null, the emoji counts as not found.
        val item: IEmojiItem? = if ((emoji.parentId != null) && (emoji.emojiTemplateId != null)) LiveCommonEmojiManager.getInstance().getEmojiItem(emoji.parentId, emoji.emojiTemplateId) else null
        if (item == null) {
            LiveCommonEmojiManager.getInstance().loadAllEmoji()
            this.awardEmojiLiveData.postValue(Pair<Boolean, IEmojiItem>(false, null))
        } else {
            this.awardEmojiLiveData.postValue(Pair<Boolean, IEmojiItem>(true, item))
        }
    }

    fun useBag(award: CommonFirstCommentAward) {
        LiveRequestApi.postCommonResponse(LiveUrls.sharedInstance().packageUseLiveUrl(), this.buildBagParams(award), BagUseCallback())
    }

    internal class BagUseCallback : ResultCallback<CommonResponse?> {
        override fun onSuccess(response: CommonResponse?) {
            // The server's message is shown when present; otherwise a fixed success text is shown.
            if ((response != null) && (response.data != null) && !TextUtils.isEmpty(response.data.msg)) {
                ToastUtil.showToast(response.data.msg)
            } else {
                ToastUtil.showToast("使用成功")
            }
        }

        override fun onError(code: Int, message: String) {
            // Codes flagged for a dialog show one only while a main activity is tracked. Other
            // codes get a toast such as "500,busy" for code 500 with message "busy".
            if (ErrorCodeUtils.shouldShowDialog(code)) {
                val activity: MainActivity? = ActivityTracker.getInstance().getMainActivity()
                if (activity != null) {
                    LiveCommonUtils2.showDialogByCode(activity, code, message, null)
                }
            } else {
                ToastUtil.showFailToast("" + code + "," + message)
            }
        }
    }
}
