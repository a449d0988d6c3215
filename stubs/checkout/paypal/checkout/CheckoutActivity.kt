// Stand-in for the PayPal checkout (a billing service, not rebuilt): it takes no payment and at
// once answers unpaid; only a test's own call to answerPaid makes it answer paid.
package paypal.checkout

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class CheckoutActivity : Activity() {
    companion object {
        private var paid = false

        fun answerPaid(paid: Boolean) {
            this.paid = paid
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val answer = if (paid) """{"success":true}"""
            else """{"success":false,"errorCode":1,"cause":"no payment was made"}"""
        setResult(RESULT_OK, Intent().putExtra("paymentResult", answer))
        finish()
    }
}
