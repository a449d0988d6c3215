/*
 * A mutable holder of a payment's outcome; until its setters run, success is false, errorCode is 0
 * and cause is null, and setCause accepts only non-null text.
 */
package net.zenleria.safeconnector.paypal

class PaymentResult {
    private var success = false
    private var errorCode = 0
    private var cause: String? = null

    fun setSuccess(success: Boolean) {
        this.success = success
    }

    fun isSuccess(): Boolean = success

    fun setErrorCode(errorCode: Int) {
        this.errorCode = errorCode
    }

    fun getErrorCode(): Int = errorCode

    fun setCause(cause: String) {
        this.cause = cause
    }

    fun getCause(): String? = cause
}
