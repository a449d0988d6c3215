/*
 * Starts the checkout activity for a result and passes the payment's amount and currency and the
 * given url as string extras named amount, currency and url.
 */
package net.zenleria.safeconnector.paypal

import android.app.Activity
import android.content.Intent

import paypal.checkout.CheckoutActivity

object PaymentProvider {
    // The checkout's answer comes back to AbstractPaymentActivity.onActivityResult with this code.
    const val REQUEST_CODE = 981

    fun execute(paymentData: PaymentData, url: String, activity: Activity) {
        val intent = Intent(activity, CheckoutActivity::class.java)
        intent.putExtra("amount", paymentData.amount)
        intent.putExtra("currency", paymentData.currency)
        intent.putExtra("url", url)
        activity.startActivityForResult(intent, REQUEST_CODE)
    }
}
