package net.zenleria.safeconnector.paypal

// A product of the VPN service; price is in hundredths of the currency.
class Product(val name: String, val desc: String, val price: Int, val duration: Int, val id: String, val currency: String)
