package com.bravinix.news.event

/**
 * The address of the network device, as text.
 */
class IotLocationAddressData(val address: String)
