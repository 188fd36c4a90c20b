/*
 * Maps the record-audio permission to the string shown when it is refused, for a permission
 * request.
 */
package com.obratec.ting.android.live.app.user.fragment

import com.obratec.ting.android.xmliveappmyspace.R

import java.util.LinkedHashMap

/**
 * 需要申请的权限及其被拒绝时的提示文案
 */
internal class PermissionResultMap : LinkedHashMap<String, Int>() {
    init {
        put("android.permission.RECORD_AUDIO", R.string.live_record_permission_reject)
    }
}
