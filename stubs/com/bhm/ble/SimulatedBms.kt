// Stand-in for the battery behind the BleCore library (a device, not rebuilt): a simulated BMS,
// Modbus slave 0x81, that a run or a test puts in range. It speaks Modbus RTU on the write
// characteristic: reads (03) answer its register map, writes (06, 10 with byte count) change it,
// every frame ends in CRC-16/MODBUS, low byte first; a frame with a bad CRC or for another slave
// gets no answer. On the second write characteristic it takes the Bluetooth module's text command
// "AT+NAME=<name>". Registers not set read 0.
package com.bhm.ble

import com.bhm.ble.device.BleDevice
import org.json.JSONObject
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class SimulatedBms(var name: String, val address: String, val registers: MutableMap<Int, Int> = mutableMapOf()) {

    val device get() = BleDevice(null, name, address)

    /** A YC charger behind this module, answering its own slave (SimulatedCharger); null: none. */
    var charger: SimulatedCharger? = null

    fun answer(writeUUID: String, data: ByteArray): ByteArray? {
        if (writeUUID.startsWith("0000fff3")) {
            val text = String(data)
            if (!text.startsWith("AT+NAME=")) return "ERROR".toByteArray()
            name = text.removePrefix("AT+NAME=")
            return "OK".toByteArray()
        }
        if (data.size < 4 || crc(data, data.size - 2) != word(data, data.size - 2, lowFirst = true)) return null
        if (data[0].toInt() and 0xFF != SLAVE) return charger?.answer(data)
        val function = data[1].toInt() and 0xFF
        val start = word(data, 2)
        return when (function) {
            0x03 -> {
                val count = word(data, 4)
                if (data.size != 8 || count !in 1..125) return reply(function or 0x80, 3)
                reply(function, count * 2, *(start until start + count).flatMap { bytes(registers[it] ?: 0) }.toIntArray())
            }
            0x06 -> {
                if (data.size != 8) return reply(function or 0x80, 3)
                registers[start] = word(data, 4)
                data
            }
            0x10 -> {
                val count = word(data, 4)
                if (data.size < 9 || data[6].toInt() and 0xFF != count * 2 || data.size != 9 + count * 2) {
                    return reply(function or 0x80, 3)
                }
                for (i in 0 until count) registers[start + i] = word(data, 7 + i * 2)
                upgrade(start, data.copyOfRange(7, data.size - 2))
                reply(function, *bytes(start).toIntArray(), *bytes(count).toIntArray())
            }
            else -> reply(function or 0x80, 1)
        }
    }

    // ---- the firmware upgrade, as BleDeviceDetailViewModel sends it: after the query (0F05/0F06),
    // 0F03 <- 1 restarts into the loader (the connection drops), each write at 0F10 is a chunk
    // (its index, then CHUNK bytes) added in order, and 0F03 <- 0 runs the image received ----

    /** The image of the last finished upgrade. */
    var firmware: ByteArray? = null
    /** Set when the battery has answered and restarts: the stand-in drops its connection. */
    var restarting = false
    private var image: java.io.ByteArrayOutputStream? = null

    private fun upgrade(start: Int, data: ByteArray) {
        val loading = image
        when {
            start == 0x0F03 && registers[0x0F03] == 1 -> { image = java.io.ByteArrayOutputStream(); restarting = true }
            start == 0x0F03 && loading != null -> { firmware = loading.toByteArray(); image = null }
            start == 0x0F10 && loading != null && registers[0x0F10] == loading.size() / CHUNK -> loading.write(data, 2, data.size - 2)
        }
    }

    private fun reply(vararg body: Int): ByteArray {
        val frame = (intArrayOf(SLAVE) + body).map { it.toByte() }.toByteArray()
        val crc = crc(frame, frame.size)
        return frame + byteArrayOf(crc.toByte(), (crc shr 8).toByte())
    }

    private fun bytes(value: Int) = listOf(value shr 8 and 0xFF, value and 0xFF)

    private fun word(data: ByteArray, at: Int, lowFirst: Boolean = false): Int {
        val a = data[at].toInt() and 0xFF
        val b = data[at + 1].toInt() and 0xFF
        return if (lowFirst) b shl 8 or a else a shl 8 or b
    }

    private fun crc(data: ByteArray, length: Int): Int {
        var crc = 0xFFFF
        for (i in 0 until length) {
            crc = crc xor (data[i].toInt() and 0xFF)
            repeat(8) { crc = if (crc and 1 != 0) crc ushr 1 xor 0xA001 else crc ushr 1 }
        }
        return crc
    }

    companion object {
        const val SLAVE = 0x81
        const val MAX_MTU = 247
        const val CHUNK = 128

        /** The batteries a scan finds and a connection reaches. */
        val inRange = CopyOnWriteArrayList<SimulatedBms>()

        /**
         * A battery from a JSON file: {"name", "address", "registers": {"0x0000": 3300, ...}}; the
         * register values are 16-bit words.
         */
        fun load(file: File): SimulatedBms {
            val json = JSONObject(file.readText())
            val registers = json.getJSONObject("registers")
            return SimulatedBms(json.getString("name"), json.getString("address"), registers.keys().asSequence()
                .associate { Integer.decode(it) to registers.getInt(it) }.toMutableMap())
        }
    }
}
