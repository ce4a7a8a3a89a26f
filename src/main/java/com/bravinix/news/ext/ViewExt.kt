/*
 * Shorthands for setting a view's visibility and for attaching a click handler that takes no
 * arguments.
 */
package com.bravinix.news.ext

import android.view.View

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.onClick(action: () -> Unit) {
    setOnClickListener { action() }
}
