/*
 * Names a component to load and whether the loader pauses before loading it.
 */
package com.obratec.ting.android.live.lifecycle

data class ComponentLoaderConfig(val componentName: String, val isNeedGap: Boolean)
