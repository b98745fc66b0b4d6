/*
 * Shows a grid of feedback options for one trunk item, collects the user's picks into the view
 * model's update request and sends it on save. The view model gets its brave-via, trunk id and
 * reason from the navigation arguments the first time it is read, and the grid is filled from
 * appData. Trunk updates fill the form with any stored feedback for the same decision. The
 * listener callbacks change the shared request, and populateRequest adds order and product ids
 * just before sendFeedback. The view model's state is observed through FeedbackStateController
 * with this fragment as its target.
 */
package com.dalvobex.member.ui.dashboard.trunks.details.product.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import androidx.core.view.doOnLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.dalvobex.member.R
import com.dalvobex.member.data.model.exchanges.ExchangeCancelRequest
import com.dalvobex.member.data.model.feedback.AppData
import com.dalvobex.member.data.model.feedback.FeedbackValueItem
import com.dalvobex.member.data.model.feedback.FeedbackValueItemExtended
import com.dalvobex.member.data.model.feedback.FeedbackValueItemSimple
import com.dalvobex.member.data.model.feedback.BraveViaDecision
import com.dalvobex.member.data.model.feedback.BraveViaDecision.Companion.inPreview
import com.dalvobex.member.data.model.feedback.UpdateFeedbackRequest
import com.dalvobex.member.data.model.feedback.getFor
import com.dalvobex.member.data.model.trunk.Trunk
import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia
import com.dalvobex.member.util.view.ButtonLayout
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.ListErrorBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.feedback.ButtonTags
import app.feedback.FeedbackFragmentArgs
import app.feedback.FeedbackSaveListener
import app.feedback.FeedbackListener
import app.feedback.FeedbackStateController
import app.feedback.FeedbackViewModel
import app.feedback.SpacingItemDecoration
import keyboard.KeyboardAwareFragment
import app.feedback2.SecondaryFeedbackDialog
import app.feedback2.SecondaryFeedbackListener
import email.NoTrunkObserver
import email.NoTrunkStateOwner
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import app.util.LoadingDialog
import app.util.showErrorToast
import app.dialogs.ViewVisibility
import javax.inject.Inject

class FeedbackFragment : KeyboardAwareFragment(), ScreenContract, FeedbackListener,
    FeedbackSaveListener, NoTrunkObserver {

    override val viewState: LoadingDialog by lazy { LoadingDialog(requireContext()) }

    //region ViewModel & ViewModel Factory
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<FeedbackViewModel>

    /**
     * The arguments are copied only once, when the lazy value is first read (in onCreateView
     * through setViewModel), so later argument changes never reach the view model.
     */
    private val viewModel: FeedbackViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(FeedbackViewModel::class.java).apply {
            val args by navArgs<FeedbackFragmentArgs>()
            extendedBraveVia = args.braveVia
            trunkId = args.shoppingCartId
            reason = args.reason
        }
    }
    //endregion

    private var binding: ListErrorBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, because binding is null then.
     */
    private val viewBinding: ListErrorBinding get() = binding!!

    /**
     * Captures extendedBraveVia as it is when the adapter is first used.
     */
    private val gridAdapter: FeedbackGridAdapter by lazy { FeedbackGridAdapter(viewModel.extendedBraveVia, this) }

    val stateController: FeedbackStateController by lazy { FeedbackStateController(this) }

    /**
     * Caches the first request object the view model returns, so every edit here mutates that one
     * instance, which sendFeedback later sends.
     */
    private val updateRequest: UpdateFeedbackRequest by lazy { viewModel.updateRequest }
    private val exchangeCancelRequest: ExchangeCancelRequest by lazy { viewModel.exchangeCancelRequest }

    //region NoTrunkObserver
    override val noTrunkStateOwner: NoTrunkStateOwner get() = viewModel
    //endregion

    override fun onLoading() { ViewVisibility.show(viewBinding.errorView) }

    override fun onReset() {
        ViewVisibility.hide(viewBinding.errorView)
        ViewVisibility.hide(viewBinding.listView)
    }

    override fun onSuccess() {
        // getBackStackEntry throws when the destination is not on the back stack, so runCatching
        // turns that into a null and skips the flag. Popping with inclusive false leaves the
        // preview on top.
        if (viewModel.reason.inPreview) {
            // The preview reloads its trunk when it sees this flag.
            runCatching { navController?.getBackStackEntry(R.id.trunk_preview_fragment) }.getOrNull()
                ?.savedStateHandle?.set("has_trunk_updated", true)
            navController?.popBackStack(
                R.id.trunk_preview_fragment,
                false
            )
        }
        else { navController?.navigateUp() }
    }

    override fun onLoaded() { ViewVisibility.show(viewBinding.listView) }

    override val keyboardView: View get() = viewBinding.stateView.root

    override fun onValueSubmitted(feedbackItem: FeedbackValueItem, onFeedbackFinish: () -> Unit) {
        // A null value returns early, and onFeedbackFinish is then never invoked.
        val feedback = feedbackItem.value ?: return
        when (feedbackItem) {
            is FeedbackValueItemSimple -> submitFeedback(feedback, emptySet(), onFeedbackFinish)
            is FeedbackValueItemExtended -> {
                val product = viewModel.extendedBraveVia.product
                // An extended item needs a product with both category and division set, or these
                // non-null assertions throw.
                val category = product?.category!!
                val division = product.division!!
                val matchedFeedbacks = feedbackItem.secondaryFeedbacks.getFor(category, division)
                val questionText = feedbackItem.questionText
                // With matching secondary options, onFeedbackFinish runs only after the dialog
                // confirms a selection, and the request then gets the confirmed actionable
                // feedback rather than the primary one.
                if (matchedFeedbacks.isNotEmpty()) {
                    SecondaryFeedbackDialog(
                        context = requireContext(),
                        primaryFeedback = feedback,
                        feedbacks = matchedFeedbacks,
                        selectedFeedbacks = updateRequest.actionableFeedbacks[feedback],
                        dialogTitle = questionText,
                        listener = object : SecondaryFeedbackListener { override fun onSelectionConfirmed(actionableFeedback: String, deselectedFeedbacks: Collection<String>) {
                            submitFeedback(
                                actionableFeedback,
                                deselectedFeedbacks.toMutableSet(),
                                onFeedbackFinish
                            )
                        } }
                    )
                }
                else {
                    submitFeedback(feedback, emptySet(), onFeedbackFinish)
                }
            }
        }
    }

    override fun onError() { requireContext().showErrorToast() }

    override fun onCommentChanged(newComment: String) {
        // Acts as a toggle: sending the same text twice, for example "Too long" then "Too long",
        // first adds it and then removes it again.
        if (updateRequest.feedbacks.contains(newComment)) {
            updateRequest.removeFeedback(newComment)
        }
        else {
            updateRequest.addFeedback(newComment)
        }
    }

    override fun onTitleChanged(oldTitle: String) { updateRequest.removeFeedback(oldTitle) }

    //region UI Initialization & Events
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateBinding(inflater, container, R.layout.fragment_feedback)
        binding?.setViewModel(viewModel)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        toolbar?.applyMode(TCToolbar.Mode.REGULAR, getString(R.string.feedback), ToolbarIcon.ARROW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupGrid()
        observeTrunkChanges()
        stateController.observeStates(viewModel.state, this)
        // Fetches only while keyboardHandled is false and then sets it, so later onViewCreated
        // calls on this instance skip the fetch as long as the flag stays set.
        if (!keyboardHandled) {
            viewModel.fetchData()
            keyboardHandled = true
        }
        bindClicks()
        observeBackNavigation()
    }
    //endregion

    //region FeedbackListener Inner Impl [Methods]
    private fun submitFeedback(feedbackValue: String, deselectedFeedbacks: Set<String>, onFinish: (() -> Unit)?) {
        // Stores the value together with the options the user deselected. An empty set means
        // nothing was deselected.
        updateRequest.addFeedback(feedbackValue, deselectedFeedbacks.toMutableSet())
        onFinish?.invoke()
    }

    private fun navigateBack() { navController?.navigateUp() }

    private fun submit() {
        populateRequest()
        viewModel.sendFeedback()
    }
    //endregion

    //region Internal Initialization
    private fun bindClicks() {
        viewBinding.stateView.btnCancel.setOnClickListener { navigateBack() }
        viewBinding.stateView.btnSave.setOnClickListener { submit() }
    }

    /**
     * Reacts to the no-trunk state with the same navigation as onSuccess, but without setting the
     * has_trunk_updated flag.
     */
    private fun observeBackNavigation() = onNoTrunkStateWithOwner(requireContext(), viewLifecycleOwner) {
        if (viewModel.reason.inPreview) {
            navController?.popBackStack(
                R.id.trunk_preview_fragment,
                false
            )
        }
        else { navController?.navigateUp() }
    }

    private fun observeTrunkChanges() {
        viewModel.trunk.observe(viewLifecycleOwner) { observeTrunk(it) }
    }

    private fun observeTrunk(trunk: Trunk) {
        val justSubmittedFeedback = trunk.findProductFeedback(viewModel.itemId)
        // Waits for layout so the grid's cell views exist before buttons are removed or the
        // comment field is looked up. Feedback is restored only if it was given for the same
        // decision as this screen's reason.
        viewBinding.listView.doOnLayout { grid ->
            if (justSubmittedFeedback != null && justSubmittedFeedback.decision == viewModel.reason) {
                with(ButtonTags) { buttonLayouts.removeTaggedButtons(justSubmittedFeedback.feedbacks) }
                with(updateRequest) {
                    // Copies the stored selections into the request, so saving without changes
                    // sends them again.
                    feedbacks.addAll(justSubmittedFeedback.feedbacks)
                    actionableFeedbacks.putAll(justSubmittedFeedback.actionableFeedbacks)
                    justSubmittedFeedback.comment?.let {
                        grid.findViewById<EditText?>(R.id.feedbackComment)?.setText(it)
                    }
                }
            }
        }
    }

    /**
     * Pairs each attached child's index with the adapter's view type at that index and keeps the
     * children of types 0 and 1. Cells without a ButtonLayout are dropped by mapNotNull.
     */
    private val buttonLayouts: Sequence<ButtonLayout> get() = viewBinding.listView.children.filterIndexed { index, _ ->
        gridAdapter.getItemViewType(index) in listOf(1, 0)
    }.mapNotNull(ButtonLayoutFinder)

    private fun populateRequest() {
        // Reads the trunk's current value once for the stored feedback. The order ids below fall
        // back to 0L when no trunk is loaded.
        val trunk: Trunk? = viewModel.trunk.value
        val justSubmittedFeedback = trunk?.findProductFeedback(viewModel.itemId)
        val extendedBraveVia: ExtendedBraveVia = viewModel.extendedBraveVia
        with(updateRequest) {
            // The comment is taken from the grid's comment field only when that view is currently
            // attached. Otherwise the request keeps its earlier comment.
            viewBinding.listView.findViewById<EditText?>(R.id.feedbackComment)?.let {
                comment = it.text.toString()
            }
            setDecisionAndWantAndSource(viewModel.reason)
            salesOrderId = viewModel.trunk.value?.salesOrderId ?: 0L
            sourceId = viewModel.trunk.value?.diabloOrderId ?: 0L
            // Values from stored feedback win over the product's own. With no stored feedback, the
            // upc and style variant come from extendedBraveVia.product and are null when there is
            // no product.
            productUpc = justSubmittedFeedback?.productUpc ?: extendedBraveVia.product?.upc
            shoppingCartItemId = viewModel.itemId
            styleVariantId = justSubmittedFeedback?.styleVariantId ?: extendedBraveVia.product?.styleVariantId
            checkAllFieldsInitialized()
            // Only a stored EXCHANGING decision fills exchangeCancelRequest, with the original
            // order id and upc. The null check in the condition lets justSubmittedFeedback be used
            // directly inside.
            if (justSubmittedFeedback?.decision == BraveViaDecision.EXCHANGING) {
                with(exchangeCancelRequest) {
                    originalSalesOrderId = viewModel.trunk.value?.salesOrderId ?: 0L
                    originalUpc = justSubmittedFeedback.productUpc
                }
            }
        }
    }

    private fun setupGrid() {
        val gridLayoutManager = viewBinding.listView.layoutManager as? GridLayoutManager
        gridLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Header and footer cells span the whole row and every other cell takes one
                // column. With spanCount 3, for example, the header fills all three columns and
                // options sit three to a row.
                return if (gridAdapter.isHeaderPosition(position) || gridAdapter.isFooterPosition(position)
                ) gridLayoutManager.spanCount else 1
            }
        }
        val itemDecoration = SpacingItemDecoration(
            requireContext().resources.getDimension(R.dimen.halfMargin).toInt(),
            1,
            0
        )
        viewBinding.listView.addItemDecoration(itemDecoration)
        viewBinding.listView.adapter = gridAdapter
        // An emission is ignored when trunkState is null or the chain down to feedbacks yields
        // null. Otherwise the decoration's limit is set to the item count before the adapter gets
        // the items.
        viewModel.appData.observe(viewLifecycleOwner) { appData: AppData ->
            viewModel.trunkState?.let { trunkState ->
                appData.actionableFeedback?.getItemFeedbacks(trunkState)?.feedbacks?.let { items ->
                    itemDecoration.limit = items.size
                    gridAdapter.items = items
                }
            }
        }
    }
    //endregion
}
