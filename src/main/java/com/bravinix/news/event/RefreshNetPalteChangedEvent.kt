/*
 * Carries one nullable String, plate, which is fixed at construction.
 */
package com.bravinix.news.event

class RefreshNetPalteChangedEvent(val plate: String?)
