package app.galvotor

import kotlinx.coroutines.internal.y_2

/**
 * Each marker is one shared instance, created once when this file's class loads.
 */
@JvmField val uninitializedMarker = y_2("UNINITIALIZED")

@JvmField val nullMarker = y_2("NULL")

@JvmField val doneMarker = y_2("DONE")
