/*
 * Shows one product's details from ProductDetailsViewModel, with headerSection, detailsSection and
 * priceSection each bound to a separate state object on it and footerSection holding an image
 * carousel. The view model receives the sales order id and braveVia navigation arguments when this
 * fragment first reads it. onViewCreated registers observers and attaches adapters before calling
 * loadProductDetails, and each observed list is pushed into its adapter. Tapping a carousel image
 * opens a gallery at that position, and tapping a link opens a web view; both go through
 * NavigationDebouncer.
 */
package com.dalvobex.member.ui.dashboard.trunks.details.product.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import gallery.ImageCarouselAdapter
import com.bumptech.glide.Glide
import com.dalvobex.member.R
import com.dalvobex.member.data.model.Photo
import com.dalvobex.member.data.model.items.stylevariant.ProductLink
import com.dalvobex.member.ui.dashboard.trunks.details.product.gallery.GalleryPhotos
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.ProductDetailBinding3
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.itemdetails.ProductLinkAdapter
import app.itemdetails.ProductLinkAdapter.CareForClothingClickListener
import javax.inject.Inject
import app.navigation.NavigationDebouncer
import app.productdetails.BulletListAdapter
import app.productdetails.OnPositionSelectedListener
import app.productdetails.ProductDetailsDirections
import app.productdetails.ProductDetailsFragmentArgs
import app.productdetails.ProductDetailsViewModel
import productvariant.CarouselBindings
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon

class ProductDetailsFragment : BaseFragment(), ScreenContract, CareForClothingClickListener {

    val args: ProductDetailsFragmentArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ProductDetailsViewModel>
    private val viewModel: ProductDetailsViewModel by lazy {
        // The arguments are copied onto the view model whenever this fragment first reads it,
        // including when ViewModelProvider returns an existing instance.
        ViewModelProvider(this, viewModelFactory)
            .get(ProductDetailsViewModel::class.java)
            .apply {
                braveViaId = args.salesOrderId
                extendedBraveVia = args.braveVia
            }
    }

    private var _binding: ProductDetailBinding3? = null
    private val binding: ProductDetailBinding3 get() = _binding!!

    private val guideAdapter: BulletListAdapter by lazy { BulletListAdapter() }
    /**
     * ProductLinkAdapter gets this fragment as its CareForClothingClickListener, so link taps
     * arrive at onLinkClicked.
     */
    private val photoAdapter: ProductLinkAdapter by lazy { ProductLinkAdapter(this) }
    private val carouselAdapter: ImageCarouselAdapter by lazy {
        ImageCarouselAdapter(
            clickListener = object : OnPositionSelectedListener { override fun onPositionSelected(index: Int) {
                // Nothing happens when navController is null; the gallery gets the current photos
                // from viewModel.photoGallery and starts at the tapped index, so tapping the third
                // image opens it at index 2.
                navController?.let {
                    NavigationDebouncer.navigateSafely(
                        it,
                        ProductDetailsDirections.toProductImageClicked(
                            photos = GalleryPhotos(viewModel.photoGallery.photos),
                            startPosition = index
                        )
                    )
                }
            } }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflateBinding<ProductDetailBinding3>(
            inflater,
            container,
            R.layout.fragment_product_details
        )?.apply {
            setViewModel(this@ProductDetailsFragment.viewModel)
        }
        // Each included section is bound to its own state object, and detailsSection and
        // priceSection are expanded up front; these safe calls do nothing if inflation returned
        // null, and binding.root below then throws.
        _binding?.headerSection?.setViewModel(viewModel.priceState)
        _binding?.detailsSection?.setViewModel(viewModel.traitsState)
        _binding?.detailsSection?.containerLayout?.expand()
        _binding?.priceSection?.setViewModel(viewModel.productLinkState)
        _binding?.priceSection?.expandable?.expand()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so no views are held after destruction; binding reads after this throw.
        _binding = null
    }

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
        observeViewModel()
        setupAdapters()
        // Observers and adapters are in place before loading starts, so the first results fill the
        // views.
        viewModel.loadProductDetails()
    }

    /**
     * Opens the tapped url in a web view titled with the caring-for-clothing string, through the
     * debouncer.
     */
    override fun onLinkClicked(url: String) {
        navController?.let {
            NavigationDebouncer.navigateSafely(
                it,
                ProductDetailsDirections.toWebViewLinkClicked(
                    url,
                    getString(R.string.caring_for_clothing_guides)
                )
            )
        }
    }

    private fun setupAdapters() {
        binding.detailsSection.detailsRecyclerView.adapter = guideAdapter
        binding.priceSection.list.adapter = photoAdapter
        CarouselBindings.bind(binding.footerSection, carouselAdapter)
    }

    /**
     * Every observer here uses viewLifecycleOwner, so it stops with the view and never reaches a
     * cleared binding.
     */
    private fun observeViewModel() {
        viewModel.apply {
            photoGallery.observePhotos(
                viewLifecycleOwner,
                Observer { photos -> onPhotosChanged(photos) }
            )
            traitsState.observeDescriptionItems(
                viewLifecycleOwner,
                Observer { onGuidesChanged(it) }
            )
            productLinkState.observeLinks(
                viewLifecycleOwner,
                Observer { onItemsChanged(it) }
            )
            mainImageUrl.observe(
                viewLifecycleOwner,
                Observer { onImageUrlChanged(it) }
            )
        }
    }

    private fun onPhotosChanged(photos: List<Photo>) {
        // Photos without a fullUrl are dropped, so three photos where one has a null fullUrl give
        // a carousel of two images. If none has a fullUrl, the list is empty and the placeholder
        // shows.
        carouselAdapter.images = photos.mapNotNull { it.fullUrl }
        // The placeholder shows only while there is no image to display
        binding.footerSection.placeholderImage.apply {
            visibility = when (carouselAdapter.images.isNullOrEmpty()) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    private fun onGuidesChanged(guides: List<String>) {
        guideAdapter.items = guides
    }

    private fun onItemsChanged(items: List<ProductLink>) {
        photoAdapter.productLinks = items
    }

    private fun onImageUrlChanged(url: String?) {
        // Glide takes its context from the image view and loads the url as a center-cropped bitmap
        // into that view; a new url starts a request on the same target, which replaces the
        // earlier one.
        Glide.with(binding.image.context)
            .asBitmap()
            .load(url)
            .centerCrop()
            .into(binding.image)
    }
}
