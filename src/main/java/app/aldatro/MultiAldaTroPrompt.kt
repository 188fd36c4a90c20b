/*
 * Shows an account-combine prompt at most about once every three seconds. Each call to
 * showCombinePromptIfDue that is due asks AccountRequest for multi-account info. The success
 * callback opens MultiAldaTroInfoDialog on the main activity only if combining is not explicitly
 * refused, accounts are listed and a MainActivity exists. lastShowTime is the only shared state.
 */
package app.aldatro

import app.account.request.AccountRequest
import callback.ResultCallback
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.login.model.MultiAccountInfo
import com.obratec.ting.android.login.view.MultiAldaTroInfoDialog

/**
 * 账号合并推荐提示
 */
object MultiAldaTroPrompt {

    /**
     * 上次调用时间
     */
    private var lastShowTime: Long = 0

    fun showCombinePromptIfDue() {
        val now = System.currentTimeMillis()
        // 距上次调用超过 3 秒才请求
        val due = (now - lastShowTime) > 3000
        if (due) {
            AccountRequest.getMultiAccountInfo(object : ResultCallback<MultiAccountInfo?> {

                override fun onSuccess(data: MultiAccountInfo?) {
                    var data = data
                    // Clearing data here merges all three reasons to skip the dialog into one null
                    // check below.
                    if (data != null && (data.canCombine == false
                                || data.multiAldaTroAccountInfos
                            .isNullOrEmpty()
                        || BaseApplication.getMainActivity() as? MainActivity
                        == null)
                    ) {
                        data = null
                    }
                    if (data != null) {
                        // This cast cannot fail here, because the check above already nulled data
                        // when the main activity was not a MainActivity.
                        MultiAldaTroInfoDialog(data).show(
                            (BaseApplication.getMainActivity() as MainActivity).supportFragmentManager, null
                        )
                    }
                }

                // Errors are dropped, so no dialog appears until a later due call succeeds.
                override fun onError(code: Int, message: String?) {
                }
            })
        }

        // This runs on every call, including skipped ones, so calls arriving less than 3 seconds
        // apart keep pushing the next request back.
        lastShowTime = System.currentTimeMillis()
    }
}
