/*
 * Fetches negative-feedback options for a live item and shows them in a LiveNegativeFeedbackPop
 * placed at the item's on-screen position. fetchConfig requests the options, and a non-empty reply
 * goes to showPop. showPop checks where the anchor view sits against the bottom navigation bar and
 * the home tab bar before showing anything. The shown pop is kept in one field so dismiss can
 * close it. When the user picks an option, onPopDismissed sends it through sendFeedback and
 * records a click trace. The destroyed flag makes late network callbacks do nothing.
 */
package com.obratec.ting.android.live.common.lib.negativefeedback

import android.content.DialogInterface
import android.os.Bundle
import callback.ResultCallback
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import app.liveurl.LiveUrls
import text.span.ObjectStore
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import app.live.widget.FeedbackState
import app.live.widget.TrackState

class LiveNegativeFeedbackManager {
    companion object {
        /**
         * Converted to pixels once, at class load. It is the smallest gap the anchor must leave
         * from either bar before a pop may show.
         */
        val dialogMargin = DensityUtils.dp2px(BaseApplication.mAppInstance, 16)
        val dialogPadding = DensityUtils.dp2px(BaseApplication.mAppInstance, 20)
    }


    /**
     * Set from outside by setDestroyed. Both fetchConfig callbacks check it, so replies that
     * arrive after teardown show no pop or toast.
     */
    private var destroyed = false
    // The pop shown last, kept so a scroll can close it
    private var pop: LiveNegativeFeedbackPop? = null


    fun isDestroyed(): Boolean {
        return destroyed
    }

    fun setDestroyed(destroyed: Boolean) {
        this.destroyed = destroyed
    }

    /**
     * Closes the pop shown last, if it is still added; allowStateLoss closes it even after the
     * host saved its state.
     */
    fun dismiss(allowStateLoss: Boolean) {
        val shown = pop ?: return
        // Cleared before the isAdded check, so a second call does nothing even if the first found
        // the pop already removed.
        pop = null
        if (!shown.isAdded) {
            return
        }
        if (allowStateLoss) {
            shown.dismissAllowingStateLoss()
        } else {
            shown.dismiss()
        }
    }


    fun fetchConfig(holder: TrackState?) {
        var url = LiveUrls.sharedInstance().lamiaBaseUrl()
        url += "/v1/live/feedback/config"

        val map = mutableMapOf<String, String>()
        // A null holder sends the literal string "null" for all three values. Note that roomId
        // comes from endTime and anchorUid from startTime.
        map["bizType"] = holder?.position.toString()
        map["roomId"] = holder?.endTime.toString()
        map["anchorUid"] = holder?.startTime.toString()

        CommonRequestM.baseGetRequest(
            url,
            map,
            object : ResultCallback<LiveNegativeFeedbackModel?> {

                override fun onSuccess(data: LiveNegativeFeedbackModel?) {


                    if (destroyed) {
                        return
                    }

                    // Only an empty option list stops here; a reply whose list is null still
                    // reaches showPop.
                    if (data == null || (data.data != null && data.data!!.isEmpty())) {
                        return
                    }
                    showPop(holder, data)
                }

                override fun onError(code: Int, message: String?) {

                    if (destroyed) {
                        return
                    }
                    ToastUtil.showToast("网络异常,请稍后重试")
                }
            }
        ) { parseModel(it) }
    }


    /**
     * Turns the raw response body into the model with the shared Gson. Runs before onSuccess
     * receives the result.
     */
    private fun parseModel(json: String): LiveNegativeFeedbackModel {
        return CommonRequestM.sGson.fromJson(
            json,
            LiveNegativeFeedbackModel::class.java
        )
    }

    /**
     * Returns silently unless the session, its view and its fragment all exist and the fragment is
     * neither hidden nor marked invisible.
     */
    fun showPop(session: TrackState?, feedbackModel: LiveNegativeFeedbackModel?) {

        if (null == session) {
            return
        }


        if (session.fragment?.isHidden == true) {
            return
        }

        if (session.fragment?.userVisibleHint == false) {
            return
        }

        session.view ?: return


        val fragment = session.fragment ?: return


        var view = session.view!!


        Logger.d("qmc_test5", "anchorView bottom  :${view.bottom}")
        Logger.d("qmc_test5", "screenHeight  :${DensityUtils.getScreenHeight(BaseApplication.getMyApplicationContext())}")
        Logger.d("qmc_test5", "view  :${session.view.hashCode()}}")


        val anchorLocation = IntArray(2)
        view.getLocationOnScreen(anchorLocation)

        val bottomHeight = (BaseApplication.getMainActivity() as MainActivity).radioGroup.measuredHeight
        val screenHeight = DensityUtils.getScreenHeight(BaseApplication.getMyApplicationContext())


        // Too close to the bottom navigation bar to show the popup
        if (anchorLocation[1] + dialogMargin > (screenHeight - bottomHeight)) {

            Logger.d("qmc_test5", "点击位置太靠下，不显示")
            return
        }

        // These values are read from a shared store written elsewhere; a missing tab bottom counts
        // as 0.
        val homeTabBottom = ObjectStore.get("live_home_tab_bottom") as? Int ?: 0
        val clickPointerY = ObjectStore.get("home_item_long_click_up_y") as? Float

        // The pop is built only when a long-click Y has been stored. Its value is used only in the
        // log below.
        if (clickPointerY != null) {


            Logger.d("qmc_test5", "anchorLocation[1] ${anchorLocation[1]}  homeTabBottom  $homeTabBottom")



            // Anchor is mostly hidden under the home tab bar
            if (anchorLocation[1] < homeTabBottom) {

                Logger.d("qmc_test5", "anchorView.measuredHeight  ${view.measuredHeight}  clickPointerY ${clickPointerY}")
                // This is the part of the anchor showing below the tab bar. For example, a top of
                // 100, a height of 300 and a tab bottom of 380 leave 20 px, which is under a 48 px
                // margin, so nothing is shown.
                if (anchorLocation[1] + view.measuredHeight - homeTabBottom < dialogMargin) {
                    Logger.d("qmc_test5", "点击太靠上，不显示 111 ")

                    return

                }


            }


            // The anchor's screen x, y, width and height are packed into type, position, index and
            // status for the pop to place itself.
            var feedbackState = FeedbackState()
            feedbackState.sortOrder = session.position
            feedbackState.startTime = session.endTime
            feedbackState.endTime = session.duration
            feedbackState.type = anchorLocation[0]
            feedbackState.position = anchorLocation[1]
            feedbackState.index = view.measuredWidth
            feedbackState.status = view.measuredHeight
            feedbackState.feedbackModel = feedbackModel
            val fragment0 = LiveNegativeFeedbackPop(feedbackState)


            val bundle = Bundle()
            fragment0.arguments = bundle
            fragment0.show(fragment.childFragmentManager, "LiveNegativeFeedbackPop")
            // Kept so that dismiss can close this pop later.
            pop = fragment0
            fragment0.addDismissListener { onPopDismissed(fragment0, this, session, it) }

            ZalviDorManager.TraceBuilder().setMetaId(66509).setServiceId("slipPage").put("currPage", "liveAudio").put(session.headers).put("isDuplicateView", "2").createTrace()
            Logger.d("qmc_test7", "session.slipTraceParams${session.headers}")
        }
    }

        /**
         * Does nothing if the pop closed without both a group and an option chosen. In that case
         * no feedback is sent, session.onDismiss is not called and no click trace is made.
         */
        private fun onPopDismissed(fragment0: LiveNegativeFeedbackPop, lived: LiveNegativeFeedbackManager, session: TrackState, dialog: DialogInterface) {
            val group = fragment0.optionGroup ?: return
            val option = fragment0.option ?: return
            lived.sendFeedback(group, option, session)
            if (fragment0.option?.toast?.isNotEmpty() == true) {
                ToastUtil.showToast(fragment0.option?.toast)
            }

            session.onDismiss?.invoke()

            // Gives the trace item as "groupName-optionName".
            val itemName = group?.name + "-" + option?.name
            Logger.d("qmc_test7", "click item = $itemName  session.clickTraceParams${session.params}")
            ZalviDorManager.TraceBuilder().click(66508).put("currPage", "liveAudio")
                    .put(session.params).put("isDuplicateView", "2").put("Item", itemName).createTrace()
        }

    /**
     * Reports the chosen option with the same three item values that fetchConfig sends.
     */
    private fun sendFeedback(
            clickGroup: LiveNegativeFeedbackModel.LiveNegativeFeedbackOptionGroup,
            clickItem: LiveNegativeFeedbackModel.LiveNegativeFeedbackOption,
            session: TrackState?
    ) {

        var url = LiveUrls.sharedInstance().lamiaBaseUrl()
        url += "/v1/live/feedback/add"

        val map = mutableMapOf<String, String>()

        map["bizType"] = session?.position.toString()
        map["roomId"] = session?.endTime.toString()
        map["anchorUid"] = session?.startTime.toString()
        // Joins the two ids, so group 3 with option 7 is sent as "3-7".
        map["option"] = "${clickGroup.id}-${clickItem.id}"
        Logger.d("qmc_test5", "sendFeedbackAck  url $url")
        Logger.d("qmc_test5", "sendFeedbackAck  map $map")

        // The body is passed through as a raw string, and the callback only logs the outcome.
        CommonRequestM.baseGetRequest(
            url,
            map,
            FeedbackAckCallback()
        ) { it }
    }

    class FeedbackAckCallback() : ResultCallback<String> {
        override fun onSuccess(data: String?) {
            Logger.d("qmc_test5", "sendFeedbackAck  onSuccess")
        }

        override fun onError(code: Int, message: String?) {
            Logger.d("qmc_test5", "sendFeedbackAck  onError $message")
        }

    }
}
