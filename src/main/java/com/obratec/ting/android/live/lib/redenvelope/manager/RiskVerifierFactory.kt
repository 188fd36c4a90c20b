/*
 * Maps server error codes to risk verifiers. The map starts empty, and lookups return only what
 * registerVerifier stored.
 */
package com.obratec.ting.android.live.lib.redenvelope.manager

class RiskVerifierFactory {

    companion object {

        // 第三方验证码
        const val ERROR_CODE_THIRD_PARTY_WORD = 1001

        const val ERROR_CODE_THIRD_PARTY_SLIDE = 1002

        const val ERROR_CODE_THIRD_PARTY_ICON = 1003

        const val ERROR_CODE_THIRD_PARTY_PHRASE = 1004

        const val ERROR_CODE_THIRD_PARTY_MATCH = 1005

        const val ERROR_CODE_THIRD_PARTY_WINLINZE = 1006

        const val ERROR_CODE_THIRD_PARTY_NINE = 1007

        const val ERROR_CODE_THIRD_PARTY_AI = 1008

        // 公司验证码
        const val ERROR_CODE_COMPANY = 4016
    }

    /**
     * Holds one verifier per code; an unregistered code gives null from getVerifier.
     */
    private val verifierMap: MutableMap<Int, IRedPacketRiskVerifier> = mutableMapOf()

    /**
     * 按错误码获取验证器
     * */
    fun getVerifier(errorCode: Int): IRedPacketRiskVerifier? = verifierMap[errorCode]

    /**
     * Registering a second verifier for the same code replaces the first.
     */
    fun registerVerifier(errorCode: Int, verifier: IRedPacketRiskVerifier) {
        verifierMap[errorCode] = verifier
    }

}
