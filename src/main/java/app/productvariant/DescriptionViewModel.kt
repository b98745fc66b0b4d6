/*
 * Keeps a product description in LiveData with a visibility flag, VISIBLE when the description is
 * non-empty and GONE otherwise, recomputed at construction and on every setDescription.
 */
package app.productvariant

import android.view.View
import androidx.lifecycle.MutableLiveData

class DescriptionViewModel(description: String) {
    private val description = MutableLiveData<String?>(description)
    val visibility = MutableLiveData<Int?>(View.GONE)

    init {
        updateVisibility()
    }

    private fun updateVisibility() {
        visibility.value = if (!getDescription().isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun getDescription(): String? {
        return description.value
    }

    fun setDescription(description: String?) {
        // Non-null input is stored wrapped in double quotes, so even an empty string becomes two
        // quote characters and the description shows.
        this.description.value = if (description == null) {
            null
        } else {
            "\"$description\""
        }

        updateVisibility()
    }

    fun getDescriptionData(): MutableLiveData<String?> {
        return description
    }

    companion object DescriptionViewModelFactory {
        fun createEmpty(): DescriptionViewModel {
            return DescriptionViewModel("")
        }
    }
}
