/*
 * Top-level wrappers that forward a string resource id to Int's shortToast and longToast.
 */
package com.bravinix.news.ext

import androidx.annotation.StringRes

fun shortToast(@StringRes resId: Int) {
    resId.shortToast()
}

fun longToast(@StringRes resId: Int) {
    resId.longToast()
}
