package net.zenleria.safeconnector.paypal

import android.content.Intent
import android.view.View
import android.widget.TextView

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import java.text.SimpleDateFormat

@RunWith(RobolectricTestRunner::class)
class PurchaseActivityTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun startShowsTheExpiryLine() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PurchaseActivity::class.java)
            .putExtra("expireTime", "2027-01-31T10:00:00.000Z")
        val activity = Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get()

        val expected = SimpleDateFormat().format(java.util.Date(1801389600000L))
        assertTrue(texts(activity.window.decorView).contains("Expire Time: $expected"))
    }
}
