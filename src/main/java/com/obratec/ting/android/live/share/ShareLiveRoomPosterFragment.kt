/*
 * Parent poster page for a live room. loadData shows the loading state and requests share content
 * for liveId, with the business and page types chosen from the share_live_biz argument. A
 * successful response is wrapped in a PosterReadyListener and run after the page animation, while
 * an error shows the network-error state. adjustTopOffset rebuilds the two poster tabs, both
 * ShareLiveRoomPosterChildFragment with different share_index values, and newInstance packs a
 * ShareData into the arguments.
 */
package com.obratec.ting.android.live.share

import android.os.Bundle
import app.share4.ShareData
import com.obratec.ting.android.framework.adapter.TabCommonAdapter
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.host.model.share.ShareContentModel
import app.callback7.ReadyListener
import callback.ResultCallback

/**
 * 直播间分享 海报 - 父页面
 *
 */
class ShareLiveRoomPosterFragment : BaseShareLiveRoomPosterFragment() {


    /**
     * Read once on first access and cached without synchronization.
     */
    private val shareLiveBiz: Int by lazy(LazyThreadSafetyMode.NONE) { readShareLiveBiz() }


    /**
     * Returns 1 only when there are no arguments; with arguments but no share_live_biz key,
     * Bundle.getInt yields 0.
     */
    private fun readShareLiveBiz(): Int {
        val args = arguments
        if (null != args) {
            return args.getInt("share_live_biz")
        }
        return 1
    }


    private fun requestShareContent() {
        val params: MutableMap<String, String> = LinkedHashMap()
        // Known values map to type pairs; for example, 5 gives bizType 64 and pageType 1055. Any
        // other value leaves bizType and pageType as they were and sends no srcType or subType.
        when (shareLiveBiz) {
            1 -> {
                bizType = 59
                pageType = 1030
                params["srcType"] = "59"
                params["subType"] = "1030"
            }

            10000 -> {
                bizType = 66
                pageType = 1064
                params["srcType"] = "66"
                params["subType"] = "1064"
            }

            5 -> {
                bizType = 64
                pageType = 1055
                params["srcType"] = "64"
                params["subType"] = "1055"
            }
        }
        params["liveId"] = "$liveId"

        params["tpName"] = "poster"

        shareHelper.bizType = bizType
        shareHelper.pageType = pageType
        CommonRequestM.getShareContentNew(params, object : ResultCallback<ShareContentModel> {

            override fun onSuccess(model: ShareContentModel?) {
                if (!canUpdateUi()) return
                val readyListener: ReadyListener = PosterReadyListener(this@ShareLiveRoomPosterFragment, model,
                    this@ShareLiveRoomPosterFragment
                )
                // The listener checks canUpdateUi again because the animation may finish after the
                // fragment can no longer update.
                doAfterAnimation(readyListener)
            }

            override fun onError(code: Int, message: String?) {
                if (canUpdateUi()) {
                    onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR)
                }
            }
        })
    }

    /**
     * Clears and rebuilds the holders on every call, so repeated calls don't duplicate tabs. Both
     * pages receive topOffset as share_height, which the child uses as its maximum poster height.
     */
    override fun adjustTopOffset() {
        super.adjustTopOffset()
        fragmentHolders.clear()
        var args = Bundle().apply {
            this.putInt("share_height", topOffset)
            this.putInt("share_index", 0)
        }
        fragmentHolders.add(
            TabCommonAdapter.FragmentHolder(
                ShareLiveRoomPosterChildFragment::class.java,
                "海报1",
                args,
                "5",
                5
            )
        )
        args = Bundle().apply {
            this.putInt("share_index", 1)
            this.putInt("share_height", topOffset)
        }
        fragmentHolders.add(
            TabCommonAdapter.FragmentHolder(ShareLiveRoomPosterChildFragment::class.java,
                "海报2",
                args,
                "5",
                5
            )
        )
    }

    override fun loadData() {
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING)
        requestShareContent()
    }

    companion object {

        @JvmOverloads
        fun newInstance(mode: ShareData?): BaseShareLiveRoomPosterFragment {
            val fragment = ShareLiveRoomPosterFragment()
            val bundle = Bundle()
            if (null != mode) {
                bundle.apply {
                    this.putInt("type", mode.maxCount)
                    this.putLong("id", mode.startTime)
                    this.putLong("anchor_uid", mode.endTime)
                    this.putInt("share_subtype", mode.posterStyle)
                    this.putInt("share_index", mode.shareSource)
                }
                mode.posterData?.let {
                    bundle.putSerializable("share_activity_poster", it)
                }
                bundle.putInt("share_live_biz", mode.posterStyle)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
