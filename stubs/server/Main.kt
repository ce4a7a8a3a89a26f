// Command line for the stand-in of the app's backends (main API and BSJ open API, in memory, for
// runs and tests here) and the MQTT broker: --data <file> (default stubs/server/sample-data.json), --port <n> (default 8080).
package server

import java.io.File
import kotlin.system.exitProcess

fun main(args: Array<String>) {
    var data = "stubs/server/sample-data.json"
    var port = 8080
    var i = 0
    while (i < args.size) {
        val value = args.getOrNull(i + 1)
        when {
            args[i] == "--data" && value != null -> data = value
            args[i] == "--port" && value?.toIntOrNull() != null -> port = value.toInt()
            else -> {
                System.err.println("usage: main [--data <file>] [--port <n>]")
                exitProcess(2)
            }
        }
        i += 2
    }
    val bound = StubServer(File(data)).start(port)
    Broker.start()
    println("stub server on http://127.0.0.1:$bound, MQTT broker on port 1883")
    Thread.currentThread().join() // serve until the process is stopped
}
