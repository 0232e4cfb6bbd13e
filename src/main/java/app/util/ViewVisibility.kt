/*
 * Visibility shorthands: invisible keeps the view's space, gone frees it.
 */
package app.util

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
