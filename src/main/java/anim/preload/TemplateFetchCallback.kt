/*
 * Result callback for fetching a template detail; success may carry a null detail.
 */
package anim.preload

import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel

interface TemplateFetchCallback {

    /** 拉取成功 */
    fun onFetchSuccess(detail: LiveTemplateModel.TemplateDetail?)

    /** 拉取失败 */
    fun onFetchFailed(msg: String?)
}
