/*
 * Percent-encodes a string as UTF-8 via URLEncoder, then rewrites its form-style output so spaces
 * become "%20", "*" becomes "%2A" and "~" stays literal. When ignoreSlashes is false, encoded
 * slashes are turned back into "/".
 */
package com.cloud.lts.util.sign

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.IllegalCharsetNameException
import java.nio.charset.StandardCharsets

object UrlEncodeUtil {

    fun encode(value: String?, ignoreSlashes: Boolean): String {
        return try {
            val encoded = URLEncoder.encode(value, StandardCharsets.UTF_8.name())
            var encodedValue = encoded
            // URLEncoder turns a literal "+" into "%2B", so this replacement only affects encoded
            // spaces.
            encodedValue = encodedValue.replace("+", "%20")
            encodedValue = encodedValue.replace("*", "%2A")
            encodedValue = encodedValue.replace("%7E", "~")
            if (ignoreSlashes) {
                encodedValue
            } else encodedValue.replace("%2F", "/")
        } catch (e: IllegalCharsetNameException) {
            throw IllegalStateException("Charset Name is illegal " + e.message)
        } catch (e: UnsupportedEncodingException) {
            throw IllegalStateException("UTF-8 encoding is not supported.")
        }
    }
}
