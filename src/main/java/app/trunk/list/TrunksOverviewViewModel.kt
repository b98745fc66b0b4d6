/*
 * Loads a paged trunk overview from the repository into LiveData and maps a load state onto three
 * view-visibility values. loadNextPage, refresh and reload all go through loadTrunks, where a flag
 * and the stored Job allow only one load at a time. Each finished load appends the new page's
 * trunks to the list already held, so refresh and reload clear trunks first to start again from an
 * empty list. Because state is observed from init, every state change rewrites the three
 * visibilities at once.
 */
package app.trunk.list

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout2.TrunkOverviewWrapper
import app.checkout2.trunksList
import app.logging.Logger
import com.dalvobex.member.repository.TrunksRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TrunksOverviewViewModel(private val repository: TrunksRepository, private val log: Logger) : ViewModel() {

    val trunks = MutableLiveData<TrunkOverviewWrapper>()
    /**
     * Set for as long as a load coroutine runs; loadTrunks ignores calls while it is true.
     */
    private var loadInFlight: Boolean = false
    private var loadJob: Job? = null

    enum class LoadState {
        LOADING,
        ERROR,
        DATA
    }

    val loadingVisibility = MutableLiveData<Int>()
    val dataVisibility = MutableLiveData<Int>()
    val errorVisibility = MutableLiveData<Int>()

    /**
     * Hides all three views, then shows exactly one; a null state or LOADING shows the loading
     * view.
     */
    private val applyLoadState = { loadState: LoadState? ->

            loadingVisibility.value = View.GONE
            dataVisibility.value = View.GONE
            errorVisibility.value = View.GONE

            when (loadState) {
                LoadState.ERROR -> errorVisibility.value = View.VISIBLE
                LoadState.DATA -> dataVisibility.value = View.VISIBLE
                else -> loadingVisibility.value = View.VISIBLE
            }
        }
    val state = MutableLiveData<LoadState>()

    init {
        // Observed without a lifecycle owner, so the visibilities follow state even when no screen
        // observes them.
        state.observeForever(applyLoadState)
    }

    fun loadNextPage() {

        // The current page's endCursor is the next page's cursor; if it is null nothing is
        // requested, because a null cursor would mean loading the first page.
        if (trunks.value?.scheduleAvailable == true) {
            val lastTrunkId = trunks.value?.trunkOverview?.trunks?.pageInfo?.endCursor
            lastTrunkId?.let { loadTrunks(it) }
        }
    }

    fun refresh() {

        // Cancelling skips the reset at the end of the coroutine, so the flag is cleared here or
        // the new load would be dropped.
        loadJob?.cancel()
        loadInFlight = false
        trunks.value = null
        loadTrunks()
    }

    fun reload() {
        // Does not cancel, so if a load is running the list is cleared but no new load starts.
        trunks.value = null
        loadTrunks()
    }

    private fun loadTrunks(lastTrunkId: String? = null) {
        // Loads never overlap, so a page or reload requested while another load runs is dropped,
        // not queued; refresh cancels the running load first.
        if (loadInFlight) return
        loadInFlight = true

        loadJob = viewModelScope.launch {
            try {
                // show the loading view only when loading the first page
                if (lastTrunkId == null) {
                    state.value = LoadState.LOADING
                }
                val trunk = repository.getTrunkOverview(lastTrunkId)
                // Appends rather than replaces: with 10 trunks held and a page of 5 the wrapper
                // holds 15, and a page with no list keeps the 10.
                trunks.value = TrunkOverviewWrapper(trunk, (trunks.value?.trunks?.toMutableList() ?: mutableListOf()).apply {
                    trunk.trunksList()?.let {
                        addAll(it)
                    }
                })
                state.value = LoadState.DATA
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine ends as cancelled and is not logged as
                // an error.
                if (e is CancellationException) throw e
                log.logError(e)
                // A failed later page keeps the DATA view and the trunks already shown.
                if (lastTrunkId == null) {
                    state.value = LoadState.ERROR
                }
            }
            loadInFlight = false
        }
    }
}
