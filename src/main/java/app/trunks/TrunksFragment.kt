/*
 * Trunks screen whose tappable rows each record an analytics event and then open either a native
 * destination or a web view built from the domain and a path resource. The view model supplies the
 * trunk data, reloads it on every resume, and owns a cancel component. A dialog asks that
 * component to cancel, and its status LiveData drives a toast plus reload, or an error dialog. The
 * binding lives from onCreateView to onDestroyView, while listeners and the status observer are
 * attached in onViewCreated.
 */
package app.trunks

import app.dashboard2.CancelScheduledTrunkComponent.Companion.showCancelDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsEvent
import app.dashboard.AppDirections
import app.dashboard2.CancelScheduledTrunkComponent
import app.dashboard2.CancelScheduledTrunkComponent.CancelStatus
import app.databinding.NavigationMenuBinding
import app.dialogs.DecisionDialog
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.navigation.NavigationDebouncer
import app.util.PhoneUtils
import base.BaseFragment
import com.apptentive.android.sdk.Apptentive
import com.dalvobex.member.R
import com.dalvobex.member.data.model.trunk.Trunk
import com.dalvobex.member.data.model.trunk.TrunkState
import com.dalvobex.member.util.view.TCToolbar

class TrunksFragment : BaseFragment(), ScreenContract {

    /**
     * Must be assigned before the view model is first read, which happens in onCreateView;
     * otherwise the lazy block throws an uninitialized-property exception.
     */
    lateinit var viewModelFactory: ViewModelFactory<TrunksViewModel>

    private var _binding: NavigationMenuBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val viewModel: TrunksViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[TrunksViewModel::class.java]
    }

    private fun openScheduleTrunk() {
        analyticsManager.trackEvent(AnalyticsEvent.TRUNKS_SCHEDULE_CLICKED)
        val url = PhoneUtils.buildBaseUrl(
            requireContext(),
            R.string.domain,
            R.string.path_schedule_trunk
        )
        navigateToUrl(url)
    }

    private fun navigateToUrl(url: String) {
        // Does nothing when no nav controller is available; every page opened here gets the trunks
        // title.
        val navController = navController ?: return
        val title = getString(R.string.trunks)
        navController.navigate(AppDirections.webView(url, title))
    }

    // newest trunk first
    private class CreatedAtComparator : Comparator<Trunk> {
        /**
         * Swapping a and b reverses the natural order: createdAt 9 sorts before 5. Because
         * compareValues treats null as smallest, trunks with a null createdAt sort last.
         */
        override fun compare(a: Trunk, b: Trunk): Int {
            return compareValues(b.createdAt, a.createdAt)
        }
    }

    private fun onCurrentTrunkClicked() {
        analyticsManager.trackEvent(AnalyticsEvent.CURRENT_CLICKED)

        val trunkWrapper = viewModel.trunkWrapper.value ?: return
        val trunks = trunkWrapper.trunks ?: return
        // Picks the newest trunk that is not billed. With BILLED at 10, SHIPPED at 8 and OPEN at
        // 3, SHIPPED is chosen. A missing wrapper, list or match returns without navigating.
        val trunk = trunks.sortedWith(CreatedAtComparator())
            .firstOrNull { it.trunkState != TrunkState.BILLED } ?: return

        when (trunk.trunkState) {
            TrunkState.OPEN -> {
                // Requires a non-null shoppingCartId for open trunks.
                navController?.navigate(
                    AppDirections.welmeTro(trunk.shoppingCartId!!)
                )
            }

            TrunkState.SHIPPED, TrunkState.DELIVERED -> {
                // A null checkedOut counts as not checked out and takes the trunk-details branch,
                // where a null id returns without navigating.
                if (trunk.checkedOut == true) {
                    navController?.navigate(
                        AppDirections.purchasedDetails(trunk.shoppingCartId!!)
                    )
                } else {
                    navController?.navigate(
                        AppDirections.trunkDetails(trunk.shoppingCartId ?: return)
                    )
                }
            }

            else -> {
                // Other states open the trunks web page with the cart id appended as a path
                // segment.
                navigateToUrl(
                    PhoneUtils.buildBaseUrl(
                        requireContext(),
                        R.string.domain,
                        R.string.path_trunks
                    ) + "/" + trunk.shoppingCartId
                )
            }
        }
    }

    private fun onEditTrunkClicked() {
        analyticsManager.trackEvent(AnalyticsEvent.EDIT_TRUNK_CLICKED)
        val requestUrl = PhoneUtils.buildBaseUrl(
            requireContext(),
            R.string.domain,
            R.string.path_trunk_request
        )

        navigateToUrl(requestUrl)
    }

    /**
     * Shows the dialog for canceling the current trunk.
     */
    private fun showScheduleDialog() {
        val ctx = requireContext()
        // The primary action opens the schedule page through NavigationDebouncer rather than a
        // direct navigate. The secondary action starts the cancel, whose result arrives later
        // through the status observed in observeCancelState.
        ctx.showCancelDialog(
                primaryAction = {
                    navController?.let { navController ->
                        val url = PhoneUtils.buildBaseUrl(
                            requireContext(), R.string.domain, R.string.path_schedule_trunk
                        )
                        val title = getString(R.string.trunks)
                        NavigationDebouncer.navigateSafely(
                            navController, AppDirections.webView(url, title)
                        )
                    }
                },
                secondaryAction = { viewModel.cancelScheduledTrunk() }
            )
    }

    private fun onGetFirstTrunkClicked() {
        analyticsManager.trackEvent(AnalyticsEvent.TRUNKS_TAB_GAFT_REQUEST_CLICKED)
        val url = PhoneUtils.buildBaseUrl(
            requireContext(),
            R.string.domain,
            R.string.path_get_a_first_trunk
        )
        navigateToUrl(url)
    }

    private fun onScheduleEditClicked() {
        analyticsManager.trackEvent(AnalyticsEvent.TRUNKS_TAB_GAFT_EDIT_SCHEDULE_CLICKED)
        val url = PhoneUtils.buildBaseUrl(
            requireContext(),
            R.string.domain,
            R.string.path_schedule_trunk
        )
        navigateToUrl(url)
    }

    private fun onRequestTrunkClicked() {
        analyticsManager.trackEvent(AnalyticsEvent.REQUEST_A_TRUNK_CLICKED)
        val url = PhoneUtils.buildBaseUrl(
            requireContext(),
            R.string.domain,
            R.string.path_trunk_request
        )
        navigateToUrl(url)
    }

    private fun onOverviewClicked() {
        analyticsManager.trackEvent(AnalyticsEvent.TRUNKS_OVERVIEW_CLICKED)
        navController?.navigate(AppDirections.trunksOverview())
    }

    private fun bindClickListeners() {
        binding.apply {
            // Each row or button routes to one handler. For example, firstLabel opens the cancel
            // dialog rather than a page, and firstActionButton starts the first-trunk request.
            firstNavigationView.setOnClickListener(::handleCurrentClick)
            thirdNavigationView.setOnClickListener(::handleRequestClick)
            secondNavigationView.setOnClickListener(::handleEditClick)
            fourthNavigationView.setOnClickListener(::handleScheduleClick)
            fifthNavigationView.setOnClickListener(::handleOverviewClick)
            secondActionButton.setOnClickListener(::handleEditScheduleClick)
            firstLabel.setOnClickListener(::handleScheduleDialogClick)
            firstActionButton.setOnClickListener(::handleGetFirstTrunkClick)
        }
    }

    /**
     * These handlers only adapt the View-taking listener signature for method references; the view
     * argument is unused.
     */
    private fun handleCurrentClick(view: View) {
        onCurrentTrunkClicked()
    }

    private fun handleRequestClick(view: View) {
        onRequestTrunkClicked()
    }

    private fun handleEditClick(view: View) {
        onEditTrunkClicked()
    }

    private fun handleScheduleClick(view: View) {
        openScheduleTrunk()
    }

    private fun handleOverviewClick(view: View) {
        onOverviewClicked()
    }

    private fun handleEditScheduleClick(view: View) {
        onScheduleEditClicked()
    }

    private fun handleScheduleDialogClick(view: View) {
        showScheduleDialog()
    }

    private fun handleGetFirstTrunkClick(view: View) {
        onGetFirstTrunkClicked()
    }

    private fun observeCancelState() {
        // clear any stale status before observing
        viewModel.cancelTrunkComponent.status.value = null
        viewModel.cancelTrunkComponent.status.observe(viewLifecycleOwner, ::handleCancelState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflateBinding(
            inflater, container, R.layout.fragment_trunks
        )
        // This is the first read of viewModel, so the lazy creation and the factory requirement
        // apply here.
        _binding?.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeCancelState()
        bindClickListeners()

        log.info("TrunksFragment is created.")
    }

    override fun onResume() {
        super.onResume()
        toolbar?.applyMode(TCToolbar.Mode.REGULAR, getString(R.string.trunks))
        // Reloads on every resume, so returning from a web or detail screen refreshes the trunk
        // data.
        viewModel.loadData()

        // Sends the "trunks_view" event to Apptentive on every resume.
        Apptentive.engage(context, "trunks_view")

        log.info("TrunksFragment is currently active.")
    }

    override fun onPause() {
        super.onPause()

        log.info("TrunksFragment is no longer active.")
    }

    override fun onStop() {
        super.onStop()

        log.info("TrunksFragment is stopped.")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no views after they are destroyed.
        _binding = null

        log.info("TrunksFragment is destroyed.")
    }


    /**
     * The null written during observeCancelState, and any other status, falls through with no
     * effect. SUCCESS reloads with true after the toast, and MISSING_ID or FAILED shows the error
     * dialog.
     */
    private fun handleCancelState(result: CancelStatus?) {
        when (result) {
            CancelStatus.SUCCESS -> {
                Toast.makeText(context, "Your Trunk has been canceled", Toast.LENGTH_SHORT).show()
                viewModel.loadData(true)
            }

            CancelStatus.MISSING_ID, CancelStatus.FAILED ->
                DecisionDialog.showError(requireContext())
            else -> {}
        }
    }
}
