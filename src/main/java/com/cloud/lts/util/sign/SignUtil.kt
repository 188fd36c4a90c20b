/*
 * Signs outgoing requests with an HMAC-SHA256 scheme. A derivation key is made from the secret and
 * access keys by an HKDF-style extract-then-expand over a credential scope. sign() then builds a
 * newline-joined canonical request from the method, path, query, two fixed headers and a body
 * hash, hashes it into a string to sign, and writes the signature into the request's Authorization
 * header. sign() only reads the derivation key from SignCache, keyed by credentials, day and
 * scope. It throws if that key is empty and never derives one itself.
 */
package com.cloud.lts.util.sign

import com.cloud.lts.bean.SignRequest
import com.cloud.lts.datainit.DataManager
import com.cloud.lts.exception.ClientException
import com.cloud.lts.util.ConvertUtil
import com.cloud.lts.util.StringUtil
import com.cloud.lts.util.log.CommonLog
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import java.util.HashMap
import java.util.SortedMap
import java.util.TreeMap
import java.util.stream.Collectors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.ceil

object SignUtil {
    private const val TAG = "SignUtil"
    private val utf8 = Charset.forName("UTF-8")
    private const val HMAC_SHA1 = "hmacsha1"

    private const val HMAC_SHA256 = "hmacsha256"

    private const val HMAC_ALGORITHM = HMAC_SHA256
    /**
     * Resolves to 32, since the algorithm is hmacsha256.
     */
    private val algorithmHashLength = getHashLen(HMAC_ALGORITHM)

    /**
     * 导出的密钥的长度
     */
    private const val DERIVATION_KEY_LENGTH = 32
    /**
     * Number of expand blocks needed: ceil(32 / 32) = 1, so expand takes its single-block path;
     * with hmacsha1 it would be ceil(32 / 20) = 2, giving 40 bytes cut down to 32.
     */
    private val expandCell = ceil(DERIVATION_KEY_LENGTH.toDouble() / algorithmHashLength).toInt()

    /**
     * 生成签名派生密钥
     */
    fun buildDerivationKey(
        accessKey: String?,
        secretKey: String?,
        credentialScope: String?,
    ): String {
        // Both keys must be non-empty before any hashing; a null or empty value fails fast with a
        // ClientException.
        if (StringUtil.isEmpty(accessKey) || StringUtil.isEmpty(secretKey)) {
            throw ClientException("access Key or secret key should not be empty")
        }
        // A null scope returns an empty string without deriving anything, while an empty but
        // non-null scope still derives a key.
        if (null != credentialScope) {
            return try {
                // The secret key is the input keying material and the access key is the salt, so
                // the PRK depends on both credentials.
                val prk = extract(secretKey!!.toByteArray(utf8), accessKey!!.toByteArray(utf8), HMAC_ALGORITHM)
                val derivationKey =
                    expand(
                        prk,
                        credentialScope.toByteArray(utf8),
                        HMAC_ALGORITHM,
                        DERIVATION_KEY_LENGTH,
                        expandCell,
                    )
                ConvertUtil.toHex(derivationKey)
            } catch (e: Exception) {
                // Any failure, such as an unavailable Mac algorithm, is wrapped so callers see
                // only ClientException.
                throw ClientException(e)
            }
        }
        return ""
    }

    /**
     * 获取签名的时间
     */
    val xSdkDate: String
        get() = DataManager.singleInstance.currentTime()

    /**
     * 签名请求
     */
    fun sign(request: SignRequest) {
        // The same day string feeds both the credential scope and the string to sign, so the two
        // always agree within one call.
        val time = DataManager.singleInstance.currentDay()
        val credentialScope = buildCredentialScope(time, request.region)
        val signCacheKey = buildSignCacheKey(request, time, credentialScope)
        val derivationKey = SignCache.instance.getValue(signCacheKey)
        // An empty cached key means no derivation key is available for this credential, day and
        // scope, so signing stops here.
        if (StringUtil.isEmpty(derivationKey)) {
            throw ClientException("sign CredentialScope derivation key error", "LTS.0201", "Unknown")
        }
        val httpMethod = request.getMethod()
        val canonicalUri =
            try {
                buildCanonicalUri(request.urlPath)
            } catch (e: IllegalStateException) {
                throw ClientException(e.message, "LTS.0201", "Unknown", e.cause)
            }
        val canonicalQueryString =
            try {
                buildCanonicalQueryString(request.queryString)
            } catch (e: IllegalStateException) {
                throw ClientException(e.message, "LTS.0201", "Unknown", e.cause)
            }
        val allSignedHeaders: SortedMap<String, List<String>> =
            try {
                getAllSortedHeaders(request)
            } catch (e: IllegalStateException) {
                throw ClientException(e.message, "LTS.0201", "Unknown", e.cause)
            }
        val canonicalHeader = buildCanonicalHeaders(allSignedHeaders)
        // With the two fixed headers this is always "content-type;x-sdk-date", following TreeMap
        // key order.
        val signedHeaderForAuth =
            allSignedHeaders.keys.joinToString(separator = ";")
                .lowercase()
        val hexEncodedPayloadHash =
            try {
                buildPayloadHash(request.body)
            } catch (e: IllegalStateException) {
                throw ClientException(e.message, "LTS.0201", "Unknown", e.cause)
            }
        // The canonical request has six newline-separated parts in this order: method, URI, query,
        // header block (which ends in its own newline), signed header names and payload hash.
        val canonicalRequest =
            formatRequest(
                httpMethod.name,
                canonicalUri,
                canonicalQueryString,
                canonicalHeader,
                signedHeaderForAuth,
                hexEncodedPayloadHash,
            )
        // Lines are algorithm label, day, scope and the hex SHA-256 of the canonical request,
        // matching the order getStringToSign documents.
        val stringToSign = getStringToSign("V11-HMAC-SHA256", time, credentialScope, ConvertUtil.toHex(ConvertUtil.sha256(canonicalRequest)))
        val signature =
            try {
                // The HMAC key is the UTF-8 bytes of the hex derivation-key string, not the raw
                // bytes the hex stands for.
                signature(stringToSign, derivationKey)
            } catch (e: IllegalStateException) {
                throw ClientException(e.message, "LTS.0201", "Unknown", e.cause)
            }
        val authHeader = buildAuthorizationHeader(credentialScope, signature, request.accessKey, signedHeaderForAuth)
        // Replaces any Authorization value already present on the request.
        request.headers["Authorization"] = authHeader
    }

    /**
     * Groups both keys, the day and the scope, so a cached derivation key is only reused for the
     * same credentials on the same day and region.
     */
    private fun buildSignCacheKey(
        request: SignRequest,
        time: String,
        credentialScope: String,
    ) = SignCacheKey().also {
        it.accessKey = request.accessKey
        it.secretKey = request.secretKey
        it.time = time
        it.credentialScope = credentialScope
    }

    /**
     * 签名的内容格式，依次为：签名方式、时间、凭证范围、规范请求的HASH
     */
    private fun getStringToSign(vararg params: String) = params.joinToString(separator = "\n")

    /**
     * 签名
     */
    private fun signature(
        stringToSign: String,
        derivationSecretKey: String?,
    ) = ConvertUtil.toHex(
        ConvertUtil.hmac(
            derivationSecretKey?.toByteArray(utf8),
            stringToSign,
        ),
    )

    /**
     * 构建规范请求
     */
    private fun formatRequest(vararg params: String) =
        params.joinToString(separator = "\n")

    /**
     * 生成凭证范围
     */
    private fun buildCredentialScope(
        time: String,
        region: String,
    ) = time +
        "/" + region +
        "/" + "lts"

    /**
     * 构建签名授权
     */
    private fun buildAuthorizationHeader(
        credentialScope: String,
        signature: String,
        accessKey: String?,
        signedHeaderForAuth: String,
    ): String {
        // Yields "V11-HMAC-SHA256 Credential=<ak>/<scope>, SignedHeaders=<names>,
        // Signature=<hex>", with a comma and space between the three parts.
        return (
            "V11-HMAC-SHA256" + " " +
                StringUtil.combine("Credential=", accessKey, "/", credentialScope) + "," + " " +
                StringUtil.combine("SignedHeaders=", signedHeaderForAuth) + "," + " " +
                StringUtil.combine("Signature=", signature)
        )
    }

    /**
     * 构建规范查询字符串
     */
    private fun buildCanonicalQueryString(queryParam: Map<String, List<String>>): String {
        // TreeMap sorts by encoded key, and each value list is sorted after encoding; e.g.
        // {b:[2,1], a:["x y"]} flattens to "a=x%20y&b=1&b=2".
        val queryParams = TreeMap<String, List<String>>()
        for (e in queryParam.entries) {
            val key = UrlEncodeUtil.encode(e.key, false)
            val values: MutableList<String> = ArrayList(e.value.map { v -> UrlEncodeUtil.encode(v, false) })
            values.sort()
            queryParams[key] = values
        }
        // An empty parameter map gives null from flattenQueryParameters, which becomes an empty
        // line in the canonical request.
        return flattenQueryParameters(queryParams).orEmpty()
    }

    /**
     * 构建规范URI
     */
    private fun buildCanonicalUri(urlPath: String): String {
        // An empty path canonicalises to a single "/".
        if (StringUtil.isEmpty(urlPath)) {
            return "/"
        }
        val encodedPath = StringBuilder()
        val valueList = Regex("/").split(urlPath, 0).toTypedArray()
        // Index of the last non-empty segment, so trailing empty segments from trailing slashes
        // are dropped before re-joining.
        var lastElementPos = 0

        for (i in valueList.indices) {
            if (valueList[i].isNotEmpty()) {
                lastElementPos = i
            }
        }

        // Every kept segment is followed by "/", so "/a/b" splits to ["", "a", "b"] and becomes
        // "/a/b/"; "a/b/" also ends as "/a/b/".
        for (splitedPath in valueList.toList().take(lastElementPos + 1)) {
            encodedPath.append(UrlEncodeUtil.encode(splitedPath, true))
            encodedPath.append("/")
        }
        val encoded = encodedPath.toString()
        // A path without a leading slash, such as "a/b", gets one prepended here.
        return if (encoded.startsWith("/")) encoded else "/" + encoded
    }

    /**
     * 构建规范请求头
     */
    private fun buildCanonicalHeaders(headMap: Map<String, List<String>>): String {
        val headers = StringBuilder()
        // Emits one "name:value" line per value, with the name lowercased; an empty value still
        // yields "name:".
        for ((key, values) in headMap) {
            for (value in values) {
                appendCompactedString(headers, key.lowercase())
                headers.append(":")
                if (!StringUtil.isEmpty(value)) {
                    appendCompactedString(headers, value)
                }
                headers.append("\n")
            }
        }
        return headers.toString()
    }

    /**
     * 构建载荷的HASH
     */
    private fun buildPayloadHash(requestBody: ByteArray): String {
        // Requests with an empty body cannot be signed; the exception is turned into a
        // ClientException by sign().
        if (requestBody.isEmpty()) {
            CommonLog.debug(TAG, "requestBody is empty")
            throw IllegalStateException("requestBody is empty")
        }
        return ConvertUtil.toHex(ConvertUtil.sha256(requestBody)).lowercase()
    }

    /**
     * 获取所有排序的头部
     */
    private fun getAllSortedHeaders(request: SignRequest): SortedMap<String, List<String>> {
        // An X-Sdk-Date header already on the request takes priority over the current time.
        val xSdkDate = request.headers["X-Sdk-Date"] ?: this.xSdkDate
        val headers: MutableMap<String, List<String>> =
            HashMap()
        headers["X-Sdk-Date".lowercase()] = listOf(xSdkDate)
        // Content type is fixed, not read from the request, so only these two headers are ever
        // signed.
        headers["content-type"] = listOf("application/json")
        // Copying into a TreeMap orders the keys, giving "content-type" before "x-sdk-date".
        val sorted: SortedMap<String, List<String>> =
            TreeMap(
                headers.entries.stream().collect(
                    Collectors.toMap<Map.Entry<String, List<String>>, String, List<String>>(
                        { it.key },
                        { it.value },
                    ),
                ),
            )
        return sorted
    }

    /**
     * 压缩连续的空白字符
     */
    private fun appendCompactedString(
        destination: StringBuilder,
        source: String,
    ) {
        // Collapse each run of whitespace into a single space.
        var previouseWasSpace = false
        // Whitespace runs are not trimmed at the ends, so "  a \t b" becomes " a b".
        var i = 0
        val n = source.length
        while (i < n) {
            val c = source[i]
            if (isWhiteSpace(c)) {
                if (!previouseWasSpace) {
                    destination.append(' ')
                    previouseWasSpace = true
                }
            } else {
                previouseWasSpace = false
                destination.append(c)
            }
            i++
        }
    }

    /**
     * 是否是空白的
     */
    private fun isWhiteSpace(c: Char) = c == ' ' || c == '\t' || c == '\n' || c.toInt() == 0x0B || c == '\r' || c.toInt() == 0x0C

    /**
     * 展平查询参数
     */
    private fun flattenQueryParameters(toFlatten: Map<String, List<String>>): String? {
        // Returns null rather than an empty string for no parameters.
        if (toFlatten.isEmpty()) {
            return null
        }
        val queryString = java.lang.StringBuilder()
        for ((key, valueList) in toFlatten) {
            for (value in valueList) {
                // Puts "&" between pairs, and a key with several values appears once per value.
                if (queryString.isNotEmpty()) {
                    queryString.append("&")
                }
                queryString.append(key).append("=").append(value)
            }
        }
        return queryString.toString()
    }

    /**
     * HmacSHA1 HmacSHA256 加密方式选用HmacSHA256
     *
     * 提取密钥
     * PRK = HMAC-Hash(salt, IKM)
     * salt 不存在则赋值为散列算法长度的
     */
    private fun extract(
        ikm: ByteArray,
        salt: ByteArray,
        hmacAlgorithm: String,
    ): ByteArray {
        // The salt is the HMAC key and the IKM is the message, giving a PRK of the hash length (32
        // bytes for SHA-256).
        val realSalt = if (salt.isEmpty()) ByteArray(getHashLen(hmacAlgorithm)) else salt
        val hmacHash = Mac.getInstance(hmacAlgorithm)
        hmacHash.init(
            SecretKeySpec(
                realSalt,
                hmacAlgorithm,
            ),
        )
        return hmacHash.doFinal(ikm)
    }

    /**
     * 扩展密钥，得到指定长度的 OKM
     */
    private fun expand(
        prk: ByteArray,
        info: ByteArray,
        hmacAlgorithm: String,
        okmLength: Int,
        cell: Int,
    ): ByteArray {
        // The PRK from extract keys every block computation in this call.
        val hmacHash = Mac.getInstance(hmacAlgorithm)
        hmacHash.init(SecretKeySpec(prk, hmacAlgorithm))
        val okm: ByteArray
        okm =
            if (cell == 1) {
                expandFirst(info, hmacHash)
            } else {
                var temp = ByteArray(0)
                var exByte = ByteArray(0)
                // Each round feeds the previous block back in; the output is T(1) through T(cell)
                // concatenated, so cell 2 with SHA-256 gives 64 bytes.
                for (i in 1..cell) {
                    temp = expandOnce(info, hmacHash, temp, i)
                    val stream = ByteArrayOutputStream()
                    stream.write(exByte)
                    stream.write(temp)
                    exByte = stream.toByteArray()
                }
                exByte
            }
        if (okmLength == okm.size) {
            return okm
        }
        // Longer output is cut to the first okmLength bytes.
        if (okmLength < okm.size) {
            val toBytes = okm.copyOf(okmLength)
            return toBytes
        }
        throw NullPointerException()
    }

    /**
     * 第一次快速扩展 cell == 1
     * 算法公式
     * T(1) = HMAC-Hash(PRK, info | 0x01)
     */
    private fun expandFirst(
        info: ByteArray,
        hmacHash: Mac,
    ): ByteArray {
        // Builds info followed by the byte 0x01, equal to round 1 of expandOnce with an empty
        // previous block.
        val infoAndIndex = ByteArray(info.size + 1)
        System.arraycopy(info, 0, infoAndIndex, 0, info.size)
        infoAndIndex[info.size] = 0x01
        return hmacHash.doFinal(infoAndIndex)
    }

    /**
     * 计算函数需要和上一次产生的temp组合成
     * 通用公式
     * T(1) = HMAC-Hash(PRK, info | 0x01)
     * T(2) = HMAC-Hash(PRK, T(1) | info | 0x02)
     * T(3) = HMAC-Hash(PRK, T(2) | info | 0x03)
     * T(4) = HMAC-Hash(PRK, T(3) | info | 0x04)
     * T(5) = HMAC-Hash(PRK, T(4) | info | 0x05)
     * ...
     */
    private fun expandOnce(
        info: ByteArray,
        mac: Mac,
        preTemp: ByteArray,
        round: Int,
    ): ByteArray {
        val expandPart = ByteArrayOutputStream()
        expandPart.write(preTemp)
        expandPart.write(info)
        // write(int) keeps only the low 8 bits of round, so the counter byte wraps after 255.
        expandPart.write(round)
        return mac.doFinal(expandPart.toByteArray())
    }

    /**
     * 获取hash长度
     */
    private fun getHashLen(hmacAlgorithm: String) =
        when (hmacAlgorithm) {
            // Unrecognised algorithm names fall back to 32.
            HMAC_SHA1 -> 20
            HMAC_SHA256 -> 32
            else -> 32
        }
}
