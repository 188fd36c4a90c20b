/*
 * Sets up the home page's components on top of the host default configuration. initComponentConfig
 * first lets the parent fill the spec map, then adds two entries under fixed names, each pairing a
 * view id with a component class. The detail-dependent list is the parent's unchanged, and no
 * back-press priorities are given.
 */
package com.obratec.ting.android.live.home.componentconfig

import com.obratec.live.R
import live.attention.AttentionComponent
import com.obratec.ting.android.live.home.components.category.HomeCategoryComponent
import com.obratec.ting.android.live.host.components.HostComponentConfig as ComponentConfig
import com.obratec.ting.android.live.lifecycle.ComponentConfig as ComponentOptions
import com.obratec.ting.android.live.lifecycle.ComponentSpec

interface HomePageCompConfig : ComponentConfig {
    class DefaultCompConfig : ComponentConfig.DefaultComponentConfig(), HomePageCompConfig {
        /**
         * Returns the parent's list as is, adding no components of its own.
         */
        override fun getComponentsWhoseBindDataMustCallAfterDetailSuccess(): ArrayList<String> {
            var list = super.getComponentsWhoseBindDataMustCallAfterDetailSuccess()
            return list
        }

        /**
         * The super call runs first so the base entries exist, and the puts below overwrite any
         * base entry with the same key.
         */
        override fun initComponentConfig(clazzCompSpecMap: MutableMap<String, ComponentOptions>) {
            super.initComponentConfig(clazzCompSpecMap)

            var attentionSpec = ComponentSpec()
            attentionSpec.setViewId(R.id.livehome_attention_vs)
            attentionSpec.setComponentClass(AttentionComponent::class.java)
            // The string key is how this spec is found in the map, separate from the class it
            // names.
            clazzCompSpecMap["HomeAttentionComponent"] = attentionSpec


            var categorySpec = ComponentSpec()
            categorySpec.setViewId(R.id.livehome_top_tab_vs)
            categorySpec.setComponentClass(HomeCategoryComponent::class.java)
            clazzCompSpecMap["HomeCategoryComponent"] = categorySpec
        }

        /**
         * A new empty list on each call means this page gives no back-press order.
         */
        override fun getBackPressPriorities(): ArrayList<String> {
            return ArrayList()
        }
    }

    companion object
}
