/*
 * Enumerates client platforms, each carrying an integer code from 1 to 5.
 */
package com.obratec.pubsubsdk.constants

import androidx.annotation.Keep

@Keep
enum class ClientType(val value: Int) {
    CLIENT_TYPE_ANDROID(1),
    CLIENT_TYPE_IOS(2),
    CLIENT_TYPE_WEB(3),
    CLIENT_TYPE_WINDOWS(4),
    CLIENT_TYPE_MACOS(5);
}
