// Runs the MQTT broker (moquette, a served package) in this process beside the stub server, for the
// start and the tests: the platform's broker on this machine, port 1883, where the backend setting
// points the app. The platform's side is played by a run or a test publishing to it.
package server

import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptSubscribeMessage
import java.util.Properties
import java.util.concurrent.CopyOnWriteArraySet

object Broker {
    /** Each subscription made, as "<client id> <topic filter>". */
    val subscriptions = CopyOnWriteArraySet<String>()
    private var server: Server? = null

    /** Starts it once, in memory. */
    @Synchronized
    fun start(port: Int = 1883): Server = server ?: Server().also {
        val config = Properties()
        config["host"] = "127.0.0.1"
        config["port"] = "$port"
        config["persistence_enabled"] = "false"
        config["telemetry_enabled"] = "false"
        it.startServer(MemoryConfig(config), listOf(object : AbstractInterceptHandler() {
            override fun getID() = "subscriptions"
            override fun onSessionLoopError(error: Throwable) = error.printStackTrace()
            override fun onSubscribe(msg: InterceptSubscribeMessage) {
                subscriptions += "${msg.clientID} ${msg.topicFilter}"
            }
        }))
        server = it
    }
}
