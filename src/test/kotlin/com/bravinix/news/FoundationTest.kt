/*
 * Checks small helpers directly: firmware sizes and the BLE image marker in FileSizeCalculator,
 * defaults when parsing FirmwareInfo from JSON, the serial prefix rule in BsjTools, and
 * MainActivity's loading dialog. Firmware files are temporary files of zero bytes, with optional
 * values at offsets 26 and 27, deleted when the JVM exits. The dialog test walks the dialog's view
 * tree to collect its visible texts.
 */
package com.bravinix.news

import android.app.Dialog
import android.widget.TextView
import com.bravinix.news.bsj.BsjTools
import com.bravinix.news.ota.FileSizeCalculator
import com.bravinix.news.ota.FirmwareInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import java.io.File

class FoundationTest : AppTest() {

    /**
     * Writes size zero bytes to a temp file and returns its path. A pair writes offsets 26 and 27,
     * so it needs a size of at least 28; the short case is therefore built without one.
     */
    private fun firmware(size: Int, bytes26and27: Pair<Int, Int>? = null): String {
        val data = ByteArray(size)
        bytes26and27?.let { (a, b) -> data[26] = a.toByte(); data[27] = b.toByte() }
        return File.createTempFile("firmware", ".bin").apply { writeBytes(data); deleteOnExit() }.path
    }

    @Test
    fun firmwareFileSizesInKb() {
        // The integer form truncates: 2047 bytes gives 1 and 1023 gives 0. The double form keeps
        // the fraction, 2560 / 1024 = 2.5. A missing file gives -1.
        assertEquals(1, FileSizeCalculator.calculateFileSizeInKBInt(firmware(2047)))
        assertEquals(0, FileSizeCalculator.calculateFileSizeInKBInt(firmware(1023)))
        assertEquals(2.5, FileSizeCalculator.calculateFileSizeInKB(firmware(2560)), 0.0)
        assertEquals(-1, FileSizeCalculator.calculateFileSizeInKBInt("/no/such/firmware.bin"))
        assertEquals(0.0, FileSizeCalculator.bytesToKB(0), 0.0)
    }

    @Test
    fun firmwareIsForTheBleModuleWhenBytes26And27AreABD5() {
        // Only the order AB then D5 counts. A 27-byte file has no offset 27, and a missing file
        // yields false rather than an error.
        assertTrue(FileSizeCalculator.isBleImage(firmware(64, 0xAB to 0xD5)))
        assertFalse(FileSizeCalculator.isBleImage(firmware(64, 0xD5 to 0xAB)))
        assertFalse("too short", FileSizeCalculator.isBleImage(firmware(27)))
        assertFalse(FileSizeCalculator.isBleImage("/no/such/firmware.bin"))
    }

    @Test
    fun firmwareInfoFromJsonFillsWhatIsMissing() {
        // The string "12" is parsed to 12L, the unparsable "x" falls back to 0, and the absent
        // name and URL take defaults.
        val info = FirmwareInfo.fromJson(JSONObject("""{"firmwareSize":"12","sliceNum":"x","firmwareCode":"BT01"}"""))
        assertEquals(12L, info.firmwareSize)
        assertEquals(0, info.sliceNum)
        assertEquals("BT01", info.firmwareCode)
        assertEquals("unknown_firmware", info.firmwareName)
        assertEquals("", info.firmwareUrl)
    }

    @Test
    fun bsjSerialsStartWith82() {
        // A serial counts only when it begins with "82". A lone "8", an empty string, null, or
        // "82" later in the string do not.
        assertTrue(BsjTools.isBsjDev("82A1"))
        assertFalse(BsjTools.isBsjDev("8"))
        assertFalse(BsjTools.isBsjDev(""))
        assertFalse(BsjTools.isBsjDev(null))
        assertFalse(BsjTools.isBsjDev("A82"))
    }

    @Test
    fun theLoadingDialogShowsRetitlesAndDismisses() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Returns the most recently shown dialog that is still showing, or null once it is hidden.
        fun loading(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

        // Showing again while a dialog is already up retitles that dialog instead of stacking a
        // second one, as the count of showing dialogs confirms.
        screen.showLoading(R.string.login)
        assertEquals(listOf("Log in"), texts(loading()!!))
        screen.showLoading(R.string.register)
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
        assertEquals(listOf("Register"), texts(loading()!!))
        screen.hideLoading()
        assertEquals(null, loading())
    }

    /**
     * Collects the non-empty TextView texts in depth-first tree order, starting from the window's
     * decor view.
     */
    private fun texts(dialog: Dialog): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: android.view.View) {
            if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(dialog.window!!.decorView)
        return out
    }
}
