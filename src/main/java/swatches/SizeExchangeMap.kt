/*
 * Groups exchange items from all styles by their product's size string, so one size collects items
 * of every color.
 */
package swatches

import com.dalvobex.member.data.model.trunk.ExchangeItem

class SizeExchangeMap(stylesMap: Map<String, List<ExchangeItem>>) {
  private val itemsBySize = HashMap<String, MutableList<ExchangeItem>>()

  init {
    for (entry in stylesMap.entries) {
      for (item in entry.value) {
        // Items without a product or a size are left out of every group.
        val product = item.product ?: continue
        val size = product.size ?: continue

        addItem(size, item)
      }
    }
  }

  /**
   * Returns the stored list itself, or null for an unknown size.
   */
  fun getItems(size: String): List<ExchangeItem>? {
    return itemsBySize[size]
  }

  fun addItems(size: String, colors: Collection<ExchangeItem>) {
    // The first add creates the list, and later adds append to it, duplicates included.
    if (itemsBySize[size] == null) {
      itemsBySize[size] = ArrayList()
    }

    itemsBySize[size]!!.addAll(colors)
  }

  fun addItem(size: String, vararg color: ExchangeItem) {
    addItems(size, color.asList())
  }
}
