/*
 * Checks the drawer helpers on an activity whose content is the drawer layout. It covers
 * components placed into the main and header containers, opening the start drawer, and the
 * letter-spacing, ripple and status-bar-height utilities.
 */
package net.zenleria.safeconnector.paypal

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnDrawerTest {

    @Test
    fun setupPutsTheComponentsViewsIntoTheirContainers() {
        val activity = drawerActivity()
        AnDrawerInit.setupMainView(activity, DrawerExample.Label("Main screen"))
        AnDrawerInit.setupHeader(activity, DrawerExample.Label("Drawer header"))
        // texts flattens every TextView under the container, so each list shows that the label's
        // text is the only text in its container.
        assertEquals(listOf("Main screen"), texts(activity.findViewById<ViewGroup>(R.id.main_container)))
        assertEquals(listOf("Drawer header"), texts(activity.findViewById<ViewGroup>(R.id.header_navigation)))
    }

    @Test
    fun openDrawerOpensTheStartSide() {
        val activity = drawerActivity()
        AnDrawerInit.openDrawer(activity)
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        // openDrawer only starts the slide; the drawer needs stepped frames before it reports
        // itself open.
        stepFrames(drawer)
        assertEquals(true, drawer.isDrawerOpen(Gravity.START))
    }

    @Test
    fun utilities() {
        val activity = drawerActivity()
        val text = TextView(activity)
        AnDrawerUtils.materialText(text)
        assertEquals(0.03f, text.letterSpacing, 0f)

        // rippleThis puts the ripple drawable on the foreground for 0, on the background for 1,
        // and on neither for 2.
        val foreground = View(activity).also { AnDrawerUtils.rippleThis(it, 0) }
        assertNotNull(foreground.foreground)
        assertNull(foreground.background)
        val background = View(activity).also { AnDrawerUtils.rippleThis(it, 1) }
        assertNull(background.foreground)
        assertNotNull(background.background)
        val neither = View(activity).also { AnDrawerUtils.rippleThis(it, 2) }
        assertNull(neither.foreground)
        assertNull(neither.background)

        // The expected value is the platform's own status_bar_height dimension, so
        // anGetStatusBarHeight must give that same pixel size.
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        assertEquals(activity.resources.getDimensionPixelSize(id), AnDrawerInit.anGetStatusBarHeight(activity))
    }
}
