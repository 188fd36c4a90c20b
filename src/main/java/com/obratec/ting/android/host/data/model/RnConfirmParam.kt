package com.obratec.ting.android.host.data.model

/**
 * RN传参示例
 * {
 *   "title": "上面说啊",
 *   "message": "这是正文哈",
 *   "cancelable": true,
 *   "closeIcon": true,
 *   "closeKey": "closeButton",
 *   "buttons": [
 *     {
 *       "text": "知道了！",
 *       "buttonType": "primary",
 *       "buttonKey": "confirmButton"
 *     }
 *   ]
 * }
 */

data class RnConfirmParam(
    val title: String? = "",
    val message: String? = "",
    val buttons: List<Button>? = null,
    val closeIcon: Boolean? = false,
    val cancelable: Boolean? = false,
    val closeKey: String? = "",
    val cancelKey: String? = ""
)
