/*
 * Shows a preview of one product from a trunk and lets the member pick a colour and size for a
 * swap, then save that choice or go to the remove flow. onCreateView inflates the binding and
 * hands each sub-layout its holder from PreviewProductDetailsViewModel. onViewCreated loads
 * details and wires adapters and click listeners only the first time, but re-registers LiveData
 * observers on every new view. Taps on swatches, spinners and sizes write positions into
 * styleSwapState, whose observers push the resolved colour and size back into all three adapters
 * so they stay in step. A saved swap ends in responseState, which either navigates up with a flag
 * for the previous screen or shows an error dialog.
 */
package com.dalvobex.member.ui.dashboard.trunks.preview.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.SimpleItemAnimator
import base.BaseFragment
import ixvevik.IxveVikEvent
import gallery.ImageCarouselAdapter
import com.dalvobex.member.R
import com.dalvobex.member.data.model.Photo
import com.dalvobex.member.data.model.error.ResponseState
import com.dalvobex.member.data.model.feedback.BraveViaDecision
import com.dalvobex.member.data.model.trunk.ExchangeItem
import com.dalvobex.member.ui.dashboard.trunks.details.product.gallery.GalleryPhotos
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.DetailScreenBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.dialogs.DecisionDialog
import app.dialogs.ViewVisibility
import app.itemdetails.ItemDetailsDirections
import com.dalvobex.member.data.model.items.stylevariant.ProductLink
import lansalin.SwapProduct
import app.productdetails.OnPositionSelectedListener
import app.selection.PositionListener
import app.itemdetails.ProductLinkAdapter
import javax.inject.Inject
import app.util.LoadingDialog
import app.loadstate.LoadingListener
import app.loadstate.ManagedStateObserver
import app.navigation.NavigationDebouncer.navigateSafely
import email.NoTrunkObserver
import email.NoTrunkStateOwner
import app.productdetails.BulletListAdapter
import app.productdetails.ProductDetailsDirections
import app.productvariant.ExchangeSelectionViewModel
import swatches.ColorOption
import swatches.ColorSwatchAdapter
import swatches.ProductColorAdapter
import swatches.SizeAdapter
import swatches.SizeOption
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import app.trunk.ui.PreviewProductDetailsViewModel
import app.trunk.ui.PreviewProductDetailsViewModel.ProductStatus
import app.trunk.ui.BraveViaAdapter
import app.trunk.ui.BraveViaDirections
import app.trunk.ui.BraveViaPreviewArgs

/**
 * Loading callbacks (onReset, onLoading, onFirstLoad, onLoaded) come from LoadingListener, link
 * taps in the related-products list arrive through onLinkClicked, and the no-trunk state is read
 * from the view model through noTrunkStateOwner.
 */
class PreviewProductDetailsFragment : BaseFragment(),
    ScreenContract,
    LoadingListener,
    ProductLinkAdapter.CareForClothingClickListener,
    NoTrunkObserver {

    /**
     * Set in onCreateView; the binding getter throws if it is read before that.
     */
    private var _binding: DetailScreenBinding? = null
    private val binding: DetailScreenBinding
        get() = _binding!!

    @Inject
    lateinit var viewModelFactory : ViewModelFactory<PreviewProductDetailsViewModel>

    /**
     * Lives on the fragment, not the view, so once the first onViewCreated finishes, later view
     * recreations skip loading, adapter setup, click wiring and the loading-dialog observer.
     */
    private var viewsInitialized = false

    private val navArgs: BraveViaPreviewArgs by navArgs()
    /**
     * Built on first access, which is the setViewModel call in onCreateView; the nav arguments are
     * copied into it only at that moment.
     */
    private val viewModel: PreviewProductDetailsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[PreviewProductDetailsViewModel::class.java].apply {
            braveViaId = navArgs.salesOrderId
            trunkId = navArgs.shoppingCartId
            extendedBraveVia = navArgs.braveVia
            shoppingCartGlobalId = navArgs.shoppingCartGlobalId
        }
    }

    private val dialogHelper: ManagedStateObserver by lazy {
        ManagedStateObserver(this)
    }

    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    override val viewState: LoadingDialog get() = loadingDialog

    /**
     * Tapping a carousel page opens the image viewer at that index, using the gallery's photo list
     * as it is at tap time.
     */
    private val carouselAdapter: ImageCarouselAdapter by lazy {
        ImageCarouselAdapter(
            clickListener = object : OnPositionSelectedListener {
                override fun onPositionSelected(position: Int) {
                    navController?.navigateSafely(ProductDetailsDirections.toProductImageClicked(
                        GalleryPhotos(viewModel.photoGallery.photos), position
                    ))
                }
            }
        )
    }

    /**
     * These three adapters are built when the fragment is constructed; their callbacks only record
     * positions in styleSwapState, and the UI changes once the matching observer fires.
     */
    private val colorSwatchesAdapter: ColorSwatchAdapter = ColorSwatchAdapter(object : PositionListener {
        override fun onPosition(position: Int) = onSwatchSelected(position)
    })

    private val colorInputAdapter: ProductColorAdapter = ProductColorAdapter(object : PositionListener {
        override fun onPosition(position: Int) = onColorInputSelected(position)
    })

    private val sizeInputAdapter: SizeAdapter = SizeAdapter(object : PositionListener {
        override fun onPosition(position: Int) = onSizeInputSelected(position)
    })

    private val styleSwapsAdapter: BulletListAdapter by lazy { BulletListAdapter() }

    private val productAdapter: ProductLinkAdapter by lazy { ProductLinkAdapter(this) }

    /**
     * Tapping a swap row navigates with the swap id plus the view model's current trunkId and
     * extendedItemId.
     */
    private val itemAdapter: BraveViaAdapter by lazy {
        BraveViaAdapter { swapId: String ->
            navController?.navigateSafely(
                BraveViaDirections.onSwapClicked(
                    swapId,
                    viewModel.trunkId,
                    viewModel.extendedItemId
                )
            )
        }
    }

    companion object

    private fun observeSelectionState() {
        viewModel.productStatus.observe(viewLifecycleOwner) {
            updateSwapButton(it)
        }
    }

    /**
     * IN_TRUNK shows the label with an icon spaced by halfMargin, EXCHANGE shows the save label
     * without an icon, and null or any other status leaves the button as it was.
     */
    private fun updateSwapButton(status: ProductStatus?) {
        when (status) {
            ProductStatus.IN_TRUNK -> {
                binding.actionButton.setTextWithDrawable(
                    getString(R.string.in_trunk),
                    R.drawable.ic_in_trunk,
                    resources.getDimension(R.dimen.halfMargin).toInt()
                )
            }
            ProductStatus.EXCHANGE -> {
                binding.actionButton.setTextWithDrawable(
                    getString(R.string.save_selection)
                )
            }
            else -> {}
        }
    }

    /**
     * Both the traits list and the related-links list take the same flag, so they open when there
     * are no swaps (the swap section is then hidden) and collapse when swaps exist.
     */
    private fun setStyleSwapsExpanded(isStyleSwapsEmpty : Boolean) {
        binding.detailsRecycler.containerLayout.setExpanded(isStyleSwapsEmpty)
        binding.expandableList.expandable.setExpanded(isStyleSwapsEmpty)
    }

    /**
     * The colour spinner and the swatch strip both write the same colour position, which is how a
     * choice in one shows up in the other.
     */
    private fun onColorInputSelected(position: Int) {
        viewModel.styleSwapState.setColorPosition(position)
    }

    private fun onSwatchSelected(position: Int) {
        viewModel.styleSwapState.setColorPosition(position)
    }

    private fun onSizeInputSelected(position: Int) {
        viewModel.styleSwapState.setSizePosition(position)
    }

    /**
     * Clears the observers these six sources hold for the current view owner, before
     * super.onDestroyView runs.
     */
    private fun unobserveViewModel() {
        with(viewModel) {
            selectedItem.removeObservers(viewLifecycleOwner)
            productLinksHolder.removeLinkObservers(viewLifecycleOwner)
            traitsHolder.removeObservers(viewLifecycleOwner)
            productLinks.removeObservers(viewLifecycleOwner)
            styleSwapState.removeObservers(viewLifecycleOwner)
            styleSwapSelections.removeObservers(viewLifecycleOwner)
        }
    }

    /**
     * Swaps use a vertical list and swatches a horizontal one; the other lists keep whatever
     * layout manager the layout gives them.
     */
    private fun setupRecyclerViews() {
        binding.run {
            detailsRecycler.detailsRecyclerView.adapter = styleSwapsAdapter
            expandableList.list.adapter = productAdapter
            styleSwaps.recyclerView.adapter = itemAdapter

            styleSwaps.recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
            productImages.imagePager.adapter = carouselAdapter
            spinnerList.recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
                requireContext(), androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false)
            spinnerList.recyclerView.adapter = colorSwatchesAdapter
            spinnerList.firstSpinner.adapter = colorInputAdapter
            spinnerList.secondSpinner.adapter = sizeInputAdapter

            (spinnerList.recyclerView.itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
            }
        }
    }

    /**
     * Called only from onFirstLoad when a swap is available, so the scroll trigger and detail-text
     * observer exist only for swappable products.
     */
    private fun setupListeners() {
        binding.run {
            detailText.setOnClickListener { scrollToBottom(it) }

            scrollView.setOnScrollChangeListener { v: NestedScrollView, _, scrollY, _, _ ->
                onScrollChanged(v, scrollY)
            }

            viewModel.bluePills.observe(viewLifecycleOwner) { onIxveVikUpdated(it) }
        }
    }

    /**
     * Scrolls to the height of the scroll view's first child, or to 0 if it has none, over 600 ms.
     */
    private fun scrollToBottom(view: View) {
        binding.run {
            scrollView.smoothScrollTo(0, scrollView.getChildAt(0)?.height ?: 0, 600)
        }
    }

    /**
     * Example: content 3000 px, viewport 1200 px, swap section 800 px gives a threshold of 3000 -
     * (1200 + 400) = 1400, so scrollY 1400 or more fires.
     */
    private fun onScrollChanged(v : NestedScrollView, scrollY : Int) {
        binding.run {
            // Once the style swaps section is half in view, stop listening and notify the view model.
            if (v.childCount > 0 && scrollY >= v.getChildAt(0).measuredHeight - (v.measuredHeight + styleSwaps.root.measuredHeight / 2)) {
                // The null is cast to pick the NestedScrollView overload over View's. Removing the
                // listener makes onIxveVikClicked run at most once per setupListeners call.
                scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
                viewModel.onIxveVikClicked()
            }
        }
    }

    /**
     * A non-null event hides the detail text and null shows it again.
     */
    private fun onIxveVikUpdated(event: IxveVikEvent?) {
        log.debug("IxveVik was updated")
        event?.let {
            ViewVisibility.hide(binding.detailText)
            log.debug("IxveVik is gone")
        } ?: run {
            ViewVisibility.show(binding.detailText)
            log.debug("IxveVik is shown")
        }
    }

    private fun setupClickListeners() {
        binding.run {
            profileFields.root.setOnClickListener { onPhotosClicked(it) }
            actionButton.setOnClickListener { onActionButtonClicked(it) }
        }
    }

    /**
     * Opens the viewer with the photos of the currently selected swap product, or an empty list
     * when nothing is selected.
     */
    private fun onPhotosClicked(view : View) {
        val photos = GalleryPhotos(
            viewModel.styleSwapState.selectedItem?.product?.photos ?: emptyList()
        )
        navController?.navigateSafely(BraveViaDirections.onProductImageClicked(photos))
    }

    /**
     * Reads productStatus at tap time; a null or unknown status does nothing.
     */
    private fun onActionButtonClicked(view : View) {
        when {
            // This check comes first, so while isSelectionSoldOut() is true only the unavailable
            // dialog shows, whatever the product status.
            viewModel.styleSwapState.isSelectionSoldOut() -> {
                DecisionDialog(requireContext()).apply {
                    description = getString(R.string.size_and_color_unavailable)
                    setPrimaryButton(DecisionDialog.SimpleDialogButton(getString(R.string.okay)))
                }.show()
            }
            viewModel.productStatus.value == ProductStatus.EXCHANGE -> {
                // Stays unclickable until onResponseStateChanged turns it back on, which blocks a
                // second swapProduct call while one is in flight.
                view.isClickable = false
                viewModel.swapProduct()
            }
            viewModel.productStatus.value == ProductStatus.IN_TRUNK -> {
                // Goes to the remove flow with DONT_SEND, the extended item and the trunk id.
                navController?.navigateSafely(BraveViaDirections.onRemoveClicked(
                    BraveViaDecision.DONT_SEND,
                    viewModel.extendedBraveVia,
                    viewModel.trunkId
                ))
            }
            else -> {}
        }
    }

    /**
     * Runs on every onViewCreated, so each new view gets fresh observers; only the loading-state
     * observer is limited to the first run.
     */
    private fun observeViewModel() {
        if (!viewsInitialized) {
            dialogHelper.observeStates(viewModel.loadingProgress, this)
        }
        // When the no-trunk state is reported, the screen leaves by navigating up.
        onNoTrunkStateWithOwner(requireContext(), viewLifecycleOwner) {
            navController?.navigateUp()
        }

        viewModel.run {
            photoGallery.observePhotos(viewLifecycleOwner) { photos : List<Photo> ->
                onPhotosLoaded(photos)
            }

            traitsHolder.observeDescriptionItems(viewLifecycleOwner) { traits : List<String> ->
                onStyleSwapsLoaded(traits)
            }

            productLinksHolder.observeLinks(viewLifecycleOwner) { products : List<ProductLink> ->
                onRelatedItemsLoaded(products)
            }

            // A null confirmation value counts as not confirmed.
            styleSwapSelections.observeConfirmed(viewLifecycleOwner) { onFavoriteChanged(it == true) }
            styleSwapSelections.observeSwapProducts(viewLifecycleOwner) { onStyleSwapsChanged(it.orEmpty()) }

            observeSelection(styleSwapState,
                viewLifecycleOwner,
                colorSwatchesAdapter,
                colorInputAdapter,
                sizeInputAdapter
            )

            styleSwapState.observeSelectedItem(viewLifecycleOwner) { exchangeItem : ExchangeItem? ->
                onExchangeItemChanged(exchangeItem)
            }

            observeSelectionState()

            // LiveData gives a new observer its current value at once, so clearing it first stops
            // an old Success from navigating up again, or an old Failure from reopening a dialog,
            // when the view is rebuilt; null falls into the empty else branch.
            responseState.value = null
            responseState.observe(viewLifecycleOwner) {
                onResponseStateChanged(it)
            }
        }
    }

    /**
     * Inside run, this is the selection, which is why the handlers below receive it as an
     * argument.
     */
    private fun observeSelection(selection: ExchangeSelectionViewModel,
                                 viewLifecycleOwner: LifecycleOwner,
                                 colorSwatchesAdapter: ColorSwatchAdapter,
                                 colorInputAdapter: ProductColorAdapter,
                                 sizeInputAdapter: SizeAdapter) {
        selection.run {
            observeColorPosition(viewLifecycleOwner) {
                onSwatchPositionChanged(colorSwatchesAdapter, colorInputAdapter, this, sizeInputAdapter, it)
            }
            observeSizePosition(viewLifecycleOwner) {
                onSizeChanged(sizeInputAdapter, this, colorInputAdapter, it)
            }
            observeColors(viewLifecycleOwner) {
                onSwatchesChanged(colorSwatchesAdapter, colorInputAdapter, it)
            }
            observeSizes(viewLifecycleOwner) {
                onSizesChanged(sizeInputAdapter, it)
            }
        }
    }

    /**
     * A full refresh is needed because the flag changes how every visible row is bound.
     */
    private fun onFavoriteChanged(isConfirmed: Boolean) {
        itemAdapter.stylistPickEnabled = isConfirmed
        itemAdapter.notifyDataSetChanged()
    }

    /**
     * An empty list hides the swap section and opens the traits and related-links lists; a
     * non-empty one shows the section and collapses them.
     */
    private fun onStyleSwapsChanged(productItems : List<SwapProduct>) {
        itemAdapter.items = productItems
        itemAdapter.notifyDataSetChanged()
        binding.styleSwaps.root.visibility = when (productItems.isEmpty()) {
            true -> View.GONE
            else -> View.VISIBLE
        }
        setStyleSwapsExpanded(productItems.isEmpty())
    }

    /**
     * Falls back to the trunk item's own product when no swap is selected. The stylist note is
     * cleared only when the product changes. Photos become an empty list when the item is null.
     * updateProductStatus then drives the button text through the productStatus observer.
     */
    private fun onExchangeItemChanged(exchangeItem: ExchangeItem?) {
        val item = exchangeItem?.product ?: viewModel.extendedBraveVia.product
        if (!viewModel.isSameProduct(item)) {
            viewModel.itemNoteHolder.setDescription(null)
        }
        item?.let {
            viewModel.productInfo.updateFromProduct(it)
        }
        viewModel.photoGallery.setPhotos(item?.photos ?: emptyList())
        viewModel.updateProductStatus()
    }

    private fun onResponseStateChanged(it : ResponseState?) {
        // Runs for every state, null included, which undoes the click block set when a swap was
        // requested.
        binding.actionButton.isClickable = true
        when (it) {
            ResponseState.Success -> {
                // Writes the flag into the previous back-stack entry's saved state before leaving,
                // so the screen underneath can tell the trunk changed.
                navController
                    ?.previousBackStackEntry
                    ?.savedStateHandle
                    ?.set(
                        "has_trunk_updated",
                        true
                    )

                navController?.navigateUp()
            }
            is ResponseState.Failure -> {
                // This one error code gets its own already-in-cart dialog; any other failure shows
                // the generic error dialog.
                if (it.detailedError.errorCode == "update_trunk_item__same_item_error")
                    DecisionDialog(requireContext()).apply {
                        title = getString(R.string.oops)
                        description = getString(R.string.this_item_is_already_in_the_cart)
                    }.show()
                else DecisionDialog.showError(requireContext())
            }
            else -> {}
        }
    }

    /**
     * The strip scrolls to and highlights the new swatch, and the spinner is given the same
     * position. If a colour resolves, the size adapter gets its label, the colour spinner is
     * rebound, and the size spinner is rebound too when a size is already chosen.
     */
    private fun onSwatchPositionChanged(colorSwatchesAdapter: ColorSwatchAdapter,
                                        colorInputAdapter: ProductColorAdapter,
                                        selection : ExchangeSelectionViewModel,
                                        sizeInputAdapter: SizeAdapter,
                                        position : Int) {
        binding.spinnerList.recyclerView.scrollToPosition(position)
        colorSwatchesAdapter.setSelectedPosition(position)
        colorInputAdapter.postSelection(position)
        val selectedColor = selection.selectedColor
        selectedColor?.let {
            it.label?.let { name : String ->
                sizeInputAdapter.selectedColor = name
            }
            colorInputAdapter.bindSwatch(selectedColor)
            selection.selectedSize?.let { size : SizeOption ->
                sizeInputAdapter.bindSize(size)
            }
        }
    }

    /**
     * The position may be null, and it is passed on as is; the colour spinner learns the size
     * value and is rebound only when a size resolves.
     */
    private fun onSizeChanged(sizeInputAdapter: SizeAdapter,
                              selection: ExchangeSelectionViewModel,
                              colorInputAdapter: ProductColorAdapter,
                              position: Int?) {
        sizeInputAdapter.postSelection(position)
        selection.selectedSize?.let {
            colorInputAdapter.selectedSize = it.value
            sizeInputAdapter.bindSize(it)
            selection.selectedColor?.let { swatch : ColorOption ->
                colorInputAdapter.bindSwatch(swatch)
            }
        }
    }

    /**
     * The swatch strip and the colour spinner share one list, so the same position means the same
     * colour in both.
     */
    private fun onSwatchesChanged(colorSwatchesAdapter: ColorSwatchAdapter,
                                  colorInputAdapter: ProductColorAdapter,
                                  swatches : List<ColorOption>) {
        colorSwatchesAdapter.items = swatches
        colorInputAdapter.items = swatches
    }

    private fun onSizesChanged(sizeInputAdapter: SizeAdapter,
                               sizes: List<SizeOption>) {
        sizeInputAdapter.items = sizes
    }

    /**
     * Photos with no full URL are dropped; for example, 3 photos with one null URL give 2 carousel
     * images and a hidden placeholder, while 0 usable URLs show the placeholder.
     */
    private fun onPhotosLoaded(photos : List<Photo>) {
        carouselAdapter.images = photos.mapNotNull {
            it.fullUrl
        }
        binding.productImages.placeholderImage.visibility = when (carouselAdapter.images.isEmpty()) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    private fun onStyleSwapsLoaded(styleSwaps: List<String>) {
        styleSwapsAdapter.items = styleSwaps
    }

    private fun onRelatedItemsLoaded(links: List<ProductLink>) {
        productAdapter.apply {
            productLinks = links
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each included layout below is bound to its own holder, so the layout expressions read
        // the holders directly rather than the whole view model.
        _binding = inflateBinding(inflater, container, R.layout.fragment_preview_product_details)

        _binding?.setViewModel(viewModel)
        _binding?.profileFields?.setViewModel(viewModel.productInfo)
        _binding?.stylistAvatar?.setViewModel(viewModel.itemNoteHolder)
        _binding?.detailsRecycler?.setViewModel(viewModel.traitsHolder)
        _binding?.expandableList?.setViewModel(viewModel.productLinksHolder)
        _binding?.styleSwaps?.setViewModel(viewModel.styleSwapSelections)

        return binding.root
    }

    override fun onDestroyView() {
        // Observers are removed while viewLifecycleOwner can still be read, before the base class
        // tears down the view.
        unobserveViewModel()
        super.onDestroyView()
    }

    /**
     * Reapplied on each resume, so the toolbar is reset after returning from another destination.
     */
    override fun onResume() {
        super.onResume()
        toolbar?.applyMode(
            TCToolbar.Mode.REGULAR,
            getString(R.string.item_details),
            ToolbarIcon.ARROW
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!viewsInitialized) {
            // Loading starts before the observers are attached; any result already held is
            // delivered to them when they register in observeViewModel.
            viewModel.loadProductDetails()
            setupRecyclerViews()
            setupClickListeners()
        }
        observeViewModel()
        viewsInitialized = true
    }

    /**
     * Opens the tapped link in the web view, titled with the clothing-care guides string.
     */
    override fun onLinkClicked(url: String) {
        navController?.navigateSafely(
            ItemDetailsDirections.actionOnWebViewLinkClicked(url, getString(R.string.caring_for_clothing_guides))
        )
    }

    override fun onFirstLoad() {
        if (viewModel.isSwapAvailable) {
            setupListeners()
        }
    }

    /**
     * Both the content and the error view start hidden; onLoading then shows the error view and
     * onLoaded shows the content.
     */
    override fun onReset() {
        ViewVisibility.hide(binding.scrollView)
        ViewVisibility.hide(binding.errorView)
    }

    override fun onLoading() {
        ViewVisibility.show(binding.errorView)
    }

    override val noTrunkStateOwner: NoTrunkStateOwner
        get() = viewModel

    override fun onLoaded() {
        ViewVisibility.show(binding.scrollView)
    }
}
