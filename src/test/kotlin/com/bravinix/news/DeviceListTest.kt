/*
 * Logs in as a user who owns GPS and BSJ devices. It then checks that the device list shows the
 * two GPS serials followed by the BSJ serial, that the user id is stored, and that the Wi-Fi tab
 * lists only the Wi-Fi device.
 */
package com.bravinix.news

import com.bravinix.news.component.netdevice.IOTDeviceActivity
import com.bravinix.news.component.netdevice.IOTDeviceModel
import com.bravinix.news.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Test

class DeviceListTest : AppTest() {

    /**
     * Reads serials from the adapter's data rather than from views, so rows that are not laid out
     * still count.
     */
    private fun IOTDeviceActivity.shownSerials() =
        (binding.listDevice.adapter as IOTDeviceActivity.DeviceAdapter).data.map(IOTDeviceModel::deviceSn)

    @Test
    fun theUsersGpsAndBsjDevicesThenItsWifiDevices() {
        toChooseMode()
        app.tap("net_mode").type("phone", "13800000000").type("password", "123456").tap("primary")
        app.waitUntil("the BSJ session") { PreferenceUtil.getBsjToken() != null }

        // The list is reopened only after the BSJ token exists, because the expected rows include
        // the BSJ serial after the two GPS ones.
        app.advance(1000).tap("net_mode")
        val list = app.on<IOTDeviceActivity>()
        app.waitUntil("the devices") { list.shownSerials().isNotEmpty() }
        assertEquals(listOf("DL20240001", "DL20240002", "820000000001"), list.shownSerials())
        assertEquals(1L, PreferenceUtil.getUserId())

        app.tap("wifi_dev")
        app.waitUntil("the Wi-Fi devices") { list.shownSerials() == listOf("DL20240003") }
    }
}
