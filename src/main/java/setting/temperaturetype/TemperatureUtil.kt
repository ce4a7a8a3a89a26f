package setting.temperaturetype

import com.bravinix.news.util.PreferenceUtil

/**
 * The user's temperature unit, °C unless "°F" is stored under TEMPERATURE_UNIT. Registers always
 * hold Celsius.
 */
object TemperatureUtil {
    private const val TEMPERATURE_UNIT = "temperature_unit"
    private const val FAHRENHEIT = "°F"

    fun getCurrentTemperatureUnit(): String =
        PreferenceUtil.p.decodeString(TEMPERATURE_UNIT, "°C") ?: "°C"

    private fun isFahrenheit() = getCurrentTemperatureUnit() == FAHRENHEIT

    /** A Celsius reading in the user's unit, one decimal, with the unit: 25.0 gives "25.0°C". */
    fun readCelsiusOrFahrenheit(celsius: Double): String {
        val value = if (isFahrenheit()) celsius * 9 / 5 + 32 else celsius
        return String.format("%.1f%s", value, getCurrentTemperatureUnit())
    }

    /** A value typed in the user's unit, in Celsius for a register. */
    fun writeCelsiusOrFahrenheit(value: Double): Double =
        if (isFahrenheit()) (value - 32) * 5 / 9 else value
}
