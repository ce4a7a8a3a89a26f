package com.bravinix.news.util

object StringUtils {
    /** "0109abcd" gives ["01", "09", "ab", "cd"]. */
    fun splitStringEveryTwo(s: String): List<String> = s.chunked(2)
}
