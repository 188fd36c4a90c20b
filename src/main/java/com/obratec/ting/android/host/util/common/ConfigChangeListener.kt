/*
 * HomeScreenWidthManager calls this callback with the new Configuration when the screen width or
 * the density changes.
 */
package com.obratec.ting.android.host.util.common

import android.content.res.Configuration

interface ConfigChangeListener {
    fun onConfigurationChanged(config: Configuration)
}
