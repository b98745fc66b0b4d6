/*
 * Shows one add-on product for a shopping trunk and lets the member add it to the trunk or remove
 * it. The view model is built lazily from the navigation arguments. onViewCreated then registers
 * observers, wires the adapters and starts the load, and the loading-state callbacks switch
 * between the scroll and error views. Colour and size picks go through the selection store, and
 * when it rejects a pick the add-on is fetched again by the option's id. A finished add or remove
 * writes its outcome into the previous back stack entry's saved state and navigates up.
 */
package com.dalvobex.member.ui.dashboard.trunks.preview.picks.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.SimpleItemAnimator
import addon.details.AddonDetailsFragmentArgs
import addon.details.AddonDetailsViewModel
import addon.details.AddonDetailsViewModel.AddonActionResult
import addon.details.AddonDetailsViewModel.AddonStatus
import addon.details.AddonSelectionViewModel
import addon.details.ColorOptionAdapter
import addon.details.GalleryDirections
import addon.details.ColorInputAdapter
import addon.details.SizeInputAdapter
import addon.details.photos
import addon.details.product
import base.BaseFragment
import com.dalvobex.member.R
import com.dalvobex.member.data.model.Photo
import com.dalvobex.member.ui.dashboard.trunks.details.product.gallery.GalleryPhotos
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.ShipmentFragmentBinding
import app.selection.ItemCallback
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.dialogs.ViewVisibility
import lansalin.ProductWithOptionsFragment
import gallery.ImageCarouselAdapter
import app.itemdetails.ProductLinkAdapter
import app.itemdetails.ProductLinkAdapter.CareForClothingClickListener
import javax.inject.Inject
import app.loadstate.LoadingListener
import app.loadstate.ManagedStateObserver
import app.navigation.NavigationDebouncer
import app.productdetails.BulletListAdapter
import app.productdetails.OnPositionSelectedListener
import com.dalvobex.member.data.model.items.stylevariant.ProductLink
import app.productvariant.ProductLinkStore
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import app.util.LoadingDialog

/**
 * Serves as the LoadingListener for loading states (onReset, onLoading, onLoaded) and as the link
 * listener for the add-ons adapter (onLinkClicked).
 */
class AddonDetailsFragment :
    BaseFragment(),
    ScreenContract,
    LoadingListener,
    CareForClothingClickListener {

    /**
     * Assigned in onCreateView; every view access goes through the binding accessor below.
     */
    private var _binding: ShipmentFragmentBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView has assigned _binding.
     */
    private val binding: ShipmentFragmentBinding
        get() = _binding!!

    /**
     * Must be injected before viewModel is first read, because the lazy initializer below needs
     * it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<AddonDetailsViewModel>

    private val args: AddonDetailsFragmentArgs by navArgs()

    /**
     * The also block runs only on first access, so trunk id, add-on id and selected add-ons are
     * copied from the navigation arguments once per fragment instance. onCreateView is the first
     * reader.
     */
    private val viewModel: AddonDetailsViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[AddonDetailsViewModel::class.java].also {
            it.trunkId = args.shoppingCartGlobalId
            it.addonId = args.addonId
            it.selectedAddons = args.selectedAddons
        }
    }

    /**
     * Set true only in onLoaded. Until then, observeViewModel subscribes to loading states and
     * onLoaded wires the adapters again.
     */
    private var dataViewShown = false

    /**
     * observeStates receives this fragment as its listener, so loading states reach onReset,
     * onLoading and onLoaded.
     */
    private val lifecycleHelper: ManagedStateObserver by lazy {
        ManagedStateObserver(this)
    }

    private val loader: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    /**
     * Exposes the lazily created dialog as this screen's view state, so the dialog is created on
     * first read.
     */
    override val viewState: LoadingDialog get() = loader

    /**
     * Tapping a carousel page opens the gallery at that page with the photos held by
     * analyticsTracker. The header click instead uses the selected item's photos and gives no
     * start position.
     */
    private val imageCarouselAdapter: ImageCarouselAdapter by lazy {
        ImageCarouselAdapter(
            clickListener = object : OnPositionSelectedListener {
                override fun onPositionSelected(position: Int) {
                    navController?.let { navController ->
                        NavigationDebouncer.navigateSafely(
                            navController,
                            GalleryDirections.createOnProductImageClicked(
                                photos = GalleryPhotos(viewModel.analyticsTracker.photos),
                                startPosition = position
                            )
                        )
                    }
                }
            }
        )
    }

    /**
     * Created with the fragment, not lazily, so that observeFormInputs can pass these adapters
     * before the views are wired.
     */
    private val colorSwatchesAdapter = ColorOptionAdapter(object : ItemCallback<ProductWithOptionsFragment.Node1> {
        override fun onItem(item: ProductWithOptionsFragment.Node1) = onColorOptionSelected(item)
    })

    /**
     * Routes to onColorOptionClicked, which does the same as onColorOptionSelected.
     */
    private val colorInputAdapter = ColorInputAdapter(object : ItemCallback<ProductWithOptionsFragment.Node1> {
        override fun onItem(item: ProductWithOptionsFragment.Node1) = onColorOptionClicked(item)
    })

    private val sizeInputAdapter = SizeInputAdapter(object : ItemCallback<ProductWithOptionsFragment.Node> {
        override fun onItem(item: ProductWithOptionsFragment.Node) = onSizeOptionSelected(item)
    })

    private val thumbnailAdapter: BulletListAdapter by lazy {
        BulletListAdapter()
    }

    private val addonsAdapter: ProductLinkAdapter by lazy {
        ProductLinkAdapter(this)
    }

    /**
     * Called from onViewCreated and again on the first onLoaded, so it must be safe to run twice.
     */
    private fun setupRecyclerViews() {
        binding.radioButtons.detailsRecyclerView.adapter = thumbnailAdapter
        binding.shipmentMethodsView.list.adapter = addonsAdapter
        binding.headerView.imagePager.adapter = imageCarouselAdapter
        // Lays out the colour swatches in one horizontal row.
        binding.spinnerListView.recyclerView.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(requireContext(), androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false)
        binding.spinnerListView.recyclerView.adapter = colorSwatchesAdapter
        binding.spinnerListView.firstSpinner.adapter = colorInputAdapter
        binding.spinnerListView.secondSpinner.adapter = sizeInputAdapter
        // With change animations off, the swatch items rebind in place when the selected position
        // changes instead of cross-fading.
        binding.spinnerListView.recyclerView.itemAnimator?.let {
            if (it is SimpleItemAnimator) {
                it.supportsChangeAnimations = false
            }
        }
    }

    private fun setupClickListeners() {
        binding.headerView.root.setOnClickListener {
            openGallery(it)
        }
        binding.pictureButton.setOnClickListener {
            onAddButtonClicked(it)
        }
    }

    private fun openGallery(view: View) {
        val currentProduct = viewModel.selectionStore.currentItem
        // With no current item, the gallery opens with an empty photo list.
        val photos = GalleryPhotos(currentProduct?.photos ?: emptyList())
        navController?.let { navController ->
            NavigationDebouncer.navigateSafely(
                navController,
                GalleryDirections.createOnProductImageClicked(photos = photos)
            )
        }
    }

    private fun onAddButtonClicked(view: View) {
        val currentProduct = viewModel.selectionStore.currentItem
        val product = currentProduct?.product
        // Returns only when a current item and its product exist and the product is unavailable. A
        // null item or a null product falls through to the status check.
        if (currentProduct != null && product != null && !product.available) {
            // Product is unavailable
            return
        }
        when (viewModel.addonStatus.value) {
            AddonStatus.IN_TRUNK -> {
                // Clicks stay blocked until onAddResultChanged re-enables the button. The same
                // holds for the add branch.
                view.isClickable = false
                viewModel.removeAddon()
            }
            AddonStatus.ADD_TO_TRUNK -> {
                view.isClickable = false
                viewModel.addAddon()
            }
            else -> {}
        }
    }

    private fun observeViewModel() {
        // Loading states are subscribed only while data has not yet been shown.
        if (!dataViewShown) {
            lifecycleHelper.observeStates(viewModel.loadingState, this)
        }
        viewModel.analyticsTracker.observePhotos(viewLifecycleOwner, ::onPhotosChanged)
        viewModel.traitsState.observeDescriptionItems(viewLifecycleOwner, ::onThumbnailsChanged)
        viewModel.productLinkStore.observeLinks(viewLifecycleOwner, ::onAddonsChanged)
        viewModel.selectionStore.observeFormInputs(
            viewLifecycleOwner,
            colorSwatchesAdapter,
            colorInputAdapter,
            sizeInputAdapter
        )
        viewModel.addonStatus.observe(viewLifecycleOwner, ::updateAddButton)
        viewModel.addonActionResult.observe(viewLifecycleOwner, ::onAddResultChanged)
    }

    /**
     * Reads binding, so it may only run while the view exists.
     */
    private fun AddonSelectionViewModel.observeFormInputs(
        lifecycleOwner: LifecycleOwner,
        colorSwatchesAdapter: ColorOptionAdapter,
        colorInputAdapter: ColorInputAdapter,
        sizeInputAdapter: SizeInputAdapter
    ) {
        observeColors(
            lifecycleOwner,
            {
                // Both colour adapters get the same option list.
                colorSwatchesAdapter.setOptions(it)
                colorInputAdapter.options = it
            }
        )
        observeSizes(
            lifecycleOwner,
            {
                sizeInputAdapter.options = it
                // The size spinner shows only for two or more sizes. For one size or none it is
                // hidden.
                binding.spinnerListView.secondSpinner.isVisible = it.size > 1
            }
        )
        // Both color adapters always receive the same index. The selected color id also drives the
        // size adapter. If the id is null, the size and color labels are not refreshed.
        // Both color inputs follow the selected colour; the size input the selected size.
        colorPosition.observe(lifecycleOwner) { position ->
            if (position == null || position < 0) return@observe
            // The guard above ensures only non-negative positions reach the adapters.
            colorInputAdapter.postSelection(position)
            colorSwatchesAdapter.setSelectedPosition(position)
            // Scrolls the horizontal swatch row so the selected colour is on screen.
            binding.spinnerListView.recyclerView.scrollToPosition(position)
        }
        sizePosition.observe(lifecycleOwner) { position ->
            if (position == null || position < 0) return@observe
            sizeInputAdapter.postSelection(position)
        }
        // Each emission of the selected item rebinds details, photos and add-on status through
        // onProductChanged.
        observeSelectedItem(lifecycleOwner) { onProductChanged(it) }
    }

    private fun onProductChanged(product: ProductWithOptionsFragment?) {
        // When the product is not one of the selected add-ons, the trunk description is cleared
        // before details are bound.
        val isSelected = viewModel.isSelectedAddon(product)
        if (!isSelected) {
            viewModel.trunkTracker.setDescription(null)
        }
        viewModel.bindAddonDetails(product)
        viewModel.analyticsTracker.setPhotos(product?.photos ?: emptyList())
        // Recomputes the add-on status after the new product is bound, so updateAddButton reflects
        // the new item.
        viewModel.updateAddonStatus()
    }

    private fun onPhotosChanged(photos: List<Photo>) {
        // Photos without a full URL are dropped. For example, three photos with one null URL give
        // two images, and the placeholder is hidden.
        imageCarouselAdapter.images = photos.mapNotNull { it.fullUrl }
        binding.headerView.placeholderImage.isGone = imageCarouselAdapter.images.isNotEmpty()
    }

    private fun onThumbnailsChanged(suitDescriptions: List<String>) {
        thumbnailAdapter.items = suitDescriptions
    }

    private fun onAddonsChanged(productLinks: List<ProductLink>) {
        addonsAdapter.productLinks = productLinks
    }

    private fun onAddResultChanged(addonActionResult: AddonActionResult?) {
        // Re-enabled for every result, including null, so that a failed action can be retried.
        binding.pictureButton.isClickable = true
        when (addonActionResult) {
            AddonActionResult.ADDED,
            AddonActionResult.REMOVED -> {
                // Hands the updated selection and a false limit flag back to the previous
                // destination under these keys before leaving.
                navController?.previousBackStackEntry?.savedStateHandle?.run {
                    set("applied.addons.list", viewModel.selectedAddons)
                }
                navController?.previousBackStackEntry?.savedStateHandle?.run {
                    set("applied.addons.reach.limit", false)
                }
                navController?.navigateUp()
            }
            AddonActionResult.REACHED_LIMIT -> {
                // On reaching the limit, only the flag is written. The add-on list is not passed
                // back.
                navController?.previousBackStackEntry?.savedStateHandle?.run {
                    set("applied.addons.reach.limit", true)
                }
                navController?.navigateUp()
            }
            AddonActionResult.FAILED -> {
                // On failure the screen stays open and shows a toast.
                Toast.makeText(context, "Oops. Something went wrong", Toast.LENGTH_SHORT).show()
            }
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflateBinding(inflater, container, R.layout.fragment_your_picks_addon_details)
        // Reading viewModel here creates it, so the injection must already have happened.
        _binding?.paymentMethodsView?.setViewModel(viewModel.addonDetailsState)
        _binding?.buttonsView?.setViewModel(viewModel.trunkTracker)
        _binding?.radioButtons?.setViewModel(viewModel.traitsState)
        _binding?.shipmentMethodsView?.setViewModel(viewModel.productLinkStore)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches this view lifecycle's observers from the view model's holders before the view
        // is torn down.
        viewModel.productLinkStore.removeLinkObservers(viewLifecycleOwner)
        viewModel.traitsState.removeObservers(viewLifecycleOwner)
        viewModel.productLinks.removeObservers(viewLifecycleOwner)
        viewModel.selectionStore.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the toolbar is restored after returning from the gallery or
        // web view.
        toolbar?.applyMode(TCToolbar.Mode.REGULAR, getString(R.string.item_details), ToolbarIcon.ARROW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the adapters are wired and before the load starts.
        observeViewModel()
        setupRecyclerViews()
        viewModel.loadAddonDetails()
        setupClickListeners()
    }

    private fun onColorOptionClicked(colorOption: ProductWithOptionsFragment.Node1) {
        // When the selection store returns false for a colour, the add-on is fetched by that
        // option's id.
        if (!viewModel.selectionStore.selectColor(colorOption)) {
            viewModel.fetchAddon(colorOption.id)
        }
    }

    private fun onColorOptionSelected(colorOption: ProductWithOptionsFragment.Node1) {
        if (!viewModel.selectionStore.selectColor(colorOption)) {
            viewModel.fetchAddon(colorOption.id)
        }
    }

    private fun onSizeOptionSelected(sizeOption: ProductWithOptionsFragment.Node) {
        // Sizes follow the same rule: a rejected size triggers a fetch by the size option's id.
        if (!viewModel.selectionStore.selectSize(sizeOption)) {
            viewModel.fetchAddon(sizeOption.id)
        }
    }

    private fun updateAddButton(status: AddonStatus?) {
        // A null status leaves the button unchanged. An UNAVAILABLE status hides it.
        when (status) {
            AddonStatus.ADD_TO_TRUNK -> {
                binding.pictureButton.setTextWithDrawable(
                    getString(R.string.your_picks_add_to_trunk)
                )
                ViewVisibility.show(binding.pictureButton)
            }
            AddonStatus.IN_TRUNK -> {
                binding.pictureButton.setTextWithDrawable(
                    getString(R.string.in_trunk),
                    R.drawable.ic_in_trunk,
                    resources.getDimension(R.dimen.halfMargin).toInt()
                )
                ViewVisibility.show(binding.pictureButton)
            }
            AddonStatus.UNAVAILABLE -> ViewVisibility.hide(binding.pictureButton)
            else -> {}
        }
    }

    override fun onReset() {
        // Hides both the content and the error view while the loading state resets.
        ViewVisibility.hide(binding.scrollView)
        ViewVisibility.hide(binding.errorView)
    }

    override fun onLoading() {
        // Shows the error view while loading.
        ViewVisibility.show(binding.errorView)
    }

    override fun onLoaded() {
        // Shows the content but does not hide the error view. On the first load it also wires the
        // adapters and sets dataViewShown.
        ViewVisibility.show(binding.scrollView)
        if (!dataViewShown) {
            setupRecyclerViews()
            dataViewShown = true
        }
    }

    override fun onLinkClicked(url: String) {
        // Opens the tapped URL in a web view titled with the clothing-care guides string.
        navController?.let { navController ->
            NavigationDebouncer.navigateSafely(
                navController,
                GalleryDirections.createOnWebViewLinkClicked(
                    url,
                    getString(R.string.caring_for_clothing_guides)
                )
            )
        }
    }
}
