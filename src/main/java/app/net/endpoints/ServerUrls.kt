package app.net.endpoints

import android.net.Uri
import android.text.TextUtils
import android.util.SparseArray
import environment.AppEnvironment

/**
 * Centralized server URL configuration and environment helpers.
 */
object ServerUrls {

    /** Default server base URL */
    private val DEFAULT_SERVER_URL = "http://api.service.example/"

    /**
     * Get the rewritten server base URL for the current environment.
     * Performs host substitution based on AppEnvironment (production, test, uat).
     */
    fun getBaseUrl(): String {
        // The override wins over the default when set; either way the host is then rewritten for
        // the environment.
        val url = overrideUrl ?: DEFAULT_SERVER_URL
        return rewriteHost(url)
    }

    /**
     * Prefixes the environment name to the host of [url].
     * In production, returns the input unchanged.
     */
    fun rewriteHost(url: String): String {
        // Env type 1 returns the URL as given, before any parsing.
        if (1 == AppEnvironment.getEnvironment()) {
            return url // production — no rewrite
        }

        if (TextUtils.isEmpty(url)) return url

        // Both stay null if parsing fails or the URL has no host, so the code falls through and
        // returns the URL unchanged.
        var parts: Array<String>? = null
        var host: String? = null
        try {
            host = Uri.parse(url).host
            // Split the host into labels, dropping trailing empty ones
            parts = Regex("\\.").split(host!!, 0)
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (parts != null) {
            when {
                // Example: "example.com" in env type 4 becomes "test.example.com".
                parts.size == 2 -> {
                    // Two-part host: prefix the environment name to the whole host
                    return Regex(host!!).replace(url, "${envName()}.$host")
                }
                // Example: "api.service.example" in env type 6 becomes "api.uat.service.example".
                // The replace hits every occurrence of that label in the host.
                parts.size >= 3 -> {
                    // Longer host: prefix the environment name to the second-level label
                    val primary = parts[parts.size - 2]
                    // The host is used as a regex pattern, so its dots match any character.
                    return Regex(host!!).replace(url, host.replace(primary, "${envName()}.$primary"))
                }
            }
        }

        // A single-label host is returned unchanged.
        return url
    }

    /**
     * Unknown env types give an empty name, which still yields a host starting with a dot when
     * rewriting runs.
     */
    fun envName(): String {
        return when {
            1 == AppEnvironment.getEnvironment() -> ""
            4 == AppEnvironment.getEnvironment() -> "test"
            6 == AppEnvironment.getEnvironment() -> "uat"
            else -> ""
        }
    }

    private val errorCache = SparseArray<String>()

    // ═══════════════════════════════════════════════════════════════════
    // Pub-Sub Endpoints
    // ═══════════════════════════════════════════════════════════════════

    /** Pub-sub connection identifier */
    val PUB_SUB_NAME = "IM_Pub_Sub_Connection"

    /** Pub-sub login endpoint */
    val LOGIN_URL: String get() = getBaseUrl() + "xmc-pub-sub-login/v1/login"

    // ═══════════════════════════════════════════════════════════════════
    // Configuration
    // ═══════════════════════════════════════════════════════════════════

    val HEARTBEAT_INTERVAL = 60

    val CLIENT_VERSION = 210

    /** Optional override for the server base URL */
    private var overrideUrl: String? = null
}
