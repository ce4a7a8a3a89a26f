/*
 * Property-free class; its instances carry nothing but their type.
 */
package com.bravinix.news.event

class SettingShowAlertEvent
