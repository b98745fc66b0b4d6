/*
 * Shows an exchange screen where the member picks a replacement color and size for an item and
 * then reserves the exchange. The view model is built from the navigation arguments and reports
 * loading states through PanelStateCallback to onLoading, onLoaded and onReset. Its selection
 * state pushes color and size positions, option lists and the chosen item into the three adapters
 * and the footer presenter. Adapter taps only write positions back into that selection state, so
 * the UI changes only when the observers fire. The bottom button checks the selection, prepares
 * the request, and then either asks for confirmation or reserves at once.
 */
package com.dalvobex.member.ui.dashboard.trunks.details.product.exchanges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.SimpleItemAnimator

import base.BaseFragment
import com.dalvobex.member.R
import com.dalvobex.member.data.model.trunk.ExchangeItem
import com.dalvobex.member.ui.dashboard.trunks.details.product.gallery.GalleryPhotos
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.ErrorScrollBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.dialogs.DecisionDialog
import app.dialogs.ViewVisibility
import app.navigation3.ExchangesFragmentArgs
import app.navigation3.ExchangesViewModel
import app.navigation3.PanelStateCallback
import app.navigation3.PanelStateListener
import app.navigation3.ProductImageDirections
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import app.navigation.NavigationDebouncer
import app.productvariant.ExchangeSelectionViewModel
import swatches.ColorOption
import swatches.ColorSwatchAdapter
import swatches.ProductColorAdapter
import swatches.SizeAdapter
import swatches.SizeOption
import app.bravevia.BraveViaViewHolder
import email.NoTrunkObserver
import email.NoTrunkStateOwner
import app.util.CurrencyUnit
import app.util.LoadingDialog
import app.selection.PositionListener
import javax.inject.Inject

class ExchangesFragment : BaseFragment(), ScreenContract, PanelStateListener, NoTrunkObserver {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ExchangesViewModel>

    private val navArgs by navArgs<ExchangesFragmentArgs>()
    /**
     * The apply block runs the first time this lazy is read in a fragment instance. A view model
     * kept from an earlier instance therefore gets the same navigation arguments written again.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(ExchangesViewModel::class.java).apply {
                trunkId = navArgs.shoppingCartId
                salesOrderId = navArgs.salesOrderId
                extendedBraveVia = navArgs.braveVia
            }
    }
    /**
     * Wraps this fragment as the listener that observeStates reports the view model's loading
     * status to.
     */
    val observerHelper: PanelStateCallback by lazy {
        PanelStateCallback(this)
    }
    /**
     * Lazy because requireContext needs the fragment to be attached.
     */
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }
    /**
     * Wraps the footer of whichever binding exists when it is first used.
     */
    private val braveViaPresenter by lazy {
        BraveViaViewHolder(viewBinding.footerView).apply {
            // Prices start in cents. onExchangeItemChanged switches them to dollars when it falls
            // back to the original trunk item, and to cents for an exchange item.
            currency = CurrencyUnit.CENT
        }
    }

    /**
     * The adapters are fields, so they outlive any single view. Each one forwards a tapped
     * position to the selection state instead of marking the selection itself.
     */
    private val colorSwatchesAdapter = ColorSwatchAdapter(object : PositionListener { override fun onPosition(position: Int) = onColorSwatchSelected(position) })
    private val colorInputAdapter = ProductColorAdapter(object : PositionListener { override fun onPosition(position: Int) = onColorInputSelected(position) })
    private val sizeInputAdapter = SizeAdapter(object : PositionListener { override fun onPosition(position: Int) = onSizeInputSelected(position) })

    private var _viewBinding: ErrorScrollBinding? = null
    /**
     * Throws if read before onCreateView sets the binding or after onDestroyView clears it.
     */
    private val viewBinding get() = _viewBinding!!

    // Set once the recycler views have been wired up; later views of this fragment skip the one-time setup.
    private var adaptersBound = false

    /**
     * The view model supplies the state that onNoTrunkStateWithOwner watches.
     */
    override val noTrunkStateOwner: NoTrunkStateOwner get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be set before observeViewModel, because its observers write into the
        // views.
        _viewBinding = inflateBinding(inflater, container, R.layout.fragment_exchanges)
        _viewBinding?.apply {
            setViewModel(this@ExchangesFragment.viewModel)
        }
        observeViewModel()
        return viewBinding.root
    }

    override fun onDestroyView() {
        // Selection observers are removed first and the binding is cleared last, so no callback
        // runs against a released view.
        removeObservers()
        super.onDestroyView()
        _viewBinding = null
    }

    private fun removeObservers() {
        viewModel.selectionState.apply {
            removeObservers(viewLifecycleOwner)
        }
    }

    override val viewState: LoadingDialog get() = loadingDialog

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the title and back arrow come back after returning from
        // the photo gallery.
        toolbar?.applyMode(TCToolbar.Mode.REGULAR, getString(R.string.exchange), ToolbarIcon.ARROW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Click listeners and the initial product load happen only before the adapters have first
        // been bound.
        if (!adaptersBound) {
            setupClickListeners()
            viewModel.loadProductDetails()
        }
    }

    private fun observeViewModel() {
        if (!adaptersBound) {
            // Loading states are hooked up under the same one-time condition as the setup above.
            observerHelper.observeStates(viewModel.loadingStatus, this)
        }
        // Leaves the screen when the view model reports that there is no trunk.
        onNoTrunkStateWithOwner(requireContext(), viewLifecycleOwner) {
            navController?.navigateUp()
        }
        viewModel.selectionState.apply {
            bindObservers(viewLifecycleOwner)
            // onExchangeItemChanged gets null when no exchange item is selected.
            observeSelectedItem(viewLifecycleOwner, ::onExchangeItemChanged)
        }
    }

    /**
     * Pushes the current selections into the input adapters. Each bind is skipped when its
     * selection is null.
     */
    private fun bindAdapters() {
        viewModel.selectedColor?.also {
            colorInputAdapter.bindSwatch(it)
        }
        viewModel.selectedSize?.also {
            sizeInputAdapter.bindSize(it)
        }
    }

    override fun onLoading() {
        ViewVisibility.show(viewBinding.errorView)
    }

    /**
     * Every load shows the content and rebinds the selections, but the adapters are attached only
     * once. If nothing is selected afterwards, the blocking dialog that leaves the screen appears.
     */
    override fun onLoaded() {
        val visibility = ViewVisibility
        visibility.show(viewBinding.scrollView)
        visibility.show(viewBinding.contentLayout)
        if (!adaptersBound) {
            setupRecyclerViews()
            adaptersBound = true
        }
        bindAdapters()
        viewModel.selectionState.selectedItem ?: showNoItemsDialog()
    }

    /**
     * An expanded panel state is shown to the member as an out-of-stock message.
     */
    override fun onPanelExpanded() = showOutOfStockDialog()

    override fun onPanelCollapsed() {
        navController?.navigateUp()
    }

    override fun onReset() = with(ViewVisibility) {
        hide(viewBinding.scrollView)
        hide(viewBinding.contentLayout)
        hide(viewBinding.errorView)
    }

    private fun onColorSwatchSelected(position: Int) {
        viewModel.selectionState.setColorPosition(position)
    }

    /**
     * Both color controls write the same position. Either one therefore keeps the strip and the
     * picker in step through onSelectedPositionChanged.
     */
    private fun onColorInputSelected(position: Int) {
        viewModel.selectionState.setColorPosition(position)
    }

    private fun onSizeInputSelected(position: Int) {
        viewModel.selectionState.setSizePosition(position)
    }

    /**
     * Example: a null item switches the footer to dollars and shows extendedBraveVia.product. A
     * non-null item switches to cents and shows item.product. If the chosen product is null, the
     * footer keeps its old content but the currency still changes.
     */
    private fun onExchangeItemChanged(item: ExchangeItem?) {
        // Without a selected exchange item, fall back to the original trunk item priced in dollars.
        val product = if (item == null) {
            braveViaPresenter.currency = CurrencyUnit.DOLLAR
            viewModel.extendedBraveVia.product
        } else {
            braveViaPresenter.currency = CurrencyUnit.CENT
            item.product
        }
        product?.also { braveViaPresenter.bind(it) }
    }

    /**
     * Declared as an extension so each callback can hand this selection state on to the handler.
     */
    private fun ExchangeSelectionViewModel.bindObservers(lifecycleOwner: LifecycleOwner) {
        observeColorPosition(lifecycleOwner) {
            onSelectedPositionChanged(it, this)
        }
        observeSizePosition(lifecycleOwner) {
            onSizeIndexChanged(it, this)
        }
        observeColors(lifecycleOwner) {
            onSwatchesChanged(it)
        }
        observeSizes(lifecycleOwner) {
            onSizesChanged(it)
        }
    }

    /**
     * The scroll and the selection marks always update. When no color is selected it returns
     * early, so the label and both pickers are left as they were.
     */
    private fun onSelectedPositionChanged(position: Int, swatchModel: ExchangeSelectionViewModel) {
        viewBinding.headerView.recyclerView.scrollToPosition(position)
        colorSwatchesAdapter.setSelectedPosition(position)
        colorInputAdapter.postSelection(position)
        // The color's label goes to the size adapter, and both pickers are rebound so each
        // reflects the other's current choice.
        with(swatchModel.selectedColor ?: return) {
            label?.also { sizeInputAdapter.selectedColor = it }
            colorInputAdapter.bindSwatch(this)
            swatchModel.selectedSize?.also {
                sizeInputAdapter.bindSize(it)
            }
        }
    }

    /**
     * Mirrors onSelectedPositionChanged: the size value goes to the color picker, and the color is
     * rebound only when one is selected.
     */
    private fun onSizeIndexChanged(position: Int, swatchModel: ExchangeSelectionViewModel) {
        sizeInputAdapter.postSelection(position)
        val size = swatchModel.selectedSize ?: return
        colorInputAdapter.selectedSize = size.value
        sizeInputAdapter.bindSize(size)
        swatchModel.selectedColor?.also {
            colorInputAdapter.bindSwatch(it)
        }
    }

    /**
     * The same list feeds both color adapters, so one position means the same color in each.
     */
    private fun onSwatchesChanged(swatches: List<ColorOption>) {
        colorSwatchesAdapter.items = swatches
        colorInputAdapter.items = swatches
    }

    private fun onSizesChanged(sizes: List<SizeOption>) {
        sizeInputAdapter.items = sizes
    }

    private fun setupRecyclerViews() {
        viewBinding.headerView.recyclerView.adapter = colorSwatchesAdapter
        viewBinding.headerView.firstSpinner.adapter = colorInputAdapter
        viewBinding.headerView.secondSpinner.adapter = sizeInputAdapter
        (viewBinding.headerView.recyclerView.itemAnimator as? SimpleItemAnimator)?.apply {
            supportsChangeAnimations = false
        }
    }

    private fun setupClickListeners() {
        viewBinding.primaryButton.setOnClickListener {
            navController?.navigateUp()
        }
        viewBinding.secondaryButton.setOnClickListener {
            onBottomButtonClicked()
        }
        viewBinding.footerView.root.setOnClickListener {
            onPhotosClicked()
        }
    }

    /**
     * The checks run in order. With no item, the no-items dialog shows. With a sold-out color or
     * size, the unavailable dialog shows and nothing is prepared. Otherwise the request is
     * prepared before branching, because both branches end in reserveExchange.
     */
    private fun onBottomButtonClicked() {
        viewModel.selectionState.selectedItem ?: run {
            showNoItemsDialog()
            return
        }
        if (viewModel.selectedColor?.isSoldOut == true ||
            viewModel.selectedSize?.isSoldOut == true) {
            showUnavailableDialog()
            return
        }
        viewModel.prepareExchangeRequest()
        // A size-only exchange asks for confirmation first; any other exchange is reserved
        // straight away.
        if (viewModel.isSizeExchangeOnly()) {
            showExchangeConfirmDialog()
        } else {
            viewModel.reserveExchange()
        }
    }

    private fun onPhotosClicked() {
        // With no selected item or product, the gallery opens with an empty list.
        val photos = viewModel.selectionState.selectedItem?.product?.photos ?: listOf()
        GalleryPhotos(photos).also {
            // Nothing happens when there is no navigation controller.
            navController?.also { controller ->
                NavigationDebouncer.navigateSafely(controller, ProductImageDirections.onProductImageClicked(it))
            }
        }
    }

    private fun showUnavailableDialog() =
        DecisionDialog(requireContext()).apply {
            description = requireContext().getString(R.string.exchange_combination_not_available)
            setPrimaryButtonAlt(DecisionDialog.SimpleDialogButton(requireContext().getString(R.string.okay)))
        }.show()

    private fun showOutOfStockDialog() =
        DecisionDialog(requireContext()).apply {
            title = getString(R.string.oops_something_went_wrong)
            description = getString(R.string.we_are_currently_out_of_stock)
            setPrimaryButtonAlt(DecisionDialog.SimpleDialogButton(getString(R.string.okay)))
        }.show()

    /**
     * Accepting reserves the request prepared in onBottomButtonClicked, and declining leaves the
     * screen.
     */
    private fun showExchangeConfirmDialog() =
        DecisionDialog(requireContext()).apply {
            title = getString(R.string.are_you_sure)
            description = getString(R.string.exchange_dialog_text)
            setPrimaryButtonAlt(DecisionDialog.SimpleDialogButton(
                text = getString(R.string.exchange_dialog_accept),
                action = { viewModel.reserveExchange() }
            ))
            setSecondaryButtonAlt(DecisionDialog.SimpleDialogButton(
                text = getString(R.string.exchange_dialog_decline_underlined),
                action = { navController?.navigateUp() }
            ))
        }.show()

    private fun showNoItemsDialog() =
        DecisionDialog(requireContext()).apply {
            // The dialog cannot be dismissed, so the only way out is OK, which navigates back.
            setCancelable(false)
            description = getString(R.string.no_available_exchange_items)
            setPrimaryButtonAlt(DecisionDialog.SimpleDialogButton(
                text = getString(R.string.okay),
                action = { navController?.navigateUp() }
            ))
        }.show()
}
