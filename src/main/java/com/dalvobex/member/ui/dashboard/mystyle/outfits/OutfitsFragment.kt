/*
 * Lists the outfits of a wardrobe, with pull-to-refresh and an empty view. Each resume sets the
 * view model's state to LOADING and asks it to load outfits. The view model's state and wardrobe
 * LiveData then drive the refresh spinner and the adapter, observed for the view's lifetime. An
 * outfit click navigates to its detail screen, and the empty-view button opens a web page whose
 * address is built from string resources.
 */
package com.dalvobex.member.ui.dashboard.mystyle.outfits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import com.dalvobex.member.R
import com.dalvobex.member.data.model.items.outfit.Outfit
import com.dalvobex.member.data.model.items.wardrobe.Wardrobe
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.ListRefreshBinding2
import app.di.ScreenContract
import app.di.ViewModelFactory
import javax.inject.Inject
import app.navigation.NavigationDebouncer
import app.outfit.OutfitAdapter
import app.outfit.OutfitFragmentDirections
import app.util.PhoneUtils
import app.wardrobe.WardrobeViewModel
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon

class OutfitsFragment : BaseFragment(), ScreenContract, OutfitAdapter.OutfitClickListener {

    @Inject
    lateinit var wardrobeViewModelFactory: ViewModelFactory<WardrobeViewModel>

    /**
     * Scoped to this fragment and built with the injected factory; being lazy, it needs injection
     * to finish before first use in onCreateView.
     */
    private val viewModel: WardrobeViewModel by lazy {
        ViewModelProvider(this, wardrobeViewModelFactory).get(WardrobeViewModel::class.java)
    }

    private val adapter by lazy { OutfitAdapter(this) }

    private var _binding: ListRefreshBinding2? = null

    private val binding: ListRefreshBinding2
        get() = _binding!!

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Hands the view model to the layout for data binding; if inflation returns null, the
        // binding getter on the next line throws.
        _binding = inflateBinding<ListRefreshBinding2>(inflater, container, R.layout.fragment_outfits)?.apply {
            setViewModel(this@OutfitsFragment.viewModel)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        toolbar?.applyMode(TCToolbar.Mode.REGULAR, getString(R.string.outfits), ToolbarIcon.ARROW)

        // LOADING is set before each load so the spinner is only stopped by a state reported after
        // it.
        viewModel.state.value = WardrobeViewModel.LoadState.LOADING
        viewModel.loadOutfits()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter

        setupRefresh()
        observeViewModel()

        setupNoItemButton()
    }

    private fun onNoItemButtonClicked() {
        val url = PhoneUtils.buildBaseUrl(
            context = requireContext(),
            hostNameRes = R.string.domain,
            pathRes = R.string.path_get_a_first_trunk)
        navigateToUrl(url)
    }

    private fun setupNoItemButton() {
        binding.emptyView.setButtonOnClickListener(this::onNoItemButtonClicked)
    }

    private fun observeViewModel() {
        // Observing with the view lifecycle detaches these callbacks in onDestroyView, before the
        // binding they touch is cleared.
        viewModel.state.observe(viewLifecycleOwner, ::onLoadStateChanged)
        viewModel.wardrobe.observe(viewLifecycleOwner, ::onWardrobeChanged)
    }

    private fun onLoadStateChanged(state: WardrobeViewModel.LoadState) {
        // Example: LOADING followed by any other state turns the spinner off; a repeated LOADING
        // leaves it running.
        if (state != WardrobeViewModel.LoadState.LOADING) {
            binding.refreshLayout.isRefreshing = false
        }
    }

    private fun onWardrobeChanged(wardrobe: Wardrobe) {
        // A wardrobe with null outfits leaves the current list shown.
        wardrobe.outfits?.let {
            adapter.setOutfits(it.toList())
        }
    }

    private fun setupRefresh() {
        binding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
    }

    private fun onRefresh() {
        // Unlike onResume, a pull-to-refresh does not set LOADING first; the layout already shows
        // its own spinner.
        viewModel.loadOutfits()
    }

    private fun navigateToUrl(url: String) {
        navController?.let {
            val title = getString(R.string.trunks)
            // The debouncer guards against repeated navigation from quick taps; the web page title
            // comes from the trunks string.
            NavigationDebouncer.navigateSafely(it, OutfitFragmentDirections.actionOnWebViewOpened(url, title))
        }
    }

    override
    fun onOutfitClick(outfit: Outfit) {
        navController?.let { NavigationDebouncer.navigateSafely(it, OutfitFragmentDirections.actionOnOutfitClicked(outfit)) }
    }

}
