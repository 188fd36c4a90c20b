/*
 * Search result tab that lists live rooms in a two-column grid. loadData sends the keyword with
 * tab "2" to the search URL, RecordListParser extracts the "data" array from the JSON reply, and
 * onSuccess refills recordItems, the list the adapter reads from, then reports the page state.
 * Tapping a card builds a scheme URL from the item's itingUrl plus recommendation, play-source and
 * stream parameters and routes it.
 */
package com.obratec.ting.android.live.app.search

import android.text.TextUtils
import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config3.SchemeConfig
import app.navigation.LiveUrlUtils
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.host.util.constant.ServerUrlConfig
import com.obratec.ting.android.live.app.search.base.BaseSearchTabFragment
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil
import com.obratec.ting.android.calravio.data.model.home.LiveRecordItemInfo
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.xmutil.Logger
import live.player.PlaySourceUrls
import live.trace.LiveRoomGridAdapter
import org.json.JSONException
import org.json.JSONObject
import callback.ResultCallback
import app.live.res6.LiveResourceIds
import com.google.gson.reflect.TypeToken

class SearchLiveTabFragment : BaseSearchTabFragment() {
    /**
     * The adapter holds this same list, so it must be changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    private val recordItems: MutableList<LiveRecordItemInfo> = ArrayList()
    private lateinit var liveAdapter: LiveRoomGridAdapter
    override fun getContainerLayoutId(): Int {
        return R.layout.live_fra_search_live_tab
    }

    override fun getRecyclerViewId(): Int {
        return LiveResourceIds.live_search_live_recycler_view
    }

    override fun initListeners() {
        // liveAdapter is assigned only here; the loadData success callback uses it, so this must
        // have run before a response arrives.
        liveAdapter = LiveRoomGridAdapter(null, recordItems)
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.adapter = liveAdapter
        //item之间的间距
        recyclerView.addItemDecoration(SpacingDecoration())
        liveAdapter.setOnItemClickListener { adapter, view, position ->
            val item: LiveRecordItemInfo? = recordItems.getOrNull(position)
            if (item == null) {
                return@setOnItemClickListener
            }
            handleItemClick(item, position)
        }
    }

    /**
     * Returns "" for an empty itingUrl; otherwise appends each non-empty value in the order
     * recSrc, recTrack, recContent, e.g. recSrc "s" adds "recSrc=s" as given, without encoding
     * here.
     */
    private fun buildItingUrl(
        itingUrl: String,
        recSrc: String,
        recTrack: String,
        recContent: String
    ): String {
        var itingUrl = itingUrl
        if (TextUtils.isEmpty(itingUrl)) {
            return ""
        }
        if (!TextUtils.isEmpty(recSrc)) {
            itingUrl = LiveWebUtil.appendQueryParam(itingUrl, "recSrc=$recSrc")
        }
        if (!TextUtils.isEmpty(recTrack)) {
            itingUrl =
                LiveWebUtil.appendQueryParam(itingUrl, "recTrack=$recTrack")
        }
        if (!TextUtils.isEmpty(recContent)) {
            itingUrl =
                LiveWebUtil.appendQueryParam(itingUrl, "recContent=$recContent")
        }
        return itingUrl
    }

    private fun handleItemClick(info: LiveRecordItemInfo, position: Int) {
        // Only debug builds stop here; otherwise an empty itingUrl continues as "" through the
        // steps below.
        if (TextUtils.isEmpty(info.itingUrl) && SchemeConfig.debugMode) {
            ToastUtil.showDebug("DEBUG 首页直播卡片缺少 itingUrl roomId = " + info.roomId)
            return
        }
        val itingUrlMutable = buildItingUrl(
            info.itingUrl,
            info.recSrc,
            info.recTrack,
            info.recContent
        )

        val playSourceUrl: String =
            PlaySourceUrls.appendPlaySource(itingUrlMutable, 4021)
        var uri: String = playSourceUrl
        Logger.d("qmc_test4", "handHomeItemClickSchemaJump  playUrl " + info.playUrl)
        // Stream parameters are added only when playUrl is present; bizType 4 also gets
        // liveMediaType and then screenSize, in that order.
        if (!TextUtils.isEmpty(info.playUrl)) {
            uri = LiveWebUtil.appendQueryParam(uri, "liveStreamUrl=" + info.playUrl)
            if (info.bizType == 4) {
                val mediaTypeUri =
                    LiveWebUtil.appendQueryParam(uri, "liveMediaType=" + info.mediaType)
                uri = LiveWebUtil.appendQueryParam(mediaTypeUri, "screenSize=" + info.screenSize)
            }
        }
        Logger.d("qmc_test4", "handHomeItemClickSchemaJump iting end $uri")
        LiveUrlUtils.routeScheme(uri)
    }


    override fun loadData() {
        // Loading state is shown before the request so the page never sits blank while waiting.
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING)
        Logger.d("SearchLiveTabFragment", "SearchLiveTabFragment loadData " + hashCode())
        // LinkedHashMap keeps the query order: text, then tab.
        val params: MutableMap<String, String> = LinkedHashMap()
        params["text"] = searchKeyword
        params["tab"] = "2"
        CommonRequestM.baseGetRequest(
            ServerUrlConfig.getInstanse().getSearchUrl(),
            params,
            object : ResultCallback<List<LiveRecordItemInfo>> {
                override fun onSuccess(data: List<LiveRecordItemInfo>?) {
                    Logger.d("SearchLiveTabFragment", "onSuccess $data")
                    // A null or empty result reports NOCONTENT and leaves recordItems as it was.
                    if (data == null || data.isEmpty()) {
                        onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT)
                        return
                    }
                    // Replaces the list contents in place so the adapter, which holds this list,
                    // sees the new rooms.
                    recordItems.clear()
                    recordItems.addAll(data)
                    liveAdapter.notifyDataSetChanged()
                    onPageLoadingCompleted(BaseFragment.PageState2.OK)
                }

                override fun onError(code: Int, message: String?) {
                    Logger.d("SearchLiveTabFragment", "onError $code$message")
                    onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR)
                }
            },
            RecordListParser()
        )
    }

    /**
     * 给直播间搜索结果列表设置item之间的距离
     */
    class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            itemPosition: Int,
            parent: RecyclerView
        ) {
            super.getItemOffsets(outRect, itemPosition, parent)
            // Indexed assignment calls Rect.set(left, top, right, bottom), giving 3dp on all four
            // sides, so neighbouring cards end up 6dp apart.
            outRect[DensityUtils.dp2px(BaseApplication.mAppInstance, 3f), DensityUtils.dp2px(
                BaseApplication.mAppInstance, 3f
            ), DensityUtils.dp2px(BaseApplication.mAppInstance, 3f)] =
                DensityUtils.dp2px(BaseApplication.mAppInstance, 3f)
        }
    }

    /**
     * 搜索结果列表的 Gson 类型声明，在解析时直接使用。
     */
    class RecordListTypeToken : TypeToken<List<LiveRecordItemInfo?>?>()
    /**
     * Returns null for a null or empty response and for a missing or empty "data" value; malformed
     * JSON throws JSONException from the JSONObject constructor.
     */
    class RecordListParser : CommonRequestM.ResponseParser<List<LiveRecordItemInfo>> {
        @Throws(JSONException::class)
        override fun success(response: String?): List<LiveRecordItemInfo>? {
            if (response == null || response.isEmpty()) {
                return null
            }
            val jsonObject = JSONObject(response)
            // optString yields "" when the key is absent, which is treated the same as no results.
            if (jsonObject.optString("data").isEmpty()) {
                return null
            }
            // The "data" text is parsed by Gson into a list of LiveRecordItemInfo using the type
            // from RecordListTypeToken.
            return CommonRequestM.sGson.fromJson<List<LiveRecordItemInfo>>(
                jsonObject.optString("data"),
                RecordListTypeToken().getType()
            )
        }
    }

    companion object {}
}
