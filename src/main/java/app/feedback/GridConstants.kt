package app.feedback

/**
 * Constant helpers; each call returns the same fixed Int.
 */
object GridConstants {
    fun two() = 2
    fun one() = 1
}
