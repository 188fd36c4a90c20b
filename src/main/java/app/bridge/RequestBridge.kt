/*
 * Routes RequestService calls to CommonRequestM's base GET and POST requests. Each call wraps the
 * caller's RequestCallback in an adapter that forwards success and error to it. It also passes a
 * lambda that hands each result to the optional SuccessCallback. The two adapters behave the same.
 */
package app.bridge

import com.obratec.ting.android.host.manager.request.CommonRequestM
import network.RequestCallback
import network.RequestService
import network.SuccessCallback
import callback.ResultCallback

class RequestBridge : RequestService {
    override fun <T : Any> get(
        url: String?,
        specificParams: MutableMap<String, String>?,
        callback: RequestCallback<T>?,
        successCallBack: SuccessCallback<T>?
    ) {
        // Either callback may be null; a null one is skipped through the safe calls here and in
        // the adapter.
        CommonRequestM.baseGetRequest(url, specificParams, GetCallbackAdapter(callback)) {
            successCallBack?.success(it)
        }
    }

    override fun <T : Any> post(
        url: String?,
        specificParams: MutableMap<String, String>?,
        callback: RequestCallback<T>?,
        successCallBack: SuccessCallback<T>?
    ) {
        CommonRequestM.basePostRequest(url, specificParams, PostCallbackAdapter(callback)) { s ->
            successCallBack?.success(s)
        }
    }

    private class GetCallbackAdapter<T : Any>(
        private val callback: RequestCallback<T>?
    ) : ResultCallback<Any> {
        /**
         * Because T is erased, the cast is not checked here, and a null result reaches the
         * callback as null.
         */
        @Suppress("UNCHECKED_CAST")
        override fun onSuccess(data: Any?) {
            callback?.onSuccess(data as T?)
        }

        override fun onError(code: Int, message: String) {
            callback?.onError(code, message)
        }
    }

    private class PostCallbackAdapter<T : Any>(
        private val callback: RequestCallback<T>?
    ) : ResultCallback<Any> {
        @Suppress("UNCHECKED_CAST")
        override fun onSuccess(data: Any?) {
            callback?.onSuccess(data as T?)
        }

        override fun onError(code: Int, message: String) {
            callback?.onError(code, message)
        }
    }
}
