package app.feedback

/**
 * Constant helpers; each call returns the same fixed Int.
 */
fun two() = 2
fun one() = 1
