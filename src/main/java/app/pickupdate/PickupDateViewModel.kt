/*
 * Loads pickup dates from the repository in the view model's coroutine scope and publishes them
 * through LiveData. loadingState takes a separate value at the start, on success and on failure of
 * each load. refresh runs the same load.
 */
package app.pickupdate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import base.BaseViewModel
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import repository.PickupDatesRepository

class PickupDateViewModel(
    private val log: Logger,
    private val returnMethodRepository: PickupDatesRepository
) : BaseViewModel() {

    val loadingState: MutableLiveData<Int> = MutableLiveData()
    val pickupDates: MutableLiveData<List<LocalDate>> = MutableLiveData(listOf())

    fun refresh() {
        retrievePickupDates()
    }

    fun retrievePickupDates() = viewModelScope.launch {
        try {
            // This is set before the suspending fetch, so observers see it while the request runs.
            loadingState.value = 2147483646
            val result = returnMethodRepository.fetchPickupDates()
            pickupDates.value = result.dates
            loadingState.value = 2147483645
        } catch (exception: Exception) {
            // After a failure, pickupDates keeps its last value, which is an empty list until a
            // load succeeds.
            log.logError(exception)
            loadingState.value = 2147483644
        }
    }
}
