/*
 * Fetches the wardrobe from the repository inside viewModelScope and publishes it together with a
 * LoadState. Each state change is turned into four visibility LiveData values, so at most one of
 * the data, no-items, loading and error views is VISIBLE. loadOutfits and loadWardrobe fetch the
 * same wardrobe but judge emptiness differently. Failures are logged and shown as ERROR, and
 * refresh shows loading before it reloads.
 */
package app.wardrobe

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import com.dalvobex.member.data.model.items.wardrobe.Wardrobe
import com.dalvobex.member.repository.WardrobeRepository
import kotlinx.coroutines.launch

class WardrobeViewModel(
    private val repository: WardrobeRepository,
    private val log: Logger
) : ViewModel() {

    enum class LoadState {
        DATA, NO_ITEMS, LOADING, ERROR;
    }

    val wardrobe = MutableLiveData<Wardrobe>()

    val dataVisibility = MutableLiveData<Int>()

    val noItemsVisibility = MutableLiveData<Int>()

    val loadingVisibility = MutableLiveData<Int>()

    val errorVisibility = MutableLiveData<Int>()

    /**
     * The private setter only stops the LiveData object from being replaced; callers can still set
     * its value.
     */
    var state = MutableLiveData<LoadState>()
        private set

    init {
        // This observer stays attached for the life of the instance, so every value set on state
        // updates the visibilities.
        state.observeForever {
            onStateChanged(it)
        }
    }

    /**
     * All four are hidden first and then one is shown; a null state leaves all of them GONE.
     */
    private fun onStateChanged(loadState: LoadState?) {
        dataVisibility.value = View.GONE
        noItemsVisibility.value = View.GONE
        loadingVisibility.value = View.GONE
        errorVisibility.value = View.GONE

        when (loadState) {
            LoadState.DATA -> dataVisibility.value = View.VISIBLE
            LoadState.NO_ITEMS -> noItemsVisibility.value = View.VISIBLE
            LoadState.LOADING -> loadingVisibility.value = View.VISIBLE
            LoadState.ERROR -> errorVisibility.value = View.VISIBLE
            null -> Unit
        }

    }

    fun loadOutfits() {
        viewModelScope.launch {
            try {
                wardrobe.value = repository.getWardrobe()
                // If the value is null here, state is left unchanged, so a LOADING set by refresh
                // would stay.
                wardrobe.value?.apply {
                    // Null or empty outfits gives NO_ITEMS, even when the wardrobe holds items.
                    state.value = if (outfits?.isNotEmpty() == true) LoadState.DATA else LoadState.NO_ITEMS
                }
            } catch (ex: Exception) {
                log.logError(ex)
                // The previous wardrobe value is kept when getWardrobe throws.
                state.value = LoadState.ERROR
            }
        }
    }

    fun loadWardrobe() {
        viewModelScope.launch {
            try {
                wardrobe.value = repository.getWardrobe()
                wardrobe.value?.apply {
                    // Judged by all items, so a wardrobe with items but no outfits is DATA here
                    // and NO_ITEMS in loadOutfits.
                    state.value = if (getAllItems().isNotEmpty()) LoadState.DATA else LoadState.NO_ITEMS
                }
            } catch (ex: Exception) {
                log.logError(ex)
                state.value = LoadState.ERROR
            }
        }
    }

    fun refresh() {
        // LOADING is set synchronously, before the coroutine runs; only loadWardrobe is rerun,
        // never loadOutfits.
        state.value = LoadState.LOADING
        loadWardrobe()
    }
}
