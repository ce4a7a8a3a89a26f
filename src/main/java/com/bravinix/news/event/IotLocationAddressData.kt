package com.bravinix.news.event

/**
 * The address travels as a plain String, despite the field name.
 */
class IotLocationAddressData(val iotDeviceAddressModel: String)
