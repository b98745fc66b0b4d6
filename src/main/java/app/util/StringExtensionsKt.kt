/*
 * String helpers. containsAny is true when any argument is a substring and false when no arguments
 * are given. The remove functions drop every space or slash.
 */
package app.util

fun String.containsAny(vararg strings: String): Boolean {
    strings.forEach {
        if (this.contains(it)) {
            return true
        }
    }
    return false
}

fun String.removeSlashes() = this.replace("/", "")

fun String.removeSpaces() = this.replace(" ", "")

fun String.removeSpacesAndSlashes() = this.removeSpaces().removeSlashes()
