/*
 * loadAddresses fetches the list, and deleteAddress removes one address on the server and then
 * from the shown list. Both go through show, which sets addresses and switches the empty view and
 * the add button together.
 */
package shipping

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import com.dalvobex.member.data.model.address.Address
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repository.AddressRepository

/**
 * The saved addresses of the shipping screen (fragment_shipping). One visibility LiveData per
 * view the binding shows; a load leaves the list, the empty view or the error view visible.
 */
class OutfitListViewModel(
    private val addressRepository: AddressRepository,
    private val log: Logger
) : ViewModel() {

    private val addresses = MutableLiveData<List<Address>>()

    val addButtonVisibility = MutableLiveData(View.GONE)

    val errorVisibility = MutableLiveData(View.GONE)

    val emptyVisibility = MutableLiveData(View.GONE)

    val loadingVisibility = MutableLiveData(View.GONE)

    fun addresses(): LiveData<List<Address>> = addresses

    fun loadAddresses(): Job = viewModelScope.launch {
        loadingVisibility.value = View.VISIBLE
        errorVisibility.value = View.GONE
        // On failure the old list and the empty view stay as they were; only the error view is
        // raised.
        try {
            show(addressRepository.getAddresses())
        } catch (e: Exception) {
            log.logError(e)
            errorVisibility.value = View.VISIBLE
        }
        // Reached after either branch, so loading ends whether or not the fetch failed.
        loadingVisibility.value = View.GONE
    }

    fun deleteAddress(address: Address): Job = viewModelScope.launch {
        try {
            addressRepository.deleteAddress(address)
            // Removes the first element equal to address from the current value, then works out
            // the views again. For example, removing the only address makes the empty view visible
            // and hides the add button.
            show(addresses.value.orEmpty() - address)
        } catch (e: Exception) {
            log.logError(e)
        }
    }

    fun onRetryClicked() {
        loadAddresses()
    }

    private fun show(list: List<Address>) {
        addresses.value = list
        emptyVisibility.value = if (list.isEmpty()) View.VISIBLE else View.GONE
        addButtonVisibility.value = if (list.isEmpty()) View.GONE else View.VISIBLE
    }
}
