package com.bravinix.news.component.iot

/** The serial of the network device the user works on. */
var deviceSn: String? = null
