/*
 * Shows one trunk's items in a list, sets the action button label from the items' decisions, and
 * sends item taps, checkout and extension results to other screens or dialogs. On view creation it
 * passes the view model's daysLeft to a ManagedStateObserver, attaches the adapter and fetches
 * data once per fragment instance. It then observes the item list, checkout state, extension
 * status and a no-trunk signal. The loading callbacks show or hide the root and error views.
 * binding exists only between onCreateView and onDestroyView, so every viewBinding read must fall
 * inside that window.
 */
package com.dalvobex.member.ui.dashboard.trunks.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.dalvobex.member.R
import com.dalvobex.member.data.model.feedback.BraveViaDecision
import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.ErrorListBinding
import app.trunk.detail.TrunkActionCallback
import app.trunk.detail.TrunkDetailsFragmentArgs
import app.trunk.detail.TrunkDetailsViewModel
import app.trunk.detail.TrunkDirections
import app.trunk.detail.BraveViaAdapter
import app.trunk.detail.BraveViaListener
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.dialogs.DecisionDialog
import app.dialogs.ViewVisibility
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import app.loadstate.LoadingListener
import app.loadstate.ManagedStateObserver
import app.navigation.NavigationDebouncer
import email.NoTrunkObserver
import email.NoTrunkStateOwner
import app.trunks.OperationResult
import app.util.LoadingDialog
import app.util.showToast
import javax.inject.Inject

class TrunkDetailsFragment : BaseFragment(), ScreenContract, LoadingListener, BraveViaListener, TrunkActionCallback, NoTrunkObserver {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<TrunkDetailsViewModel>

    /**
     * Nullable backing field for the binding, cleared in onDestroyView so the fragment does not
     * keep the old view tree.
     */
    private var binding: ErrorListBinding? = null
    /**
     * Non-null accessor that throws if read before onCreateView or after onDestroyView.
     */
    private val viewBinding: ErrorListBinding get() = binding!!
    /**
     * Lazy, so requireContext() runs only on first use, when the fragment is attached.
     */
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }
    private val navArgs: TrunkDetailsFragmentArgs by navArgs()
    /**
     * Built on first access, which also hands the nav argument's shoppingCartId to trunkId.
     * viewModelFactory must already be set by then, or the lateinit read throws.
     */
    private val viewModel: TrunkDetailsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[TrunkDetailsViewModel::class.java].apply {
            trunkId = navArgs.shoppingCartId
        }
    }

    val itemsDelegate: ManagedStateObserver by lazy {
        ManagedStateObserver(this)
    }

    /**
     * Reading this builds the loading dialog on first access.
     */
    override val viewState: LoadingDialog
        get() = loadingDialog

    /**
     * Reading this creates the view model if it does not exist yet, so the same injection rule
     * applies.
     */
    override val noTrunkStateOwner: NoTrunkStateOwner
        get() = viewModel

    /**
     * Lazy on the fragment rather than the view, so one adapter instance is kept across view
     * recreations; the fragment is passed for both constructor arguments.
     */
    private val adapter: BraveViaAdapter by lazy {
        BraveViaAdapter(this, this)
    }

    /**
     * A fragment field, not a view field, so fetchData runs only on the first onViewCreated of
     * this instance.
     */
    private var adapterInitialized: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateBinding(inflater, container, R.layout.fragment_delivered_trunk)
        // This is usually the first read of viewModel, which creates it, so injection must have
        // set viewModelFactory before onCreateView.
        binding?.setListModel(viewModel)
        return viewBinding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the title and back arrow come back after returning from
        // screens that change the toolbar.
        toolbar?.applyMode(
            mode = TCToolbar.Mode.REGULAR,
            title = getString(R.string.your_trunk),
            indicator = ToolbarIcon.ARROW
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        itemsDelegate.observeStates(viewModel.daysLeft, this)

        if (!adapterInitialized) {
            viewBinding.recyclerView.adapter = adapter
            adapterInitialized = true
            viewModel.fetchData()
        }
        // Observers are registered on viewLifecycleOwner on each view creation, so they stop when
        // the view is destroyed and are added again for a new view.
        observeTrunkItems()
        observeState()
    }

    private fun navigateToSupport() {
        navController?.let {
            NavigationDebouncer.navigateSafely(
                it,
                TrunkDirections.toWebView(
                    getString(R.string.contact_support_url),
                    title = getString(R.string.contact_support)
                )
            )
        }
    }

    private fun observeState() {
        // LiveData replays its latest value to a new observer, so clearing both first keeps an old
        // SUCCESS or FAILED from navigating again or reshowing a dialog when the view is rebuilt.
        viewModel.checkoutState.value = null
        viewModel.status.value = null
        viewModel.checkoutState.observe(viewLifecycleOwner, this::handleCheckoutResult)
        viewModel.status.observe(viewLifecycleOwner, this::handleExtensionResult)
        // If the view model reports that no trunk exists, the screen simply pops back.
        onNoTrunkStateWithOwner(requireContext(), viewLifecycleOwner) {
            navController?.navigateUp()
        }
    }

    /**
     * null, which observeState writes to clear the value, falls into the empty else branch, as do
     * any other results.
     */
    private fun handleCheckoutResult(result: OperationResult?) {
        when (result) {
            OperationResult.SUCCESS -> {
                navController?.let {
                    NavigationDebouncer.navigateSafely(it, TrunkDirections.toCheckout(viewModel.trunkId))
                }
            }
            OperationResult.FAILED -> showOopsDialog()
            else -> {}
        }
    }

    private fun handleExtensionResult(result: OperationResult?) {
        when (result) {
            OperationResult.SUCCESS -> {
                // The extension data is set on the adapter as a whole, not per item, so every row
                // is rebound.
                adapter.extension = viewModel.extensionData
                adapter.notifyDataSetChanged()
                // Skips the toast if the fragment has already been detached.
                context?.let { it.showToast(R.string.trunk_extensions_toast_message, Toast.LENGTH_LONG) }
            }
            OperationResult.FAILED -> showExtensionErrorDialog()
            else -> {}
        }
    }

    /**
     * Shown when extending fails. The primary button opens the support web page and the secondary
     * button only closes the dialog.
     */
    private fun showExtensionErrorDialog() {
        DecisionDialog(requireContext()).apply {
            title = requireContext().getString(R.string.trunk_extensions_dialog_error_title)
            description = requireContext().getString(R.string.trunk_extensions_dialog_error_message)
            setPrimaryButton(
                DecisionDialog.SimpleDialogButton(
                    text = requireContext().getString(R.string.contact_support),
                    action = {
                        navigateToSupport()
                    }
                )
            )
            setSecondaryButton(
                DecisionDialog.SimpleDialogButton(
                    text = requireContext().getString(R.string.dismiss)
                )
            )
            show()
        }
    }

    /**
     * Only the primary button acts: extendHomeTryOn's outcome comes back through status into
     * handleExtensionResult.
     */
    private fun showExtendDialog() {
        DecisionDialog(requireContext()).apply {
            title = requireContext().getString(R.string.trunk_extensions_dialog_title)
            description = requireContext().getString(R.string.trunk_extensions_dialog_message)
            setPrimaryButton(
                DecisionDialog.SimpleDialogButton(
                    text = requireContext().getString(R.string.trunk_extensions_dialog_extend),
                    action = {
                        viewModel.extendHomeTryOn()
                    }
                )
            )
            setSecondaryButton(
                DecisionDialog.SimpleDialogButton(
                    text = requireContext().getString(R.string.cancel)
                )
            )
            show()
        }
    }

    /**
     * Shown when checkout fails; its single button has no action.
     */
    private fun showOopsDialog() {
        DecisionDialog(requireContext())
            .apply {
                title = getString(R.string.oops)
                description = getString(R.string.please_leave_feedback_on_all_items_before_proceeding_to_checkout)
                setPrimaryButton(
                    DecisionDialog.SimpleDialogButton(
                        text = getString(R.string.okay)
                    )
                )
            }.show()
    }

    private fun observeTrunkItems() {
        // Label rule, for example: three items all RETURNING give the return-all label, and one
        // KEEPING among them gives proceed-to-checkout. An empty list also gives the return-all
        // label, because all() is true on an empty list.
        viewModel.extendedTrunkItems.observe(viewLifecycleOwner, { items ->
            // Defers the update until the data view has been laid out
            if (!ViewCompat.isLaidOut(viewBinding.root) || viewBinding.root.isLayoutRequested) {
                viewBinding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed first so the update runs on the next layout pass only, not on
                        // every later layout.
                        view.removeOnLayoutChangeListener(this)
                        viewBinding.actionButton.text =
                            if (items.all { it.state == BraveViaDecision.RETURNING }) {
                                getString(R.string.delivered_trunk_return_all_items)
                            } else {
                                getString(R.string.proceed_to_checkout)
                            }
                        adapter.items = items
                    }
                })
            } else {
                viewBinding.actionButton.text =
                    if (items.all { it.state == BraveViaDecision.RETURNING }) {
                        getString(R.string.delivered_trunk_return_all_items)
                    } else {
                        getString(R.string.proceed_to_checkout)
                    }
                adapter.items = items
            }
        })
    }

    /**
     * Opens feedback preset to RETURNING. onItemExchange opens the same screen preset to KEEPING.
     */
    override fun onItemDetails(braveVia: ExtendedBraveVia) {
        navController?.let {
            NavigationDebouncer.navigateSafely(
                it,
                TrunkDirections.toProductFeedback(
                    BraveViaDecision.RETURNING,
                    braveVia,
                    viewModel.trunkId
                )
            )
        }
    }

    override fun onItemExchange(braveVia: ExtendedBraveVia) {
        navController?.let {
            NavigationDebouncer.navigateSafely(
                it,
                TrunkDirections.toProductFeedback(
                    BraveViaDecision.KEEPING,
                    braveVia,
                    viewModel.trunkId
                )
            )
        }
    }

    /**
     * Passes salesOrderId here, while the feedback routes pass trunkId.
     */
    override fun onItemSelected(braveVia: ExtendedBraveVia) {
        navController?.let {
            NavigationDebouncer.navigateSafely(
                it,
                TrunkDirections.toBraveVia(
                    braveVia,
                    viewModel.salesOrderId
                )
            )
        }
    }

    /**
     * The exchange screen receives both the trunk id and the sales order id.
     */
    override fun onItemCheckout(braveVia: ExtendedBraveVia) {
        navController?.let {
            NavigationDebouncer.navigateSafely(
                it,
                TrunkDirections.toExchange(
                    braveVia, viewModel.trunkId, viewModel.salesOrderId
                )
            )
        }
    }

    /**
     * Confirming asks again through a dialog before extending. Cancelling goes straight to
     * support.
     */
    override fun onConfirm() {
        showExtendDialog()
    }

    override fun onCancel() {
        navigateToSupport()
    }

    /**
     * While loading, the error view is the one made visible.
     */
    override fun onLoading() {
        ViewVisibility.show(viewBinding.errorView)
    }

    override fun onLoaded() {
        ViewVisibility.show(viewBinding.root)
        // If the view model has no trunkState, the adapter keeps its previous state.
        adapter.state = viewModel.trunkState ?: adapter.state
        adapter.extension = viewModel.extensionData
    }

    override fun onReset() {
        // Hides both views, so neither is visible until the next loading or loaded callback.
        ViewVisibility.hide(viewBinding.root)
        ViewVisibility.hide(viewBinding.errorView)
    }
}
