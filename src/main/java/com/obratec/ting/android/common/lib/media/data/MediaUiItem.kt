package com.obratec.ting.android.common.lib.media.data

import androidx.lifecycle.LiveData
import java.io.Serializable

/**
 * 媒体ui展示参数
 */
interface MediaUiItem : Serializable {
    /**
     * 是否选中
     */
    val isSelected: LiveData<Boolean>

    /**
     * 是否可选
     */
    val isSelectEnable: LiveData<Boolean>

    /**
     * 是否不满足过滤条件
     */
    val isUnsatisfied: LiveData<Boolean>

    /**
     * 选中角标
     */
    val selectedNum: LiveData<Int>

    /**
     * 不满足条件描述
     */
    val unsatisfiedDesc: String?

    /**
     * 设置当前项选中状态
     *
     * @param selected 选中
     */
    fun setSelected(selected: Boolean)

    /**
     * 设置当前项是否可选
     *
     * @param selectEnable 是否可选
     */
    fun setSelectEnable(selectEnable: Boolean)

    /**
     * 设置选中角标
     *
     * @param num 文件的选中角标
     */
    fun setSelectedNum(num: Int)

    /**
     * 是否显示选择器
     *
     * @return true显示，false不显示
     */
    fun showSelector(): Boolean
}
