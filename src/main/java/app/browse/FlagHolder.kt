/*
 * Keeps one process-wide boolean in a singleton, written only through setFlag.
 */
package app.browse

object FlagHolder {
    private var flag = false

    fun setFlag(value: Boolean) {
        flag = value
    }
}
