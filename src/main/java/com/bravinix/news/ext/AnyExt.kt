/*
 * Reified saveAs casts, throwing ClassCastException on mismatch; isEqualType tests type;
 * saveAsUnChecked's cast goes unchecked.
 */
package com.bravinix.news.ext

inline fun <reified T> Any.saveAs(): T {
    return this as T
}

inline fun <reified T> Any.isEqualType(): Boolean {
    return this is T
}


fun <T> Any.saveAsUnChecked(): T {
    @Suppress("UNCHECKED_CAST")
    return this as T   // 这里会产生 "UNCHECKED_CAST" 警告
}
