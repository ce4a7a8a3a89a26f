/*
 * Shows the string itself in a short or long Toast using the application context.
 */
package com.bravinix.news.ext

import android.widget.Toast

import com.blankj.utilcode.util.Utils

fun String.shortToast() {
    Toast.makeText(Utils.getApp(), this, Toast.LENGTH_SHORT).show()
}

fun String.longToast() {
    Toast.makeText(Utils.getApp(), this, Toast.LENGTH_LONG).show()
}
