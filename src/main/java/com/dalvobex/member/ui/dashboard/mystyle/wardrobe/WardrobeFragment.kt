/*
 * Shows the member's wardrobe as a swipe-to-refresh list and sends taps on its items, its add
 * button and its empty-state button to other screens. The view model and adapter are created
 * lazily, so the injected factory is read only when the view is first built. onViewCreated
 * attaches the adapter, the refresh listener, the observers and the empty-state button, then
 * starts a load. The wardrobe stream feeds the adapter, and the state stream stops the spinner.
 * Every navigation goes through NavigationDebouncer and is skipped when the needed id or the nav
 * controller is null.
 */
package com.dalvobex.member.ui.dashboard.mystyle.wardrobe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.dalvobex.member.R
import com.dalvobex.member.data.model.items.Item
import com.dalvobex.member.data.model.items.outfit.Outfit
import com.dalvobex.member.data.model.items.wardrobe.WardrobeItem
import com.dalvobex.member.util.view.TCToolbar

import javax.inject.Inject

import app.outfit.OutfitFragmentDirections
import app.wardrobe.PhotoPickerDirections
import app.wardrobe.PhotoSourceAdapter
import app.wardrobe.PhotoSourcePickerFragment
import app.wardrobe.WardrobeAdapter
import app.wardrobe.WardrobeViewModel
import app.navigation.NavigationDebouncer
import app.databinding.ListRefreshBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.util.buildBaseUrl
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import base.BaseFragment

class WardrobeFragment : BaseFragment(), WardrobeAdapter.WardrobeClickListener, ScreenContract {

    @Inject
    lateinit var wardrobeViewModelFactory: ViewModelFactory<WardrobeViewModel>

    private var listBinding: ListRefreshBinding? = null

    // Only valid between onCreateView and onDestroyView
    private val binding: ListRefreshBinding
        get() = listBinding!!

    /**
     * Lazy, so the lateinit factory is read on first use; reading it before injection throws
     * UninitializedPropertyAccessException. The view model is scoped to this fragment's
     * ViewModelStore.
     */
    private val viewModel: WardrobeViewModel by lazy {
        ViewModelProvider(this, wardrobeViewModelFactory).get(WardrobeViewModel::class.java)
    }

    /**
     * The adapter outlives view recreation because it is created once per fragment instance. This
     * fragment is its click listener.
     */
    val adapter: WardrobeAdapter by lazy {
        WardrobeAdapter(this)
    }

    /**
     * The route is keyed by the product's style variant id, so an item with no product or no id
     * does nothing on tap.
     */
    override fun onWardrobeItemSelected(wardrobeItem: WardrobeItem, outfits: ArrayList<Outfit>?) {
        wardrobeItem.product?.styleVariantId?.let {
            navController?.let { controller ->
                NavigationDebouncer.navigateSafely(
                    controller,
                    PhotoPickerDirections.actionOnItemClicked(it)
                )
            }
        }
    }

    /**
     * Items the member created are routed by their own id rather than a style variant id.
     */
    override fun onMemberItemSelected(item: Item, outfits: ArrayList<Outfit>?) {
        item.id?.let {
            navController?.let { controller ->
                NavigationDebouncer.navigateSafely(
                    controller,
                    PhotoPickerDirections.actionOnMemberCreatedItemClicked(it)
                )
            }
        }
    }

    override fun onAddOutfitClicked() {
        PhotoSourcePickerFragment(analyticsManager, object : PhotoSourceAdapter.PhotoSourceListener {
            override fun onSourceSelected(source: PhotoSourcePickerFragment.PhotoSource) {
                when (source) {
                    // The flag passed to actionOnPhotoClicked is true for the camera and false for
                    // the gallery. Any other source does nothing.
                    PhotoSourcePickerFragment.PhotoSource.CAMERA -> navController?.let {
                        NavigationDebouncer.navigateSafely(
                            it,
                            PhotoPickerDirections.actionOnPhotoClicked(true)
                        )
                    }
                    PhotoSourcePickerFragment.PhotoSource.GALLERY -> navController?.let {
                        NavigationDebouncer.navigateSafely(
                            it,
                            PhotoPickerDirections.actionOnPhotoClicked(false)
                        )
                    }
                    else -> {
                    }
                }
            }
        }).show(childFragmentManager, PhotoSourcePickerFragment::class.java.simpleName)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        listBinding = inflateBinding(inflater, container, R.layout.fragment_wardrobe) as ListRefreshBinding?
        listBinding?.setViewModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this point the binding getter throws, so nothing may touch the binding once the
        // view is gone.
        listBinding = null
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, so the toolbar is set again whenever the screen comes back to
        // the front.
        toolbar?.applyMode(TCToolbar.Mode.REGULAR, getString(R.string.wardrobe), ToolbarIcon.ARROW)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        setupRefresh()
        observeViewModel()
        setupNoItemView()
        // This runs on every view creation, so the list reloads after each return from another
        // screen.
        viewModel.refresh()
    }

    private fun setupRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }
    }

    private fun navigateToWebView(url: String) {
        navController?.let {
            val title: String = getString(R.string.trunks)
            NavigationDebouncer.navigateSafely(it, OutfitFragmentDirections.actionOnWebViewOpened(url, title))
        }
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner so callbacks stop at onDestroyView, before the binding is
        // cleared.
        viewModel.state.observe(viewLifecycleOwner, { state ->
            if (state != WardrobeViewModel.LoadState.LOADING) {
                // Any state other than LOADING ends the spinner, whether the load worked or not.
                binding.swipeRefreshLayout.isRefreshing = false
            }
        })
        viewModel.wardrobe.observe(viewLifecycleOwner, { wardrobe ->
            adapter.wardrobe = wardrobe
        })
    }


    private fun setupNoItemView() {
        binding.noItemView.setButtonOnClickListener {
            // The empty-state button opens a web view at a URL built from the domain and path
            // string resources.
            navigateToWebView(requireContext().buildBaseUrl(R.string.domain, R.string.path_get_a_first_trunk))
        }
    }
}
