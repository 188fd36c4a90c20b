/*
 * Wraps verification network requests and converts each outcome into a RequestResult delivered
 * through a ResultCallback. fetchCurrentVerifyInfo maps a single request. fetchVerifyInitData
 * sends a config request and a verify-info request together. Both callbacks write into one shared
 * VerifyInitData and bump one shared AtomicInteger, and whichever finishes second delivers the
 * filled object once. A null success body becomes Failure(-1, ""), and a null or blank error
 * message becomes "".
 */
package app.live.verify2

import app.live.verify.callback.ResultCallback
import com.obratec.ting.android.live.biz.userverify.model.RequestResult
import com.obratec.ting.android.live.biz.userverify.model.UserCurrentVerifyInfo
import com.obratec.ting.android.live.biz.userverify.model.VerifyInitData
import com.obratec.ting.android.live.biz.userverify.model.XmLiveVerifyConfig
import java.util.concurrent.atomic.AtomicInteger
import app.net.callback2.RequestCallback

object VerifyInfoFetcher {
    fun fetchCurrentVerifyInfo(callback: ResultCallback<RequestResult<UserCurrentVerifyInfo>>) {
        VerifyApi.requestVerifyInfo(CurrentVerifyInfoCallback(callback))
    }

    fun fetchVerifyInitData(callback: ResultCallback<VerifyInitData>) {
        // Shared by both callbacks; only the one that raises it to 2 reports the result.
        val completed = AtomicInteger(0)
        // Both fields start as failures, so each stays a failure unless its own callback
        // overwrites it.
        val data = VerifyInitData(
            RequestResult.Failure(-1, ""),
            RequestResult.Failure(-1, "")
        )

        VerifyApi.requestVerifyConfig(VerifyConfigCallback(data, completed, callback))
        // Responses may arrive in either order; the counter, not the call order, decides who
        // finishes.
        VerifyApi.requestVerifyInfo(UserPassInfoCallback(data, completed, callback))
    }

    private class CurrentVerifyInfoCallback(
        private val callback: ResultCallback<RequestResult<UserCurrentVerifyInfo>>
    ) : RequestCallback<UserCurrentVerifyInfo> {
        override fun onSuccess(info: UserCurrentVerifyInfo?) {
            // A successful call with no body is still reported as a failure with code -1.
            callback.onResult(
                if (info != null) RequestResult.Success(info) else RequestResult.Failure(-1, "")
            )
        }

        override fun onError(code: Int, message: String?) {
            callback.onResult(
                RequestResult.Failure(code, if (message.isNullOrBlank()) "" else message)
            )
        }
    }

    private class VerifyConfigCallback(
        private val data: VerifyInitData,
        private val completed: AtomicInteger,
        private val callback: ResultCallback<VerifyInitData>
    ) : RequestCallback<XmLiveVerifyConfig> {
        override fun onSuccess(xmLiveVerifyConfig: XmLiveVerifyConfig?) {
            // The field is written before the counter is bumped, so whichever callback delivers
            // sees this result in place.
            data.buzConfig = if (xmLiveVerifyConfig != null) {
                RequestResult.Success(xmLiveVerifyConfig)
            } else {
                RequestResult.Failure(-1, "")
            }
            // incrementAndGet is atomic, so even on different threads exactly one of the two
            // callbacks sees 2.
            if (completed.incrementAndGet() == 2) {
                callback.onResult(data)
            }
        }

        override fun onError(code: Int, message: String?) {
            data.buzConfig = RequestResult.Failure(
                code,
                if (message.isNullOrBlank()) "" else message
            )
            if (completed.incrementAndGet() == 2) {
                callback.onResult(data)
            }
        }
    }

    /**
     * Uses the same verify-info request as fetchCurrentVerifyInfo, but stores the result into
     * userPassInfo.
     */
    private class UserPassInfoCallback(
        private val data: VerifyInitData,
        private val completed: AtomicInteger,
        private val callback: ResultCallback<VerifyInitData>
    ) : RequestCallback<UserCurrentVerifyInfo> {
        override fun onSuccess(info: UserCurrentVerifyInfo?) {
            data.userPassInfo = if (info != null) {
                RequestResult.Success(info)
            } else {
                RequestResult.Failure(-1, "")
            }
            if (completed.incrementAndGet() == 2) {
                callback.onResult(data)
            }
        }

        override fun onError(code: Int, message: String?) {
            data.userPassInfo = RequestResult.Failure(
                code,
                if (message.isNullOrBlank()) "" else message
            )
            // A failed request still counts toward completion, so the caller is notified even when
            // both requests fail.
            if (completed.incrementAndGet() == 2) {
                callback.onResult(data)
            }
        }
    }
}
