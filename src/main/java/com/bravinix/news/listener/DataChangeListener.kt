/*
 * Callback receiving a property name plus nullable old and new values.
 */
package com.bravinix.news.listener

interface DataChangeListener {
    fun onDataChanged(propertyName: String, oldValue: Any?, newValue: Any?)
}
