/*
 * Holds the state of a decoration (dress) picking screen and exposes server results as LiveData
 * for the UI to observe. Each public method calls one LiveRequestApi endpoint with a callback.
 * Successes write into the matching LiveData, and failures mostly just show a toast. Saving a
 * dress change and uploading a cover both end by calling loadDecorate, so decorateData and
 * pageState are refreshed after each change. uploadSuccess is set through postValue, while the
 * other fields are set through value, which must be called on the main thread.
 */
package app.live.decorate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.liveurl.LiveRequestApi
import app.stats2.ToastUtil
import com.obratec.ting.android.loginservice.BaseResponse
import com.obratec.ting.android.live.common.lib.entity.AllDecorateModel
import com.obratec.ting.android.live.common.lib.entity.LiveSimpleData
import callback.ResultCallback
import text.span.Pair2
class DecorateViewModel : ViewModel() {

    val uploadSuccess = MutableLiveData<Boolean>() // 上传结果 true: success, false: failed
    val decorateData = MutableLiveData<AllDecorateModel>()
    val pageState = MutableLiveData<String>() // 页面状态 normal_page, empty_page, error_page
    /**
     * Pairs a success flag with the bean that was applied or cancelled. Success means the server
     * returned ret 0, so a null response counts as failure.
     */
    val applyResult = MutableLiveData<Pair2<Boolean, AllDecorateModel.DressBasesBean?>>()
    /**
     * Only saveDress writes this, and only with true, when the bean had uploading set.
     */
    val deleteResult = MutableLiveData<Pair2<Boolean, AllDecorateModel.DressBasesBean?>>()

    /**
     * On success it reloads the list, passing tagType as the live type, dressId as the tab id and
     * 1 as the type.
     */
    fun saveDress(dressType: Int, dressId: Long, tagType: Int, bean: AllDecorateModel.DressBasesBean) {
        LiveRequestApi.postDressChange(dressType, dressId, tagType, bean.id, object : ResultCallback<LiveSimpleData> {
            override fun onSuccess(simpleData: LiveSimpleData?) {
                ToastUtil.showSuccessToast("删除成功")
                // uploading is compared with true, so a null flag is treated like false and
                // deleteResult stays unchanged.
                if (bean.uploading == true) {
                    deleteResult.value = Pair2(true, bean)
                }
                loadDecorate(tagType, dressId, 1)
            }

            override fun onError(code: Int, message: String?) {
                ToastUtil.showFailToast(message)
            }
        })
    }

    /**
     * A positive dressId selects the per-room call. Zero or a negative id selects the legacy call,
     * which sends neither tagType nor dressId.
     */
    fun toggleDress(tagType: Int, dressId: Long, isCancel: Boolean, dressType: Int, bean: AllDecorateModel.DressBasesBean) {
        if (dressId > 0) {
            // 有房间 id：按房间设置，成功时提示服务端文案
            LiveRequestApi.saveDressSelection(
                isCancel,
                tagType,
                dressId,
                dressType,
                longArrayOf(bean.id),
                object : ResultCallback<BaseResponse> {
                    override fun onSuccess(simpleResponse: BaseResponse?) {

                        // The server message is toasted only when ret is 0 and msg is not blank.
                        // applyResult is set in every success callback regardless.
                        if (simpleResponse?.ret == 0) {
                            if (!simpleResponse.msg.isNullOrBlank()) {
                                ToastUtil.showToast(simpleResponse.msg)
                            }
                        }

                        applyResult.value = Pair2((simpleResponse?.ret == 0), bean)
                    }

                    override fun onError(code: Int, message: String?) {
                        ToastUtil.showFailToast(message.toString())
                    }
                })
        } else {
            // 无房间 id：不提示文案
            LiveRequestApi.saveDressSelectionLegacy(
                isCancel,
                dressType,
                longArrayOf(bean.id),
                object : ResultCallback<BaseResponse> {
                    override fun onSuccess(simpleResponse: BaseResponse?) {
                        applyResult.value = Pair2((simpleResponse?.ret == 0), bean)
                    }

                    override fun onError(code: Int, message: String?) {
                        ToastUtil.showFailToast(message.toString())
                    }
                })
        }
    }

    /**
     * A null model, a null list or an empty list gives empty_page and leaves decorateData
     * unchanged. Otherwise normal_page is set before decorateData is published.
     */
    fun loadDecorate(liveType: Int, liveTabId: Long, type: Int) {
        LiveRequestApi.getDecorateModel(
            liveType,
            liveTabId,
            type,
            object : ResultCallback<AllDecorateModel> {
                override fun onSuccess(model: AllDecorateModel?) {
                    val list: MutableList<AllDecorateModel.DressBasesBean?>? = model?.dressBases
                    if (model == null || list == null || list.isEmpty()) {
                        pageState.value = "empty_page"
                        return
                    }
                    pageState.value = "normal_page"
                    // The add entry is an empty bean flagged isAddFunction and inserted at index 0
                    // of the model's own list. For example, three server items become four, with
                    // the add entry first.
                    if (model.canAddSelfImage) { // 是否可以自定义图片装扮
                        val dressBasesBean = AllDecorateModel.DressBasesBean()
                        dressBasesBean.isAddFunction = true
                        list.add(0, dressBasesBean)
                    }
                    decorateData.value = model
                }

                // A failed load keeps the previous decorateData and only switches pageState to
                // error_page.
                override fun onError(code: Int, errorMsg: String?) {
                    ToastUtil.showFailToast(errorMsg.toString())
                    pageState.value = "error_page"
                }
            }
        )
    }

    fun uploadLiveCover(
        type: Int,
        roomId: Long,
        bizType: Int,
        coverUrl: String,
        isUserCover: Int,
        bgVideoUrl: String,
        isRawMedia: Boolean
    ) {
        LiveRequestApi.uploadLiveCover(
            type,
            roomId,
            bizType,
            coverUrl,
            isUserCover,
            bgVideoUrl,
            isRawMedia,
            object : ResultCallback<LiveSimpleData> {
                override fun onSuccess(data: LiveSimpleData?) {
                    // The reload runs only on success. On failure, decorateData is left as it was.
                    uploadSuccess.postValue(true)
                    // roomId is passed as the tab id when reloading, matching the order of the
                    // loadDecorate parameters.
                    loadDecorate(bizType, roomId, 1)
                }

                override fun onError(code: Int, msg: String?) {
                    ToastUtil.showFailToast(msg)
                    uploadSuccess.postValue(false)
                }
            }
        )
    }

    companion object
}
