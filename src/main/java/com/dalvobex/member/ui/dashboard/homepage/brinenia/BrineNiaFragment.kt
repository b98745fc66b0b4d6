/*
 * Shows a featured page whose id comes from navigation arguments. The view model is created with
 * that id, its featuredPage stream is rendered into a grid container, and its loading state drives
 * the show and hide callbacks. Setup in onViewCreated must create the grid binder before observing
 * the page, and register the observers before refresh() asks for data. Call-to-action taps go to a
 * native screen only when several checks pass, and to a web view otherwise.
 */
package com.dalvobex.member.ui.dashboard.homepage.brinenia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.dalvobex.member.R
import com.dalvobex.member.data.model.trunkpage.featured.CallToAction
import com.dalvobex.member.data.model.trunkpage.featured.Page
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.PageDataBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.brinenia.BrineNiaFragmentArgs
import app.brinenia.BrineNiaFragmentDirections
import app.brinenia.BrineNiaViewModel
import app.brinenia.GridItemBinder
import featureflag.FeatureFlag
import javax.inject.Inject
import app.util.LoadingDialog
import app.loadstate.LoadingListener
import app.loadstate.ManagedStateObserver
import app.navigation.NavigationDebouncer
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import app.dialogs.ViewVisibility

class BrineNiaFragment : BaseFragment(), ScreenContract, LoadingListener {
    override val viewState: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    /**
     * Built on first use, which happens in onCreateView, after injection has filled
     * viewModelFactory. The page id from the navigation arguments is written into the view model
     * when this fragment instance first reads it.
     */
    private val viewModel: BrineNiaViewModel by lazy {
        val vm = ViewModelProvider(this, viewModelFactory).get(BrineNiaViewModel::class.java)
        val trunkArgs: BrineNiaFragmentArgs by navArgs()
        val id = trunkArgs.pageId
        vm.apply {
            pageId = id
        }
    }

    val tracker: ManagedStateObserver by lazy {
        ManagedStateObserver(this)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<BrineNiaViewModel>

    @Inject
    lateinit var brineNiaFeatureFlag: FeatureFlag

    private var _binding: PageDataBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so it is only valid between onCreateView and
     * onDestroyView.
     */
    private val binding: PageDataBinding
        get() = _binding!!

    private lateinit var contentManager: GridItemBinder

    /**
     * These are the loading callbacks driven by tracker: reset hides both views, and loading and
     * loaded each show one of them.
     */
    override fun onReset() {
        ViewVisibility.hide(binding.errorView)
        ViewVisibility.hide(binding.dataView)
    }

    override fun onLoading() {
        ViewVisibility.show(binding.errorView)
    }

    override fun onLoaded() {
        ViewVisibility.show(binding.dataView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflateBinding(inflater, container, R.layout.fragment_featured_trunk_contentful) as PageDataBinding?
        _binding?.setViewModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        toolbar?.applyMode(TCToolbar.Mode.REGULAR, getString(R.string.featured_trunk), ToolbarIcon.ARROW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // renderPage uses the lateinit contentManager, so it must be set before the page observer
        // can fire.
        setupContentManager()
        observeFeaturedPage()
        // Both observers are registered before refresh() starts loading.
        tracker.observeStates(viewModel.loadingState, this)
        viewModel.refresh()
    }

    private fun setupContentManager() {
        // Onboarding is chosen only when the member feature, the flag and the localized button
        // text all match and the URL ends in a numeric id. Everything else opens the web view.
        contentManager = GridItemBinder { callToAction: CallToAction ->
            if (memberManager.isFeatureEnabled("featured_trunk_android") &&
                brineNiaFeatureFlag.isEnabled() &&
                callToAction.buttonText.equals(getString(R.string.get_the_trunk)) &&
                pageIdFromUrl(callToAction.url).toIntOrNull() != null
            ) {
                // A URL ending in /42 passes the id check and opens the native screen with 42. One
                // ending in /abc gives a non-numeric id, and one ending in a slash gives an empty
                // id, so both fall to the web view.
                navController?.let {
                    NavigationDebouncer.navigateSafely(
                        it,
                        BrineNiaFragmentDirections.onGetTrunkNativeClicked(
                            pageIdFromUrl(callToAction.url).toInt()
                        )
                    )
                }
            } else {
                navController?.let {
                    NavigationDebouncer.navigateSafely(
                        it,
                        BrineNiaFragmentDirections.onGetTrunkWebviewClicked(
                            callToAction.formattedUrl,
                            getString(R.string.get_a_trunk)
                        )
                    )
                }
            }
        }
    }

    // Takes the last path segment of the URL, or an empty string when there is no URL
    private fun pageIdFromUrl(url: String?): String = url?.substringAfterLast("/") ?: ""

    private fun observeFeaturedPage() {
        // Tied to the view lifecycle, so no page is rendered after onDestroyView clears the
        // binding.
        viewModel.featuredPage.observe(viewLifecycleOwner) { page ->
            renderPage(page)
        }
    }

    private fun renderPage(page: Page) {
        // Each emission calls unbind once and then bind once per mainGrid item in order, so three
        // items give three bind calls and an empty grid leaves only the unbind.
        contentManager.unbind(binding.pageContainer)
        page.mainGrid.forEach {
            contentManager.bind(binding.pageContainer, page, it)
        }
    }
}
