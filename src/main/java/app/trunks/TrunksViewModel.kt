package app.trunks

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di.Provider
import app.dashboard2.CancelScheduledTrunkComponent
import app.dashboard2.DateRangeFormatter
import app.logging.Logger
import app.util.StringProvider
import base.BaseViewModel
import com.dalvobex.member.R
import com.dalvobex.member.data.model.TrunkWrapper
import com.dalvobex.member.data.model.trunk.Trunk
import com.dalvobex.member.data.model.trunk.TrunkState
import com.dalvobex.member.data.model.trunkschedule.TrunkSchedule
import com.dalvobex.member.memcache.dashboard.TrunkWrapperMemCache
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Screen model for the trunk list: loadData fills trunkWrapper from the cache, then updateState
 * picks one ScreenState, and the observer set up in init turns that state into per-section View
 * visibility flags for the layout to bind.
 */
class TrunksViewModel(
    private val stringLoader: StringProvider,
    private val log: Logger,
    trunkWrapperProvider: Provider<TrunkWrapperMemCache>
) : BaseViewModel() {
    private val trunkWrapperCache = getOrCreateTag(TrunkWrapperMemCache::class, trunkWrapperProvider)
    val trunkWrapper = MutableLiveData<TrunkWrapper>()
    val state: MutableLiveData<ScreenState> = MutableLiveData()
    /**
     * Must be assigned before cancelScheduledTrunk is called or before updateState reaches the
     * scheduled-trunk GAFT branch, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cancelTrunkComponent: CancelScheduledTrunkComponent

    enum class ScreenState {
        CURRENT_TRUNK,
        REQUEST_TRUNK,
        EDIT_UPCOMING_TRUNK,
        LOADING,
        ERROR,
        GAFT_REQUEST_A_TRUNK,
        GAFT_EDIT_SCHEDULE
    }

    // visibility states are derived from multiple screen states
    val currentTrunkVisibility = MutableLiveData<Int>()
    val requestTrunkVisibility = MutableLiveData<Int>()
    val editUpcomingVisibility = MutableLiveData<Int>()
    val loadingVisibility = MutableLiveData<Int>()
    val errorVisibility = MutableLiveData<Int>()
    val listVisibility = MutableLiveData<Int>()
    val gaftVisibility = MutableLiveData<Int>()
    val scheduleVisibility = MutableLiveData<Int>()
    val rescheduleVisibility = MutableLiveData<Int>()
    val cancelVisibility = MutableLiveData<Int>()

    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()

    init {
        // On every state change, seven flags are first reset to GONE so only the new state's
        // sections stay visible; scheduleVisibility, rescheduleVisibility and cancelVisibility are
        // not reset here and are set only inside updateState's GAFT branches.
        state.observeForever {
            // map state to visibility
            currentTrunkVisibility.value = View.GONE
            requestTrunkVisibility.value = View.GONE
            editUpcomingVisibility.value = View.GONE
            loadingVisibility.value = View.GONE
            errorVisibility.value = View.GONE
            listVisibility.value = View.GONE
            gaftVisibility.value = View.GONE
            // Example: CURRENT_TRUNK leaves only currentTrunkVisibility and listVisibility
            // VISIBLE. Both GAFT states show the same gaft section; the title, subtitle and button
            // flags set in updateState tell them apart.
            when (it) {
                ScreenState.CURRENT_TRUNK -> {
                    currentTrunkVisibility.value = View.VISIBLE
                    listVisibility.value = View.VISIBLE
                }
                ScreenState.EDIT_UPCOMING_TRUNK -> {
                    editUpcomingVisibility.value = View.VISIBLE
                    listVisibility.value = View.VISIBLE
                }
                ScreenState.REQUEST_TRUNK -> {
                    requestTrunkVisibility.value = View.VISIBLE
                    listVisibility.value = View.VISIBLE
                }
                ScreenState.LOADING -> {
                    loadingVisibility.value = View.VISIBLE
                }
                ScreenState.ERROR -> {
                    errorVisibility.value = View.VISIBLE
                }
                ScreenState.GAFT_REQUEST_A_TRUNK, ScreenState.GAFT_EDIT_SCHEDULE -> {
                    gaftVisibility.value = View.VISIBLE
                }
            }
        }
    }

    /**
     * The when takes the first matching branch. Examples: trunks [BILLED] with a schedule give
     * EDIT_UPCOMING_TRUNK; an empty or null list with no schedule gives GAFT_REQUEST_A_TRUNK; any
     * unbilled trunk gives CURRENT_TRUNK whatever the schedule.
     */
    private fun updateState(trunks: List<Trunk>?, trunkSchedule: TrunkSchedule?) {
        // A trunk in any state other than BILLED counts as current; a null list makes any() yield
        // null, and the == true check turns that into false.
        val hasCurrentTrunk = trunks?.any { it.trunkState != TrunkState.BILLED } == true
        state.value = when {
            hasCurrentTrunk -> ScreenState.CURRENT_TRUNK
            trunks == null || trunks.isEmpty() -> {
                // gaft flow
                if (trunkSchedule != null && trunkSchedule.hasTrunkScheduled()) {
                    val scheduledTrunk = trunkSchedule.scheduledTrunk
                    // Set to null when the scheduled trunk or its id is null, so the cancel
                    // component receives no id in that case.
                    cancelTrunkComponent.cancelId = scheduledTrunk?.id?.toInt()

                    val startDate = scheduledTrunk?.deliveryDateRange?.startDate
                    val endDate = scheduledTrunk?.deliveryDateRange?.endDate
                    // Both dates are needed for the range text; if either is missing, the title
                    // without a date is used.
                    if (startDate != null && endDate != null) {
                        title.value = String.format(
                            Locale.US,
                            stringLoader.getString(R.string.your_next_trunk_is_scheduled_for_),
                            DateRangeFormatter.formatRange(startDate, endDate)
                        )
                    } else {
                        title.value = stringLoader.getString(R.string.your_next_trunk_is_scheduled)
                    }
                    subtitle.value = stringLoader.getString(R.string.were_preparing_a_trunk)
                    // show reschedule if the scheduled trunk is re-schedulable
                    rescheduleVisibility.value =
                        if (scheduledTrunk?.canReschedule == true) View.VISIBLE else View.GONE
                    cancelVisibility.value =
                        if (scheduledTrunk?.canCancel == true) View.VISIBLE else View.GONE
                    scheduleVisibility.value = View.GONE
                    ScreenState.GAFT_EDIT_SCHEDULE
                } else {
                    title.value = stringLoader.getString(R.string.get_your_first_trunk)
                    subtitle.value = stringLoader.getString(R.string.brands_you_love)
                    scheduleVisibility.value = View.VISIBLE
                    rescheduleVisibility.value = View.GONE
                    cancelVisibility.value = View.GONE
                    ScreenState.GAFT_REQUEST_A_TRUNK
                }
            }
            // Only reached when the list is non-empty and every trunk is BILLED.
            trunkSchedule != null && trunkSchedule.hasTrunkScheduled() -> ScreenState.EDIT_UPCOMING_TRUNK
            else -> ScreenState.REQUEST_TRUNK
        }
    }

    /**
     * Runs in viewModelScope, so the returned Job is cancelled when this view model is cleared.
     */
    fun cancelScheduledTrunk(): Job {
        return cancelTrunkComponent.cancelScheduledTrunk(viewModelScope)
    }

    /**
     * forceUpdate is passed straight to the cache. Any Exception thrown while fetching or mapping,
     * including an unset cancelTrunkComponent, is logged and turns the screen to ERROR.
     */
    fun loadData(forceUpdate: Boolean = false): Job {
        return viewModelScope.launch {
            try {
                // LOADING is set before the fetch, so the spinner shows while getTrunkWrapper
                // runs.
                state.value = ScreenState.LOADING
                trunkWrapper.value = trunkWrapperCache.getTrunkWrapper(forceUpdate)
                // Reads back the value just stored; a null wrapper passes null for both arguments,
                // which leads to a GAFT state.
                updateState(trunkWrapper.value?.trunks, trunkWrapper.value?.trunkSchedule)
            } catch (e: Exception) {
                log.logError(e)
                state.value = ScreenState.ERROR
            }
        }
    }
}
