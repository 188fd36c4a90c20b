/*
 * Shows a notice list of dynamic posts, using its own layout, view model, empty-state image and
 * title. Each loadData call runs the base load and then calls markRead on a chat client. That
 * client is obtained from SingleChatManager on first use and cached in dynamicController.
 * Creation, praise and click each report a trace event, with praise and click reporting after the
 * base handling.
 */
package com.obratec.ting.android.dynamic.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.chat.bridge.SingleChatManager
import chatclient.ChatMessageManager
import app.dynamic.time.DynamicTrace
import app.live.res7.DrawableIds
import com.obratec.ting.android.R
import com.obratec.ting.android.dynamic.adapter.CommonDynamicListAdapter
import com.obratec.ting.android.dynamic.adapter.BaseDynamicListAdapter
import com.obratec.ting.android.dynamic.model.LamiaDynamicListItem
import dynamic2.NoticeDynamicListViewModel

class DynamicNoticeFragment : BaseDynamicListFragment() {

    /**
     * Null until the first requestNotices call; the same client is reused afterward.
     */
    private var dynamicController: ChatMessageManager? = null

    override fun getPageLogicName(): String {
        return DynamicNoticeFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DynamicTrace.reportPageExposure()
    }

    override fun initExtraViews() {
        viewModel = ViewModelProvider(this).get(NoticeDynamicListViewModel::class.java)
        setNoContentImageView(DrawableIds.live_common_icon_base_empty_xiaoya)
        setNoContentTitle("暂无好友发布动态")
    }

    override fun loadData() {
        super.loadData()
        requestNotices()
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.live_fra_dynamic_notice
    }

    private fun requestNotices() {
        if (dynamicController == null) {
            // If no client is returned, the field stays null, the safe call below skips markRead,
            // and the next load tries again.
            dynamicController = SingleChatManager.getInstance(mContext)
                .obtainClientWithForeground(null, true)
        }
        // Runs after every base load, including repeated ones.
        dynamicController?.markRead(102,1,null)
    }

    /**
     * 点赞
     */
    override fun praiseDynamic(dynamic: LamiaDynamicListItem, position: Int) {
        super.praiseDynamic(dynamic, position)
        DynamicTrace.reportDynamicFollow(dynamic.dynamicId)
    }

    override fun handleDynamicClick(dynamic: LamiaDynamicListItem) {
        super.handleDynamicClick(dynamic)
        DynamicTrace.reportDynamicLike(dynamic.dynamicId)
    }

    override fun createAdapter(): BaseDynamicListAdapter {
        // Created with no constructor arguments, unlike the two-argument construction used in
        // DynamicListFragment.
        return CommonDynamicListAdapter().also {
            //不要更多功能
            it.moreHidden = true
        }
    }
}
