package net.zenleria.safeconnector.paypal

import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout

import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import vpnapi.VpnApiServer

// The texts that a view tree shows, in order.
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

// The views of a type in a view tree.
fun <T> findAll(view: View, type: Class<T>): List<T> = when {
    // A match is not searched further, so views of the type nested inside another match are left
    // out.
    type.isInstance(view) -> listOf(type.cast(view))
    view is ViewGroup -> (0 until view.childCount).flatMap { findAll(view.getChildAt(it), type) }
    else -> emptyList()
}

// Runs what other threads posted to the UI thread until done() holds.
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // Fails the test after ten seconds; the short sleep lets other threads post before the
        // next drain.
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(20)
    }
}

// Runs one VPNNet call and waits for what it hands to success or failed.
fun answer(call: (done: (Any) -> Unit) -> Unit): Any {
    val latch = CountDownLatch(1)
    var got: Any? = null
    call { got = it; latch.countDown() }
    assertTrue("no answer", latch.await(10, TimeUnit.SECONDS))
    // The latch releases on the first done; a later call would overwrite got after the wait has
    // already ended.
    return got!!
}

// A caller's activity whose content is the project's drawer layout.
fun drawerActivity(): AppCompatActivity {
    // setup takes the activity through create, start and resume before the drawer layout replaces
    // its content.
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    activity.setContentView(R.layout.drawer)
    return activity
}

// Robolectric draws no frames: steps them as Android would until the drawer has settled.
fun stepFrames(drawer: DrawerLayout) {
    // At most 100 frames of 16 ms, about 1.6 s, each followed by computeScroll so the drawer's
    // settling slide moves on; if the drawer never opens it returns quietly and leaves the failure
    // to the caller's assertion.
    for (frame in 0 until 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        drawer.computeScroll()
        if (drawer.isDrawerOpen(Gravity.START)) return
    }
}

fun pointVPNNetAt(port: Int) {
    // The property is process-wide, so tests that point elsewhere restore the class server's port
    // afterwards.
    System.setProperty("vpnnet.serverURL", "http://127.0.0.1:$port")
}

// Starts the VPN API stand-in on a free loopback port and points VPNNet at it.
fun startVpnApi(token: String = "YOUR_API_TOKEN"): VpnApiServer {
    val server = VpnApiServer(token = token).start()
    pointVPNNetAt(server.port)
    return server
}

// The VPN API stand-in for the tests of one class.
class VpnApiRule : ExternalResource() {
    lateinit var server: VpnApiServer

    override fun before() {
        server = startVpnApi()
    }

    override fun after() = server.stop()
}
