// Replacement for the confirm listener of an unserved date-picker library: the interface the map
// track screens implement. Nothing in the app calls it.
package com.limxing.library

interface OnConfirmeListener {
    fun result(s: String?)
}
