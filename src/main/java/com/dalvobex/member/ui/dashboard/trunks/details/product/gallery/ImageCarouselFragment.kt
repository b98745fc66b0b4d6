/*
 * Shows a swipeable pager of the photos passed as a navigation argument, with a tab indicator
 * linked to the pager. The photos go into PhotosViewModel when the lazy view model is first used.
 * setupCarousel then reads them back, keeps the full URLs and hands them to the adapter.
 * ManagedStateObserver watches the view model's empty state and calls onLoading, onLoaded or
 * onReset to show or hide the title and the carousel. binding is non-null only between
 * onCreateView and onDestroyView.
 */
package com.dalvobex.member.ui.dashboard.trunks.details.product.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.FragmentImageCarouselBinding
import app.databinding.ProductImageBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.dialogs.ViewVisibility
import app.loadstate.LoadingListener
import app.loadstate.ManagedStateObserver
import app.util.LoadingDialog
import base.BaseFragment
import gallery.ImageCarouselAdapter
import gallery.ImageCarouselFragmentArgs
import gallery.PhotosViewModel
import javax.inject.Inject

/**
 *
 * Shows a carousel of the photos passed in [ImageCarouselFragmentArgs.photos].
 *
 */
class ImageCarouselFragment : BaseFragment(), ScreenContract, LoadingListener {


    @Inject
    lateinit var viewModelFactory: ViewModelFactory<PhotosViewModel>

    private var binding: FragmentImageCarouselBinding? = null
    private lateinit var carouselView: ProductImageBinding

    /**
     * The lazy delegate defers creation until after injection. setPhotos runs each time a fragment
     * instance first uses the view model.
     */
    private val photosViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[PhotosViewModel::class.java].apply {
            setPhotos(navArgs.photos.value)
        }
    }

    private val navArgs by navArgs<ImageCarouselFragmentArgs>()

    override val viewState: LoadingDialog by lazy { LoadingDialog(requireContext()) }
    val presenter by lazy { ManagedStateObserver(this) }
    /**
     * The scaleType argument is an index into ImageView.ScaleType.values(), so a value outside
     * that array throws.
     */
    private val imageAdapter by lazy {
        ImageCarouselAdapter(ImageView.ScaleType.values()[navArgs.scaleType])
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentImageCarouselBinding.inflate(inflater, container, false)
        carouselView = binding!!.carouselControls

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // observeStates is registered before the carousel is filled, so state callbacks can toggle
        // visibility.
        presenter.observeStates(photosViewModel.getEmptyState(), this)
        setupCarousel()
    }

    private fun setupCarousel() {
        // A photo without a fullUrl is dropped. With three photos, one lacking a URL, the pager
        // gets two pages, and startPosition then indexes this filtered list.
        imageAdapter.images = photosViewModel.getPhotos()?.mapNotNull { it.fullUrl }.orEmpty()
        carouselView.imagePager.adapter = imageAdapter
        carouselView.imagePager.setCurrentItem(navArgs.startPosition, false)

        // The mediator keeps the tab count and the selected tab in step with the pager.
        TabLayoutMediator(carouselView.imageTabLayout, carouselView.imagePager) { _, _ ->
            // Tabs are left unconfigured
        }.attach()
    }

    override fun onLoading() {
        ViewVisibility.show(binding!!.titleView)
    }

    override fun onLoaded() {
        ViewVisibility.show(carouselView.container)
    }

    /**
     * Both the carousel and the title are hidden.
     */
    override fun onReset() {
        ViewVisibility.hide(carouselView.container)
        ViewVisibility.hide(binding!!.titleView)
    }
}
