// Stand-in for Anko's coroutine listeners: the handler runs at once on the click.
package org.jetbrains.anko.sdk27.coroutines

import android.view.View

/**
 * Takes a plain lambda where Anko's takes a suspending one launched in a coroutine.
 */
fun View.onClick(handler: (v: View?) -> Unit) {
    setOnClickListener { handler(it) }
}
