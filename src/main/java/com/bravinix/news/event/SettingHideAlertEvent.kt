/*
 * Empty marker class with no properties or behaviour.
 */
package com.bravinix.news.event

class SettingHideAlertEvent
