package swatches

/**
 * isSoldOut starts false and is mutable. Rows read it only in bind, so set it before the list is
 * assigned.
 */
class SizeOption(val value: String) {
  var isSoldOut = false
}
