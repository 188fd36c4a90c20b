package refresh

/**
 * Told once when a config refresh ends: success, and the failure reason (empty on success).
 */
interface RefreshResultCallback {
    fun onResult(success: Boolean, message: String?)
}
