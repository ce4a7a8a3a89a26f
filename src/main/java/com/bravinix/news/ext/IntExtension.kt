/*
 * Shows the Int, as a string resource id, in a short or long Toast.
 */
package com.bravinix.news.ext

import android.widget.Toast

import com.blankj.utilcode.util.Utils

fun Int.shortToast() {
    Toast.makeText(Utils.getApp(), this, Toast.LENGTH_SHORT).show()
}

fun Int.longToast() {
    Toast.makeText(Utils.getApp(), this, Toast.LENGTH_LONG).show()
}
