package app.live.noble

import android.text.TextUtils
import app.liveurl.LiveUrls
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment
import com.obratec.ting.android.live.common.component.noble.entity.LocalBuyNobleParams
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil

/**
 * Opens the noble purchase page for a room: the given buy URL, or else the noble info page with
 * the room, the anchor bought for, the chat and the grade; the room's business type goes along as
 * bizType. The page opens in a web fragment on the main activity.
 */
class BuyNobleAction {
    private var params: LocalBuyNobleParams? = null

    fun setParams(params: LocalBuyNobleParams?): BuyNobleAction {
        this.params = params
        return this
    }

    fun execute() {
        val p = params ?: return
        val activity = BaseApplication.getMainActivity() as? MainActivity ?: return
        var url = if (!TextUtils.isEmpty(p.buyUrl)) {
            p.buyUrl
        } else {
            LiveUrls.sharedInstance().nobleInfoUrl() + "?roomid=" + p.roomId + "&anchorUid=" + p.buyForUid +
                "&chatId=" + p.chatId + "&gradeId=" + p.grade
        }
        url = LiveWebUtil.appendQueryParam(url, "bizType=" + p.bizType)
        activity.startFragment(NativeHybridFragment.newInstance(url, true))
    }
}
