/*
 * Amount and currency, as text, that PaymentProvider passes to the checkout.
 */
package net.zenleria.safeconnector.paypal

class PaymentData {
    var amount: String? = null
    var currency: String? = null
}
