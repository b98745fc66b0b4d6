/*
 * Shows a list of pickup dates loaded by PickupDateViewModel and returns the tapped date to the
 * previous navigation destination. onViewCreated registers the loading-state listener and the list
 * observer, and only then asks the view model to fetch dates, so each list it emits reaches the
 * adapter. The LoadingListener callbacks show or hide the list and error views as the loading
 * state changes.
 */
package com.dalvobex.member.ui.dashboard.trunks.details.checkout.returnmethod.welnetra.date

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import com.dalvobex.member.R
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.ErrorListBinding2
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.dialogs.ViewVisibility
import javax.inject.Inject
import app.loadstate.LoadingListener
import app.loadstate.ManagedStateObserver
import org.joda.time.LocalDate
import app.pickupdate.PickupDateAdapter
import app.pickupdate.PickupDateViewModel
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import app.util.LoadingDialog

class PickupDateFragment : BaseFragment(), LoadingListener, ScreenContract {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<PickupDateViewModel>
    /**
     * Created on first access, which happens in onCreateView, so viewModelFactory must already be
     * injected by then.
     */
    private val viewModel: PickupDateViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PickupDateViewModel::class.java)
    }
    /**
     * ManagedStateObserver receives this fragment as its LoadingListener, so onLoaded, onReset and
     * onLoading below run as viewModel.loadingState changes.
     */
    val presenter: ManagedStateObserver by lazy { ManagedStateObserver(this) }

    private var _binding: ErrorListBinding2? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * from the !!.
     */
    private val binding: ErrorListBinding2 get() = _binding!!

    override val viewState: LoadingDialog by lazy { LoadingDialog(requireContext()) }

    // Hands the chosen date back to the previous screen and closes this one
    private val dateAdapter: PickupDateAdapter by lazy {
        PickupDateAdapter { date ->
            navController
                ?.previousBackStackEntry
                ?.savedStateHandle
                ?.set(PICKUP_DATE, date)
            // The date is stored before navigating up because after navigateUp the previous back
            // stack entry no longer points at the screen that should receive it; that screen reads
            // it under PICKUP_DATE.
            navController?.navigateUp()
        }
    }

    private fun setupRecycler() {
        binding.listView.adapter = dateAdapter
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // onDatesChanged never reaches a cleared binding.
        viewModel.pickupDates
            .observe(viewLifecycleOwner, Observer { onDatesChanged(it) })
    }

    private fun onDatesChanged(dates: List<LocalDate>) {
        dateAdapter.setDates(dates)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = inflateBinding<ErrorListBinding2>(inflater, container, R.layout.fragment_pickup_date)?.apply {
            setViewModel(this@PickupDateFragment.viewModel)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to destroyed views.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        toolbar?.applyMode(
            TCToolbar.Mode.REGULAR,
            getString(R.string.pickup_date),
            ToolbarIcon.ARROW
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The state listener and recycler are set up before the fetch so the first states and
        // dates reach them.
        presenter.observeStates(viewModel.loadingState, this)
        setupRecycler()
        viewModel.retrievePickupDates()
    }

    override fun onLoaded() {
        ViewVisibility.show(binding.listView)
    }

    override fun onReset() {
        ViewVisibility.hide(binding.listView)
        ViewVisibility.hide(binding.errorView)
    }

    override fun onLoading() {
        ViewVisibility.show(binding.errorView)
    }

    companion object {
        const val PICKUP_DATE = "pickupDate"
    }
}
