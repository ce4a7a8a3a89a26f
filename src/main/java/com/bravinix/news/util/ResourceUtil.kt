/*
 * Builds resource URLs from a configured pattern and reads a color from the current theme by
 * attribute id.
 */
package com.bravinix.news.util

import android.content.Context

import com.bravinix.news.config.Config

object ResourceUtil {
    fun resourceUri(uri: String): String {
        // RESOURCE_ENDPOINT is used as a format pattern, with `uri` as its only argument.
        return String.format(Config.RESOURCE_ENDPOINT, uri)
    }

    /**
     * 获取Theme指定属性的颜色Color值
     *
     * @param context 上下文对象
     * @param data    颜色属性值
     * @return 颜色值
     */
    fun getColorAttributes(context: Context, data: Int): Int {
        val attrs = intArrayOf(data)
        val ta = context.obtainStyledAttributes(attrs)
        // Returns 0 when the attribute does not resolve to a color; the array is recycled after
        // the read.
        val color = ta.getColor(0, 0)
        ta.recycle()
        return color
    }
}
