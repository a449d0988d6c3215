package net.zenleria.safeconnector.paypal

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test

import java.net.ServerSocket
import java.util.Date


class VPNNetTest {
    companion object {
        @ClassRule @JvmField
        val api = VpnApiRule()
    }

    private val vpnNet = VPNNet()
    /**
     * A year ahead of now, so accounts set to it count as unexpired when a server is asked for.
     */
    private val nextYear = Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000)

    private fun update(id: String, date: Date) =
        answer { done -> vpnNet.updateExpiredTime(id, date, { _, _, expiry -> done(expiry) }) { code, msg -> done(code to msg) } }

    @Test
    fun getProducts() {
        @Suppress("UNCHECKED_CAST")
        val products = answer { done -> vpnNet.getProducts("p-1", { _, _, p -> done(p) }) { code, msg -> done(code to msg) } } as List<Product>
        assertEquals(listOf("One Month", "One Year"), products.map { it.name })
        assertEquals(listOf(499, 3999), products.map { it.price })
        assertEquals("month", products[0].id)
        assertEquals("USD", products[0].currency)
    }

    @Test
    fun getServerLocations() {
        val locations = answer { done -> vpnNet.getServerLocations("l-1", { _, _, l -> done(l) }) { code, msg -> done(code to msg) } }
        assertEquals(listOf("Frankfurt", "Tokyo"), locations)
    }

    @Test
    fun getAndroidAccountInfoOfANewDeviceHasNoTimeLeft() {
        val times = answer { done -> vpnNet.getAndroidAccountInfo("a-1", { _, _, expiry, now -> done(expiry to now) }) { code, msg -> done(code to msg) } } as Pair<*, *>
        // The server gives an unseen device an account that expires when it is first seen, so that
        // expiry is not after the server's now.
        assertTrue(!(times.first as Date).after(times.second as Date))
    }

    @Test
    fun updateExpiredTime() {
        assertEquals(nextYear, update("u-1", nextYear))
        val expiry = answer { done -> vpnNet.getAndroidAccountInfo("u-1", { _, _, e, _ -> done(e) }) { code, msg -> done(code to msg) } }
        assertEquals(nextYear, expiry)
    }

    @Test
    fun getSelectectServer() {
        // Without an unexpired account the server would answer code 3 instead of a server.
        update("s-1", nextYear)
        val got = answer { done ->
            vpnNet.getSelectectServer("s-1", "Tokyo", "ss", { _, _, expiry, _, address, port, password -> done(listOf(expiry, address, port, password)) }) { code, msg -> done(code to msg) }
        }
        assertEquals(listOf(nextYear, "tyo.vpn.example", 8389, "tyo-secret"), got)
    }

    @Test
    fun tansferToNewDevice() {
        update("t-old", nextYear)
        // The transfer moves the expiry to the new id, and the server drops the old one.
        assertEquals(nextYear, answer { done -> vpnNet.tansferToNewDevice("t-old", "t-new", { _, _, e -> done(e) }) { code, msg -> done(code to msg) } })
        val moved = answer { done -> vpnNet.getAndroidAccountInfo("t-new", { _, _, e, _ -> done(e) }) { code, msg -> done(code to msg) } }
        assertEquals(nextYear, moved)
    }

    @Test
    fun serverRefusals() {
        // an expired account gets no server; an unknown location gets none either
        assertEquals(3 to "account expired", answer { done ->
            vpnNet.getSelectectServer("e-1", "Tokyo", "ss", { _, _, _, _, _, _, _ -> done("served") }) { code, msg -> done(code to msg) }
        })
        update("e-2", nextYear)
        // The account is valid, so the unknown location alone causes the refusal; the server
        // checks location before expiry.
        assertEquals(4 to "unknown location", answer { done ->
            vpnNet.getSelectectServer("e-2", "Atlantis", "ss", { _, _, _, _, _, _, _ -> done("served") }) { code, msg -> done(code to msg) }
        })
        // a server with another token refuses the signature
        val other = startVpnApi("OTHER_TOKEN")
        try {
            assertEquals(2 to "wrong signature", answer { done -> VPNNet().getProducts("w-1", { _, _, _ -> done("served") }) { code, msg -> done(code to msg) } })
        } finally {
            other.stop()
            pointVPNNetAt(api.server.port)
        }
    }

    @Test
    fun noServerListeningFailsWithMinusOne() {
        // Opening and closing a socket on port 0 yields a free port with nothing listening, so the
        // connection fails.
        val freePort = ServerSocket(0).use { it.localPort }
        pointVPNNetAt(freePort)
        try {
            val got = answer { done -> VPNNet().getServerLocations("n-1", { _, _, _ -> done("served") }) { code, msg -> done(code to msg) } } as Pair<*, *>
            assertEquals(-1, got.first)
        } finally {
            pointVPNNetAt(api.server.port)
        }
    }

    @Test
    fun generalSignatureMatchesTheRuleWorkedByHand() {
        // sorted and joined: "device-1true" -> "vice-1tr"; token "YOUR_API_TOKEN" -> "UR_API_TOK"
        assertEquals("b290d2b71da7936c4f397073c6bfeb53", vpnNet.generalSignature(arrayOf("true", "device-1"), "YOUR_API_TOKEN"))
    }
}
