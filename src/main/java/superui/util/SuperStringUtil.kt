package superui.util

import java.util.Locale

object SuperStringUtil {
    /** Each character as two hex digits of its code: "12" gives ["31", "32"]. */
    fun stringToAscii(s: String): List<String> =
        s.map { String.format(Locale.ROOT, "%02X", it.code) }

    fun removeAllWhitespace(s: String): String = s.replace(Regex("\\s"), "")
}
