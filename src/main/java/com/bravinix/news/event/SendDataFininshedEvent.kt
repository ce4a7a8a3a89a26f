/*
 * Empty class; instances carry no data, only their type.
 */
package com.bravinix.news.event

class SendDataFininshedEvent
