package net.zenleria.safeconnector.paypal

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.widget.Button
import android.widget.ListView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowAlertDialog

import java.text.SimpleDateFormat
import java.util.Date

import paypal.checkout.CheckoutActivity

@RunWith(RobolectricTestRunner::class)
class PurchaseActivityTest {
    companion object {
        @ClassRule @JvmField
        val api = VpnApiRule()
    }

    /**
     * expireTime is always set, but deviceID only when given, so start(null) opens the screen with
     * no device.
     */
    private fun start(deviceID: String?): PurchaseActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PurchaseActivity::class.java)
            .putExtra("expireTime", "2027-01-31T10:00:00.000Z")
        if (deviceID != null) intent.putExtra("deviceID", deviceID)
        return Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get()
    }

    private fun list(activity: PurchaseActivity) = findAll(activity.window.decorView, ListView::class.java).single()

    private fun rows(activity: PurchaseActivity): List<String> {
        val list = list(activity)
        return (0 until list.adapter.count).flatMap { texts(list.adapter.getView(it, null, list)) }
    }

    private fun loaded(deviceID: String): PurchaseActivity {
        val activity = start(deviceID)
        idleUntil { list(activity).adapter.count == 2 }
        return activity
    }

    // Taps Pay, then plays Android's part: starts the checkout and hands its answer back.
    private fun pay(activity: PurchaseActivity): ShadowActivity.IntentForResult {
        findAll(activity.window.decorView, Button::class.java).single { it.text == "Pay with Paypal" }.performClick()
        // Robolectric records the started intent instead of launching it. Building
        // CheckoutActivity from that intent runs its onCreate, which sets the result and finishes.
        // receiveResult then hands that code and intent to the activity's onActivityResult.
        val started = shadowOf(activity).nextStartedActivityForResult
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, started.intent).setup().get()
        shadowOf(activity).receiveResult(started.intent, shadowOf(checkout).resultCode, shadowOf(checkout).resultIntent)
        return started
    }

    private fun alertMessage() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

    @Test
    fun startShowsTheExpiryLineAndAsksForNoProductsWithoutADeviceAndPayDoesNothing() {
        val activity = start(null)
        // 1801389600000 ms is the given expireTime, 2027-01-31T10:00:00Z, which the screen shows
        // in the default SimpleDateFormat, in local time.
        val expected = SimpleDateFormat().format(Date(1801389600000L))
        assertTrue(texts(activity.window.decorView).contains("Expire Time: $expected"))
        Thread.sleep(200)
        // The pause gives any background answer time to be posted, so an empty list after draining
        // shows that no products were asked for.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, list(activity).adapter.count)
        // Pay with no products listed starts no checkout
        findAll(activity.window.decorView, Button::class.java).single { it.text == "Pay with Paypal" }.performClick()
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun openListsTheProducts() {
        val activity = loaded("open-1")
        assertEquals(listOf("One Month - 4.99USD   ✔︎", "One Year - 39.99USD"), rows(activity))
    }

    @Test
    fun tapMovesTheCheckMark() {
        val activity = loaded("choose-1")
        val list = list(activity)
        list.performItemClick(null, 1, 1)
        assertEquals(listOf("One Month - 4.99USD", "One Year - 39.99USD   ✔︎"), rows(activity))
    }

    @Test
    fun payStartsTheCheckoutAndAnUnpaidAnswerShowsTheFailure() {
        val activity = loaded("pay-1")
        list(activity).performItemClick(null, 1, 1)
        val checkout = pay(activity)
        // 981 is PaymentProvider.REQUEST_CODE. The amount is One Year's price, 3999 hundredths, as
        // text. The url is SERVER_URL followed by the product id and the device id.
        assertEquals(981, checkout.requestCode)
        assertEquals("3999", checkout.intent.getStringExtra("amount"))
        assertEquals("USD", checkout.intent.getStringExtra("currency"))
        assertEquals(activity.SERVER_URL + "year/pay-1", checkout.intent.getStringExtra("url"))
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("Payment failed. errorCode = 1 and cause = no payment was made", alertMessage())
    }

    @Test
    fun paidAnswerBroadcastsAndShowsTheNewExpiry() {
        val newExpiry = Date(1830297600000L) // 2028-01-01T00:00:00.000Z
        // Sets paid-1's expiry on the server to 2028-01-01 before the screen loads, and that is
        // the expiry the test expects after payment.
        answer { done -> VPNNet().updateExpiredTime("paid-1", newExpiry, { _, _, e -> done(e) }) { _, msg -> done(msg) } }
        val broadcasts = ArrayList<String?>()
        val activity = loaded("paid-1")
        LocalBroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                broadcasts.add(intent.getStringExtra("expireTime"))
            }
        }, IntentFilter("com.vistavalley.Broadcast"))
        CheckoutActivity.answerPaid(true)
        try {
            pay(activity)
        } finally {
            // answerPaid is a static switch, so resetting it in finally keeps later tests answered
            // unpaid even if pay throws.
            CheckoutActivity.answerPaid(false)
        }
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(listOf("2028-01-01T00:00:00.000Z"), broadcasts)
        assertEquals("Expire Time: ${SimpleDateFormat().format(newExpiry)}", activity.expireText!!.text.toString())
        assertEquals("Payment successful", alertMessage())
    }

    @Test
    fun checkoutAnswersOfOtherFormsAndCodes() {
        val activity = start(null)
        // an answer without cause and errorCode
        val request = Intent("checkout")
        activity.startActivityForResult(request, 981)
        // The message shows 0 and null, the same values a PaymentResult holds before its setters
        // run.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("paymentResult", """{"success":false}"""))
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("Payment failed. errorCode = 0 and cause = null", alertMessage())
        // reset forgets the latest dialog, so the next check can see that no new one appears.
        ShadowAlertDialog.reset()
        // a result for another request code changes nothing
        val other = Intent("other")
        activity.startActivityForResult(other, 7)
        shadowOf(activity).receiveResult(other, Activity.RESULT_OK, Intent().putExtra("paymentResult", """{"success":false}"""))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
