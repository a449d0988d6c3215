/*
 * Mounts Anko-built views into the activity's main container and navigation header, opens the
 * drawer and reads the status bar height. The activity's layout must already hold main_container,
 * header_navigation and drawer_layout, or these calls fail.
 */
package net.zenleria.safeconnector.paypal

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext

object AnDrawerInit {

    fun setupMainView(context: AppCompatActivity, ui: AnkoComponent<in ViewGroup?>) {
        val container = context.findViewById<ViewGroup>(R.id.main_container)
        // The container's own context and the container as parent are passed to createView, so the
        // new view is built with that context.
        val layoutContext = container.context

        container.addView(ui.createView(AnkoContext.create(layoutContext, container)))
    }

    fun setupHeader(context: AppCompatActivity, ui: AnkoComponent<in ViewGroup?>) {
        val container = context.findViewById<ViewGroup>(R.id.header_navigation)
        val layoutContext = container.context

        container.addView(ui.createView(AnkoContext.create(layoutContext, container)))
    }

    fun openDrawer(context: AppCompatActivity) {
        context.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(Gravity.START)
    }

    internal fun anGetStatusBarHeight(context: Context): Int {
        val statusBarHeightId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when no platform dimension has this name, and the height then
        // falls back to 0.
        return if (statusBarHeightId > 0) {
            context.resources.getDimensionPixelSize(statusBarHeightId)
        } else 0
    }
}
