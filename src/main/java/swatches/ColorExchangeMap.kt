/*
 * Groups exchange items by color swatch. Every item of a style list is filed under the swatch of
 * that list's first item.
 */
package swatches

import com.dalvobex.member.data.model.items.Swatch
import com.dalvobex.member.data.model.trunk.ExchangeItem

class ColorExchangeMap(styles: Map<String, List<ExchangeItem>>) {
  private val itemsByColor: HashMap<Swatch, MutableList<ExchangeItem>> = HashMap()

  init {
    for (entry in styles.entries) {
      // Empty lists are skipped here, and so are lists whose first item has no product or swatch.
      if (entry.value.isEmpty()) continue

      val swatch = findSwatch(styles, entry.key) ?: continue

      for (item in entry.value) {
        addItem(swatch, item)
      }
    }
  }

  private fun findSwatch(styles: Map<String, List<ExchangeItem>>, hash: String): Swatch? {
    return styles[hash]?.get(0)?.product?.swatch
  }

  /**
   * Returns the stored list itself, or null for a color never added.
   */
  fun getItems(color: Swatch): List<ExchangeItem>? {
    return itemsByColor[color]
  }

  fun addItems(color: Swatch, sizes: Collection<ExchangeItem>) {
    // The list is created on first use; later calls append to it and keep duplicates.
    if (itemsByColor[color] == null) {
      itemsByColor[color] = ArrayList()
    }

    itemsByColor[color]!!.addAll(sizes)
  }

  fun addItem(color: Swatch, vararg size: ExchangeItem) {
    addItems(color, size.asList())
  }
}
