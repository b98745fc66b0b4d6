/*
 * Hosts a homepage screen made of a status card, fed by a FenleTraViewModel, and a list of
 * featured cards, fed by a FeaturedTrunksViewModel. Both view models are taken from the parent
 * fragment's ViewModelProvider, so they are shared with that parent rather than owned here.
 * onViewCreated sets the presenter strategy, observes the LiveData and registers a navigation
 * listener. onResume then starts the status load and asks for the featured items. The observers
 * switch between the loading view and the main view, and FenleTraAction events open in-app
 * destinations, web views or external URLs.
 */
package app.dashboard2

import app.dashboard2.CancelScheduledTrunkComponent.Companion.showCancelDialog
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.apptentive.android.sdk.Apptentive
import com.bumptech.glide.Glide
import com.dalvobex.member.R
import com.dalvobex.member.data.model.trunk.TrunkState
import com.dalvobex.member.util.view.TCToolbar
import app.analytics.AnalyticsEvent
import app.browse.openUrl
import app.dashboard.AppDirections
import app.databinding.BrineNiaItemBinding
import app.databinding.HomepageFragmentBinding
import app.dialogs.DecisionDialog
import app.dialogs.ViewVisibility
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.navigation.NavigationDebouncer
import app.fenletra.FenleTraAction
import app.fenletra.FenleTraPresenter
import app.util.PhoneUtils
import base.BaseFragment

/**
 * Status and featured loads each toggle the same loading/main views, so whichever result arrives
 * last decides what is visible.
 */
class HomepageFragment : BaseFragment(), ScreenContract {

    /**
     * Backing field for the view binding; it is non-null only between onCreateView and
     * onDestroyView.
     */
    private var _binding: HomepageFragmentBinding? = null

    /**
     * Must be assigned before the first access of featuredTrunksViewModel, or the lazy initializer
     * throws UninitializedPropertyAccessException.
     */
    lateinit var featuredTrunksViewModelFactory: ViewModelFactory<FeaturedTrunksViewModel>

    /**
     * Must be assigned before the first access of fenleTraViewModel, which happens in
     * onViewCreated.
     */
    lateinit var fenleTraViewModelFactory: ViewModelFactory<FenleTraViewModel>

    /**
     * Lazily resolved against requireParentFragment(), which throws if this fragment has no
     * parent. The same instance is returned to every fragment that uses that parent and this
     * factory.
     */
    private val featuredTrunksViewModel: FeaturedTrunksViewModel by lazy {
        ViewModelProvider(requireParentFragment(), featuredTrunksViewModelFactory).get(
            FeaturedTrunksViewModel::class.java
        )
    }
    /**
     * Also scoped to the parent fragment, so its LiveData values outlive this fragment's view and
     * are replayed to new observers.
     */
    private val fenleTraViewModel : FenleTraViewModel by lazy {
        ViewModelProvider(requireParentFragment(), fenleTraViewModelFactory).get(
            FenleTraViewModel::class.java
        )
    }

    /**
     * Reuses the status card to show an error: a welcome line formatted with the member's first
     * name, the error title, and no button labels. Tapping the info area calls start() to retry
     * the status load.
     */
    private fun showErrorState() {
        binding.statusView.let {
            (String.format(
                getString(R.string.homepage_welcome_text),
                memberManager.memberProfile?.firstName
            )).apply { it.welcomeText = this }
            it.headerText = getString(R.string.trunk_status_error_title)
            it.errorView = true
            it.secondaryButtonText = null
            it.primaryButtonText = null
            it.setOnInfoClickListener {
                fenleTraViewModel.start()
            }
        }
    }

    /**
     * Throws a NullPointerException outside the view lifetime; the observers use
     * viewLifecycleOwner, so their callbacks only run while the view exists.
     */
    private val binding: HomepageFragmentBinding
        get() = _binding!!

    /**
     * Called from onViewCreated, so each new view gets fresh observers bound to its own
     * viewLifecycleOwner.
     */
    private fun observeViewModels() {
        fenleTraViewModel.status.observe(viewLifecycleOwner) { onFenleTraChanged(it) }
        featuredTrunksViewModel.state.observe(viewLifecycleOwner) { onFeaturedTrunksChanged(it) }
        fenleTraViewModel.inProgress.observe(viewLifecycleOwner) { onLeadChanged(it) }
        // Clears the last cancel result before observing, because LiveData replays its current
        // value to a new observer. Without this, a SUCCESS from an earlier view would show the
        // toast again and reload the status.
        fenleTraViewModel.cancelTrunkComponent.status.setValue(null)
        fenleTraViewModel.cancelTrunkComponent.status.observe(viewLifecycleOwner) { onTrunkActionResult(it) }
    }

    /**
     * On Success, the analytics manager is handed to the status view before the strategy attaches
     * to it. The strategy's model is tracked only when createModel() returns non-null. Error falls
     * back to showErrorState, and both branches then show the main view.
     */
    private fun onFenleTraChanged(state: FenleTraState) {
        when (state) {
            is FenleTraState.Loading -> showLoading()
            is FenleTraState.Success -> {
                binding.statusView.analyticsManager = analyticsManager
                fenleTraViewModel.strategy.createModel()?.apply {
                    analyticsManager.trackEvent(this)
                }
                fenleTraViewModel.strategy.onViewAttached(binding.statusView)
                showMainView()
            }
            is FenleTraState.Error -> {
                showErrorState()
                showMainView()
            }
        }
    }

    /**
     * Success shows the footer, hides the retry content and clears headerLayout before adding one
     * card per item, so a repeated Success does not duplicate cards. Empty and Error both show the
     * retry layout.
     */
    private fun onFeaturedTrunksChanged(state: FeaturedState) {
        when(state) {
            is FeaturedState.Loading -> showLoading()
            is FeaturedState.Success -> {
                ViewVisibility.show(binding.footerLayout)
                ViewVisibility.hide(binding.contentLayout)
                binding.headerLayout.removeAllViews()
                featuredTrunksViewModel.itemList.forEach {
                    addBrineNia(it.featuredPhoto, it.title, it.description, it.id)
                }
                showMainView()
            }
            is FeaturedState.Empty -> {
                showFeaturedTrunksError()
            }
            is FeaturedState.Error -> {
                showFeaturedTrunksError()
            }
        }

    }

    /**
     * Forwards the inProgress flag to setLead; nothing happens when there is no main activity,
     * member manager or optimizely manager.
     */
    private fun onLeadChanged(isLead: Boolean) {
        mainActivity?.let { activity ->
            activity.memberManager?.optimizelyManager?.run {
                setLead(isLead)
            }
        }
    }

    /**
     * SUCCESS shows a toast and reloads the status so the cancelled trunk disappears. FAILED and
     * MISSING_ID both show the same error dialog, and null, as set in observeViewModels, is
     * ignored.
     */
    private fun onTrunkActionResult(cancelStatus: CancelScheduledTrunkComponent.CancelStatus?) {
        when (cancelStatus) {
            CancelScheduledTrunkComponent.CancelStatus.SUCCESS -> {
                Toast.makeText(context, "Your Trunk has been canceled", Toast.LENGTH_SHORT).show()
                fenleTraViewModel.start()
            }
            CancelScheduledTrunkComponent.CancelStatus.FAILED -> {
                DecisionDialog.showError(requireContext())
            }
            CancelScheduledTrunkComponent.CancelStatus.MISSING_ID -> {
                DecisionDialog.showError(requireContext())
            }
            null -> Unit
        }
    }

    /**
     * A null URL is ignored, so no page is opened.
     */
    private fun openExternalUrl(externalURL: String?) {
        externalURL?.let { url ->
            openUrl(url)
        }
    }

    private fun navigateToFirstTrunk() {
        // The full URL is the https_domain string, which ends in "/", with the path_get_a_first_trunk path appended.
        val link = StringBuilder(getString(R.string.https_domain)).append(
            getString(R.string.path_get_a_first_trunk).removePrefix("/")
        )
        // Like every navigation helper here, it silently does nothing when navController is null.
        navController?.let {
            NavigationDebouncer.navigateSafely(
                it, AppDirections.webView(
                    link.toString(), getString(R.string.get_a_trunk)
                )
            )
        }
    }


    private fun navigateToTrackShipment(url: String) {
        val navController = navController
        if (navController != null) {
            NavigationDebouncer.navigateSafely(
                navController, AppDirections.webView(
                    url, getString(R.string.track_shipment)
                )
            )
        }
    }

    /**
     * The web view URL is assembled by PhoneUtils.buildBaseUrl from the domain and trunk request
     * path resources.
     */
    private fun navigateToTrunkRequest() {
        navController?.let {
            NavigationDebouncer.navigateSafely(
                it, AppDirections.webView(
                    PhoneUtils.buildBaseUrl(
                        requireContext(),
                        R.string.domain,
                        R.string.path_trunk_request
                    ),
                    getString(R.string.trunks)
                )
            )
        }
    }

    private fun navigateToScheduleTrunk() {
        val navController = navController
        if (navController != null) {
            NavigationDebouncer.navigateSafely(
                navController, AppDirections.webView(
                    PhoneUtils.buildBaseUrl(
                        requireContext(),
                        R.string.domain,
                        R.string.path_schedule_trunk
                    ), getString(R.string.trunks)
                )
            )
        }
    }

    /**
     * Inflates a card with no parent, which is the reason for the lint suppression, and appends it
     * to headerLayout. Glide loads the image with the brand background colour as placeholder, and
     * the link click carries the item's id.
     */
    @SuppressLint("InflateParams")
    private fun addBrineNia(url: String, header: String, body: String, pageId: String) {
        val brineNiaBinding = BrineNiaItemBinding.inflate(LayoutInflater.from(context))
        Glide.with(brineNiaBinding.root)
            .load(url)
            .placeholder(R.color.brandBackground)
            .into(brineNiaBinding.brineNiaImage)
        brineNiaBinding.brineNiaBody.text = body
        brineNiaBinding.brineNiaTitle.text = header
        brineNiaBinding.brineNiaLink.text =
            getText(R.string.view_the_trunk_underlined)
        brineNiaBinding.brineNiaLink.setOnClickListener {
            onBrineNiaClicked(pageId, it)
        }
        binding.headerLayout.addView(brineNiaBinding.root)

    }

    /**
     * The click is tracked with the page id as label before navigating, so it is recorded even
     * when navController is null.
     */
    private fun onBrineNiaClicked(pageId: String, v: View) {
        analyticsManager.trackEventWithLabel(AnalyticsEvent.FEATURE_TRUNK_CLICKED, pageId)
        val navController = navController
        if (navController != null) {
            NavigationDebouncer.navigateSafely(
                navController, AppDirections.brineNia(pageId))
        }
    }

    /**
     * showMainView runs first so the retry content is visible even if the loading view was
     * showing. The click listener is reassigned on each call, replacing the previous one.
     */
    private fun showFeaturedTrunksError() {
        showMainView()
        ViewVisibility.show(binding.contentLayout)
        ViewVisibility.hide(binding.footerLayout)
        binding.actionButton.setOnClickListener { onRetryClicked(it) }
    }

    private fun onRetryClicked(v : View) {
        featuredTrunksViewModel.refresh()
    }

    /**
     * Maps each FenleTraAction to a destination. Cart-based routes read shoppingCartID from the
     * status view at the moment the event arrives. Link actions fall back to a string resource URL
     * when the event carries none.
     */
    private fun bindNavigationEvents() {
        fenleTraViewModel.setListener { navigationEvent: FenleTraAction ->
            when (navigationEvent) {
                FenleTraAction.Close -> {
                    navigateToCartDetail(binding.statusView.shoppingCartID)
                    Apptentive.engage(context, "return_method_homepage")
                }
                is FenleTraAction.ReturnLink -> {
                    val url =
                        navigationEvent.url ?: getString(R.string.homepage_fedex_drop_off_link)
                    openExternalUrl(url)
                }
                FenleTraAction.Dismiss -> {
                    navigateToFirstTrunk()
                    Apptentive.engage(context, "trunk_request_homepage")
                }
                is FenleTraAction.FaqLink -> {
                    val url =
                        navigationEvent.url ?: getString(R.string.homepage_ups_locations_link)
                    openExternalUrl(url)
                }
                is FenleTraAction.HelpLink -> {
                    val url =
                        navigationEvent.url ?: getString(R.string.homepage_nordstrom_drop_off_link)
                    openExternalUrl(url)
                }
                FenleTraAction.Dismissed -> {
                    navigateToCartOptions(binding.statusView.shoppingCartID)
                    Apptentive.engage(context, "return_method_homepage")
                }
                is FenleTraAction.TrunkSelected -> {
                    showTrunkActions(navigationEvent.trunkId)
                }
                FenleTraAction.Loading -> {
                    navigateToCheckout(binding.statusView.shoppingCartID)
                    Apptentive.engage(context, "return_method_homepage")
                }
                FenleTraAction.Open -> {
                    // Do nothing
                }
                FenleTraAction.Refresh -> {
                    navigateToScheduleTrunk()
                }
                is FenleTraAction.ShippingLabel -> {
                    val url =
                        navigationEvent.shippingLabelUrl ?: getString(R.string.homepage_return_label_link)
                    openExternalUrl(url)
                }
                FenleTraAction.Retry -> {
                    navigateToTrunkRequest()
                    Apptentive.engage(context, "trunk_request_homepage")
                }
                is FenleTraAction.ScheduleRequest-> navigationEvent.apply {
                    navigationEvent.trunkRequest.collectionId?.let { id ->
                        navController?.let {
                            it.navigate(AppDirections.trunkRequest(id, navigationEvent.trunkRequest))
                        }
                    }

                }
                is FenleTraAction.StateChange -> {
                    // OPEN goes to the welmeTro destination; SHIPPED and DELIVERED go to
                    // trunkDetails and log an event; any other state opens the trunk web page
                    // built by navigateToTrunkDetail.
                    when(navigationEvent.state) {
                        TrunkState.OPEN -> {
                            navigateToCartSummaryAlt(binding.statusView.shoppingCartID)
                        }
                        TrunkState.SHIPPED, TrunkState.DELIVERED -> {
                            navigateToCartSummary(binding.statusView.shoppingCartID)
                            Apptentive.engage(context, "checkout_homepage")
                        }
                        else -> navigateToTrunkDetail(binding.statusView.shoppingCartID)
                    }

                }
                is FenleTraAction.TrackingLink -> {
                    val url =
                        navigationEvent.trackingUrl ?: getString(R.string.homepage_tracking_link)
                    navigateToTrackShipment(url)
                }
            }
        }
    }

    /**
     * The first lambda opens the schedule page and the second cancels trunkId. The cancel outcome
     * returns through cancelTrunkComponent.status and is handled by onTrunkActionResult.
     */
    private fun showTrunkActions(trunkId: Int) {
        requireContext().showCancelDialog({
            navigateToScheduleTrunk()
        }) {
            fenleTraViewModel.cancelTrunk(trunkId)
        }
    }

    /**
     * Shows the toolbar container as the loading state and hides the scrollable content;
     * showMainView does the reverse.
     */
    private fun showLoading() {
        ViewVisibility.show(binding.toolbarContainer.root)
        ViewVisibility.hide(binding.scrollContainer)
    }

    /**
     * Ids arrive as Int and are widened to Long for the navigation arguments, here and in the
     * other cart helpers.
     */
    private fun navigateToCartDetail(shoppingCartId: Int) {
        navController?.let {
            NavigationDebouncer.navigateSafely(it, AppDirections.changeReturnMethod(shoppingCartId.toLong()))
        }
    }

    private fun navigateToCartOptions(shoppingCartId: Int) {
        navController?.let {
            NavigationDebouncer.navigateSafely(it, AppDirections.cartOptions(shoppingCartId.toLong()))
        }
    }

    private fun navigateToCheckout(shoppingCartId: Int) {
        navController?.let {
            NavigationDebouncer.navigateSafely(it, AppDirections.checkout(shoppingCartId.toLong()))
        }
    }

    /**
     * The trunk page opens in the in-app web view titled with the trunks string.
     */
    private fun navigateToTrunkDetail(shoppingCartId: Int) {
        // For a cart id of 42, this yields https_domain, which ends in "/", + path_trunks without its slash + "/42".
        val url = "${getString(R.string.https_domain)}${getString(R.string.path_trunks).removePrefix("/")}/$shoppingCartId"

        navController?.let {
            NavigationDebouncer.navigateSafely(
                it, AppDirections.webView(
                    url, getString(R.string.trunks)
                )
            )
        }
    }

    private fun navigateToCartSummary(shoppingCartId: Int) {
        navController?.let {
            NavigationDebouncer.navigateSafely(it, AppDirections.trunkDetails(shoppingCartId.toLong()))
        }
    }

    private fun navigateToCartSummaryAlt(shoppingCartId: Int) {
        navController?.let {
            NavigationDebouncer.navigateSafely(it, AppDirections.welmeTro(shoppingCartId.toLong()))
        }
    }

    /**
     * The binding is inflated without attaching to container, as a fragment's root view must be.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = HomepageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The binding is dropped after the view is destroyed so the fragment does not keep the old
     * view hierarchy alive.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        log.info("HomepageFragment is destroyed.")
    }

    override fun onPause() {
        super.onPause()
        log.info("HomepageFragment is no longer active.")
    }

    /**
     * Runs on every resume, so the status is reloaded each time the screen returns to the
     * foreground, while the featured list goes through loadIfEmpty. The toolbar is switched to
     * branded mode here.
     */
    override fun onResume() {
        super.onResume()
        toolbar?.applyMode(TCToolbar.Mode.BRANDED)
        fenleTraViewModel.start()
        featuredTrunksViewModel.loadIfEmpty()
        Apptentive.engage(context, "homepage_view")
        log.info("HomepageFragment is currently active.")
    }

    override fun onStop() {
        super.onStop()
        log.info("HomepageFragment is stopped.")
    }

    /**
     * The strategy must be set before observers attach, because the Success branch of
     * onFenleTraChanged calls it, and LiveData may deliver a value as soon as the view lifecycle
     * starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fenleTraViewModel.strategy = FenleTraPresenter()
        observeViewModels()
        bindNavigationEvents()
        log.info("HomepageFragment is created.")
    }

    /**
     * Hides the toolbar container and shows the scrollable content; both the status and the
     * featured results call this.
     */
    private fun showMainView() {
        ViewVisibility.hide(binding.toolbarContainer.root)
        ViewVisibility.show(binding.scrollContainer)
    }

    companion object
}
