/*
 * Factory that supplies HeaderCompConfig as the component configuration class for the audience
 * room header. @Keep stops shrinkers from removing the class.
 */
package com.obratec.ting.android.calravio.components.header

import androidx.annotation.Keep

import com.obratec.ting.android.live.host.components.LiveRoomComponentFactory
import com.obratec.ting.android.live.lifecycle.ComponentConfiguration

/**
 * 观众端直播间页头组件注册工厂
 */
@Keep
class AudienceHeaderFactory : LiveRoomComponentFactory() {
    override fun getComponentConfigClazz(): Class<out ComponentConfiguration?>? {
        return HeaderCompConfig::class.java
    }
}
