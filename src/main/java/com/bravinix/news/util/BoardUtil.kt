package com.bravinix.news.util

object BoardUtil {
    /** The board type is the leading letters of the BMS SN, upper-cased: "jhb2401" gives "JHB". */
    fun snToBoardType(sn: String?): String? = sn?.takeWhile { it.isLetter() }?.uppercase()
}
