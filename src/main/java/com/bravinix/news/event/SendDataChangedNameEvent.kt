/*
 * Carries a read-only List of String, which is set at construction.
 */
package com.bravinix.news.event

class SendDataChangedNameEvent(val data: List<String>)
