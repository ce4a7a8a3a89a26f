/*
 * Holds shared constants: Bluetooth service, write and notify UUIDs, fixed six-entry command
 * frames written as hex strings, and string keys for extras, protocol types, a header and an
 * intent action. The UUIDs are compile-time const strings. The frames are read-only lists built
 * once when the file loads, since a list cannot be const.
 */
package com.bravinix.news.constant

/**
 * This UUID uses the Bluetooth base UUID form. Each _S name below holds exactly the same text as
 * its plain counterpart, so either name gives the same UUID.
 */
const val DL_SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb"

const val DL_SERVICE_UUID_S = "0000fff0-0000-1000-8000-00805f9b34fb"

const val DL_WRITE_UUID = "0000fff2-0000-1000-8000-00805f9b34fb"

const val DL_WRITE_UUID_2 = "0000fff3-0000-1000-8000-00805f9b34fb"

const val DL_WRITE_UUID_2_S = "0000fff3-0000-1000-8000-00805f9b34fb"

const val DL_WRITE_UUID_S = "0000fff2-0000-1000-8000-00805f9b34fb"

const val DL_NOTIFY_UUID = "0000fff1-0000-1000-8000-00805f9b34fb"

const val DL_NOTIFY_UUID_S = "0000fff1-0000-1000-8000-00805f9b34fb"

/**
 * Letter case varies between frames, such as "A9" beside "3e", so entries match as bytes only
 * after being parsed as hex, not by comparing text.
 */
val DLBLE_SEND_REAL_TIME_DATA = listOf("81", "03", "00", "00", "00", "41")

val DLBLE_SEND_REAL_TIME_DATA_LAST = listOf("81", "03", "00", "41", "00", "3e")

val BLE_SEND_BATTERY_DATA = listOf("81", "03", "00", "A9", "00", "05")

val BLE_SEND_SETTING_DATA_PART_ONE = listOf("81", "03", "01", "00", "00", "62")

val BLE_SEND_SETTING_DATA_PART_TWO = listOf("81", "03", "01", "62", "00", "16")

val DLBLE_SEND_VERSION_DATA = listOf("81", "03", "01", "78", "00", "4a")

val BLE_SEND_SETTING_DATA_PART_THREE = listOf("81", "03", "01", "C3", "00", "3c")

val BLE_SEND_SETTING_DATA_PART_FOUR = listOf("81", "03", "02", "0f", "00", "3f")

val BLE_SEND_SETTING_DATA_PART_FOUR_CHECK = listOf("81", "03", "02", "26", "00", "3c")

val DLBLE_SEND_BASE_GROUP_DATA = listOf("81", "03", "00", "38", "00", "14")

val DLBLE_SEND_BATTERY_TYPE_DATA = listOf("81", "03", "01", "13", "00", "01")

val YC_DLBLE_SEND_REAL_TIME_DATA_V2 = listOf("D2", "03", "05", "00", "00", "21")

val YC_DLBLE_SEND_REAL_TIME_DATA_V2_1 = listOf("D2", "03", "05", "53", "00", "2D")

/**
 * V1 and V0 match V2 in their first five entries and differ only in the last.
 */
val YC_DLBLE_SEND_REAL_TIME_DATA_V1 = listOf("D2", "03", "05", "00", "00", "16")

val YC_DLBLE_SEND_REAL_TIME_DATA_V0 = listOf("D2", "03", "05", "00", "00", "12")

val YC_DLBLE_SEND_SETTING_DATA = listOf("D2", "03", "05", "20", "00", "4f")

val DLBLE_SEND_SCREEN_DATA = listOf("81", "03", "03", "80", "00", "06")

val DLBLE_SEND_SCREEN_CONNECT_STATUS_DATA = listOf("81", "03", "03", "94", "00", "0A")

const val PRODUCT_KEY = "product_key"

const val CUR_OFFSET = 30000

const val USER_PROTOCOL_REGISTER = "protocol_register"

const val USER_PROTOCOL_LOGIN = "protocol_login"

const val USER_PROTOCOL = "protocol"

const val DATA = "data"

const val URL = "url"

const val ID = "id"

const val TITLE_KEY = "title"

const val ACTION_LOGIN = "com.bravinix.news.ACTION_LOGIN"

const val HEADER_SIGN = "Sign"

const val ANONYMOUS = "anonymous"
