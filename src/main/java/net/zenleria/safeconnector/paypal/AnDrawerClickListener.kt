/*
 * Callback for drawer item clicks, whose default body ignores the click.
 */
package net.zenleria.safeconnector.paypal

interface AnDrawerClickListener {
    fun onDrawerClick(position: Int) {
    }
}
