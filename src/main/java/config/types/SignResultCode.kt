/*
 * Signature check outcomes: success, system error, bad signature or expired signature.
 */
package config.types

enum class SignResultCode constructor(val code: Int) {
    SUCCESS(0),
    SYSTEMERROR(1),
    SIGNERROR(2),
    SIGNEXPIRE(3)
}
