package com.obratec.ting.android.dynamic.fragment

import android.view.View
import callback.ResultCallback
import com.obratec.ting.android.dynamic.event.DynamicEvent
import com.obratec.ting.android.dynamic.event.DynamicEventManager
import com.obratec.ting.android.dynamic.model.comment.DynamicCommentLine
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.view.BaseDialog
import com.obratec.ting.android.host.view.dialog.BottomMenuClickDialogV2
import app.stats2.ToastUtil

/**
 * 动态详情 Fragment。
 */
class DynamicDetailFragment : BaseFragment2() {

    /** 当前查看的动态 ID */
    private var dynamicId = 0L

    /** 评论操作菜单弹窗 */
    private var commentMenuDialog: BaseDialog? = null

    /**
     * 通知动态列表当前动态已删除。
     */
    private fun requestListUpdate() {
        // Sends the current dynamicId; if it was never set, listeners receive the default 0.
        DynamicEventManager.sendEvent(DynamicEvent.DynamicDeleted(dynamicId))
    }

    private fun onCommentDeleteRequested(line: DynamicCommentLine, index: Int) {
    }

    private fun onCommentReportRequested(line: DynamicCommentLine, index: Int) {
    }


    class MenuClickListener(
        private val mMenu: List<BottomMenuClickDialogV2.MenuItem>,
        private val instance: DynamicDetailFragment,
        private val line: DynamicCommentLine,
        private val index: Int
    ) : BottomMenuClickDialogV2.ItemClickListener {

        override fun onItemClick(view: View?, position: Int) {
            // Position indexes mMenu directly, so the dialog's item order must match this list.
            val item = mMenu[position]
            val action = item.text

            // Matches on the displayed text, so the labels here must equal the menu item text
            // exactly.
            when (action) {
                "删除" -> instance.onCommentDeleteRequested(line, index)

                "举报" -> instance.onCommentReportRequested(line, index)
            }

            // Dismisses after any click, including items that match neither label.
            instance.commentMenuDialog?.dismiss()
        }
    }


    class DeleteCallback(
        private val instance: DynamicDetailFragment
    ) : ResultCallback<Unit> {

        override fun onError(code: Int, message: String?) {
            // Falls back to a fixed message when the server gives none.
            val msg = message ?: "删除失败"
            ToastUtil.showFailToast(msg)
        }

        /**
         * 动态删除成功回调
         *
         * 提示删除成功，通知动态列表并返回上一页
         *
         * @param result 返回结果（无返回值）
         */
        override fun onSuccess(result: Unit?) {
            ToastUtil.showSuccessToast("删除成功")

            // The list is notified before the fragment closes, while this instance can still send.
            instance.requestListUpdate()

            instance.finishFragment()
        }

    }


}
