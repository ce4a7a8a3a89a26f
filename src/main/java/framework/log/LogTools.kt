/*
 * Passes messages straight to android.util.Log at debug and info levels.
 */
package framework.log

import android.util.Log

object LogTools {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
