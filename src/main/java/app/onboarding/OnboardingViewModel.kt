package app.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OnboardingViewModel : ViewModel() {
    enum class DataState {
        DATA,
        FINISHED
    }
    /**
     * The reason screen's checkboxes add and remove their CustomerMotivation values here.
     */
    val items: MutableList<String> = ArrayList()
    val state: MutableLiveData<DataState> = MutableLiveData()

    fun markFinished() {
        state.value = DataState.FINISHED
    }
}
