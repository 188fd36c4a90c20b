/*
 * Extends PkAnimationView with only a nullable container ViewGroup property for callers to set.
 */
package com.obratec.ting.android.live.host.view

import android.content.Context
import android.view.ViewGroup

class TemplateAnimationDownloadAndPlayView(context: Context) : PkAnimationView(context) {

    var container: ViewGroup? = null


}
