package mqtt

/** A remote setting of one register from the platform: the raw value for the register at address. */
data class ParameterSetData(val requestId: Long, val paramName: String?, val value: Int?, val address: Int?)
