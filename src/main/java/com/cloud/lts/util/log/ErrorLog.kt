/*
 * Builds coded warning and error log lines for the SDK and hands each one to HiLog. Every public
 * reporter pairs a code from ErrorCode with a text from ErrorDesc, joins them as "code|text" and
 * sends the result to HiLog.w. The signature and network reporters send to HiLog.e instead.
 * Nullable tag and numeric arguments fall back to the object's own defaults, so passing null
 * explicitly behaves like omitting them. The object holds only constants, so reporters can be
 * called in any order and from anywhere.
 */
package com.cloud.lts.util.log

internal object ErrorLog {

    private const val TAG = "ErrorLog"

    /**
     * Joins code and text with a pipe. For example, LTS0001 with param "tag" yields "LTS.0001|tag
     * is null.".
     */
    private fun errorMessageFormat(code: String, desc: String): String {
        return "$code|$desc"
    }
    /**
     * Error-level sink, used only by signatureError and networkErrorWithCode.
     */
    private fun sendErrorMessage(tag:String,message:String){
        HiLog.e(tag,message)
    }
    /**
     * Warning-level sink, used by all the other reporters.
     */
    private fun sendWarningMessage(tag:String,message:String){
        HiLog.w(tag,message)
    }

    /**
     * The default TAG covers an omitted tag, and the elvis covers an explicit null, so the log tag
     * is never null.
     */
    fun sdkUninitError(tag: String? = TAG) = sendWarningMessage(tag ?: TAG,
        errorMessageFormat(ErrorCode.LTS0100, ErrorDesc.LTS0100)
    )

    fun sdkDisabledError(tag: String? = TAG) = sendWarningMessage(tag ?: TAG,
        errorMessageFormat(ErrorCode.LTS0101, ErrorDesc.LTS0101)
    )

    /**
     * The param name is embedded verbatim in the text, so callers should pass a readable field
     * name.
     */
    fun nullError(param: String, tag: String? = TAG) = sendWarningMessage(tag ?: TAG,
        errorMessageFormat(ErrorCode.LTS0001, ErrorDesc.LTS0001(param))
    )

    fun invalidError(param: String, tag: String? = TAG) = sendWarningMessage(tag ?: TAG,
        errorMessageFormat(ErrorCode.LTS0002, ErrorDesc.LTS0002(param))
    )

    fun lengthExceededError(param: String, maxValue: Number, tag: String? = TAG) = sendWarningMessage(tag ?: TAG,
        errorMessageFormat(ErrorCode.LTS0003, ErrorDesc.LTS0003(param, maxValue))
    )

    fun valueRangeError(param: String, minValue: Number, maxValue: Number, tag: String? = TAG) = sendWarningMessage(tag ?: TAG,
        errorMessageFormat(ErrorCode.LTS0004, ErrorDesc.LTS0004(param, minValue, maxValue))
    )

    fun patternMatchError(param: String, tag: String? = TAG) = sendWarningMessage(tag ?: TAG,
        errorMessageFormat(ErrorCode.LTS0006, ErrorDesc.LTS0006(param))
    )

    fun configError(tag: String? = TAG) = sendWarningMessage(tag ?: TAG,
        errorMessageFormat(ErrorCode.LTS0007, ErrorDesc.LTS0007)
    )

    fun regionError(tag: String? = TAG) = sendWarningMessage(tag ?: TAG,
        errorMessageFormat(ErrorCode.LTS0009, ErrorDesc.LTS0009)
    )

    /**
     * The 24 fills the API level in the LTS0102 text, giving "The LTSSDK requires Android API 24
     * or higher.".
     */
    fun systemVersionError(tag: String? = TAG) = sendWarningMessage(tag ?: TAG,
        errorMessageFormat(ErrorCode.LTS0102, ErrorDesc.LTS0102(24))
    )

    /**
     * A null errorCode becomes DefaultDBErrorCode (-100), the same as the default. For example,
     * openDBError("disk full", null) logs "LTS.0103|Open database failed, code=-100 error=disk
     * full". The other DB reporters below follow the same pattern.
     */
    fun openDBError(error: String, errorCode: Number? = -100, tag: String? = TAG) = sendWarningMessage(tag ?: TAG,
        errorMessageFormat(ErrorCode.LTS0103, ErrorDesc.LTS0103(error, errorCode ?: DefaultDBErrorCode))
    )

    fun createTableDBError(error: String, errorCode: Number? = -100, tag: String? = TAG) = sendWarningMessage(tag ?: TAG,
        errorMessageFormat(ErrorCode.LTS0104, ErrorDesc.LTS0104(error, errorCode ?: DefaultDBErrorCode))
    )

    fun insertDBError(error: String, errorCode: Number? = -100, tag: String? = TAG) = sendWarningMessage(tag ?: TAG,
        errorMessageFormat(ErrorCode.LTS0105, ErrorDesc.LTS0105(error, errorCode ?: DefaultDBErrorCode))
    )

    fun deleteDBError(error: String, errorCode: Number? = -100, tag: String? = TAG) = sendWarningMessage(tag ?: TAG,
        errorMessageFormat(ErrorCode.LTS0106, ErrorDesc.LTS0106(error, errorCode ?: DefaultDBErrorCode))
    )

    fun selectDBError(error: String, errorCode: Number? = -100, tag: String? = TAG) = sendWarningMessage(tag ?: TAG,
        errorMessageFormat(ErrorCode.LTS0107, ErrorDesc.LTS0107(error, errorCode ?: DefaultDBErrorCode))
    )

    /**
     * A null limit is logged as 0. For example, (1000, 50) reports a maximum of 1000 and says 50
     * records will be deleted before inserting.
     */
    fun lengthExceededDBError(maxValue: Number, limit: Number? = 0, tag: String? = TAG) = sendWarningMessage(tag ?: TAG,
        errorMessageFormat(ErrorCode.LTS0112, ErrorDesc.LTS0112(maxValue, limit ?: 0))
    )

    fun signatureError(tag: String? = TAG) = sendErrorMessage(tag ?: TAG,
        errorMessageFormat(ErrorCode.LTS0201, ErrorDesc.LTS0201)
    )

    /**
     * Unlike the DB reporters, the code here is a String and has no default, so it is logged
     * exactly as the caller passes it.
     */
    fun networkErrorWithCode(msg: String, errorCode: String, tag: String? = TAG) = sendErrorMessage(tag ?: TAG,
        errorMessageFormat(ErrorCode.LTS0300, ErrorDesc.LTS0300(msg, errorCode))
    )

    /**
     * Fallback for the nullable errorCode in the DB reporters. It must match their -100 defaults
     * so that null and omitted codes log alike.
     */
    private const val DefaultDBErrorCode = -100

    /**
     * Each constant is "LTS." followed by the four digits in its name. The first part of every
     * logged line comes from here.
     */
    object ErrorCode {
        const val LTS0001 = "LTS.0001"
        const val LTS0002 = "LTS.0002"
        const val LTS0003 = "LTS.0003"
        const val LTS0004 = "LTS.0004"
        const val LTS0006 = "LTS.0006"
        const val LTS0007 = "LTS.0007"
        const val LTS0009 = "LTS.0009"
        const val LTS0010 = "LTS.0010"
        const val LTS0100 = "LTS.0100"
        const val LTS0101 = "LTS.0101"
        const val LTS0102 = "LTS.0102"
        const val LTS0103 = "LTS.0103"
        const val LTS0104 = "LTS.0104"
        const val LTS0105 = "LTS.0105"
        const val LTS0106 = "LTS.0106"
        const val LTS0107 = "LTS.0107"
        const val LTS0108 = "LTS.0108"
        const val LTS0109 = "LTS.0109"
        const val LTS0110 = "LTS.0110"
        const val LTS0111 = "LTS.0111"
        const val LTS0112 = "LTS.0112"
        const val LTS0201 = "LTS.0201"
        const val LTS0202 = "LTS.0202"
        const val LTS0203 = "LTS.0203"
        const val LTS0300 = "LTS.0300"
    }

    /**
     * Texts that need arguments are function-typed vals that reporters invoke with their
     * parameters. Fixed texts are const strings used directly.
     */
    object ErrorDesc {
        val LTS0001: (String) -> String = { param -> "$param is null." }
        val LTS0002: (String) -> String = { param -> "$param is invalid." }
        val LTS0003: (String, Number) -> String = { param, maxValue -> "The length of $param exceeds the maximum value of $maxValue" }
        val LTS0004: (String, Number, Number) -> String = { param, minValue, maxValue -> "The value of $param must be between $minValue and $maxValue" }
        val LTS0006: (String) -> String = { param -> "$param doesn't match pattern." }
        const val LTS0007 = "Invalid configuration parameters."
        const val LTS0009 = "Unsupported region."
        const val LTS0100 = "The LTSSDK is not initialized."
        const val LTS0101 = "The LTSSDK is disabled."
        val LTS0102: (Number) -> String = { param -> "The LTSSDK requires Android API $param or higher." }
        val LTS0103: (String, Number) -> String = { param, code -> "Open database failed, code=$code error=$param" }
        val LTS0104: (String, Number) -> String = { param, code -> "Create database table failed, code=$code error=$param" }
        val LTS0105: (String, Number) -> String = { param, code -> "Insert into database failed, code=$code error=$param" }
        val LTS0106: (String, Number) -> String = { param, code -> "Delete from database failed, code=$code error=$param" }
        val LTS0107: (String, Number) -> String = { param, code -> "Select from database failed, code=$code error=$param" }
        /**
         * The two string parts are concatenated into one sentence, so the limit clause always
         * follows the maximum.
         */
        val LTS0112: (Number, Number) -> String = { param, limit ->
            "The count of database records exceeds the maximum value of $param" +
                    "，will delete $limit records before inserting."
        }
        /**
         * This is the same wording as LTS0007, so signature and configuration reports differ only
         * by code and log level.
         */
        const val LTS0201 = "Invalid configuration parameters."
        const val LTS0202 = "Write to file failed."
        const val LTS0203 = "No file read and write permissions."
        /**
         * Arguments are taken in the order (msg, code), which is the order networkErrorWithCode
         * passes them.
         */
        val LTS0300: (String, String) -> String = { msg , code -> "Request failed，response code=$code，error=$msg." }
    }


}
