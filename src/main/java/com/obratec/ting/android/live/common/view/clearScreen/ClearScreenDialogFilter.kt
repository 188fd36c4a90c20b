/*
 * Answers each dialog intercept query by delegating the class name and tag to
 * LiveClearScreenManager's isInterceptDialog.
 */
package com.obratec.ting.android.live.common.view.clearScreen

import com.obratec.ting.android.host.view.dialog.DialogFilter

/**
 * 清屏模式拦截的dialog
 */
class ClearScreenDialogFilter : DialogFilter{
    override fun intercept(dialogClassName: String, dialogTag: String): Boolean {
        return LiveClearScreenManager.getInstance().isInterceptDialog(dialogClassName,dialogTag)
    }
}
