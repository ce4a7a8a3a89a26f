// Stand-in for a YC charger behind the simulated battery's Bluetooth module (a device, not
// rebuilt): Modbus slave 0xD2, set as a SimulatedBms's charger by a run or a test. It answers
// reads (03) from its registers and takes single writes (06). It has the registers of its protocol
// version (the real-time block 0x0500-0x0511 in V0, to 0x0515 in V1, to 0x0520 in V2) and the
// settings 0x0520-0x0580; a frame for others is refused (exception 02). Setting one battery type
// register clears the others: the charger has one type. Registers not set read 0.
package com.bhm.ble

import org.json.JSONObject
import java.io.File

class SimulatedCharger(val version: Int, val registers: MutableMap<Int, Int> = mutableMapOf()) {

    private val has = listOf(0x0500..listOf(0x0511, 0x0515, 0x0520)[version], 0x0520..0x0580)

    /** The answer to a frame whose CRC is checked. */
    fun answer(data: ByteArray): ByteArray? {
        val b = data.map { it.toInt() and 0xFF }
        if (b[0] != SLAVE) return null
        if (b.size != 8 || b[1] != 0x03 && b[1] != 0x06) return reply(b[1] or 0x80, 1)
        val start = b[2] shl 8 or b[3]
        val value = b[4] shl 8 or b[5]
        val span = if (b[1] == 0x03) start until start + value else start..start
        if (span.any { at -> has.none { at in it } }) return reply(b[1] or 0x80, 2)
        if (b[1] == 0x03) return reply(3, value * 2, *span.flatMap { listOf((registers[it] ?: 0) shr 8, (registers[it] ?: 0) and 0xFF) }.toIntArray())
        if (start in TYPES) TYPES.forEach { registers.remove(it) }
        registers[start] = value
        return data
    }

    private fun reply(vararg body: Int): ByteArray {
        val frame = listOf(SLAVE) + body.toList()
        var crc = 0xFFFF
        for (byte in frame) {
            crc = crc xor byte
            repeat(8) { crc = if (crc and 1 != 0) crc ushr 1 xor 0xA001 else crc ushr 1 }
        }
        return (frame + (crc and 0xFF) + (crc shr 8)).map { it.toByte() }.toByteArray()
    }

    companion object {
        const val SLAVE = 0xD2
        val TYPES = listOf(0x050A, 0x050C, 0x0513, 0x0515, 0x0517)

        /** A module with a charger from a JSON file: SimulatedBms.load's, and "charger": {"version", "registers"}. */
        fun load(file: File): SimulatedBms = SimulatedBms.load(file).also { module ->
            val charger = JSONObject(file.readText()).getJSONObject("charger")
            val registers = charger.getJSONObject("registers")
            module.charger = SimulatedCharger(charger.getInt("version"), registers.keys().asSequence()
                .associate { Integer.decode(it) to registers.getInt(it) }.toMutableMap())
        }
    }
}
