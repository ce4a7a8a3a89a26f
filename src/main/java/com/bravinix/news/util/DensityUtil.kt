/*
 * Converts dp to pixels, rounding to the nearest value by adding 0.5 before truncating.
 */
package com.bravinix.news.util

import android.content.Context

object DensityUtil {
    fun dip2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
