/*
 * Wraps a one-argument function as a LiveData Observer; each value goes straight to the function,
 * and equality and hash code follow the wrapped function.
 */
package com.obratec.ting.android.live.host.dialog.background_setting

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 通用的函数式Observer实现
 * 用于将函数引用转换为Observer对象
 */
internal class FunctionObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    /**
     * 返回持有的函数
     */
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * 当观察的对象发生变化时调用
     * @param t 观察对象的新值
     */
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    /**
     * 判断两个观察者是否相等
     * 基于它们持有的函数是否相等
     */
    override fun equals(obj: Any?): Boolean {
        // Matches any Observer that also exposes a function delegate equal to this one.
        return obj is Observer<*> && obj is FunctionAdapter && getFunctionDelegate() == obj.getFunctionDelegate()
    }

    /**
     * 生成哈希码
     * 基于持有的函数生成哈希码
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
