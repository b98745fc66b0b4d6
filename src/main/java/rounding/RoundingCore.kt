@file:JvmName("Rounding")
@file:JvmMultifileClass

package rounding

/**
 * Rounds a [Double] to an [Int], clamping values outside the [Int] range.
 *
 * @throws IllegalArgumentException if value is NaN.
 */
fun Double.roundDoubleToInt(): Int {
    require(!isNaN()) { "Cannot round NaN value." }
    // Math.round(Double) returns Long, so the value is clamped first. Otherwise toInt would wrap,
    // and 3e9 would become negative.
    return if (this > Int.MAX_VALUE) {
        Int.MAX_VALUE
    } else if (this < Int.MIN_VALUE) {
        Int.MIN_VALUE
    } else {
        Math.round(this).toInt()
    }
}

/**
 * Rounds a [Float] to an [Int].
 *
 * @throws IllegalArgumentException if value is NaN.
 */
fun Float.roundFloatToInt(): Int {
    require(!isNaN()) { "Cannot round NaN value." }
    // Math.round rounds half up, so 2.5 gives 3 and -2.5 gives -2.
    return Math.round(this)
}

/**
 * Rounds a [Double] to a [Long].
 *
 * @throws IllegalArgumentException if value is NaN.
 */
fun Double.roundDoubleToLong(): Long {
    require(!isNaN()) { "Cannot round NaN value." }
    return Math.round(this)
}
