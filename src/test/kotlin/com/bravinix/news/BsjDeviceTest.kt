/*
 * Tests the BSJ battery screens against the stub server and the simulated Bluetooth battery. Each
 * test goes through AppTest's login and device list, then opens a row. Fragments are reached by
 * the "f" + position tags a pager adapter gives its pages, and the test acts on their view
 * bindings. Dialogs are answered by typing into the top dialog's first EditText and tapping its
 * positive button. A write is checked by advancing the looper clock, then polling the shown text
 * in real time until it matches.
 */
package com.bravinix.news

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bravinix.news.bsj.control.BsjControlSettingFragment
import com.bravinix.news.bsj.detail.BsjDeviceDetailActivity
import com.bravinix.news.bsj.home.BsjHomeFragment
import com.bravinix.news.bsj.setting.BsjSettingFragment
import com.bravinix.news.bsj.setting.battery.BsjBatteryParametersSettingFragment
import com.bravinix.news.bsj.setting.equalization.BsjEqualizationSettingFragment
import com.bravinix.news.bsj.setting.temperature.BsjTemperatureSettingFragment
import com.bravinix.news.bsj.setting.voltage.BsjVoltageSettingFragment
import com.bravinix.news.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import android.view.MotionEvent
import com.bhm.ble.SimulatedBms
import java.io.File
import com.bravinix.news.component.home.AlarmInfoAdapter
import com.bravinix.news.component.home.TemperatureAdapter
import com.bravinix.news.component.home.VoltageAdapter
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.event.BsjRealTimeData
import com.drake.channel.sendEvent
import com.google.gson.Gson

/** A BSJ battery over the network: its detail screen, dashboard, control and setting pages. */
@Config(qualifiers = PHONE)
class BsjDeviceTest : AppTest() {
    /**
     * Serial of the demo user's BSJ battery, the one in row 3 of the demo list.
     */
    private val sn = "820000000001"

    /** Enters the demo user's BSJ battery from the device list, or with row 1 a DL device. */
    private inline fun <reified T : Activity> enter(row: Int = 3): T {
        enterDemoRow(row)
        // Advancing 5 seconds runs the screen's delayed messages before the test looks at it.
        return app.on<T>().also { app.advance(5000) }
    }

    /**
     * Finds a pager page by its "f" + index tag. The cast throws if that page has not been created
     * or is of another type.
     */
    private inline fun <reified T : Fragment> FragmentActivity.page(index: Int) =
        supportFragmentManager.findFragmentByTag("f$index") as T

    /**
     * The same lookup for a pager nested in a fragment, such as the setting page's sub-pages.
     */
    private inline fun <reified T : Fragment> Fragment.page(index: Int) =
        childFragmentManager.findFragmentByTag("f$index") as T

    private fun text(view: View) = (view as TextView).text.toString()

    /** Types text into the dialog on top, if given, and confirms it. */
    private fun answer(text: String? = null) {
        app.waitUntil("a dialog") { app.topDialog != null }
        // Depth-first search for the first EditText in the dialog. The !! fails the test when text
        // is given but the dialog has no field.
        fun edit(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        text?.let { edit(app.topDialog!!.window!!.decorView)!!.setText(it) }
        // button1 is the android id of a dialog's positive button.
        app.tap("button1")
    }

    /** Enters the battery and waits for its real-time data on the home page. */
    private fun live() = enter<BsjDeviceDetailActivity>()
        .also { detail -> app.waitUntil("the real-time data") { text(detail.page<BsjHomeFragment>(0).binding.socLabel) == "75%" } }

    /**
     * Moves the looper clock 2100ms first, then polls the view's text for up to 10 seconds until
     * it equals to.
     */
    private fun changes(view: View, to: String) = app.advance(2100).waitUntil("${view.id} shows $to") { text(view) == to }

    @Test
    fun theDashboardFromTheServerAndThePasswordGate() {
        val detail = enter<BsjDeviceDetailActivity>()
        val home = detail.page<BsjHomeFragment>(0).binding
        // The stub server's real-time data for this battery shows 75% charge, which is the sign
        // the dashboard has loaded.
        app.waitUntil("the real-time data") { text(home.socLabel) == "75%" }
        assertEquals("4G-connected", text(detail.binding.tvContentStatus))
        assertEquals(sn, text(detail.binding.tvContentName))
        assertEquals("53.12V" to "3", text(home.voltageLabel) to text(home.alarmNumLabel))
        assertEquals(View.GONE, home.batteryInfoContainer.visibility)

        // Indicator child 2 is the settings tab. A wrong password gives a dialog with only a title
        // and leaves the pager on page 0.
        detail.binding.indicator.getChildAt(2).performClick()
        answer("654321")
        app.waitUntil("the refusal") { app.describe().contains("alertTitle: Incorrect password") }
        // Passing describe as the message prints the whole screen if the assertion fails.
        assertFalse(app.describe(), app.describe().contains("message:"))
        answer()
        assertEquals(0, detail.binding.pager.currentItem)

        detail.binding.indicator.getChildAt(2).performClick()
        // The right password moves to page 2 and also makes the battery info block on the home
        // page visible.
        answer("123456")
        assertEquals(2, detail.binding.pager.currentItem)
        assertEquals(View.VISIBLE, home.batteryInfoContainer.visibility)
    }

    @Test
    fun eachSettingPageWritesItsRegister() {
        // Every setting is tested the same way: tap its button, answer its dialog, then wait for
        // the new value with its unit.
        val detail = live()
        val settings = detail.page<BsjSettingFragment>(2)
        val battery = settings.page<BsjBatteryParametersSettingFragment>(0).binding
        assertEquals("100AH", text(battery.ratedCapacity))
        battery.ratedCapacityBtn.performClick()
        answer("120")
        changes(battery.ratedCapacity, "120AH")
        val voltage = settings.page<BsjVoltageSettingFragment>(1).binding
        voltage.singleCellVoltageHighTwoAlarmBtn.performClick()
        answer("3.6")
        changes(voltage.singleCellVoltageHighTwoAlarm, "3.6V")
        val temperature = settings.page<BsjTemperatureSettingFragment>(2).binding
        temperature.cdtemperatureHighTwoAlarmBtn.performClick()
        answer("50")
        changes(temperature.cdtemperatureHighTwoAlarm, "50°C")
        temperature.powerTubeTemperatureprotectionAlarmBtn.performClick()
        answer("80")
        // The power tube button's new value shows in the fan open temperature field.
        changes(temperature.fanOpenTemperature, "80°C")
        assertEquals("15°C", text(temperature.differentialTemperatureHighTwoAlarm))
        val equalization = settings.page<BsjEqualizationSettingFragment>(3).binding
        assertEquals("3.45V", text(equalization.balancedOffVoltage))
        equalization.balancedPressureBtn.performClick()
        answer("0.05")
        // The balance difference only has to move off 0.03V; the exact new text is not asserted.
        app.advance(2100).waitUntil("the balance difference") { text(equalization.balancedPressure) != "0.03V" }
    }

    @Test
    fun theControlRowsWriteAfterThePassword() {
        val detail = live()
        detail.binding.indicator.getChildAt(1).performClick()
        val control = detail.page<BsjControlSettingFragment>(1).binding
        // Ten seconds of clock let the control page read the heating reservation, whose row then
        // becomes visible.
        app.advance(10000).waitUntil("the reservation") { control.yueYueHeatingContainer.visibility == View.VISIBLE }
        // The expected text is computed from the current date, as tomorrow at 06:30:00.
        assertEquals("Heating reserved: ${java.time.LocalDate.now().plusDays(1)} 06:30:00", text(control.yueYueHeatingStatus))
        assertEquals("ON", text(control.cdMosStatusValue))
        control.cdMosStatusConatainer.performClick()
        answer("123456")
        // The charge MOS switch needs the password before it flips from ON to OFF.
        changes(control.cdMosStatusValue, "OFF")
        control.setNameBtn.performClick()
        answer("B-30003")
        app.waitUntil("the new plate") { text(control.bleNameLabel) == "B-30003" }
        control.changePwdContainer.performClick()
        answer("246810")
        // The changed password is stored under the serial. The next change restores 123456.
        app.waitUntil("the stored password") { PreferenceUtil.getNetPassword(sn) == "246810" }
        control.changePwdContainer.performClick()
        answer("123456")
        app.waitUntil("the password back") { PreferenceUtil.getNetPassword(sn) == "123456" }
        control.yueYueHeatingContainer.performClick()
        answer()
        // Confirming the reservation dialog cancels the reservation and hides its row.
        app.waitUntil("the cancelled reservation") { control.yueYueHeatingContainer.visibility == View.GONE }
    }

    @Test
    fun aDlRowOpensMainActivityWithTheSamePages() {
        // Row 1 is a DL device. It opens MainActivity, which shows the BSJ setting fragment at
        // page index 2.
        val main = enter<MainActivity>(1)
        assertEquals("DL20240001", main.binding.tvTitle.text.toString())
        assertTrue(main.page<Fragment>(2) is BsjSettingFragment)
    }

    /**
     * Wraps a JSON real-time frame in the event type the home page listens for.
     */
    private fun reading(json: String) = BsjRealTimeData(Gson().fromJson(json, DLNetDeviceRealDataModel::class.java))

    @Test
    fun theDashboardRules() {
        val home = enter<BsjDeviceDetailActivity>().page<BsjHomeFragment>(0).binding
        app.waitUntil("the real-time data") { text(home.socLabel) == "75%" }.settle(1500)
        // Sends a frame with the given charge and fixed temperatures, cells and faults. It lets
        // the frame render, then returns the resource id the charge ring image was made from.
        fun frame(socSet: Double): Int {
            sendEvent(reading("""{"socSet":$socSet,"cgqNum":3,"temperatures":[{"temperature":"25℃"},{"temperature":"26"},{"temperature":"--"}],
                "batteryNum":4,"list":[{"cellVoltage":"3.3"},{"cellVoltage":"3.4"},{"cellVoltage":"3.3"},{"cellVoltage":"3.35"}],
                "daLiFaultOne":{"daLiFaultDescription":"A  B  "},"daLiFaultTwo":{"daLiFaultDescription":""},"daLiFaultFour":{"daLiFaultDescription":"C"}}"""))
            app.settle(100)
            return shadowOf(home.socBgImg.drawable).createdFromResId
        }
        // Charge selects the ring image: 0 gives soc_bg_0, 37.5 gives soc_bg_7, 99.9 gives
        // soc_bg_19 and 100 gives soc_bg_20.
        assertEquals(listOf(R.drawable.soc_bg_0, R.drawable.soc_bg_7, R.drawable.soc_bg_19, R.drawable.soc_bg_20),
            listOf(0.0, 37.5, 99.9, 100.0).map(::frame))
        // A charge of 3% still gives soc_bg_0.
        assertEquals(R.drawable.soc_bg_0, frame(3.0))
        // The fault texts "A  B  ", "" and "C" become the items A, B and C, and the alarm number
        // is their count, 3.
        assertEquals(listOf("A", "B", "C"), (home.alarmInfoList.adapter as AlarmInfoAdapter).items)
        assertEquals("3", text(home.alarmNumLabel))
        // The four cells, 3.3, 3.4, 3.3 and 3.35, are expected to get index types 2, 1, 0 and 0.
        assertEquals(listOf(2, 1, 0, 0), (home.voltageList.adapter as VoltageAdapter).items.map { it.indexType })
        val pairs = (home.temperatureList.adapter as TemperatureAdapter).items
        // The three sensors are shown two per row and numbered from 1; the "--" reading still
        // takes the third slot.
        assertEquals(listOf(listOf(1, 2), listOf(3)), pairs.map { row -> row.map { it.address } })
        val row = home.temperatureList.findViewHolderForAdapterPosition(0) as TemperatureAdapter.ViewHolder
        // Both "25℃" and "26" show with one decimal and °C.
        assertEquals("25.0°C" to "26.0°C", text(row.binding.temperatureLeftLabel) to text(row.binding.temperatureRightLabel))
        sendEvent(reading("""{"socSet":50,"cgqNum":0,"temperatures":[],"batteryNum":0,"list":[]}"""))
        app.settle(100)
        // A frame with no sensors and no cells hides the alarm list and shows 0 cells.
        assertEquals(View.GONE to "0", home.alarmInfoList.visibility to text(home.batteryNumLabel))
    }

    @Test
    fun anOfflineDeviceWritesNothingAndTheStoredPasswordGates() {
        val detail = enter<BsjDeviceDetailActivity>()
        AppContext.instance.sign = "0" // as the row of an offline device sets it
        // The password stored for the serial, not 123456, now opens the settings tab.
        PreferenceUtil.setNetPassword(sn, "987654")
        app.waitUntil("the real-time data") { text(detail.page<BsjHomeFragment>(0).binding.socLabel) == "75%" }
        detail.binding.indicator.getChildAt(2).performClick()
        answer("123456")
        assertTrue(app.describe(), app.describe().contains("alertTitle: Incorrect password"))
        answer()
        detail.binding.indicator.getChildAt(2).performClick()
        answer("987654")
        val battery = detail.page<BsjSettingFragment>(2).page<BsjBatteryParametersSettingFragment>(0).binding
        val before = text(battery.waitTime)
        battery.waitTimeBtn.performClick()
        answer("45")
        // A write while offline only shows this toast. After 10 more seconds the wait time still
        // shows its earlier value.
        app.waitUntil("the offline tip") { app.lastToast == "The device is offline" }
        app.advance(10000).settle(1000)
        assertEquals(before, text(battery.waitTime))
    }

    @Test
    fun aCancelledDialogOrClosedMenuLowersTheLinkageFlagAndALevelThreeEditSaysItIsNotSent() {
        val detail = live()
        val settings = detail.page<BsjSettingFragment>(2)
        val temperature = settings.page<BsjTemperatureSettingFragment>(2).binding
        // Cancelling with button2, the negative button, must leave the linkage flag false for both
        // the temperature and the voltage dialog.
        for (button in listOf(temperature.cdtemperatureHighTwoAlarmBtn, settings.page<BsjVoltageSettingFragment>(1).binding.singleCellVoltageHighTwoAlarmBtn)) {
            button.performClick()
            app.waitUntil("a dialog") { app.topDialog != null }.tap("button2")
            assertFalse(AppContext.instance.isLinkageSetting)
        }
        settings.page<BsjBatteryParametersSettingFragment>(0).binding.batteryTypeNameBtn.performClick()
        // The popup menu is the last window added; an ACTION_OUTSIDE touch on it closes the menu.
        val menu = Shadow.extract<ShadowWindowManagerImpl>(detail.windowManager).views.last()
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0))
        app.settle(100)
        assertFalse(AppContext.instance.isLinkageSetting)
        temperature.cdtemperatureHighThreeAlarmBtn.performClick()
        answer("60")
        // A level-three temperature edit ends with the "Stay tuned" toast.
        assertEquals("Stay tuned", app.lastToast)
    }

    @Test
    fun theSettingPagesOverBluetoothWriteCountsUnscaledAndASmallTemperatureDifferenceInFourDigits() {
        // The same simulated battery object is kept so its registers can be read after the writes.
        val battery = SimulatedBms.load(File("stubs/com/bhm/ble/battery.json"))
        // Opening settings over Bluetooth asks for the password in a dialog; 123456 opens the
        // settings pager.
        val settings = openBle(battery).also { app.tap("ll_setting").type("input", "123456").tap("button1") }.page<BsjSettingFragment>(2)
        settings.page<BsjVoltageSettingFragment>(1).binding.acquisitionBoardNum1Btn.performClick()
        answer("2")
        val temperature = settings.page<BsjTemperatureSettingFragment>(2).binding
        temperature.acquisitionBoardTem1Btn.performClick()
        answer("2")
        temperature.differentialTemperatureHighTwoAlarmBtn.performClick()
        answer("5")
        app.advance(1000).settle()
        // Expected register values after the three writes: 2 at 0x0103 and at 0x0106, 0 at 0x0338,
        // and 5 at 0x015F.
        assertEquals(listOf(2, 2, 0, 5), listOf(0x0103, 0x0106, 0x0338, 0x015F).map { battery.registers[it] })
    }
}
