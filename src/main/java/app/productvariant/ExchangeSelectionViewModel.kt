/*
 * Holds the color and size choices for exchanging an item and keeps the two consistent. load
 * builds swatch- and size-keyed lookups from a style map, fills the color list from items of the
 * current size and the size list from items of the current swatch, preselects both positions, then
 * starts position observers with no lifecycle. When a position changes, its observer rebuilds the
 * opposite list from the items under the new choice, carries the opposite position over to
 * wherever its old option moved, and selects the item matching both choices. UI code follows the
 * same state through the observe methods.
 */
package app.productvariant

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dalvobex.member.data.model.trunk.ExchangeItem
import swatches.ColorExchangeMap
import swatches.ColorOption
import swatches.SizeExchangeMap
import swatches.SizeOption

class ExchangeSelectionViewModel(colors: List<ColorOption>, sizes: List<SizeOption>) {
  private val _colors = MutableLiveData(colors)

  private val _sizes = MutableLiveData(sizes)

  private val _colorPosition = MutableLiveData<Int>()

  private val _sizePosition = MutableLiveData<Int>()

  /**
   * Assigned in load before observePositions registers the observers that read it; reading it
   * earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var colorsMap: ColorExchangeMap

  private lateinit var sizesMap: SizeExchangeMap

   val colors: List<ColorOption>
     get() = _colors.value ?: emptyList()

   val sizes: List<SizeOption>
     get() = _sizes.value ?: emptyList()

  private val _selectedItem = MutableLiveData<ExchangeItem>()

  val selectedItem: ExchangeItem?
    get() = _selectedItem.value

  val colorPosition: Int?
    get() = _colorPosition.value

  val sizePosition: Int?
    get() = _sizePosition.value

  /**
   * Indexes the current colors list with the stored position, so the position must be a valid
   * index into that list.
   */
  val selectedColor: ColorOption?
    get() = _colorPosition.value?.let { colors[it] }

  val selectedSize: SizeOption?
    get() = _sizePosition.value?.let { sizes[it] }

  /**
   * Keeps the color selection on the same style variant when the list is replaced. Example: old
   * [A, B, C] at position 1 (B), new [A, C, B]: slot 1 now holds C, so the position moves to 2. If
   * B is gone but slot 1 still exists, the position is left unchanged; if the new list is too
   * short to have slot 1, the position falls to its last index.
   */
  private fun reconcileColors(items: List<ColorOption>) {
    var position: Int? = null

    colorPosition?.let {
      try {
        val oldColor = colors[it].styleVariantId
        val newColor = items[it].styleVariantId

        if (oldColor != newColor) {
          // the item at this position changed, look up where our item went
          val index = items.indexOfFirst { it.styleVariantId == oldColor }
          position = if (index >= 0) index else null
        }
      } catch (error: IndexOutOfBoundsException) {
        // our item was removed and it was last, fallback to last new item
        position = items.lastIndex
      }
    }

     // The list is set before the position so anything reacting to the position indexes into the
     // new list.
     setColors(items)

    position?.let {
       setColorPosition(it)
    }
  }

  /**
   * Same reconciliation as reconcileColors, matching sizes by their value.
   */
  private fun reconcileSizes(items: List<SizeOption>) {
    var position: Int? = null

    sizePosition?.let {
      try {
        val oldSize = sizes[it].value
        val newSize = items[it].value

        if (oldSize != newSize) {
          // the item at this position changed, look up where our item went
          val index = items.indexOfFirst { it.value == oldSize }
          position = if (index >= 0) index else null
        }
      } catch (error: IndexOutOfBoundsException) {
        // our item was removed and it was last, fallback to last new item
        position = items.lastIndex
      }
    }

     setSizes(items)

    position?.let {
       setSizePosition(it)
    }
  }

  /**
   * Items with no size are dropped, so indices here need not line up with the input items.
   */
  private fun toSizes(items: List<ExchangeItem>): List<SizeOption> {
    return items.mapNotNull {
      it.size?.let { size ->
        SizeOption(size).apply {
          // isSoldOut is true when quantity is null or below 1.
          isSoldOut = it.quantity()?.let { it < 1 } ?: true
        }
      }
    }
  }

  private fun toColors(items: List<ExchangeItem>): List<ColorOption> {
    return items.mapNotNull {
      it.product?.let { product ->
        ColorOption(product.swatch!!, product.styleVariantId!!).apply {
          // Sold out when quantity is null or below 1: 0 gives true, 2 gives false.
          isSoldOut = it.quantity()?.let {
            it < 1
          } ?: true
        }
      }
    }
  }

  /**
   * observeForever delivers an already set value at once, so the positions preselected in load are
   * handled immediately. A color change rebuilds sizes from the items under that swatch and
   * reconciles the size position, which can in turn fire the size observer, then selects the item
   * whose size equals the selected size; nothing is selected when none matches.
   */
  private fun observePositions() {
    _colorPosition.observeForever { position ->
      val items = colorsMap.getItems(colors[position].swatch) ?: emptyList<ExchangeItem>()

      val sizes = toSizes(items)
       reconcileSizes(sizes)

      val sizePosition = items.firstOrNull { it.size == selectedSize?.value }
      sizePosition?.let {
         setSelectedItem(sizePosition)
      }
    }

    // Mirror of the color observer: rebuilds colors from the items of the chosen size and selects
    // the item whose swatch equals the selected color.
    _sizePosition.observeForever { position ->
      val items = sizesMap.getItems(sizes[position].value) ?: emptyList<ExchangeItem>()

      val colors = toColors(items)
       reconcileColors(colors)

      items.firstOrNull { it.product?.swatch == selectedColor?.swatch }?.let {
         setSelectedItem(it)
      }
    }
  }

   fun setSizes(value: List<SizeOption>) {
    _sizes.value = value
  }

  fun setColors(value: List<ColorOption>) {
    _colors.value = value
  }

  fun setSelectedItem(value: ExchangeItem?) {
    _selectedItem.value = value
  }

  /**
   * Null becomes 0, so a cleared selection points at the first option.
   */
  fun setColorPosition(value: Int?) {
    _colorPosition.value = value ?: 0
  }

  fun setSizePosition(value: Int?) {
    _sizePosition.value = value ?: 0
  }

  fun load(stylesMap: Map<String, List<ExchangeItem>>, selectedItem: ExchangeItem?) {
    colorsMap = ColorExchangeMap(stylesMap)
    sizesMap = SizeExchangeMap(stylesMap)

    // First item of the first map entry, used when no item is passed in; an empty map or an empty
    // first list gives null.
    val fallbackItem: ExchangeItem? = try {
      stylesMap.entries.first().value.first()
    } catch (error: NoSuchElementException) {
      null
    }

    val swatch = selectedItem?.product?.swatch ?: fallbackItem?.product?.swatch

    val size = selectedItem?.product?.size ?: fallbackItem?.product?.size

    // show available colors/sizes by prioritizing current item
    val newColors = size?.let {
      sizesMap.getItems(it)?.let{
        toColors(it)
      }
    } ?: emptyList<ColorOption>()

    setColors(newColors)

    val newSizes = swatch?.let {
      colorsMap.getItems(swatch)?.let{
        toSizes(it)
      }
    } ?: emptyList<SizeOption>()

    setSizes(newSizes)

    // initially preselect current item if available
    swatch?.let {
      // Runs only when a swatch is known; indexOfFirst gives -1 when no option matches.
      setColorPosition(colors.indexOfFirst { it.swatch == swatch })
      setSizePosition(sizes.indexOfFirst { it.value == size })
    }

    // Called after the positions are set, so the new observers receive them right away.
    observePositions()
  }

  /**
   * True if either the selected color or the selected size is sold out.
   */
  fun isSelectionSoldOut() = (selectedColor?.isSoldOut == true || selectedSize?.isSoldOut == true)

  /**
   * True if the selected color or the selected size is in stock.
   */
  fun isSelectionInStock() = (selectedColor?.isSoldOut == false || selectedSize?.isSoldOut == false)

  fun observeColorPosition(owner: LifecycleOwner, observer: Observer<Int>) {
    _colorPosition.observe(owner, observer)
  }

  fun observeColors(owner: LifecycleOwner, observer: Observer<List<ColorOption>>) {
    _colors.observe(owner, observer)
  }

  fun observeSelectedItem(owner: LifecycleOwner, observer: Observer<ExchangeItem>) {
    _selectedItem.observe(owner, observer)
  }

  fun observeSizePosition(owner: LifecycleOwner, observer: Observer<Int>) {
    _sizePosition.observe(owner, observer)
  }

  fun observeSizes(owner: LifecycleOwner, observer: Observer<List<SizeOption>>) {
    _sizes.observe(owner, observer)
  }

  fun removeObservers(owner: LifecycleOwner) {
    _colorPosition.removeObservers(owner)
    _sizePosition.removeObservers(owner)
    _colors.removeObservers(owner)
    _sizes.removeObservers(owner)
    _selectedItem.removeObservers(owner)
  }

  companion object {
    fun empty() = ExchangeSelectionViewModel(emptyList(), emptyList())
  }
}
