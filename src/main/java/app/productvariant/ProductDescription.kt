/*
 * Keeps a product description text and a list of description items in LiveData, with one shared
 * visibility value for the section. Each setter stores its value and then recomputes visibility
 * from that value alone.
 */
package app.productvariant

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class ProductDescription(
  description: String,
  descriptionItems: List<String>
) {
  val description = MutableLiveData(description)

  private val _descriptionItems = MutableLiveData(descriptionItems)

  /**
   * Written by both update methods, so whichever runs last decides it; in init the items check
   * runs second, so text with no items starts the section as GONE.
   */
  val visibility = MutableLiveData(View.GONE)

  init {
    updateDescriptionVisibility()
    updateItemsVisibility()
  }

  private fun updateDescriptionVisibility() {
    visibility.value = if (getDescriptionValue()?.isNotEmpty() == true) View.VISIBLE else View.GONE
  }

  private fun updateItemsVisibility() {
    visibility.value = if (getDescriptionItems().isNotEmpty()) View.VISIBLE else View.GONE
  }

  fun getDescriptionValue(): String? {
    return description.value
  }

  fun getDescriptionItems(): List<String> = _descriptionItems.value ?: emptyList()

  fun observeDescriptionItems(owner: LifecycleOwner, observer: Observer<List<String>>) {
    _descriptionItems.observe(owner, observer)
  }

  fun removeObservers(owner: LifecycleOwner) {
    _descriptionItems.removeObservers(owner)
  }

  fun setDescription(value: String?) {
    description.value = value
    updateDescriptionVisibility()
  }

  fun setDescriptionItems(value: List<String>) {
    _descriptionItems.value = value
    updateItemsVisibility()
  }

  companion object {
    fun empty(): ProductDescription {
      return ProductDescription("", emptyList())
    }
  }
}
