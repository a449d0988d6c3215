/*
 * Wraps a remote VPN account service behind asynchronous callback methods. Each request method
 * signs its form fields with generalSignature, posts them with Fuel, and parses the JSON reply. A
 * code of 1 sends the fields under "data" to success; any other code is passed to failed with the
 * server's message. No reply body gives failed with -1. Instances keep only the server URL and
 * token, and the methods can be called in any order.
 */
package net.zenleria.safeconnector.paypal

import com.github.kittinunf.fuel.Fuel
import org.json.JSONObject
import java.math.BigInteger
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class VPNNet {
    /**
     * Read once when the object is built, from the vpnnet.serverURL system property, or the
     * default if the property is unset; every endpoint path is appended to it.
     */
    private val serverURL = System.getProperty("vpnnet.serverURL", "https://api.vpn-service.example")
    /**
     * Goes into every signature but is never posted, so only the hash sent with a request depends
     * on it.
     */
    private val token = "YOUR_API_TOKEN"

    /**
     * Returns lowercase hex MD5 of the string's bytes in the platform default charset.
     */
    fun md5Hash(str: String): String {
        val md = MessageDigest.getInstance("MD5")
        // BigInteger with signum 1 reads the digest as a positive number, but toString(16) drops
        // leading zeros; a digest starting with byte 0x0f gives 31 digits, which padStart restores
        // to 32.
        val h = BigInteger(1, md.digest(str.toByteArray())).toString(16)
        return h.padStart(32, '0')
    }

    // MD5 of the sorted params joined together and the token, each with two chars cut off at both ends
    fun generalSignature(params: Array<String>, token: String) : String {
        // Sorting makes the hash independent of argument order; for id "abc123", ["abc123","true"]
        // joins to "abc123true".
        val sorted = params.sortedArray()
        val str = sorted.joinToString("")
        print(str)
        // Both strings need at least 4 characters or substring throws; continuing the example,
        // "abc123true" becomes "c123tr", and a token "t0k3nXY" becomes "k3n", so the hash input is
        // "c123trk3n".
        return md5Hash(str.substring(2, str.length - 2) + token.substring(2, token.length-2))
    }

    /**
     * Signs only the uuid and "true", the same inputs the other read calls sign, so these requests
     * share one signature per id.
     */
    fun getProducts(id: String, success: (code: Int, msg: String, products: List<Product>) -> Unit, failed: (code: Int, msg: String) -> Unit) {
        val sign = generalSignature(arrayOf(id, "true"), token)
        Fuel.post(serverURL + "/vpn/getProducts", listOf(
            "uuid" to id,
            "signature" to sign,
            "autoserver" to "true"
        )).response { request, response, result ->
            val (data, error) = result
            // Prints the Fuel Result, success or failure, to standard output on every response.
            println(result)
            // The unused error is only reflected through data being null, which covers network and
            // HTTP failures alike and maps to code -1.
            if(data != null) {
                val json = String(data)
                val jsonun = JSONObject(json)
                // getInt and getString throw JSONException when a key is missing, so a reply
                // without code or msg never reaches either callback.
                val code = jsonun.getInt("code")
                val msg = jsonun.getString("msg")
                if(code == 1) {
                    val datadic = jsonun.getJSONObject("data")
                    val products = datadic.getJSONArray("products")
                    val productsArray = ArrayList<Product>()
                    // An empty products array gives the range 0..-1, which runs no times, so
                    // success gets an empty list.
                    for (index in 0..products.length()-1) {
                        val id = products.getJSONObject(index).getString("_id")
                        val name = products.getJSONObject(index).getString("name")
                        val desc = products.getJSONObject(index).getString("desc")
                        val price = products.getJSONObject(index).getInt("price")
                        val duration = products.getJSONObject(index).getInt("duration")
                        val currency = products.getJSONObject(index).getString("currency")
                        // Product receives the fields in a different order from the JSON keys:
                        // name, desc, price, duration, then the "_id" value, then currency.
                        val newProduct = Product(name, desc, price, duration, id, currency)
                        productsArray.add(newProduct)
                    }
                    success(code, msg, productsArray)
                } else {
                    failed(code, msg)
                }
            } else {
                failed(-1, "no products data")
            }

        }
    }

    fun getServerLocations(id: String, success: (code: Int, msg: String, locations: List<String>) -> Unit, failed: (code: Int, msg: String) -> Unit) {
        val sign = generalSignature(arrayOf(id, "true"), token)
        Fuel.post(serverURL + "/vpn/getVPNServerLocarions", listOf(
            "uuid" to id,
            "signature" to sign,
            "autoserver" to "true"
        )).response { request, response, result ->
            val (data, error) = result
            if(data != null) {
                val json = String(data)
                val jsonun = JSONObject(json)
                val code = jsonun.getInt("code")
                val msg = jsonun.getString("msg")
                if(code == 1) {
                    val datadic = jsonun.getJSONObject("data")
                    val locations = datadic.getJSONArray("locations")
                    val locationsArray = ArrayList<String>()
                    for (index in 0..locations.length()-1) {
                        // Each location must be an object with a "location" string; bare strings
                        // in the array would throw.
                        val location = locations.getJSONObject(index).getString("location")
                        locationsArray.add(location)
                    }
                    success(code, msg, locationsArray)
                } else {
                    failed(code, msg)
                }
            } else {
                failed(-1, "no data")
            }
        }

    }

    fun getAndroidAccountInfo(id: String, success: (code: Int, msg: String, expiredTime: Date, now: Date) -> Unit, failed: (code: Int, msg: String) -> Unit) {
        val sign = generalSignature(arrayOf(id, "true"), token)
        Fuel.post(serverURL + "/vpn/getandoiduseraccountSS", listOf(
            "uuid" to id,
            "signature" to sign,
            "autoserver" to "true"
        )).response { request, response, result ->
            val (data, error) = result
            if(data != null) {
                val json = String(data)
                val jsonun = JSONObject(json)
                val code = jsonun.getInt("code")
                val msg = jsonun.getString("msg")
                if(code == 1) {
                    val datadic = jsonun.getJSONObject("data")
                    val timezone = TimeZone.getTimeZone("UTC")
                    // The X pattern accepts ISO 8601 offsets such as "Z" or "+00:00", so replies
                    // in UTC with a "Z" suffix parse; parse throws ParseException on any other
                    // shape.
                    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX")
                    // Setting UTC only affects text without an offset; a parsed offset still wins.
                    df.timeZone = timezone
                    val expireTime = df.parse(datadic.getString("expiredTime"))
                    val now = df.parse(datadic.getString("now"))
                    success(code, msg, expireTime, now)
                } else {
                    failed(code, msg)
                }
            } else {
                failed(-1, "no data")
            }
        }
    }

    fun getSelectectServer(id: String, location: String, type: String, success: (code: Int, msg: String, expiredTime: Date, now: Date, address: String, port: Int, password: String) -> Unit, failed: (code: Int, msg: String) -> Unit) {
        // Location and type are signed together with id and "true", and after sorting their
        // position in the array does not matter.
        val sign = generalSignature(arrayOf(id, "true", location, type), token)
        Fuel.post(serverURL + "/vpn/getSelectectServerSSGoWithLocation", listOf(
            "uuid" to id,
            "signature" to sign,
            "autoserver" to "true",
            "location" to location,
            "type" to type
        )).response { request, response, result ->
            val (data, error) = result
            if(data != null) {
                val json = String(data)
                val jsonun = JSONObject(json)
                val code = jsonun.getInt("code")
                val msg = jsonun.getString("msg")
                if(code == 1) {
                    val datadic = jsonun.getJSONObject("data")
                    val timezone = TimeZone.getTimeZone("UTC")
                    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX")
                    df.timeZone = timezone
                    val expireTime = df.parse(datadic.getString("expiredTime"))
                    val now = df.parse(datadic.getString("now"))
                    val address = datadic.getString("serverAddress")
                    val password = datadic.getString("password")
                    // Port is read as an int, so the server must send a number or a numeric
                    // string.
                    val port = datadic.getInt("port")
                    success(code, msg, expireTime, now, address, port, password)
                } else {
                    failed(code, msg)
                }
            } else {
                failed(-1, "no data")
            }
        }
    }

    fun updateExpiredTime(id: String, date: Date, success: (code: Int, msg: String, expiredTime: Date) -> Unit, failed: (code: Int, msg: String) -> Unit) {
        val timezone = TimeZone.getTimeZone("UTC")
        // Uses the Z pattern, which writes the offset as "+0000", unlike the X pattern used to
        // parse replies.
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        df.timeZone = timezone
        val expiredDate = df.format(date)
        // The exact string sent as expiredDate is the one that is signed, so the server can hash
        // the same text it receives.
        val sign = generalSignature(arrayOf(id, "true", expiredDate), token)
        Fuel.post(serverURL + "/vpn/updateiosuseraccountexpiredateSS", listOf(
            "uuid" to id,
            "expiredDate" to expiredDate,
            "autoserver" to "true",
            "signature" to sign
        )).response { request, response, result ->
            val (data, error) = result
            if(data != null) {
                val json = String(data)
                val jsonun = JSONObject(json)
                val code = jsonun.getInt("code")
                val msg = jsonun.getString("msg")
                if(code == 1) {
                    val datadic = jsonun.getJSONObject("data")
                    // A new formatter shadows the outer one and reuses the outer UTC zone; this
                    // formatter uses the X pattern so it can read the reply's offset.
                    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX")
                    df.timeZone = timezone
                    val expireTime = df.parse(datadic.getString("expiredTime"))
                    success(code, msg, expireTime)
                } else {
                    failed(code, msg)
                }
            } else {
                failed(-1, "no data")
            }
        }
    }

    /**
     * Signs the old id, "true" and newID, and posts both ids; on success only the resulting expiry
     * time is returned.
     */
    fun tansferToNewDevice(id: String, newID: String, success: (code: Int, msg: String, expiredTime: Date) -> Unit, failed: (code: Int, msg: String) -> Unit) {
        val sign = generalSignature(arrayOf(id, "true", newID), token)
        Fuel.post(serverURL + "/vpn/transfertonewid", listOf(
            "uuid" to id,
            "newID" to newID,
            "autoserver" to "true",
            "signature" to sign
        )).response { request, response, result ->
            val (data, error) = result
            if(data != null) {
                val json = String(data)
                val jsonun = JSONObject(json)
                val code = jsonun.getInt("code")
                val msg = jsonun.getString("msg")
                if(code == 1) {
                    val datadic = jsonun.getJSONObject("data")
                    val timezone = TimeZone.getTimeZone("UTC")
                    // A fresh SimpleDateFormat per response avoids sharing that non-thread-safe
                    // class across callbacks.
                    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX")
                    df.timeZone = timezone
                    val expireTime = df.parse(datadic.getString("expiredTime"))
                    success(code, msg, expireTime)
                } else {
                    failed(code, msg)
                }
            } else {
                failed(-1, "no data")
            }
        }
    }

}
