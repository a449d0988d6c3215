// Stand-in for the VPN service's API server: the six form-POST calls that VPNNet makes, on a
// loopback port. It checks each signature, keeps accounts by device id in memory, and takes its
// products, locations and servers from vpnapi-data.json.
package vpnapi

import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class VpnApiServer(port: Int = 0, private val token: String = System.getProperty("vpnapi.token", "YOUR_API_TOKEN")) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val data = JSONObject(javaClass.getResourceAsStream("/vpnapi-data.json")!!.reader().readText())
    private val servers = data.getJSONArray("servers").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
    // device id -> expiry; a device not seen before gets an account that expires at once
    private val accounts = HashMap<String, Date>()

    val port: Int get() = server.address.port

    init {
        route("/vpn/getProducts", "uuid", "autoserver") {
            ok(JSONObject().put("products", data.getJSONArray("products")))
        }
        route("/vpn/getVPNServerLocarions", "uuid", "autoserver") {
            val locations = JSONArray()
            servers.map { it.getString("location") }.distinct().forEach { locations.put(JSONObject().put("location", it)) }
            ok(JSONObject().put("locations", locations))
        }
        route("/vpn/getandoiduseraccountSS", "uuid", "autoserver") { form ->
            ok(JSONObject().put("expiredTime", format(account(form["uuid"]!!))).put("now", format(Date())))
        }
        route("/vpn/getSelectectServerSSGoWithLocation", "uuid", "autoserver", "location", "type") { form ->
            val expiry = account(form["uuid"]!!)
            val now = Date()
            val inLocation = servers.filter { it.getString("location") == form["location"] }
            val found = inLocation.firstOrNull { it.getString("type") == form["type"] }
            when {
                inLocation.isEmpty() -> fail(4, "unknown location")
                !expiry.after(now) -> fail(3, "account expired")
                found == null -> fail(5, "no server of that type")
                else -> ok(JSONObject().put("expiredTime", format(expiry)).put("now", format(now))
                    .put("serverAddress", found.getString("serverAddress")).put("port", found.getInt("port"))
                    .put("password", found.getString("password")))
            }
        }
        route("/vpn/updateiosuseraccountexpiredateSS", "uuid", "autoserver", "expiredDate") { form ->
            val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            df.timeZone = TimeZone.getTimeZone("UTC")
            val expiry = df.parse(form["expiredDate"])
            accounts[form["uuid"]!!] = expiry
            ok(JSONObject().put("expiredTime", format(expiry)))
        }
        route("/vpn/transfertonewid", "uuid", "autoserver", "newID") { form ->
            val expiry = account(form["uuid"]!!)
            accounts.remove(form["uuid"])
            accounts[form["newID"]!!] = expiry
            ok(JSONObject().put("expiredTime", format(expiry)))
        }
    }

    fun start(): VpnApiServer {
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    // Answers the form posted to path; the signature is checked over the given fields, in order.
    private fun route(path: String, vararg signed: String, answer: (Map<String, String>) -> JSONObject) {
        server.createContext(path) { exchange ->
            val form = exchange.requestBody.reader().readText().split("&").filter { it.isNotEmpty() }.associate {
                val pair = it.split("=", limit = 2)
                URLDecoder.decode(pair[0], "UTF-8") to URLDecoder.decode(pair.getOrElse(1) { "" }, "UTF-8")
            }
            val reply = synchronized(accounts) {
                if (form["signature"] != signature(signed.map { form[it] ?: "" })) fail(2, "wrong signature")
                else answer(form)
            }
            val body = reply.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    // The rule of VPNNet.generalSignature: MD5 of the sorted values joined, and of the token,
    // each with two characters cut off at both ends.
    private fun signature(values: List<String>): String {
        val joined = values.sorted().joinToString("")
        val text = joined.substring(2, joined.length - 2) + token.substring(2, token.length - 2)
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray())
        return BigInteger(1, digest).toString(16).padStart(32, '0')
    }

    private fun account(id: String): Date = accounts.getOrPut(id) { Date() }

    private fun format(date: Date): String {
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX")
        df.timeZone = TimeZone.getTimeZone("UTC")
        return df.format(date)
    }

    private fun ok(data: JSONObject) = JSONObject().put("code", 1).put("msg", "ok").put("data", data)

    private fun fail(code: Int, msg: String) = JSONObject().put("code", code).put("msg", msg)
}

// Starts the stand-in on -Dvpnapi.port (default 8080) of the loopback address.
fun main() {
    val server = VpnApiServer(Integer.getInteger("vpnapi.port", 8080)).start()
    println("VPN API stand-in listening on http://127.0.0.1:${server.port} (VPNNet: -Dvpnnet.serverURL=http://127.0.0.1:${server.port})")
}
