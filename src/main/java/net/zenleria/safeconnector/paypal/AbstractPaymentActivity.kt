/*
 * Turns the JSON string an activity receives as a result into a PaymentResult and passes it to the
 * subclass's handlePaymentResult, so each payment screen only reacts to the outcome.
 */
package net.zenleria.safeconnector.paypal

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import org.json.JSONObject

abstract class AbstractPaymentActivity : AppCompatActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == PaymentProvider.REQUEST_CODE && intent != null) {
            val paymentResultString = intent.getStringExtra("paymentResult")
            // Parsing throws if the extra is not valid JSON, so any result returned with this
            // request code must carry it.
            val json = JSONObject(paymentResultString)
            val paymentResult = PaymentResult()
            if(json.has("cause")) {
                paymentResult.setCause(json.getString("cause"))
            }
            if(json.has("errorCode")) {
                paymentResult.setErrorCode(json.getInt("errorCode"))
            }
            // success is required and getBoolean throws without it, while cause and errorCode are
            // set only when present.
            paymentResult.setSuccess(json.getBoolean("success"))
            handlePaymentResult(paymentResult)

        }
    }

    abstract fun handlePaymentResult(paymentResult : PaymentResult)
}
