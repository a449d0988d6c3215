/*
 * Runs the same steps as AnDrawerTest but prints each result instead of asserting it. It places
 * two labels, opens the start drawer with stepped frames, and then shows and hides a
 * LoadingDialog.
 */
package net.zenleria.safeconnector.paypal

import android.view.Gravity
import android.view.ViewGroup

import androidx.drawerlayout.widget.DrawerLayout

import com.github.vellavan.LoadingDialog

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A caller of the drawer helpers and of LoadingDialog, as the client's other screens call them;
// prints what each step leaves on screen.
@RunWith(RobolectricTestRunner::class)
class DrawerExample {
    /**
     * An Anko component that builds a vertical layout with one text view on the AnkoContext it is
     * given, so that layout becomes the context's view; setupMainView and setupHeader take it.
     */
    class Label(private val text: String) : AnkoComponent<ViewGroup?> {
        override fun createView(ui: AnkoContext<ViewGroup?>) = with(ui) { verticalLayout { textView(text) {} } }
    }

    @Test
    fun run() {
        val activity = drawerActivity()
        val main = activity.findViewById<ViewGroup>(R.id.main_container)
        val header = activity.findViewById<ViewGroup>(R.id.header_navigation)
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)

        AnDrawerInit.setupMainView(activity, Label("Main screen"))
        AnDrawerInit.setupHeader(activity, Label("Drawer header"))
        println("main_container shows: " + texts(main))
        println("header_navigation shows: " + texts(header))

        // Printed before and after openDrawer so the output shows the change; without stepFrames
        // in between, the slide would not have settled.
        println("drawer open before openDrawer: " + drawer.isDrawerOpen(Gravity.START))
        AnDrawerInit.openDrawer(activity)
        stepFrames(drawer)
        println("drawer open after openDrawer: " + drawer.isDrawerOpen(Gravity.START))

        val loading = LoadingDialog.get(activity).show()
        // A non-null animation stands for the pulse running, since stop clears it.
        println("after show(): dialog showing " + loading.alertDialog!!.isShowing + ", animation running " + (loading.loadingView!!.animation != null))
        loading.hide()
        println("after hide(): dialog showing " + loading.alertDialog!!.isShowing + ", animation running " + (loading.loadingView!!.animation != null))
    }
}
