/*
 * Pairs a Swatch with a styleVariantId; label and photo are read from the swatch on every access.
 */
package swatches

import com.dalvobex.member.data.model.Photo
import com.dalvobex.member.data.model.items.Swatch

/**
 * One color of a product in a swatch row. isSoldOut starts false and is mutable, as in
 * SizeOption; like there, it is set true for an item out of stock (quantity null or below 1).
 */
class ColorOption(val swatch: Swatch, val styleVariantId: String) {
  /**
   * The only mutable state here. isNotAvailable reads it on each access, so a later change shows
   * at once.
   */
  var isSoldOut = false

  /** The same out-of-stock flag, under the name the color rows read it by. */
  val isNotAvailable: Boolean
    get() = isSoldOut

  /** The color's name, e.g. "Navy"; the rows show its first letter when there is no photo. */
  val label: String?
    get() = swatch.color

  val photo: Photo?
    get() = swatch.photo
}
