package http2

/**
 * Up to 10 settings values, indexed by id. Ids used here: 1 header table size,
 * 4 max concurrent streams, 5 max frame size, 7 initial window size.
 */
class Settings2 {
  /**
   * Bit n set means values[n] holds a stored value for id n.
   */
  private var presentFlags: Int = 0
  private val values = IntArray(10)

  operator fun get(id: Int): Int = values[id]

  /**
   * Returns -1 when id 1 is unset.
   */
  fun getHeaderTableSize(): Int = if (presentFlags and (1 shl 1) != 0) values[1] else -1

  /**
   * Defaults to 65,535 when id 7 is unset.
   */
  val initialWindowSize: Int
    get() = if (presentFlags and (1 shl 7) != 0) values[7] else 65_535

  fun getMaxConcurrentStreams(): Int = if (presentFlags and (1 shl 4) != 0) values[4] else Integer.MAX_VALUE

  fun getMaxFrameSize(defaultValue: Int): Int = if (presentFlags and (1 shl 5) != 0) values[5] else defaultValue

  fun isSet(id: Int): Boolean = presentFlags and (1 shl id) != 0

  /**
   * Counts the ids that were set, not the nonzero values.
   */
  fun size(): Int = Integer.bitCount(presentFlags)

  /** Stores [value] for [id] and marks it as present; ids out of range are ignored. */
  fun set(id: Int, value: Int): Settings2 {
    if (id >= 0 && id < values.size) {
      presentFlags = presentFlags or (1 shl id)
      values[id] = value
    }
    return this
  }

  /**
   * Copies only the ids set in other, overwriting ours. Ids unset there keep their current value
   * here.
   */
  fun merge(other: Settings2) {
    for (i in 0 until 10) {
      if (other.isSet(i)) set(i, other.get(i))
    }
  }

  companion object
}
