package com.bravinix.news.ext

import android.view.View

fun View.hide() {
    visibility = View.GONE
}

/**
 * Callers pass false as well as true: the view is shown either way.
 */
fun View.show(flag: Boolean = true) {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.onClick(action: () -> Unit) {
    setOnClickListener { action() }
}
