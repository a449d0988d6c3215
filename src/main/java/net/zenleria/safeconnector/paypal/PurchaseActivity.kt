/*
 * Shows a device's expiry time and a list of products, lets the user tick one row, and starts a
 * payment for it through PaymentProvider. onCreate reads expireTime and deviceID from the
 * launching intent, builds the Anko layout, then loads products through VPNNet into two parallel
 * lists that back the list adapter. The ticked position lives in index, which both the row
 * renderer and the Pay button read. After a successful payment, handlePaymentResult fetches
 * account info again, broadcasts the new expiry locally and updates the header on the UI thread.
 */
package net.zenleria.safeconnector.paypal

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.listView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.sdk27.coroutines.onClick

class PurchaseActivity : AbstractPaymentActivity() {
    private val vpnNet = VPNNet()
    var expireText:TextView?=null
    val SERVER_URL = "https://payments.example/createpaypalorder/"
    private var expireTime :Date? = null
    private var itemsList: ListView? = null
    /**
     * Position of the ticked row in both items and itemsString, changed only by a row tap.
     */
    var index=0
    var deviceID:String?=null
    /**
     * Kept aligned with itemsString: entry n here is the product whose label is row n, so a row
     * position can index this list.
     */
    val items  = ArrayList<Product>()
    val itemsString  = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras : Bundle?  = intent.extras
        if(extras != null) {
            val time = extras.getString("expireTime")
            val tz = TimeZone.getTimeZone("UTC")
            // The incoming string must match this pattern, with milliseconds and a zone suffix
            // such as Z, and is read as UTC.
            val df: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX")
            df.timeZone = tz
            expireTime = df.parse(time)
            deviceID = extras.getString("deviceID")
        }

        verticalLayout{
            backgroundColor = Color.BLACK

            linearLayout{
                padding = dip(10)
                backgroundColor = Color.rgb(3, 2, 116)

                // The no-argument SimpleDateFormat uses the default locale pattern and the device
                // time zone, so the header shows local time even though the extra was parsed as
                // UTC.
                expireText  = textView("Expire Time: ${SimpleDateFormat().format(expireTime)}"){
                    textColor = Color.WHITE
                }

            }


            verticalLayout {
                textView("Please Choose item blow") {
                    textColor = Color.WHITE
                }.lparams{
                    leftMargin = dip(10) ; topMargin = dip(5)

                }

                itemsList = listView {

                }.lparams{
                    height = matchParent;width=matchParent
                    topMargin= dip(5)
                }

                button("Pay with Paypal") {
                    onClick {
                        // index starts at 0, so the first product counts as selected until a row
                        // is tapped; with no products listed, Pay does nothing.
                        val item = items.getOrNull(index) ?: return@onClick
                        val paymentData = createPaymentPayload(item.price.toString())
                        // The order URL is SERVER_URL, then the product id, a slash and the device
                        // ID.
                        val url = SERVER_URL+item.id+"/"+deviceID
                        PaymentProvider.execute(paymentData, url, this@PurchaseActivity)
                    }

                }
            }


            // Layout resource 0 is never inflated, because getView builds every row itself.
            val adapter: ArrayAdapter<String?> = object : ArrayAdapter<String?>(
                this@PurchaseActivity,
                0,
                itemsString
            ) {
                override fun getView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val item = getItem(position)
                    // Row is built on the parent's context, not added to the list view directly
                    return parent.context.run{
                        relativeLayout {
                            padding = dip(10)
                            backgroundColor = Color.rgb(3, 2, 116)
                            // Rows are rebuilt on each getView call and convertView is ignored, so
                            // only the row whose position equals index gets the tick mark.
                            if( index == position){
                                textView("$item   ✔︎") {
                                    textColor = Color.WHITE
                                }
                            }else{
                                textView(item)  {
                                    textColor = Color.WHITE
                                }
                            }
                        }
                    }
                }
            }

            itemsList?.adapter = adapter
            itemsList?.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {

                    index = position

                    // Redrawing all rows moves the tick from the old row to the new one.
                    adapter.notifyDataSetChanged()
                }
            }
            deviceID?.let{
                // Without a deviceID no request is made and the list stays empty.
                vpnNet.getProducts(id = it, { responseCode, message, products ->
                    items.clear()
                    itemsString.clear()
                    for(item in products){
                        items.add(item)
                        // The stored price is divided by 100 only for display. For example, price
                        // 499 with currency USD gives the label "Name - 4.99USD", while the Pay
                        // button sends the undivided 499.
                        val price = (item.price.toFloat() / 100).toString()
                        itemsString.add("${item.name} - ${price}${item.currency}")

                    }
                    // The adapter is notified through runOnUiThread, so the list refresh runs on
                    // the main thread whichever thread delivers this callback.
                    runOnUiThread {
                        adapter.notifyDataSetChanged()
                    }
                }) { responseCode, message  ->
                    println(message)
                }

            }

        }
    }


    /**
     * Wraps the amount string with a fixed USD currency.
     */
    fun createPaymentPayload(amount: String): PaymentData {
        val paymentData = PaymentData()
        paymentData.amount = amount
        paymentData.currency = "USD"
        return paymentData
    }
    /**
     * The account is refreshed only on success and only when both deviceID and expireTime are set.
     * expireTime serves only as that check.
     */
    override fun handlePaymentResult(result: PaymentResult) {
        if (result.isSuccess()) {

            deviceID?.let { safeDeviceID ->
                expireTime?.let {
                    vpnNet.getAndroidAccountInfo(safeDeviceID,  { responseCode, message, endtime,servertime ->
                        val tz = TimeZone.getTimeZone("UTC")
                        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX")
                        df.timeZone = tz
                        val intent = Intent()
                        intent.action ="com.vistavalley.Broadcast"
                        // endtime is written back in the same UTC pattern that onCreate parses, so
                        // a receiver can read it the same way.
                        intent.putExtra("expireTime", df.format(endtime))
                        LocalBroadcastManager.getInstance(this@PurchaseActivity).sendBroadcast(intent)

                        runOnUiThread {
                            // The view and the dialog are touched only inside runOnUiThread.
                            expireText!!.text  = "Expire Time: ${SimpleDateFormat().format(endtime)}"

                            AlertDialog.Builder(this@PurchaseActivity)
                                .setTitle("Alert")
                                .setMessage("Payment successful")
                                .setNegativeButton("Close", null)
                                .show()
                        }

                    })  { responseCode, message  ->
                        println(message)
                    }
                }
            }



        } else {

            // The failure dialog shows the result's error code and cause, and it does not refresh
            // the account.
            runOnUiThread {
                AlertDialog.Builder(this@PurchaseActivity)
                    .setTitle("Alert")
                    .setMessage("Payment failed. errorCode = "+ result.getErrorCode() + " and cause = "+ result.getCause())
                    .setNegativeButton("Close", null)
                    .show()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

}
