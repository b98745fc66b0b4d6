/*
 * Shows a preview of one trunk's items, identified by the shopping cart id from the navigation
 * arguments, and lets the user open, remove, keep or undo items, add feedback and continue to
 * scheduling. The view model is created lazily with that id, and its LiveData drive the screen:
 * trunkItems and submitEnabled feed the adapter, statusCode feeds the state observer, and events
 * and submitResult open dialogs or navigate. Adapter and dialog callbacks come back into this
 * class, which either navigates or calls the view model. Flags that other screens write into this
 * back stack entry's saved state trigger item refreshes. viewModelFactory must be set before
 * onCreateView, since that is where the view model is first read.
 */
package com.dalvobex.member.ui.dashboard.trunks.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import keyboard.KeyboardAwareFragment
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import com.dalvobex.member.R
import com.dalvobex.member.data.model.feedback.BraveViaDecision
import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.ListScreenBinding2
import app.util.LocaleSource
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.dialog.FeedbackDialog
import app.dialog.FeedbackListener
import app.dialog.ScheduleOptionsDialog
import app.dialog.ScheduleOptionsListener
import app.dialogs.DecisionDialog
import app.dialogs.ViewVisibility
import app.loadstate.LoadingListener
import app.loadstate.ManagedStateObserver
import app.navigation.NavigationDebouncer
import email.NoTrunkObserver
import email.NoTrunkStateOwner
import welmetro.BraveViaAdapter
import welmetro.BraveViaListener
import welmetro.WelmeTroFragmentArgs
import welmetro.TrunkDirections
import welmetro.WelmeTroViewModel
import app.trunks.OperationResult
import app.util.LoadingDialog
import app.util.buildBaseUrl

public class WelmeTroFragment : KeyboardAwareFragment(), ScreenContract, LoadingListener,
    BraveViaListener, FeedbackListener, ScheduleOptionsListener, NoTrunkObserver {

    /**
     * Holds the binding only between onCreateView and onDestroyView; the non-null getter below
     * throws outside that span.
     */
    private var viewBinding: ListScreenBinding2? = null

    private val binding: ListScreenBinding2
        get() = viewBinding!!

    /**
     * Must be assigned before the lazy view model is first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory<WelmeTroViewModel>

    private val args: WelmeTroFragmentArgs by navArgs()
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }
    /**
     * Exposes the loading dialog, which is built on first access because it needs a context.
     */
    override val viewState: LoadingDialog get() = loadingDialog
    /**
     * The initializer runs once per fragment instance, so trunkId is copied from the arguments
     * exactly once, on the first read.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(WelmeTroViewModel::class.java).also {
            it.trunkId = args.shoppingCartId
        }
    }

    val stateObserver: ManagedStateObserver by lazy { ManagedStateObserver(this) }
    private val adapter: BraveViaAdapter by lazy { BraveViaAdapter(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = inflateBinding(inflater, container, R.layout.fragment_trunk_preview)
        viewBinding?.setViewModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onResume() {
        super.onResume()
        toolbar?.applyMode(TCToolbar.Mode.REGULAR, getString(R.string.your_trunk), ToolbarIcon.ARROW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        stateObserver.observeStates(viewModel.statusCode, viewLifecycleOwner)

        // The list setup and first fetch run only while keyboardHandled is false; setting it
        // afterwards keeps later onViewCreated calls from fetching again.
        if (!keyboardHandled) {
            binding.list.layoutManager = LinearLayoutManager(requireContext())
            binding.list.adapter = adapter
            viewModel.fetchData()
            keyboardHandled = true
        }

        observeTrunkItems()
        setupRetry()
        setupNoTrunkAndEvents()

        observeSubmitEnabled()

        // Called after observeSubmitEnabled, so the observer is already registered when the value
        // is recomputed.
        viewModel.updateSubmitEnabled()
    }

    override fun onLoaded() {
        // The review text is filled here because previewExpiration is read from the view model at
        // the moment loading finishes.
        ViewVisibility.show(binding.contentLayout)
        updateReviewText()
    }

    override fun onLoading() {
        ViewVisibility.show(binding.errorView)
    }

    override fun onReset() {
        ViewVisibility.hide(binding.contentLayout)
        ViewVisibility.hide(binding.errorView)
    }

    /**
     * Supplies the root container to KeyboardAwareFragment.
     */
    override val keyboardView: View
        get() = binding.container

    private fun observeTrunkItems() {
        viewModel.trunkItems.observe(viewLifecycleOwner) { items ->
            adapter.setTrunkItems(items)
        }
    }

    /**
     * LiveData replays its latest value to new observers, so each flag is reset to false after it
     * is handled; otherwise a recreated view would refresh and scroll again.
     */
    private fun observeSavedState() {
        navController?.currentBackStackEntry?.savedStateHandle?.let { savedState ->

            savedState.getLiveData<Boolean>("has_trunk_updated")
                .observe(viewLifecycleOwner) { updated ->
                    if (updated) {
                        viewModel.onItemChanged(true)
                        // Scrolls to the last row, for example position 4 when the adapter holds 5
                        // items.
                        binding.list.scrollToPosition(adapter.itemCount - 1)
                        savedState["has_trunk_updated"] = false
                    }
                }

            savedState.getLiveData<Boolean>("has_swap_applied")
                .observe(viewLifecycleOwner) { updated ->
                    if (updated) {
                        // Same as the trunk update above, but the second true tells onItemChanged
                        // the change came from a swap.
                        viewModel.onItemChanged(true, true)
                        binding.list.scrollToPosition(adapter.itemCount - 1)
                        savedState["has_swap_applied"] = false
                    }
                }
        }
    }

    private fun setupRetry() {
        binding.retryButton.setOnClickListener { navigateToConfirm() }
    }

    /**
     * The second argument is true when the adapter is ship-only or the trunk is full. The text is
     * empty when the add-items area or the object it refers to is missing.
     */
    private fun navigateToConfirm() {
        navController?.let { controller ->
            NavigationDebouncer.navigateSafely(
                controller,
                TrunkDirections.onYourPicksClicked(
                    viewModel.trunkId,
                    adapter.isShipOnly() || adapter.isTrunkFull(),
                    adapter.getAddItemsTextArea()?.get()?.text?.toString().orEmpty()
                )
            )
        }
    }

    private fun updateReviewText() {
        val expirationText = viewModel.previewExpiration
            ?.let { LocaleSource.formatDate(it.toDate()) }
            .toString()
        adapter.setReviewText(expirationText)
    }

    /**
     * The view model supplies the no-trunk state that onNoTrunkStateWithOwner watches.
     */
    override val noTrunkStateOwner: NoTrunkStateOwner
        get() = viewModel

    private fun setupNoTrunkAndEvents() {
        // Both values are cleared before they are observed, so an event or result left from an
        // earlier view is not replayed as a dialog or error.
        viewModel.events.value = WelmeTroViewModel.PreviewEvent.Idle

        viewModel.submitResult.value = null
        observeSavedState()

        // When the no-trunk state is reported, the screen leaves by navigating up.
        onNoTrunkStateWithOwner(requireContext(), viewLifecycleOwner) {
            navController?.navigateUp()
        }

        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is WelmeTroViewModel.PreviewEvent.ConfirmRequested -> {
                    viewModel.onConfirmDecline(event.confirmPreviewRequest)
                }

                WelmeTroViewModel.PreviewEvent.Completed -> {
                    val context = requireContext()
                    val isAppDataLoaded = viewModel.appDataLoaded
                    // The dialog's three choices come back to onScheduleLater, onWaitSelected and
                    // onNotRightNow.
                    ScheduleOptionsDialog(context, isAppDataLoaded, this).show()
                }

                is WelmeTroViewModel.PreviewEvent.NavigateTo -> {
                    // Passing false pops back to the dashboard but keeps it, so the next
                    // destination opens directly above the dashboard.
                    navController?.popBackStack(R.id.dashboard_fragment, false)
                    navController?.let { NavigationDebouncer.navigateSafely(it, event.direction) }
                }

                else -> {}
            }
        }

        viewModel.submitResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                OperationResult.SUCCESS -> {
                    // A successful submit redraws every row, since any item's state may have
                    // changed.
                    adapter.notifyDataSetChanged()
                }

                OperationResult.FAILED -> {
                    DecisionDialog.showError(requireContext())
                }

                else -> {}
            }
        }
    }

    /**
     * Opens the trunk request page in a web view built from the domain and path resources, and
     * routes it through viewModel.navigateTo.
     */
    override fun onScheduleLater() {
        val scheduleUrl =
            requireContext().buildBaseUrl(R.string.domain, R.string.path_trunk_request)
        viewModel.navigateTo(
            TrunkDirections.onWebViewOpened(
                scheduleUrl,
                getString(R.string.trunks)
            )
        )
    }

    override fun onWaitSelected() {
        val previewUrl =
            requireContext().buildBaseUrl(R.string.domain, R.string.path_schedule_trunk)
        viewModel.navigateTo(
            TrunkDirections.onWebViewOpened(
                previewUrl,
                getString(R.string.trunks)
            )
        )
    }

    override fun onNotRightNow() {
        // For trunk id 42 this yields "/42?declinedPreview=true", appended to the trunks base URL.
        val trunkPath = "/" + viewModel.trunkId + "?declinedPreview=true"
        val welmeTroUrl =
            requireContext().buildBaseUrl(R.string.domain, R.string.path_trunks) + trunkPath
        viewModel.navigateTo(
            TrunkDirections.onWebViewOpened(
                welmeTroUrl,
                getString(R.string.trunks)
            )
        )
    }

    override fun onItemClicked(braveVia: ExtendedBraveVia) {
        navController?.let { controller ->
            NavigationDebouncer.navigateSafely(
                controller,
                TrunkDirections.onBraveViaClicked(
                    braveVia,
                    viewModel.shoppingCartGlobalId,
                    viewModel.trunkId, viewModel.salesOrderId
                )
            )
        }
    }

    /**
     * Uses the same destination and arguments as onItemClicked.
     */
    override fun onItemRemoveClicked(braveVia: ExtendedBraveVia) {
        navController?.let { controller ->
            NavigationDebouncer.navigateSafely(
                controller,
                TrunkDirections.onBraveViaClicked(
                    braveVia,
                    viewModel.shoppingCartGlobalId,
                    viewModel.trunkId, viewModel.salesOrderId
                )
            )
        }
    }

    override fun onItemUndoClicked(braveVia: ExtendedBraveVia) {
        // Undo stays on this screen and is handled by the view model using the item's cart id.
        viewModel.undoRemoveItem(braveVia.shoppingCartItemId)
    }

    /**
     * Keeping an item opens the remove flow with the DONT_SEND decision preselected.
     */
    override fun onItemKeepClicked(braveVia: ExtendedBraveVia) {
        navController?.let { controller ->
            NavigationDebouncer.navigateSafely(
                controller,
                TrunkDirections.onRemoveClicked(
                    BraveViaDecision.DONT_SEND,
                    braveVia,
                    viewModel.trunkId
                )
            )
        }
    }

    override fun onAddItemsClicked() {
        // The dialog reports back through onFeedbackSubmitted.
        FeedbackDialog(requireContext(), this).show()
    }

    private fun observeSubmitEnabled() {
        // The submitEnabled value is passed straight to setTrunkFull.
        viewModel.submitEnabled.observe(viewLifecycleOwner) { isEnabled ->
            adapter.setTrunkFull(isEnabled)
        }
    }

    /**
     * Ship-only and the add-items text are read from the adapter at submit time. Empty text is
     * sent when the area is missing, and the feedback list is copied into a mutable list for the
     * view model.
     */
    override fun onFeedbackSubmitted(feedbacks: List<String>, comment: String) {
        val shipOnly = adapter.isShipOnly()
        val addItemText = adapter.getAddItemsTextArea()?.get()?.text?.toString().orEmpty()
        viewModel.requestConfirm(feedbacks.toMutableList(), comment, shipOnly, addItemText)
    }

    companion object


}
