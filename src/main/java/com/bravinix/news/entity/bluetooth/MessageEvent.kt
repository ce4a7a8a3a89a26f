package com.bravinix.news.entity.bluetooth

/** The Bluetooth connection was lost. */
class MessageEvent
