/*
 * Turns an encrypted play URL into a playable one. The key comes from a native call given the
 * package name. The URL-safe Base64 input is decoded to bytes, and the key and data go to
 * EncryptUtil.encryptBytes, whose output is read as UTF-8. A failure at any step shows a toast,
 * logs the error and returns null.
 */
package com.obratec.ting.android.live.common.lib.utils

import android.util.Base64
import com.obratec.ting.android.host.util.common.TextFormatUtil
import com.obratec.ting.android.encryptservice.EncryptUtil
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.lib.encipher.LiveEncryptUtil
import com.obratec.ting.android.xmutil.Logger
import java.nio.charset.Charset
import kotlin.jvm.JvmStatic
import app.stats2.ToastUtil

object PlayUrlDecryptor {

    /**
     * 将加密的播放地址转成可播放的播放地址
     */
    @JvmStatic
    fun decryptPlayUrl(data: String?): String? {
        try {
            val packageName = BaseApplication.getMyApplicationContext().packageName
            // The key comes back as a hex string and is converted to bytes before use.
            val key = LiveEncryptUtil.getInstance().getCourseKeyNative(packageName)

            val decrypt =
                Base64.decode(data, Base64.URL_SAFE)
            val encrypt =
                EncryptUtil.getInstance(null).encryptBytes(TextFormatUtil.hexToBytes(key), decrypt)
            return String(encrypt, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            ToastUtil.showToast("播放地址解密失败")
            Logger.e(e)
            return null
        }
    }
}
