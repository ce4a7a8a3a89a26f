package setting.temperaturetype

import com.bravinix.news.util.PreferenceUtil
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The temperature unit chosen in the system settings, kept with the other preferences. Batteries
 * report and take Celsius; the screens show and read values in the chosen unit.
 */
object TemperatureUtil {

    const val CELSIUS = 0
    const val FAHRENHEIT = 1
    private const val KEY_TEMPERATURE_TYPE = "key_temperature_type"

    fun getTemperatureType(): Int = PreferenceUtil.p.decodeInt(KEY_TEMPERATURE_TYPE, CELSIUS)

    fun setTemperatureType(type: Int) {
        PreferenceUtil.p.encode(KEY_TEMPERATURE_TYPE, type)
    }

    fun getCurrentTemperatureUnit(): String = if (getTemperatureType() == FAHRENHEIT) "°F" else "°C"

    /** A Celsius reading shown in the chosen unit, one decimal: 25.0 gives "25.0°C" or "77.0°F". */
    fun readCelsiusOrFahrenheit(celsius: Double): String {
        val value = if (getTemperatureType() == FAHRENHEIT) celsius * 9 / 5 + 32 else celsius
        return BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).toPlainString() + getCurrentTemperatureUnit()
    }

    /** A value typed in the chosen unit, back in Celsius for the battery: 77.0 °F gives 25.0. */
    fun writeCelsiusOrFahrenheit(value: Double): Double =
        if (getTemperatureType() == FAHRENHEIT) (value - 32) * 5 / 9 else value
}
