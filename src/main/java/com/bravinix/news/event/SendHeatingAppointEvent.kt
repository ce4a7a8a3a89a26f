/*
 * Declares no properties, so an instance conveys meaning only by type.
 */
package com.bravinix.news.event

class SendHeatingAppointEvent
