/*
 * Loads referrals from the repository and exposes them together with a load state, which is turned
 * into three visibility values for the data, loading and error views. Setting state fires an
 * observer that rewrites those values, so views bind to the visibility fields while loadReferrals
 * only sets state.
 */
package app.ui.referral

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import com.dalvobex.member.data.model.referral.Referral
import com.dalvobex.member.data.model.referral.ReferralResponse
import kotlinx.coroutines.launch
import repository.ReferralRepository

class ReferralViewModel(
        private val referralRepository: ReferralRepository,
        private val log: Logger
) : ViewModel() {
    enum class LoadState {
        DATA,
        LOADING,
        ERROR
    }

    val referrals: MutableLiveData<List<Referral>> = MutableLiveData<List<Referral>>()

    val dataVisible: MutableLiveData<Int> = MutableLiveData<Int>()
    val loadingVisible: MutableLiveData<Int> = MutableLiveData<Int>()
    val errorVisible: MutableLiveData<Int> = MutableLiveData<Int>()
    val state: MutableLiveData<LoadState> = MutableLiveData<LoadState>()

    init {
        state.observeForever { onStateChanged(it) }
    }

    private fun onStateChanged(state: LoadState?) {
        // All three are reset first so that at most one view is VISIBLE; a null state leaves all
        // of them GONE.
        dataVisible.value = View.GONE
        loadingVisible.value = View.GONE
        errorVisible.value = View.GONE
        when (state) {
            LoadState.DATA -> dataVisible.value = View.VISIBLE
            LoadState.LOADING -> loadingVisible.value = View.VISIBLE
            LoadState.ERROR -> errorVisible.value = View.VISIBLE
            null -> Unit
        }
    }

    fun loadReferrals() {
        viewModelScope.launch {
            try {
                // The list is assigned before DATA, so the data view becomes visible with the new
                // list already in place; on failure the previous list is kept.
                state.value = LoadState.LOADING
                val response: ReferralResponse = referralRepository.fetchReferrals()
                referrals.value = response.referrals
                state.value = LoadState.DATA
            } catch (exception: Exception) {
                log.logError(exception)
                state.value = LoadState.ERROR
            }
        }
    }

    fun refresh() {
        loadReferrals()
    }
}
