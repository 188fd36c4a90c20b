/*
 * Adds a GET helper to RequestWrapper that forwards url, parameters, callback and parser unchanged
 * to CommonRequestM.baseGetRequest, without using the receiver.
 */
package request

import com.obratec.ting.android.host.manager.request.CommonRequestM
import callback.ResultCallback

/**
 * 使用通用 GET 请求网络
 */
fun <T> RequestWrapper<T>.baseGet(url: String?,
                                  specificParams: Map<String, String>,
                                  callback: ResultCallback<T>?,
                                  successCallBack: CommonRequestM.ResponseParser<T>?) {

    CommonRequestM.baseGetRequest(url, specificParams, callback, successCallBack)

}
