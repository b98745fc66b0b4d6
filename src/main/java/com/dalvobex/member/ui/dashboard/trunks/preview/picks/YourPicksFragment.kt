/*
 * Shows the addon options for one trunk, lets the user add, remove or inspect addons, and moves on
 * to the next screen. The view model is scoped to this fragment, filled from the nav args on first
 * access, and asked once per fragment instance to fetch its data. ManagedStateObserver reports
 * load progress through onLoading, onReset and onLoaded; onLoaded either skips ahead when there
 * are no addons or hands them to the adapter. The picks LiveData drives the adapter's selection
 * and three thumbnails. Add and remove outcomes, and values the details screen writes to this
 * entry's savedStateHandle, refresh the list or open the limit dialog.
 */
package com.dalvobex.member.ui.dashboard.trunks.preview.picks

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.navArgs
import app.databinding.CollectionBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.dialogs.DecisionDialog
import app.dialogs.ViewVisibility
import app.loadstate.LoadingListener
import app.loadstate.ManagedStateObserver
import app.navigation.NavigationDebouncer
import app.picks.addons.AppliedAddon
import app.picks.addons.YourPicksFragmentArgs
import app.picks.addons.YourPicksFragmentDirections
import app.picks.addons.YourPicksViewModel
import app.trunks.OperationResult
import app.util.LoadingDialog
import app.util.showErrorToast
import addon.list.AddonAdapter
import addon.list.AddonCoordinator
import addon.list.AddonOptionAdapter
import base.BaseFragment
import com.dalvobex.member.R
import com.dalvobex.member.ui.dashboard.trunks.preview.picks.details.AppliedAddons
import com.dalvobex.member.util.view.TCToolbar
import email.NoTrunkObserver
import image.ImageLoader
import com.bumptech.glide.request.RequestOptions
import javax.inject.Inject
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon

class YourPicksFragment : BaseFragment(),
    ScreenContract, LoadingListener,
    AddonCoordinator, NoTrunkObserver {

    /**
     * Set in onCreateView and cleared in onDestroyView; currentBinding throws if read outside that
     * window.
     */
    private var binding: CollectionBinding? = null
    private val currentBinding: CollectionBinding
        get() = binding!!
    /**
     * Lazy because LoadingDialog needs a context, which only exists once the fragment is attached.
     */
    override val viewState by lazy { LoadingDialog(requireContext()) }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<YourPicksViewModel>

    private val navArgs: YourPicksFragmentArgs by navArgs()
    /**
     * The apply block runs once per fragment instance, when the lazy is first read. After a
     * recreation it copies the nav args again into the view model the provider retained.
     */
    private val viewModel: YourPicksViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(YourPicksViewModel::class.java)
            .apply {
                trunkId = navArgs.shoppingCartId
                comments = navArgs.comments
                pendingRefresh = navArgs.shipIt
            }
    }
    val presenter by lazy { ManagedStateObserver(this) }
    /**
     * Removes every destination above trunk_preview_fragment while keeping that fragment. Only the
     * empty-list path in onLoaded passes these options.
     */
    private val navOptions by lazy {
        NavOptions.Builder()
            .setPopUpTo(R.id.trunk_preview_fragment, false)
            .build()
    }
    private val adapter by lazy { AddonOptionAdapter(this) }
    /**
     * Set when forward navigation starts so showLimitDialog returns early; onViewCreated resets it
     * when the view comes back.
     */
    private var navigating = false
    private var limitDialog: DecisionDialog? = null
    /**
     * A fragment field that onDestroyView does not reset, so the block it guards in onViewCreated
     * runs once per fragment instance.
     */
    private var adapterAttached: Boolean = false

    override fun onLoading() {
        ViewVisibility.show(currentBinding.errorView)
    }

    override fun onReset() {
        ViewVisibility.hide(currentBinding.emptyState)
        ViewVisibility.hide(currentBinding.errorView)
    }

    /**
     * With null or no addons the screen is skipped. The navOptions pop back to the trunk preview,
     * so Back from the next screen does not land here.
     */
    override fun onLoaded() {
        if (viewModel.addons.isNullOrEmpty()) {
            ViewVisibility.hide(currentBinding.emptyState)
            navigateToWelmeTro(navOptions)
        } else {
            ViewVisibility.show(currentBinding.emptyState)
            adapter.options = viewModel.addons!!
            adapter.notifyDataSetChanged()
        }
    }

    override fun onAddonSelected(addonId: String) {
        // Snapshots the adapter's current selection so the details screen receives the picks as
        // they are at the tap; a null navController makes the tap do nothing.
        val addons = adapter.selectedAddons.toCollection(AppliedAddons())
        val trunkId = viewModel.shoppingCartGlobalId
        navController?.let { controller ->
            NavigationDebouncer.navigateSafely(
                controller,
                YourPicksFragmentDirections.toAddonDetails(
                    trunkId, addonId, addons
                )
            )
        }
    }

    /**
     * The outcome comes back through removeResult, handled in observeViewModel.
     */
    override fun onInTrunkClicked(addonShoppingCartId: String) {
        viewModel.removeAddonFromTrunk(addonShoppingCartId)
    }

    /**
     * The outcome comes back through addonResult: SUCCESS, FAILED or LIMIT_REACHED.
     */
    override fun onAddClicked(addonId: String) {
        viewModel.addAddonToTrunk(addonId)
    }

    override val noTrunkStateOwner get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateBinding<CollectionBinding>(inflater, container, R.layout.fragment_your_picks)?.apply {
            setViewModel(this@YourPicksFragment.viewModel)
        }
        return binding!!.getRoot()
    }

    /**
     * The listener is cleared before dismiss so that closing the dialog here does not run the
     * listener that re-enables retryButton. The binding is nulled only after super.onDestroyView.
     */
    override fun onDestroyView() {
        limitDialog?.setOnDismissListener(null)
        limitDialog?.dismiss()
        limitDialog = null
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the title and back arrow come back after another screen
        // changed the toolbar.
        toolbar?.applyMode(
            TCToolbar.Mode.REGULAR,
            getString(R.string.your_trunk),
            ToolbarIcon.ARROW
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers registered here use viewLifecycleOwner, so each new view gets its own set and
        // the old set stops with the old view.
        presenter.observeStates(viewModel.stateCode, this)
        navigating = false

        if (!adapterAttached) {
            currentBinding.list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
            currentBinding.list.adapter = adapter
            adapterAttached = true
            viewModel.fetchData()
        }

        setupAddButton()
        observeAppliedAddons()
        observeViewModel()
        observeAddons()
    }

    /**
     * navigating is set before the dialog is dismissed, so a limit event arriving during the
     * transition returns early. The dismiss listener still re-enables retryButton.
     */
    private fun navigateToWelmeTro(navOptions: NavOptions? = null) {
        currentBinding.retryButton.isEnabled = false
        navigating = true
        limitDialog?.dismiss()
        navController?.let { controller ->
            NavigationDebouncer.navigateSafelyWithOptions(
                controller,
                YourPicksFragmentDirections.toNextClicked(
                    viewModel.trunkId,
                    viewModel.pendingRefresh,
                    viewModel.comments
                ),
                navOptions
            )
        }
    }

    private fun observeAppliedAddons() {
        navController?.currentBackStackEntry
            ?.savedStateHandle
            ?.apply {
                // Written by the details screen into this back stack entry; it replaces the picks
                // and refreshes the adapter rows.
                getLiveData<AppliedAddons>("applied.addons.list")
                    .observe(viewLifecycleOwner) { addons ->
                        viewModel.picks.value = addons
                        adapter.notifyAddonAdapters()
                    }

                getLiveData<Boolean>("applied.addons.reach.limit")
                    .observe(viewLifecycleOwner) {
                        if (it) {
                            showLimitDialog()
                            set("applied.addons.reach.limit", false)
                        }
                    }
            }
    }

    private fun setupAddButton() {
        currentBinding.retryButton.isEnabled = true
        currentBinding.retryButton.setOnClickListener { navigateToWelmeTro() }
    }

    private fun observeViewModel() {
        // Clears results left from a previous view so the replayed last value does not show a
        // toast or the dialog again; the null branch ignores the cleared value.
        viewModel.addonResult.value = null
        viewModel.removeResult.value = null

        // When the view model reports there is no trunk, the screen closes by navigating up.
        onNoTrunkStateWithOwner(requireContext(), viewLifecycleOwner) {
            navController?.navigateUp()
        }

        viewModel.addonResult.observe(viewLifecycleOwner, {
            when (it) {
                YourPicksViewModel.AddonResult.SUCCESS -> {
                    adapter.notifyAddonAdapters()
                }
                YourPicksViewModel.AddonResult.FAILED -> {
                    requireContext().showErrorToast()
                }
                YourPicksViewModel.AddonResult.LIMIT_REACHED -> {
                    showLimitDialog()
                }
                null -> {}
            }
        })
        viewModel.removeResult.observe(viewLifecycleOwner, {
            when (it) {
                OperationResult.SUCCESS -> {
                    adapter.notifyAddonAdapters()
                }
                OperationResult.FAILED -> {
                    requireContext().showErrorToast()
                }
                else -> {}
            }
        })
    }

    private fun showLimitDialog() {
        // Guards against stacking dialogs, since both addonResult and the savedStateHandle flag
        // can request it.
        if (limitDialog?.isShowing == true || navigating) return

        // Disabled while the dialog is open; the dismiss listener re-enables it.
        currentBinding.retryButton.isEnabled = false
        val confirmAction: (DecisionDialog) -> Unit = { navigateToWelmeTro() }
        val cancelAction: (DecisionDialog) -> Unit = {
            viewModel.addonResult.value = null
        }
        val dialog = DecisionDialog(requireContext(), R.style.FullscreenDialog).apply {
            title = requireContext().getString(R.string.your_picks_limit_dialog_title)
            adapter = AddonAdapter().apply {
                // Requires picks to hold a list; a null value throws here.
                setAddons(viewModel.picks.value!!)
            }
            setPrimaryButton(
                DecisionDialog.SimpleDialogButton(
                    requireContext().getString(R.string.continueText),
                    action = confirmAction
                )
            )
            setSecondaryButton(
                DecisionDialog.SimpleDialogButton(
                    requireContext().getString(R.string.your_picks_limit_dialog_negative_btn),
                    action = cancelAction
                )
            )
            show()
            // The window is adjusted after show(); it sits at the bottom at full width and content
            // height.
            window?.setGravity(Gravity.BOTTOM)
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // If navigation started while the dialog was being built, it is closed straight away.
            if (navigating) {
                dismiss()
            }
        }

        limitDialog = dialog
        // Runs on every dismiss, including the dismiss called from navigateToWelmeTro.
        limitDialog?.setOnDismissListener {
            currentBinding.retryButton.isEnabled = true
        }
    }

    private fun observeAddons() {
        viewModel.picks.observe(viewLifecycleOwner, Observer { picks ->
            adapter.selectedAddons = picks
            showAddonPictures(picks)
        })
    }

    private fun showAddonPictures(
        picks: List<AppliedAddon>?
    ) {
        // No picks hides the whole root view. Otherwise getOrNull gives a null URL for absent
        // slots; for example, with two picks arrow loads null.
        if (picks.isNullOrEmpty()) {
            ViewVisibility.hide(currentBinding.root)
        } else {
            ViewVisibility.show(currentBinding.root)
            // measuredHeight is 0 until the button has been measured, and that value is passed to
            // each override.
            val size = currentBinding.retryButton.measuredHeight
            ImageLoader(currentBinding.logo).apply {
                setDefaultImage(R.drawable.border_dashed_grey)
                setMissingImage(R.drawable.border_dashed_grey)
            }.load(picks.getOrNull(0)?.defaultImageUrl, RequestOptions().override(size))
            ImageLoader(currentBinding.icon).apply {
                setDefaultImage(R.drawable.border_dashed_grey)
                setMissingImage(R.drawable.border_dashed_grey)
            }.load(picks.getOrNull(1)?.defaultImageUrl, RequestOptions().override(size))
            ImageLoader(currentBinding.arrow).apply {
                setDefaultImage(R.drawable.border_dashed_grey)
                setMissingImage(R.drawable.border_dashed_grey)
            }.load(picks.getOrNull(2)?.defaultImageUrl, RequestOptions().override(size))
        }
    }

    companion object
}
