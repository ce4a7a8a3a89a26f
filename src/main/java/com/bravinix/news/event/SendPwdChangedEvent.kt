/*
 * Carries a MutableList of String, so the same list stays changeable through this reference.
 */
package com.bravinix.news.event

class SendPwdChangedEvent(val data: MutableList<String>)
