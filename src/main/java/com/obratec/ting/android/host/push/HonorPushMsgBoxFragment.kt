/*
 * Shows the push messages passed in the "key_msg_list" argument as a vertical RecyclerView list
 * under a fixed title. It closes itself at once when the list is missing or empty. All data comes
 * from the arguments, so loadData does nothing.
 */
package com.obratec.ting.android.host.push

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.host.R
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.model.push.HonorMessageBoxBean

/**
 * 荣耀推送消息盒子
 */
class HonorPushMsgBoxFragment : BaseFragment2() {

    private var adapter: HonorPushMsgBoxAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var messageList: ArrayList<HonorMessageBoxBean>? = null

    companion object {}

    override fun initUi(savedInstanceState: Bundle?) {
        arguments?.let {
            // If arguments is null, messageList stays null and the check below closes the page.
            messageList = it.getParcelableArrayList("key_msg_list")
        }
        if (messageList.isNullOrEmpty()) {
            // The early return keeps setupRecyclerView from building an adapter around a null or
            // empty list.
            finishFragment()
            return
        }
        setupRecyclerView()
        setTitle("未读消息")
    }

    private fun setupRecyclerView() {
        recyclerView = findViewById(R.id.host_list_view)
        // The fragment itself is passed to the adapter along with the list, which the adapter
        // keeps as its data.
        adapter = HonorPushMsgBoxAdapter(context, this, messageList)
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView?.apply {
            this.layoutManager = layoutManager
            this.adapter = this@HonorPushMsgBoxFragment.adapter
        }
    }

    /**
     * Left empty because initUi already takes everything it shows from the arguments.
     */
    override fun loadData() {}

    override fun getContainerLayoutId(): Int {
        return R.layout.host_fra_honor_msg_box
    }

    override fun isShowPlayButton(): Boolean {
        return false
    }

    override fun getTitleBarResourceId(): Int {
        return R.id.host_titlebar
    }

    override fun getPageLogicName(): String {
        return "荣耀推送消息盒子"
    }


}
