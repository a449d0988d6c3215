// Stand-in for the Anko library (org.jetbrains.anko), which no registry here serves: only the
// members that this project calls, building real Android views.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

const val matchParent = ViewGroup.LayoutParams.MATCH_PARENT

interface AnkoComponent<in T> {
    fun createView(ui: AnkoContext<T>): View
}

// A ViewManager whose one added view becomes its view.
interface AnkoContext<out T> : ViewManager {
    val ctx: Context
    val view: View

    companion object {
        @Suppress("UNUSED_PARAMETER")
        fun <T> create(ctx: Context, owner: T): AnkoContext<T> = AnkoContextImpl(ctx)
    }
}

private class AnkoContextImpl<T>(override val ctx: Context) : AnkoContext<T> {
    private var myView: View? = null
    override val view: View
        get() = myView ?: throw IllegalStateException("View was not set")

    /**
     * A second added view silently replaces the first here, whereas Anko throws when a view is
     * already set.
     */
    override fun addView(view: View, params: ViewGroup.LayoutParams?) {
        myView = view
    }

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) = throw UnsupportedOperationException()

    override fun removeView(view: View) = throw UnsupportedOperationException()
}

private val ViewManager.context: Context
    get() = when (this) {
        is ViewGroup -> context
        is AnkoContext<*> -> ctx
        else -> throw IllegalArgumentException("$this is no ViewGroup or AnkoContext")
    }

// Inside a layout the view is added to it; in an AnkoContext it becomes that context's view.
private fun <T : View> ViewManager.ankoView(view: T, init: T.() -> Unit): T {
    view.init()
    if (this is ViewGroup) addView(view) else addView(view, view.layoutParams)
    return view
}

// A LinearLayout whose children take its layout params through lparams.
class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    fun <T : View> T.lparams(init: LinearLayout.LayoutParams.() -> Unit): T {
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.init()
        layoutParams = params
        return this
    }
}

fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit): _LinearLayout =
    ankoView(_LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }, init)

// On an Activity the layout becomes the content view.
fun Activity.verticalLayout(init: _LinearLayout.() -> Unit): _LinearLayout {
    val layout = _LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
    layout.init()
    setContentView(layout)
    return layout
}

fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit): _LinearLayout = ankoView(_LinearLayout(context), init)

// On a plain Context the layout comes back unattached.
fun Context.relativeLayout(init: RelativeLayout.() -> Unit): RelativeLayout = RelativeLayout(this).apply(init)

fun ViewManager.listView(init: ListView.() -> Unit): ListView = ankoView(ListView(context), init)

fun ViewManager.textView(text: CharSequence?, init: TextView.() -> Unit): TextView =
    ankoView(TextView(context).apply { setText(text) }, init)

fun ViewManager.button(text: CharSequence?, init: Button.() -> Unit): Button =
    ankoView(Button(context).apply { setText(text) }, init)

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun View.dip(value: Int): Int = context.dip(value)

var View.padding: Int
    get() = paddingLeft
    set(value) = setPadding(value, value, value, value)

var View.backgroundColor: Int
    get() = throw UnsupportedOperationException()
    set(value) = setBackgroundColor(value)

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
