/*
 * Mutable string list plus isSetting flag; the List constructor copies its input and leaves
 * isSetting false.
 */
package com.bravinix.news.event

class SendDataChangedEvent(var data: MutableList<String>, var isSetting: Boolean = false) {
    constructor(data: List<String>) : this(data.toMutableList())
}
