/*
 * Generic CommonRequestM subclass serving as the receiver for the baseGet extension.
 */
package request

import com.obratec.ting.android.host.manager.request.CommonRequestM

/**
 * 网络请求的封装 wrapper
 */
class RequestWrapper<T> : CommonRequestM() {
    companion object {

    }
}
