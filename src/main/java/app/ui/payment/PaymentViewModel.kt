/*
 * Loads the user's credit cards from PaymentRepository and exposes them, plus a four-way view
 * state, as LiveData for a screen to observe. Every change to state is mirrored into four
 * visibility values, so exactly one of data, empty, error or loading is shown. Fetching, updating
 * and deleting each run as a coroutine in viewModelScope. Updating records the chosen card in an
 * order invoice cache and reports the outcome through updateResult. Retrying repeats the whole
 * fetch.
 */
package app.ui.payment

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di.Provider
import app.logging.Logger
import base.BaseViewModel
import com.dalvobex.member.data.model.creditcard.CreditCard
import com.dalvobex.member.memcache.dashboard.trunks.delivered.checkout.OrderInvoiceMemCache
import com.dalvobex.member.repository.PaymentRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PaymentViewModel(
    private val paymentRepository: PaymentRepository,
    private val log: Logger,
    orderInvoiceProvider: Provider<OrderInvoiceMemCache>
) : BaseViewModel() {
    private val orderInvoiceCache = getOrCreateTag(OrderInvoiceMemCache::class,orderInvoiceProvider)

    val dataVisibility: MutableLiveData<Int> = MutableLiveData()
    val loadingVisibility: MutableLiveData<Int> = MutableLiveData()
    val errorVisibility: MutableLiveData<Int> = MutableLiveData()
    val emptyVisibility: MutableLiveData<Int> = MutableLiveData()

    /**
     * The observer is registered with observeForever at construction, so no lifecycle owner is
     * needed and every state change updates the visibilities.
     */
    val state: MutableLiveData<ViewState> = MutableLiveData<ViewState>()
        .also { data ->
            data.observeForever {
                updateVisibilities(this, data, it)
            }
        }

    val updateResult: MutableLiveData<UpdateResult> = MutableLiveData()
    val creditCards = MutableLiveData<List<CreditCard>>()

    // Hides every section, then shows only the one matching the current state.
    private fun updateVisibilities(viewModel: PaymentViewModel, data: MutableLiveData<ViewState>, viewState: ViewState?) {
        // Resetting all four to GONE first guarantees only one section is visible afterwards; a
        // null state leaves all four hidden.
        viewModel.errorVisibility.value = View.GONE
        viewModel.loadingVisibility.value = View.GONE
        viewModel.dataVisibility.value = View.GONE
        viewModel.emptyVisibility.value=View.GONE
        when (data.value) {
            ViewState.DATA -> {
                viewModel.dataVisibility.value = View.VISIBLE
            }

            ViewState.EMPTY -> {
                viewModel.emptyVisibility.value = View.VISIBLE
            }

            ViewState.ERROR -> {
                viewModel.errorVisibility.value = View.VISIBLE
            }

            ViewState.LOADING -> {
                viewModel.loadingVisibility.value = View.VISIBLE
            }

            null -> {}
        }
    }

    enum class ViewState {
        DATA, ERROR, LOADING, EMPTY
    }
    enum class UpdateResult {
        SUCCESSED, FAILED
    }
    /**
     * Returns the launched Job so callers can wait for or cancel the fetch.
     */
    fun fetchCreditCards():Job {
        return viewModelScope.launch {
            try {
                // LOADING is set before the suspending repository call, so the loading section
                // shows while it runs.
                state.value = ViewState.LOADING
                creditCards.value = paymentRepository.getCreditCards()
                // A null or empty list gives EMPTY, for example an empty list; one or more cards
                // give DATA.
                if (creditCards.value.isNullOrEmpty()){
                    state.value = ViewState.EMPTY
                }else{
                    state.value = ViewState.DATA
                }

            } catch (ex: Exception) {
                // Any exception ends in ERROR; creditCards keeps whatever value it held before.
                state.value = ViewState.ERROR
                log.debug("PaymentViewModel: Error occurs in fetchCreditCards()")
                log.logError(ex)
            }
        }
    }

    fun updateCreditCard(id:Long):Job {
        return viewModelScope.launch {
            try {
                log.debug("PaymentViewModel: updateCreditCard()")
                orderInvoiceCache.updateCreditCard(id)
                // SUCCESSED is posted only if the cache update returned without throwing.
                updateResult.value = UpdateResult.SUCCESSED
            } catch (ex: Exception) {
                updateResult.value = UpdateResult.FAILED
                log.debug("PaymentViewModel: Error occurs in updateCreditCard()")
                log.logError(ex)
            }
        }
    }
    fun deleteCreditCard(id:Long){
        viewModelScope.launch {
            log.debug("PaymentViewModel: deleteCreditCard()")
            try {
                // A failure here is only logged; state, creditCards and updateResult are left
                // unchanged.
                paymentRepository.deleteCreditCard(id)
            } catch (ex: Exception) {
                log.debug("PaymentViewModel: Error occurs in deleteCreditCard()")
                log.logError(ex)
            }
        }
    }

    fun onRetryClicked() {
        log.debug("PaymentViewModel: onRetryClicked()")
        // Runs the full fetch again, so state passes through LOADING once more.
        fetchCreditCards()
    }

}
