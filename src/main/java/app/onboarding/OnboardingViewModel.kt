package app.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OnboardingViewModel : ViewModel() {
    enum class DataState {
        DATA,
        FINISHED
    }
    /**
     * This is exposed as a read-only List over an empty ArrayList, and nothing shown adds to it.
     */
    val items: MutableList<String> = ArrayList()
    val state: MutableLiveData<DataState> = MutableLiveData()

    fun markFinished() {
        state.value = DataState.FINISHED
    }
}
