/*
 * Checks LoadingDialog on a drawer activity. Calling show twice still puts up a single dialog
 * whose LoadingView is animating. hide dismisses the dialog and clears the animation, and a later
 * show brings both back.
 */
package com.github.vellavan

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

import net.zenleria.safeconnector.paypal.drawerActivity

@RunWith(RobolectricTestRunner::class)
class LoadingDialogTest {

    @Test
    fun showShowsOnceAndAnimates() {
        val loading = LoadingDialog.get(drawerActivity()).show().show()
        assertTrue(loading.alertDialog!!.isShowing)
        assertNotNull(loading.loadingView!!.animation)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun hideDismissesAndStopsAndALaterShowShowsAgain() {
        val loading = LoadingDialog.get(drawerActivity()).show().hide()
        assertFalse(loading.alertDialog!!.isShowing)
        // A null animation is how the test sees that stop ran, because stop clears the
        // LoadingView's animation.
        assertNull(loading.loadingView!!.animation)
        loading.show()
        assertTrue(loading.alertDialog!!.isShowing)
        assertNotNull(loading.loadingView!!.animation)
    }
}
