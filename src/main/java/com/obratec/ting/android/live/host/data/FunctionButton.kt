/*
 * Mutable holder for one function button's title, icon, link and badge; every field defaults to
 * empty, zero or false.
 */
package com.obratec.ting.android.live.host.data

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
class FunctionButton{
    /**
     * 按钮标题
     */
    var name:String = ""
    /**
     * 按钮图标
     */
    var iconUrl:String = ""
    /**
     * 按钮Drawable id
     */
    @DrawableRes
    var drawableId = 0
    /**
     * 按钮id
     */
    var id:Int= 0
    /**
     * url地址
     */
    var url:String = ""
    /**
     * url类型
     */
    var urlType:Int = 0
    /**
     * 红点
     */
    var redPoint:Boolean = false
    /***
     * 提示
     */
    var tips:String = ""
    /**
     * 自定义key
     */
    var customizeKey:String = ""
    /**
     * 是否可以拖动 默认不可以拖动
     */
    var canDrop = false

    override fun toString(): String {
        // Leaves out drawableId and canDrop, so two buttons that differ only in those fields print
        // the same.
        return "iconUrl:${iconUrl}  id:${id}  urlType:${urlType}  name:${name}  url:${url}   redPoint:${redPoint} tips:${tips} customizeKey:${customizeKey}"
    }

}
