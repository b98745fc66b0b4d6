/*
 * Holds a list of swap products in LiveData, with a visibility flag that is VISIBLE only while the
 * list is non-empty and a confirmed flag for callers to set and observe. setSwapProducts replaces
 * the list and recomputes visibility, and observers register and unregister per LifecycleOwner.
 */
package app.productvariant

import lansalin.SwapProduct
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class SwapProductsViewModel(swapProducts: List<SwapProduct>) {
    private val swapProducts = MutableLiveData(swapProducts)
    /**
     * Starts with no value, so its observers are not called until something sets it.
     */
    val confirmed = MutableLiveData<Boolean>()
    val visibility = MutableLiveData<Int>(View.GONE)

    init {
        updateVisibility()
    }

    private fun updateVisibility() {
        visibility.value = if (getSwapProducts().isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun getSwapProducts(): List<SwapProduct> {
        // A null LiveData value reads as an empty list.
        return swapProducts.value ?: emptyList()
    }

    fun observeSwapProducts(
        owner: LifecycleOwner,
        observer: Observer<List<SwapProduct>?>
    ) {
        swapProducts.observe(owner, observer)
    }

    fun observeConfirmed(
        owner: LifecycleOwner,
        observer: Observer<Boolean?>
    ) {
        confirmed.observe(owner, observer)
    }

    fun removeObservers(owner: LifecycleOwner) {
        swapProducts.removeObservers(owner)
        confirmed.removeObservers(owner)
    }

    fun setSwapProducts(swapProducts: List<SwapProduct>) {
        this.swapProducts.value = swapProducts
        updateVisibility()
    }

    companion object SwapProductsViewModelFactory {
        fun createEmpty(): SwapProductsViewModel {
            return SwapProductsViewModel(emptyList())
        }
    }
}
