/*
 * Drives the app from a cold start through the splash screen. With the terms not yet accepted, it
 * checks the terms dialog and both of its answers. With them accepted, it checks the timed move on
 * to the mode choice. Each test starts with launch, whose termsAccepted flag picks which path the
 * splash takes.
 */
package com.bravinix.news

import com.bravinix.news.component.choosemode.ChooseModeActivity
import com.bravinix.news.component.splash.SplashActivity
import com.bravinix.news.util.ProtocolUtils
import dialog.ProtocolDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SplashTest : AppTest() {

    @Test
    fun firstStartAsksForTheTermsAndAcceptingGoesOn() {
        launch(termsAccepted = false)
        val splash = app.on<SplashActivity>()
        assertEquals("1.0.0", splash.binding.copyright.text.toString())
        // The terms dialog is looked up by its fragment tag in the splash's own fragment manager,
        // so it is shown over the splash.
        assertTrue(splash.supportFragmentManager.findFragmentByTag(ProtocolDialog.TAG) != null)

        app.tap("btn_agree")

        app.on<ChooseModeActivity>()
        assertTrue(ProtocolUtils.agreeProtocol)
    }

    @Test
    fun decliningTheTermsClosesTheApp() {
        launch(termsAccepted = false).tap("btn_disagree")

        app.waitUntil("the app to close") { app.isClosed }
        assertFalse(ProtocolUtils.agreeProtocol)
    }

    @Test
    fun acceptedTermsGoOnAfterTwoSeconds() {
        launch()
        assertTrue(app.topDialog == null)
        // At 1900 ms the splash must still be on top, and 100 ms later it must have gone, which
        // pins the delay to 2000 ms.
        app.advance(1900)
        assertTrue(app.current is SplashActivity)

        app.advance(100)

        app.on<ChooseModeActivity>()
        app.waitUntil("the version dialog") { app.topDialog != null }
        app.tap("button2").back()
        assertTrue("the splash is gone: back leaves the app", app.isClosed)
    }
}
