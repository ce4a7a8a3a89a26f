/*
 * Carries a read-only List of String, which is set at construction.
 */
package com.bravinix.news.event

class YCSendOTAChangedEvent(val data: List<String>)
