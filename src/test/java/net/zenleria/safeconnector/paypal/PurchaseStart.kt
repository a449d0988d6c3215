package net.zenleria.safeconnector.paypal

import android.content.Intent
import android.widget.Button
import android.widget.ListView

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Opens PurchaseActivity as Android would, with the extras expireTime and deviceID given as
// -DexpireTime and -DdeviceID, against the VPN API stand-in; prints the loaded screen.
@RunWith(RobolectricTestRunner::class)
class PurchaseStart {
    @Test
    fun start() {
        val server = startVpnApi()
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), PurchaseActivity::class.java)
                .putExtra("expireTime", System.getProperty("expireTime", "2027-01-31T10:00:00.000Z"))
                .putExtra("deviceID", System.getProperty("deviceID", "device-1"))
            val activity = Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get()
            // single() throws unless exactly one ListView is found under the window's decor view.
            val list = findAll(activity.window.decorView, ListView::class.java).single()
            idleUntil { list.adapter.count > 0 }
            println("Screen of PurchaseActivity (VPN API stand-in on port ${server.port}):")
            println("  " + activity.expireText!!.text)
            (0 until list.adapter.count).forEach { println("  row: " + texts(list.adapter.getView(it, null, list)).single()) }
            findAll(activity.window.decorView, Button::class.java).forEach { println("  [" + it.text + "]") }
        } finally {
            // In finally, so the port is freed even when setup or printing throws.
            server.stop()
        }
    }
}
