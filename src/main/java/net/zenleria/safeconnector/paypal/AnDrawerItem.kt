package net.zenleria.safeconnector.paypal

class AnDrawerItem {
    //The ID to identify the menu

    var identifier = -1
        /**
         * -1 means no identifier has been assigned.
         */
        private set

    // The title name of the menu
    internal var title = ""
        private set
    //The icon, if it exists
    internal var icon = -1
        /**
         * -1 means no icon. No constructor here sets one.
         */
        private set
    //Focus flag of the menu
    internal var focus = true
        private set
    //Is this a divider?
    internal var divider = false
        private set

    //Constructor for a text only menu
    constructor(title: String) {
        this.title = title
    }

    //Constructor for a divider
    constructor(isDivider : Boolean){
        this.divider = isDivider
    }

    //Sets the menu identifier
    fun addIdentifier(identifier : Int) : AnDrawerItem{
        this.identifier = identifier
        // Returns this so calls chain, e.g. AnDrawerItem("Home").addIdentifier(1).
        return this
    }
}
