/*
 * Unchecked exception carrying an error message, an error code and a request id, with a message
 * property that joins all three into one multi-line text. The constructors chain into one another:
 * the cause-only one passes a null message, and the four-argument one delegates to the
 * message-and-cause constructor before replacing the code and id defaults.
 */
package com.cloud.lts.exception

/**
 *
 * 客户端异常。
 *
 * [ClientException.errorMessage] 包含异常的具体错误信息。
 *
 */
class ClientException : RuntimeException {
    companion object {
        private const val SERIAL_VERSION_UID: Long = 1870835486798448798L
    }

    /**
     * errorCode and requestId keep "Unknown" unless the four-argument constructor sets them;
     * passing null there prints an empty value.
     */
    private var errorCode: String? = "Unknown"
    private var errorMessage: String? = null
    private var requestId: String? = "Unknown"

    constructor(errorMessage: String?) : super(errorMessage) {
        this.errorMessage = errorMessage
    }

    constructor(cause: Throwable?) : this(null, cause)
    constructor(errorMessage: String?, cause: Throwable?) : super(errorMessage, cause) {
        this.errorMessage = errorMessage
    }

    @JvmOverloads
    constructor(errorMessage: String?, errorCode: String?, requestId: String?, cause: Throwable? = null) : this(errorMessage, cause) {
        this.errorCode = errorCode
        this.requestId = requestId
    }

    constructor() : super() {}

    /**
     * Example: errorMessage "timeout", code "E1", id null give three lines, "timeout",
     * "[ErrorCode]: E1" and "[RequestId]: ", after trimIndent strips the shared indent and the
     * blank first and last lines.
     */
    override val message: String
        get() {
            return ("""
             $errorMessage
             [ErrorCode]: ${errorCode ?: ""}
             [RequestId]: ${requestId ?: ""}
             """.trimIndent()
            )
        }

    /**
     * 获取requestId
     */
    fun getRequestId(): String? {
        return requestId
    }

    /**
     * 获取errorCode
     */
    fun getErrorCode(): String? {
        return errorCode
    }

    /**
     * 获取errorMessage
     */
    fun getErrorMessage(): String? {
        return errorMessage
    }
}
