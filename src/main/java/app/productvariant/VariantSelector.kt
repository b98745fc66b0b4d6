/*
 * Base for selectors that keep an item type together with color and size option lists in LiveData
 * and give position-based access to the chosen option. Callers set the lists and the selected
 * item, and subclasses react to each new selection through onSelectionChanged, which
 * setSelectedItem calls right after storing the value.
 */
package app.productvariant

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

abstract class VariantSelector<Item, Color, Size> {
  protected val itemsByKey = HashMap<String, Item>()


  private val _colors = MutableLiveData<List<Color>>()

  private val _sizes = MutableLiveData<List<Size>>()

  private val _selectedItem = MutableLiveData<Item>()

  val selectedItem: Item?
    get() = _selectedItem.value

  val colorPosition = MutableLiveData<Int?>()

  fun getColors(): List<Color> = _colors.value ?: emptyList()

  val sizePosition = MutableLiveData<Int?>()

  fun getSizes(): List<Size> = _sizes.value ?: emptyList()

  /**
   * A null or negative position falls back to index 0, so -1 reads the first color; an empty list
   * throws IndexOutOfBoundsException.
   */
  fun getSelectedColor(): Color {
    val position = colorPosition.value
    val index = if (position != null && position >= 0) position else 0
    return getColors()[index]
  }

  fun getSelectedSize(): Size {
    val position = sizePosition.value
    val index = if (position != null && position >= 0) position else 0
    return getSizes()[index]
  }

  fun observeColors(owner: LifecycleOwner, observer: Observer<List<Color>>) {
    _colors.observe(owner, observer)
  }

  fun observeSelectedItem(owner: LifecycleOwner, observer: Observer<Item>) {
    _selectedItem.observe(owner, observer)
  }

  fun observeSizes(owner: LifecycleOwner, observer: Observer<List<Size>>) {
    _sizes.observe(owner, observer)
  }

  fun removeObservers(owner: LifecycleOwner) {
    _colors.removeObservers(owner)
    _sizes.removeObservers(owner)
    _selectedItem.removeObservers(owner)
  }

  fun setColors(value: List<Color>) {
    _colors.value = value
  }

  /**
   * The hook runs after the value is stored, so the subclass already sees the new selectedItem.
   */
  fun setSelectedItem(value: Item) {
    _selectedItem.value = value
    onSelectionChanged()
  }

  fun setSizes(value: List<Size>) {
    _sizes.value = value
  }

  abstract fun onSelectionChanged()
}
