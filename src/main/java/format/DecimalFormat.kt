package format

import kotlin.math.roundToInt

/** The value rounded to a whole number, as the weather screens show temperatures. */
fun Double.formatDecimal(): String = roundToInt().toString()
