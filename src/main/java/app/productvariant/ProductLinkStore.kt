/*
 * Holds a list of product links in LiveData and derives a visibility value from it: VISIBLE when
 * the list has entries, GONE when it is empty. setLinks updates both together, and the constructor
 * computes the initial visibility.
 */
package app.productvariant

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dalvobex.member.data.model.items.stylevariant.ProductLink

class ProductLinkStore(
  productLinks: List<ProductLink>
) {
  private val _links = MutableLiveData(productLinks)

  val visibility = MutableLiveData(View.GONE)

  init {
    updateVisibility()
  }

  private fun updateVisibility() {
    visibility.value = if (getLinks().isNotEmpty()) View.VISIBLE else View.GONE
  }

  /**
   * A LiveData with no value reads as an empty list.
   */
  fun getLinks(): List<ProductLink> = _links.value ?: emptyList()

  fun observeLinks(owner: LifecycleOwner, observer: Observer<List<ProductLink>>) {
    _links.observe(owner, observer)
  }

  fun removeLinkObservers(owner: LifecycleOwner) {
    _links.removeObservers(owner)
  }

  fun setLinks(value: List<ProductLink>) {
    _links.value = value
    updateVisibility()
  }

  companion object {
    fun empty() = ProductLinkStore(emptyList())
  }
}
