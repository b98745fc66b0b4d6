/*
 * Shows the details of a product offered as a swap, lets the member pick a color and size, and
 * submits the swap. The fragment is the LoadingListener of a ManagedStateObserver over
 * viewModel.loadingState. Its onLoaded reveals the content and sets contentBound, so a recreated
 * view skips reloading and skips loading-state observation. Swatch taps are written to
 * viewModel.sizeSelector, and observeSelection pushes the reported color and size positions back
 * into the carousel and both input adapters. A successful swap writes a flag into the trunk
 * preview entry's saved state and pops back to it.
 */
package com.dalvobex.member.ui.dashboard.trunks.preview.details.swap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dalvobex.member.R
import app.dashboard.swap.ProductGalleryDirections
import app.dashboard.swap.SwapDetailsFragmentArgs
import app.dashboard.swap.SwapDetailsViewModel
import app.databinding.ScrollableFormBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.dialogs.DecisionDialog
import app.dialogs.ViewVisibility
import email.NoTrunkObserver
import email.NoTrunkStateOwner
import app.itemdetails.ProductLinkAdapter
import app.loadstate.LoadingListener
import app.loadstate.ManagedStateObserver
import app.navigation.NavigationDebouncer
import app.productdetails.BulletListAdapter
import app.productvariant.ExchangeSelectionViewModel
import productvariant.CarouselBindings
import app.trunks.OperationResult
import app.util.LoadingDialog
import base.BaseFragment
import swatches.ColorSwatchAdapter
import swatches.ProductColorAdapter
import swatches.SizeAdapter
import com.dalvobex.member.ui.dashboard.trunks.details.product.gallery.GalleryPhotos
import gallery.ImageCarouselAdapter
import com.dalvobex.member.util.view.TCToolbar
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import app.productdetails.OnPositionSelectedListener
import app.selection.PositionListener
import javax.inject.Inject

/**
 * Acts as its own LoadingListener for stateObserver, as the click listener of productLinkAdapter,
 * and as a NoTrunkObserver whose state owner is the view model.
 */
class SwapDetailsFragment : BaseFragment(), ScreenContract, LoadingListener,
    ProductLinkAdapter.CareForClothingClickListener,
    NoTrunkObserver {

    /**
     * Must be injected before viewModel is first read, since the lazy initializer hands it to
     * ViewModelProvider.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<SwapDetailsViewModel>

    /**
     * Set in onCreateView and read through requireBinding.
     */
    private var binding: ScrollableFormBinding? = null
    
    // Safe Args for strictly typed parameters
    private val args: SwapDetailsFragmentArgs by navArgs()
    
    /**
     * Created on first access and scoped to this fragment, so ViewModelProvider returns the
     * retained instance after recreation. The three navigation argument ids are assigned to it on
     * that first access.
     */
    private val viewModel: SwapDetailsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[SwapDetailsViewModel::class.java].apply {
             trunkId = args.shoppingCartId
             feedbackId = args.shoppingCartItemId
             styleId = args.styleSwapId
        }
    }
    
    /**
     * Built with this fragment as its listener; setupObservers attaches it to loadingState only
     * while contentBound is false.
     */
    val stateObserver: ManagedStateObserver by lazy { 
        ManagedStateObserver(this) 
    }
    
    /**
     * Becomes true in the first onLoaded and is never reset. Later onViewCreated calls then skip
     * loadProductDetails, setupAdapters, setupClickListeners and the loading-state observer.
     */
    private var contentBound = false

    /**
     * Created on first use because requireContext needs an attached fragment; it is exposed as
     * viewState.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }

    /**
     * Throws a NullPointerException while binding is null, for example before onCreateView.
     */
    private val requireBinding: ScrollableFormBinding get() = binding!!

    override val viewState: LoadingDialog
        get() = loadingDialog

    /**
     * Tapping an image opens the gallery at the tapped position, using the photos held by
     * viewModel.productImages at that moment; nothing happens while navController is null.
     */
    private val imageCarouselAdapter: ImageCarouselAdapter by lazy {
        ImageCarouselAdapter(clickListener = object : OnPositionSelectedListener { override fun onPositionSelected(position: Int) {
            // Navigate to Gallery
            navController?.let {
                val galleryPhotos = GalleryPhotos(viewModel.productImages.photos)
                NavigationDebouncer.navigateSafely(
                    it, 
                    ProductGalleryDirections.onProductImageClicked(galleryPhotos, position)
                )
            }
        } })
    }
    private val bulletListAdapter: BulletListAdapter by lazy { BulletListAdapter() }
    private val productLinkAdapter: ProductLinkAdapter by lazy { ProductLinkAdapter(this) }
    
    // Swatch Adapters
    private val colorSwatchAdapter = ColorSwatchAdapter(object : PositionListener { override fun onPosition(position: Int) {
        // These swatch adapters are built with the fragment, but viewModel is only resolved when a
        // tap reaches one of these callbacks.
        viewModel.sizeSelector.setColorPosition(position)
    } })
    /**
     * Shares the color callback with colorSwatchAdapter, so picking a color in the carousel or in
     * the input sets the same color position.
     */
    private val colorInputAdapter = ProductColorAdapter(object : PositionListener { override fun onPosition(position: Int) {
        viewModel.sizeSelector.setColorPosition(position)
    } })
    /**
     * Size taps go to setSizePosition rather than the color setter.
     */
    private val sizeInputAdapter = SizeAdapter(object : PositionListener { override fun onPosition(position: Int) {
        viewModel.sizeSelector.setSizePosition(position)
    } })

    /**
     * The view model doubles as the owner of the no-trunk state that onNoTrunkStateWithOwner
     * watches in setupObservers.
     */
    override val noTrunkStateOwner: NoTrunkStateOwner
        get() = viewModel

    /**
     * Hides both the content and the error view until onLoaded or onLoading reveals one.
     */
    override fun onReset() {
        ViewVisibility.hide(requireBinding.scrollView)
        ViewVisibility.hide(requireBinding.errorView)
    }

    /**
     * Opens the tapped care link in a web view destination titled with the caring-for-clothing
     * guides string; skipped when navController is null.
     */
    override fun onLinkClicked(url: String) {
        navController?.let {
             NavigationDebouncer.navigateSafely(
                it,
                ProductGalleryDirections.onWebViewLinkClicked(url, getString(R.string.caring_for_clothing_guides))
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each included section is then bound to its own slice of view model state, such as
        // profileFields to priceState. Reading viewModel here triggers its lazy creation with the
        // navigation ids.
        binding = inflateBinding<ScrollableFormBinding>(inflater, container, R.layout.fragment_swap_details)

        // Bind specific ViewModels to bound layouts
        binding?.setViewModel(viewModel)
        binding?.profileFields?.setViewModel(viewModel.priceState)
        binding?.detailsRecycler?.setViewModel(viewModel.traitsState)
        binding?.expandableList?.setViewModel(viewModel.productLinkState)

        return requireBinding.root
    }

    /**
     * Called from onViewCreated before the first load and again in the first onLoaded. Each call
     * reassigns the same adapter instances and layout manager to the current views.
     */
    private fun setupAdapters() {
        requireBinding.detailsRecycler.detailsRecyclerView.adapter = bulletListAdapter
        requireBinding.expandableList.list.adapter = productLinkAdapter
        
        CarouselBindings.bind(requireBinding.productImages, imageCarouselAdapter)
        
        // Change animations on the swatch list are turned off, so selection updates that rebind
        // items redraw without the default cross-fade.
        requireBinding.spinnerList.apply {
            // The swatch adapter scrolls through a horizontal LinearLayoutManager.
            recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
                requireContext(), androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = colorSwatchAdapter
            
            // Enable Selector inputs
            firstSpinner.adapter = colorInputAdapter
            secondSpinner.adapter = sizeInputAdapter

            (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }

    /**
     * A click on the price section opens the gallery with the selected item's photos, or an empty
     * gallery when nothing is selected. Unlike the carousel tap, it passes no start position.
     */
    private fun setupClickListeners() {
        // Navigate to Gallery when clicking the profile fields
        requireBinding.profileFields.root.setOnClickListener {
             val product = GalleryPhotos(
                 viewModel.sizeSelector.selectedItem?.product?.photos ?: emptyList()
             )
             navController?.let {
                NavigationDebouncer.navigateSafely(
                        it, 
                        ProductGalleryDirections.onProductImageClicked(product)
                )
             }
        }

        // The button stays unclickable from the swap request until swapStatusLiveData delivers a
        // result; the observer in observeSelection then makes it clickable again.
        requireBinding.actionButton.setOnClickListener {
             // isSelectionSoldOut() reports an unavailable selection, as on the preview details.
             if (!viewModel.sizeSelector.isSelectionSoldOut()) {
                // Disable button to prevent double clicks while swapping
                it.isClickable = false
                viewModel.swapProduct()
             } else {
                 // Show "Size and Color Unavailable"
                 showSizeAndColorUnavailable()
             }
        }
    }

    /**
     * Re-applies the current color and size to the input adapters after view creation or loading;
     * a null selection is skipped.
     */
    private fun bindSelection() {
        viewModel.sizeSelector.selectedColor?.let { colorInputAdapter.bindSwatch(it) }
        viewModel.sizeSelector.selectedSize?.let { sizeInputAdapter.bindSize(it) }
    }
    
    /**
     * Runs from onDestroyView while viewLifecycleOwner still refers to the view whose observers
     * are being removed.
     */
    private fun removeObservers() {
        // Use viewLifecycleOwner to match the owner used in setupObservers
        viewModel.productLinkState.removeLinkObservers(viewLifecycleOwner)
        viewModel.traitsState.removeObservers(viewLifecycleOwner)
        viewModel.productLinksLiveData.removeObservers(viewLifecycleOwner)
        viewModel.sizeSelector.removeObservers(viewLifecycleOwner)
    }

    /**
     * Runs on every view creation, attaching the view-scoped observers to the new
     * viewLifecycleOwner.
     */
    private fun setupObservers() {
        // Only observe loading state if we haven't successfully loaded yet.
        if (!contentBound) {
             // Uses the fragment itself as owner rather than the view's lifecycle.
             stateObserver.observeStates(viewModel.loadingState, this)
        }
        
        // When the no-trunk state is reported, the given lambda navigates up.
        onNoTrunkStateWithOwner(requireContext(), viewLifecycleOwner) { navController?.navigateUp() }

        // mapNotNull drops photos without a full URL. Three photos with one missing URL give two
        // carousel images and hide the placeholder; if all three lack a URL, the list is empty and
        // the placeholder shows.
        viewModel.productImages.observePhotos(viewLifecycleOwner) { images ->
            val urls = images.mapNotNull { it.fullUrl }
            imageCarouselAdapter.images = urls
            
            // Update placeholder visibility
            requireBinding.productImages.placeholderImage.apply {
                visibility = if (!imageCarouselAdapter.images.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }

        viewModel.traitsState.observeDescriptionItems(viewLifecycleOwner) { items ->
            bulletListAdapter.items = items
        }

        viewModel.productLinkState.observeLinks(viewLifecycleOwner) { links ->
            productLinkAdapter.productLinks = links
        }
        
        // Swatches Observers
        observeSelection(viewModel.sizeSelector, viewLifecycleOwner, colorSwatchAdapter, colorInputAdapter, sizeInputAdapter)

        // Each selected item refreshes the price from its product and replaces the photo list. A
        // null item or product sets the photos to an empty list and leaves the price unchanged.
        viewModel.sizeSelector.observeSelectedItem(viewLifecycleOwner) { item ->
            // Update Price
            item?.product?.let { viewModel.priceState.updateFromProduct(it) }
            // Update Images
            viewModel.productImages.setPhotos(item?.product?.photos ?: emptyList())
        }
    }

    /**
     * Links color and size selection in both directions. The color observer passes the color label
     * to the size adapter, and the size observer passes the size value to the color adapter. Each
     * observer then rebinds both inputs so they show the combined choice.
     */
    private fun observeSelection(
        swapHelper: ExchangeSelectionViewModel,
        viewLifecycleOwner: LifecycleOwner,
        colorSwatchesAdapter: ColorSwatchAdapter,
        colorInputAdapter: ProductColorAdapter,
        sizeInputAdapter: SizeAdapter
    ) {
        // Scrolling, highlighting and the input selection follow the position even when no color
        // object is selected; the rebinding below needs one.
        swapHelper.observeColorPosition(viewLifecycleOwner) { position ->
            // Bottom Carousel
            requireBinding.spinnerList.recyclerView.scrollToPosition(position)
            colorSwatchesAdapter.setSelectedPosition(position)
            
            // Update Input Fields
            colorInputAdapter.postSelection(position)
            
            val selectedColor = swapHelper.selectedColor
            if (selectedColor != null) {
                selectedColor.label?.let { sizeInputAdapter.selectedColor = it }
                colorInputAdapter.bindSwatch(selectedColor)
                
                // Update Size Input
                swapHelper.selectedSize?.let { sizeInputAdapter.bindSize(it) }
            }
        }

        swapHelper.observeSizePosition(viewLifecycleOwner) { position ->
            sizeInputAdapter.postSelection(position)
            
            val selectedSize = swapHelper.selectedSize
            if (selectedSize != null) {
                // Update Color Input
                colorInputAdapter.selectedSize = selectedSize.value
                sizeInputAdapter.bindSize(selectedSize)
                swapHelper.selectedColor?.let { colorInputAdapter.bindSwatch(it) }
            }
        }

        swapHelper.observeColors(viewLifecycleOwner) { items ->
            colorSwatchesAdapter.items = items
            colorInputAdapter.items = items
        }

        swapHelper.observeSizes(viewLifecycleOwner) { items ->
            sizeInputAdapter.items = items
        }
        
        // Swap Status (Success/Failure)
        // Ensure clean state before observing
        viewModel.swapStatusLiveData.value = null
        // Clearing the value first matters because LiveData hands its latest value to a new
        // observer. A leftover SUCCESS would otherwise pop the back stack as soon as the view is
        // recreated. The null itself is delivered, which only makes the button clickable.
        viewModel.swapStatusLiveData.observe(viewLifecycleOwner) { result ->
             requireBinding.actionButton.isClickable = true // Re-enable in all cases
             when (result) {
                 OperationResult.SUCCESS -> {
                     // The flag is stored before popping so the preview destination can read
                     // has_swap_applied once shown again. Popping with inclusive false keeps the
                     // preview itself on the stack.
                     navController?.getBackStackEntry(R.id.trunk_preview_fragment)
                         ?.savedStateHandle?.set("has_swap_applied", true)
                     navController?.popBackStack(R.id.trunk_preview_fragment, false)
                 }
                 OperationResult.FAILED -> {
                      // Use standard Error Dialog
                      DecisionDialog.showError(requireContext())
                 }
                 else -> {}
             }
        }
    }
    
    /**
     * Stops the loading indicators on the link and details sections and restores the button label
     * on every view creation.
     */
    private fun resetLoadingViews() {
        requireBinding.expandableList.expandable.stopLoading()
        requireBinding.detailsRecycler.containerLayout.stopLoading()
        requireBinding.actionButton.text = getString(R.string.swap)
    }

    /**
     * Shown instead of swapping when the selection is sold out; its only button is an Okay button.
     */
    private fun showSizeAndColorUnavailable() {
        DecisionDialog(requireContext()).apply {
             description = getString(R.string.size_and_color_unavailable)
             setPrimaryButton(DecisionDialog.SimpleDialogButton(getString(R.string.okay)))
        }.show()
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the title and arrow icon are set again after returning from
        // the gallery or the web view.
        toolbar?.applyMode(TCToolbar.Mode.REGULAR, getString(R.string.item_details), ToolbarIcon.ARROW)
    }

    /**
     * Loading starts before the observers attach, and bindSelection runs last so the inputs
     * reflect any selection the view model already holds.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        if (!contentBound) {
             viewModel.loadProductDetails()
             setupAdapters()
             setupClickListeners()
        }
        setupObservers()
        resetLoadingViews()
        bindSelection()
    }

    /**
     * Observers are removed before super, while viewLifecycleOwner is still the owner they were
     * registered with.
     */
    override fun onDestroyView() {
        removeObservers()
        super.onDestroyView()
    }

    /**
     * The first call wires the adapters and sets contentBound; every call shows the content and
     * rebinds the current selection.
     */
    override fun onLoaded() {
        ViewVisibility.show(requireBinding.scrollView)
        if (!contentBound) {
             setupAdapters()
             contentBound = true
        }
        bindSelection()
    }

    /**
     * Reveals errorView; onReset hides it again along with scrollView.
     */
    override fun onLoading() {
        ViewVisibility.show(requireBinding.errorView)
    }
}
