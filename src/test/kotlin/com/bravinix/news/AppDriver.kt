/*
 * Drives the app under Robolectric for tests. Backend starts the stub server once and points the
 * bms.backend property at it. AppDriver keeps its own stack of activity controllers: it opens each
 * activity the app starts and tears down each one that finishes. Every action ends by idling the
 * main looper and calling follow, so new screens, services and finished activities are handled
 * before the next step reads current. Call launch first, since current and view read the top of
 * the stack; close releases whatever is left.
 */
package com.bravinix.news

import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.io.File
import java.util.concurrent.TimeUnit

/** The stub server of stubs/, started once, with the backend setting pointing at it. */
object Backend {
    /**
     * Lazy, so the first access starts the server on a free port (start(0)) and sets the property
     * before the app reads it. Later accesses reuse the same server.
     */
    val server: StubServer by lazy {
        StubServer(File("stubs/server/sample-data.json")).also {
            System.setProperty("bms.backend", "http://127.0.0.1:${it.start(0)}")
        }
    }

    /** The verification code last sent to account, waiting for it to go out. */
    fun lastCode(account: String): String {
        // Polls the outbox every 10ms for up to 5 seconds. If no message naming the account
        // arrives, last throws NoSuchElementException.
        val end = System.currentTimeMillis() + 5000
        while (server.outbox.none { it.contains(account) } && System.currentTimeMillis() < end) Thread.sleep(10)
        // The code is the last six characters of the newest message that mentions the account.
        return server.outbox.last { it.contains(account) }.takeLast(6)
    }
}

/**
 * Runs the app as Android would: from the manifest's launcher, opening each activity that is
 * started and closing each one that finishes, the previous one coming back.
 */
class AppDriver {
    /**
     * Controllers in the order they were opened; the last one is the screen on top.
     */
    private val stack = mutableListOf<ActivityController<out Activity>>()
    /**
     * Intents with no component class are recorded here instead of being opened.
     */
    val opened = mutableListOf<Intent>()

    /**
     * Throws NoSuchElementException when the stack is empty, so check isClosed first.
     */
    val current: Activity get() = stack.last().get()
    val isClosed get() = stack.isEmpty()

    fun launch(): AppDriver {
        // Touched here only so the server is running before the app's first request.
        Backend.server
        val app = RuntimeEnvironment.getApplication()
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return settle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent) {
        val className = intent.component?.className
        if (className == null) {
            opened += intent
            return
        }
        // Keeps the platform order: the old top pauses, setup creates, starts and resumes the new
        // activity, and only then does the old one stop.
        val previous = stack.lastOrNull()
        previous?.pause()
        stack += Robolectric.buildActivity(Class.forName(className) as Class<Activity>, intent).setup()
        previous?.stop()
    }

    /**
     * Opens every activity started since the last call and syncs services. It then removes
     * finishing activities from the top down; when the removed one was on top, the one beneath is
     * restarted and resumed, as Back would do.
     */
    private fun follow() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) open(app.nextStartedActivity ?: break)
        followServices()
        // Iterates over a reversed copy because the loop removes entries from stack.
        for (controller in stack.toList().reversed()) {
            if (!controller.get().isFinishing) continue
            val wasTop = controller == stack.last()
            if (wasTop) controller.pause()
            stack.remove(controller)
            controller.stop().destroy()
            if (wasTop) stack.lastOrNull()?.restart()?.start()?.resume()
        }
    }

    /** Destroys what is still open. */
    fun close() {
        // Only the top activity is resumed, so only it is paused and stopped before every
        // controller is destroyed, top first.
        stack.lastOrNull()?.pause()?.stop()
        for (controller in stack.reversed()) controller.destroy()
        stack.clear()
        services.values.forEach { it.destroy() }
        services.clear()
    }

    /** The services running, by class name. */
    val services = mutableMapOf<String, ServiceController<out Service>>()

    /** Creates and starts each service started, destroys each one stopped, and lists them as running. */
    @Suppress("UNCHECKED_CAST")
    private fun followServices() {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            val name = intent.component!!.className
            // A second start of the same class reuses its controller and only delivers another
            // onStartCommand.
            services.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create() }
                .withIntent(intent).startCommand(0, 1)
        }
        // Services stopped from outside are destroyed; a stop for a class with no controller is
        // ignored.
        while (true) services.remove((shadowOf(app).nextStoppedService ?: break).component!!.className)?.destroy()
        // Services that stopped themselves are dropped and destroyed as well.
        services.entries.removeAll { (_, c) -> shadowOf(c.get()).isStoppedBySelf.also { if (it) c.destroy() } }
        // Publishes the remaining services to the ActivityManager shadow, so the app's
        // running-services query sees them.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(services.values.map {
            ActivityManager.RunningServiceInfo().apply { service = ComponentName(it.get(), it.get().javaClass) }
        })
    }

    /** Lets the main looper, replies from the server and screen changes run for millis. */
    fun settle(millis: Long = 400): AppDriver {
        // Runs at least one pass, even when millis is 0. The 10ms sleep gives background threads,
        // such as network replies, time to post.
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            follow()
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
        return this
    }

    /**
     * Checks the condition before each pass, so it returns at once if the condition already holds.
     * Fails the test once timeoutMillis of real time has passed.
     */
    fun waitUntil(what: String, timeoutMillis: Long = 10000, condition: () -> Boolean): AppDriver {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            follow()
            Thread.sleep(10)
        }
        return this
    }

    /** Moves the clock on, running what comes due. */
    fun advance(millis: Long): AppDriver {
        // Moves the looper clock rather than waiting in real time: messages due within millis run
        // now.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)
        follow()
        return this
    }

    /** The dialog showing over the current screen. */
    val topDialog: Dialog?
        get() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.ownerActivity == current }

    /**
     * Looks the name up among the app's ids first, then among android ids such as button1. When a
     * dialog is showing, it searches the dialog instead of the activity.
     */
    fun <T : View> view(idName: String): T {
        val res = current.resources
        val id = res.getIdentifier(idName, "id", current.packageName).takeIf { it != 0 }
            ?: res.getIdentifier(idName, "id", "android")
        val dialog = topDialog
        val found = if (dialog != null) dialog.window?.decorView?.findViewById<T>(id) else current.findViewById<T>(id)
        return found ?: throw AssertionError("no view $idName on ${current.javaClass.simpleName}")
    }

    fun tap(idName: String) = apply { view<View>(idName).performClick() }.settle()

    /** Taps the n-th shown view with the id (from 1, as printed), or the row around it. */
    fun tap(idName: String, n: Int) = apply {
        // The first match only supplies the numeric id. Every shown view with that id is then
        // collected depth-first, the same order describe prints.
        val id = view<View>(idName).id
        val found = mutableListOf<View>()
        fun walk(v: View) {
            if (v.isShown && v.id == id) found += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(topDialog?.window?.decorView ?: current.window.decorView)
        // Climbs from the n-th match to the first ancestor with a click listener, so a label
        // inside a clickable row works. An n out of range throws IndexOutOfBoundsException.
        generateSequence(found[n - 1]) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }.settle()

    /**
     * Does not settle; callers settle afterwards.
     */
    fun type(idName: String, text: String) = apply { view<EditText>(idName).setText(text) }

    fun back() = apply { current.onBackPressed() }.settle()

    inline fun <reified T : Activity> on(): T {
        // Waits up to 10 seconds for an activity of type T to be on top.
        waitUntil("${T::class.java.simpleName}") { !isClosed && current is T }
        return current as T
    }

    /** The latest toast's text, also of one with its own view (utilcode's ToastUtils). */
    val lastToast: String?
        get() = (ShadowToast.getTextOfLatestToast()
            ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text)?.toString()

    /** The screen on top, and its dialog, as id: text lines. */
    fun describe(): String = buildString {
        // The return leaves describe itself with this text.
        if (isClosed) return "(the app is closed)"
        append("== ").append(current.javaClass.simpleName).append('\n')
        texts(current.window.decorView, this)
        topDialog?.let {
            append("== dialog\n")
            texts(it.window!!.decorView, this)
        }
    }

    private fun texts(view: View, out: StringBuilder) {
        if (!view.isShown) return
        if (view is TextView) {
            val text = view.text?.toString().orEmpty()
            // An empty EditText prints its hint in brackets instead.
            val shown = if (text.isEmpty() && view is EditText) "[${view.hint ?: ""}]" else text
            if (shown.isNotEmpty()) {
                // A view with no id, or an id with no resource name, prints as "-".
                val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("-")
                out.append("  ").append(name).append(": ").append(shown.replace('\n', ' ')).append('\n')
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    }
}
