package login

import app.util3.TingDataStore
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.manager.request.CommonRequestM
import callback.ResultCallback

/**
 * ## 用法速查
 *
 *  需要判断登录框样式并执行相应逻辑：
 *  performLogin(
 *      loginBy = loginBy,
 *      newUserLoginDialogAction = {
 *          // 新样式上方的动作
 *      },
 *      normalLoginAction = {
 *          // 老样式（或普通登录）动作
 *      }
 *  )
 */
object NewUserLoginGate {



    private var abTestEnabled: Boolean? = null
    private var newUserLoginStyle: Int? = null
    // 可能展示新用户登录弹窗的登录来源
    private val newUserDialogLoginTypes = arrayListOf(1, 2, 17, 19, 20, 8, 4, 21)

    /**
     * ## 设置新用户登录样式 (只设置，不做任何判断，不执行任何逻辑)
     * @param style kotlin
     * ```kotlin
     * 0 == 旧样式  (不执行任何逻辑)
     * 1 == 新样式  (展示【新用户】登录弹窗，不执行任何逻辑)
     * 2 == 第二套新样式 (展示【第二套新用户】登录弹窗，[即：新弹窗变体]，不执行任何逻辑)
     * ```
     */
    @JvmStatic
    fun setNewUserLoginStyle(style: Int?) {
        newUserLoginStyle = style
    }

    /**
     * ## 获取新用户登录样式 (如果已经确定则返回样式，否则返回 null)
     * @return kotlin
     * ```kotlin
     * 0 == 旧样式  (不执行任何逻辑)
     * 1 == 新样式  (展示【新用户】登录弹窗，不执行任何逻辑)
     * 2 == 第二套新样式 (展示【第二套新用户】登录弹窗，[即：新弹窗变体]，不执行任何逻辑)
     * ```
     */
    private fun resolveLoginStyle(): Int? {
        // A cached style wins. Otherwise 0 is cached when abTestEnabled is false or the user is
        // not new. null means the server must be asked. key_is_new_user defaults to true, so a
        // missing flag counts as new.
        newUserLoginStyle?.let { return it }
        if(abTestEnabled == false) {
            setNewUserLoginStyle(0)
            return 0
        }
        val isNewUser = TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).getBooleanOrDefault("key_is_new_user", true)
        if(!isNewUser) {
            setNewUserLoginStyle(0)
            return 0
        }
        return null
    }

    /**
     * ## 请求一次ab测试，然后执行 actionAfterRequest
     *
     * @param actionAfterRequest 请求结束后的动作
     */
    private fun fetchLoginStyleAbTest(actionAfterRequest: () -> Unit) {
        CommonRequestM.getAbTestFromServer("new_login_style_second", "new_login_style_second", LoginStyleAbCallback(actionAfterRequest))
    }

    /**
     * ## ab测试结果回调：根据结果设置登录样式 (失败或无法解析时为 0)，然后执行 actionAfterRequest
     */
    class LoginStyleAbCallback(private val actionAfterRequest: () -> Unit) : ResultCallback<String> {
        override fun onSuccess(data: String?) {
            // Missing or non-numeric data counts as 0, e.g. "abc" gives 0. Both paths run the
            // action, so the caller always gets one of its two actions.
            val integer = data?.toIntOrNull() ?: 0
            setNewUserLoginStyle(integer)
            actionAfterRequest()
        }

        override fun onError(code: Int, message: String?) {
            setNewUserLoginStyle(0)
            actionAfterRequest()
        }
    }


    /**
     * ## 根据登录样式执行动作 (样式为 1 或 2 时执行新用户弹窗动作，否则执行老登录动作)
     *
     * @param newUserDialogAction 仅展示 【新用户 或 新用户变体】登录弹窗动作
     * @param normalLoginAction 仅展示 老登录页面 的动作
     */
    private fun dispatchLoginStyle(newUserDialogAction: Runnable, normalLoginAction: Runnable) {
        // null, or any value other than 1 or 2 (e.g. 0 or 3), falls back to the normal login.
        when (newUserLoginStyle) {
            1, 2 -> newUserDialogAction.run()
            else -> normalLoginAction.run()
        }
    }

    /**
     * ## 是否为第二套新登录样式变体弹窗
     *
     * @return true 是第二套新登录样式变体弹窗，false 不是第二套新登录样式变体弹窗
     */
    fun isSecondLoginStyle(): Boolean {
        // Returns false while the style is still unresolved (null).
        return newUserLoginStyle == 2
    }

    /**
     * ## 登录方法
     * @param loginBy 登录方式
     * @param newUserLoginDialogAction 新用户登录动作
     * @param normalLoginAction 老用户登录动作
     */
    fun performLogin(loginBy:Int,newUserLoginDialogAction: Runnable, normalLoginAction: Runnable) {
        if(!newUserDialogLoginTypes.contains(loginBy)) {
            normalLoginAction.run()
            return
        }
        val integer = resolveLoginStyle()

        val action:()-> Unit = {
            dispatchLoginStyle(
                newUserDialogAction = newUserLoginDialogAction,
                normalLoginAction = normalLoginAction
            )
        }

        // With no cached style, the action runs later from the A/B callback; otherwise it runs
        // synchronously here.
        if (integer == null) {
            fetchLoginStyleAbTest(action)
        } else {
            action()
        }
    }
}
