/*
 * No-field class; any two instances hold identical, empty state.
 */
package com.bravinix.news.event

class SendHistoryChangedEvent
