/*
 * Tests the use guide opened from the settings' app service row. It covers the knowledge
 * categories, the numbered hot questions and their full table, and keyword search. It also covers
 * the second-level page, whose rows expand into numbered children. Lists are read through rows and
 * opened through tapRow. Each opened article is checked by article, which waits for its content,
 * returns its title and goes back.
 */
package com.bravinix.news

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import setting.commonfaults.AppServiceActivity
import setting.commonfaults.AppServiceSecondActivity
import setting.commonfaults.HotspotTableActivity
import setting.commonfaults.KnowledgeDetailActivity

class UseGuideTest : AppTest() {

    /**
     * Reads only the child views the RecyclerView has laid out, in screen order; a row lacking
     * tv_title fails on the !!.
     */
    private fun RecyclerView.rows() =
        (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_title)!!.text.toString() }

    private fun RecyclerView.tapRow(position: Int) {
        // Clicks the row bound at that adapter position; a position with no bound view holder,
        // such as one not laid out, fails on the !!.
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        app.settle()
    }

    private fun openGuide(): AppServiceActivity {
        openSettings()
        app.tap("app_service")
        val guide = app.on<AppServiceActivity>()
        // The hot list fills after a load, so the guide is returned only once that list has at
        // least one row.
        app.advance(500).waitUntil("the hot questions") { guide.binding.listHotspot.childCount > 0 }
        return guide
    }

    private fun article(): String {
        val detail = app.on<KnowledgeDetailActivity>()
        app.waitUntil("the article") { detail.binding.tvContent.text.isNotEmpty() }
        // The title is taken before going back, so the caller gets it while it is again on the
        // page that opened the article.
        return detail.binding.tvTitle.text.toString().also { app.back() }
    }

    @Test
    fun labelsTheTopFiveHotQuestionsAndSearch() {
        val guide = openGuide()
        // Only the top five hot questions show here, each prefixed with its rank and 、; the table
        // behind btn_view_more holds all seven.
        assertEquals(listOf("Getting started", "Battery care", "Alarms", "Contact us"), guide.binding.listKnowledge.rows())
        assertEquals(
            listOf("1、Create an account", "2、Add by serial number", "3、Charging in cold weather",
                "4、Over-temperature alarm", "5、Long storage"),
            guide.binding.listHotspot.rows()
        )
        app.tap("btn_view_more")
        val table = app.on<HotspotTableActivity>()
        // The table keeps the rank prefix, so its seventh row starts with 7、, while the article's
        // own title has no number.
        app.waitUntil("every hot question") { table.binding.listKnowledge.childCount == 7 }
        assertEquals("7、Charge voltage limits", table.binding.listKnowledge.rows().last())
        table.binding.listKnowledge.tapRow(6)
        assertEquals("Charge voltage limits", article())
        app.back().on<AppServiceActivity>()

        app.type("et_search", "cold").tap("btn_search")
        app.waitUntil("the results") { guide.binding.listKnowledgeSearch.isShown }
        assertFalse(guide.binding.listKnowledge.isShown)
        assertEquals(listOf("Charging in cold weather"), guide.binding.listKnowledgeSearch.rows())
        guide.binding.listKnowledgeSearch.tapRow(0)
        assertEquals("Charging in cold weather", article())

        // Clearing the search text alone, without tapping btn_search, brings back the knowledge
        // list and hides the results.
        app.type("et_search", "").on<AppServiceActivity>()
        assertTrue(guide.binding.listKnowledge.isShown)
        assertFalse(guide.binding.listKnowledgeSearch.isShown)
        // A search with no match shows the No data toast and leaves the knowledge list shown.
        app.type("et_search", "nothing like this").tap("btn_search")
        app.waitUntil("the no-data tip") { app.lastToast == "No data" }
        assertTrue(guide.binding.listKnowledge.isShown)
    }

    @Test
    fun theSecondLevelIsNumberedAndExpandsAndCollapses() {
        val guide = openGuide()
        // Row 3 opens an article directly, while row 0 opens a second-level page titled with its
        // category.
        guide.binding.listKnowledge.tapRow(3)
        assertEquals("Contact us", article())

        guide.binding.listKnowledge.tapRow(0)
        val second = app.on<AppServiceSecondActivity>()
        val list = second.binding.listKnowledge
        assertEquals("Getting started", second.binding.tvTitle.text.toString())
        assertEquals(listOf("1、Create an account", "2、Add a device", "3、Share a device"), list.rows())

        // Tapping a row with children inserts them right below it, numbered parent.child, so later
        // rows shift: Add a Wi-Fi device is now at position 3.
        list.tapRow(1)
        assertEquals(
            listOf("1、Create an account", "2、Add a device", "2.1、Add by serial number", "2.2、Add a Wi-Fi device", "3、Share a device"),
            list.rows()
        )
        list.tapRow(3)
        assertEquals("Add a Wi-Fi device", article())
        list.tapRow(1)
        assertEquals(listOf("1、Create an account", "2、Add a device", "3、Share a device"), list.rows())

        // collapsing a row takes the rows of its expanded child along
        app.back().on<AppServiceActivity>()
        guide.binding.listKnowledge.tapRow(1)
        val care = app.on<AppServiceSecondActivity>().binding.listKnowledge
        care.tapRow(0)
        // The assertions show position 3 lies under the expanded row 0, so its own children start
        // at position 4.
        care.tapRow(3)
        assertTrue(care.rows()[4].endsWith("Charger lights"))
        care.tapRow(0)
        assertEquals(listOf("1、Charging", "2、Long storage"), care.rows())
    }
}
