package com.obratec.ting.android.live.host.components

import com.obratec.ting.android.live.lifecycle.ComponentPlugin

/**
 * Supplies the plugin groups and component tags that LiveRoomComponentManager loads.
 */
interface ComponentLoaderProvider {
    /**
     * 第一组 Loader
     */
    fun getFirstLoaderComponents(): ArrayList<ComponentPlugin>?
    /**
     * 第二组 Loader
     */
    fun getSecondLoaderComponents(): ArrayList<ComponentPlugin>?
    /**
     * 获取到 roomDetail 之后必须触发 bindData 的组件
     */
    fun getComponentsWhoseBindDataMustCall(): List<String>?
}
