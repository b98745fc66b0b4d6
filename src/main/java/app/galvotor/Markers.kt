package app.galvotor


/**
 * Each marker is one shared instance, created once when this file's class loads.
 */
@JvmField val uninitializedMarker = Marker("UNINITIALIZED")

@JvmField val nullMarker = Marker("NULL")

@JvmField val doneMarker = Marker("DONE")

/** A named marker (kotlinx.coroutines' internal Symbol is not visible outside its library). */
class Marker(@JvmField val symbol: String) {
    override fun toString() = "<$symbol>"
}
