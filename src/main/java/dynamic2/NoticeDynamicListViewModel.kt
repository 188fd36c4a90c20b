/*
 * Reuses the paging and state handling of DynamicListViewModel but fills the list from dynamic
 * notices instead of a user's dynamics.
 */
package dynamic2

import callback.ResultCallback
import com.obratec.ting.android.dynamic.model.DynamicListResponse
import com.obratec.ting.android.dynamic.model.notification.DynamicNoticeResponse
import dynamic.NoticeRequest

class NoticeDynamicListViewModel : DynamicListViewModel() {
    // 通知消息
    private val noticeRepository = NoticeRequest()
    /**
     * Always asks for page 1 with 10 items; each wrapped response sets hasMore to false, so
     * loadMore stops after any successful load.
     */
    override fun loadDynamicList() {
        noticeRepository.getDynamicNotices(1, 10, object : ResultCallback<DynamicNoticeResponse> {
            override fun onSuccess(data: DynamicNoticeResponse?) {
                if (data != null) {
                    handleLoadResult(DynamicListResponse(false, data.data ?: ArrayList()))
                } else {
                    handleError(0, "网络请求失败")
                }
            }

            override fun onError(code: Int, message: String?) {
                handleError(code, message)
            }
        })
    }
}
