/*
 * Runs a two-step request form: categories are picked from a suggested list, then the selected
 * ones are reviewed with free-text notes and either submitted or, when a request already exists,
 * saved as a replacement. The category list lives in an activity-scoped CategoryViewModel and
 * reaches this screen through a listener, while RequestFormViewModel holds the current step, the
 * collection used for the banner and slots, and the submit and replace outcomes. Submit failures
 * are routed by error code to dialogs for a missing address, a missing card, an existing scheduled
 * request, or an already prepared trunk. ManagedStateObserver drives the loading callbacks, and
 * onFirstLoad seeds categories from the loaded collection and any existing request.
 */
package com.dalvobex.member.ui.dashboard.homepage.brinenia.requestform

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.category.Category
import app.category.CategoryAdapter
import app.category.CategoryState
import app.category.CategoryState.SELECTED
import app.category.CategoryState.SUGGESTED
import app.category.CategoryViewModel
import app.category.CategoriesListener
import app.category.NoteCategoryAdapter
import app.category.RequestFormFragmentArgs
import app.category.RequestFormFragmentDirections
import app.category.RequestFormViewModel
import app.category.toCategory
import com.bumptech.glide.request.RequestOptions
import com.dalvobex.member.R
import com.dalvobex.member.data.model.error.ResponseState
import com.dalvobex.member.data.model.trunk.TrunkState
import com.dalvobex.member.data.model.trunk.featured.BrineNiaCollection
import com.dalvobex.member.data.model.trunkschedule.TrunkRequestNeed
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.ShippingFormBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.dialogs.ButtonStyle
import app.dialogs.DecisionDialog
import app.dialogs.ViewVisibility
import app.dashboard.AppDirections
import image.ImageLoader
import javax.inject.Inject
import keyboard.KeyboardAwareFragment
import app.loadstate.LoadingListener
import app.loadstate.ManagedStateObserver
import app.navigation.NavigationDebouncer
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import app.util.LoadingDialog
import app.util.PhoneUtils

class RequestFormFragment : KeyboardAwareFragment(), ScreenContract, LoadingListener {

    /**
     * Must be injected before viewModel is first read, which onCreateView does.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<RequestFormViewModel>

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: ShippingFormBinding? = null
    private val binding: ShippingFormBinding get() = _binding!!
    /**
     * Lazy because requireContext needs the fragment to be attached.
     */
    override val viewState: LoadingDialog by lazy { LoadingDialog(requireContext()) }


    private val navArgs: RequestFormFragmentArgs by navArgs()

    /**
     * Created once per fragment instance and seeded from the nav args, so the view model sees the
     * collection id and any existing request before the form uses them.
     */
    private val viewModel: RequestFormViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(RequestFormViewModel::class.java).apply {
            brineNiaId = navArgs.featureTrunkId
            // Pass the existing trunk request to the ViewModel
            trunkRequest = navArgs.trunkRequest
        }
    }

    /**
     * Activity-scoped, so categories and their states outlive this fragment's view and are shared
     * with other fragments of the same activity.
     */
    private val categoryViewModel: CategoryViewModel by activityViewModels()
    private val presenter: ManagedStateObserver by lazy { ManagedStateObserver(this) }

    private val suggestedAdapter: CategoryAdapter by lazy { CategoryAdapter() }
    /**
     * The adapter's callback moves the given category back to SUGGESTED in the shared view model.
     */
    private val selectedAdapter: NoteCategoryAdapter by lazy { NoteCategoryAdapter { categoryViewModel.setCategoryState(it, SUGGESTED) } }

    /**
     * An existing request makes the SELECTED step show Save instead of the bottom confirmation
     * layout, and allows the add-items button.
     */
    private fun hasExistingRequest() = viewModel.trunkRequest != null

    /**
     * Handles replace outcomes: success pops back to the dashboard entry while keeping it; failure
     * shows a generic error; null, including the reset value from observeRequestState, is ignored.
     */
    private fun handleSubmitResult(value: ResponseState?) {
        when (value) {
            ResponseState.Success -> navController?.popBackStack(R.id.dashboard_fragment, false)
            is ResponseState.Failure -> DecisionDialog.showError(requireContext())
            else -> {}
        }
    }

    /**
     * Receives the full list from the shared listener. Example: 5 categories with 2 selected gives
     * a title count of 2 and 3 suggested, so add-items stays hidden; it appears only when a
     * request exists and every category is selected.
     */
    private fun updateCategories(categories: List<Category>) {
        val (selectedCategories, suggestedCategories) = categories.partition { it.isSelected }

        suggestedAdapter.setCategories(categories)
        selectedAdapter.setCategories(selectedCategories)

        binding.addItemsButton.isVisible = hasExistingRequest() && suggestedCategories.isEmpty()
        binding.selectedCategories.titleTextView.text = getString(R.string.items_selected, selectedCategories.size)
    }

    /**
     * Runs only from the already-have-trunk dialog and does nothing without a selectedTrunk. Each
     * branch pops back to the dashboard first, so the destination opens above the dashboard
     * instead of above this form.
     */
    private fun navigateByTrunkState() {
        val trunk = viewModel.selectedTrunk ?: return

        when (trunk.trunkState) {
            TrunkState.OPEN -> {
                navController?.popBackStack(R.id.dashboard_fragment, false)
                navController?.navigate(AppDirections.welmeTro(trunk.shoppingCartId!!))
            }

            TrunkState.SHIPPED, TrunkState.DELIVERED -> {
                // checkedOut is nullable; only an explicit true counts, so null takes the
                // trunk-details path.
                if (trunk.checkedOut == true) {
                    navController?.popBackStack(R.id.dashboard_fragment, false)
                    navController?.navigate(AppDirections.purchasedDetails(trunk.shoppingCartId!!))
                } else {
                    // Without a cart id this branch neither pops nor navigates, leaving the form
                    // in place.
                    trunk.shoppingCartId?.let { shoppingCartId ->
                        navController?.popBackStack(R.id.dashboard_fragment, false)
                        navController?.navigate(AppDirections.trunkDetails(shoppingCartId))
                    }
                }
            }

            else -> {
                // Any other state opens the trunk page in a web view, using the base URL from the
                // domain and path resources followed by the cart id.
                val trunkUrl = "${PhoneUtils.buildBaseUrl(requireContext(), R.string.domain, R.string.path_trunks)}/${trunk.shoppingCartId}"
                navController?.popBackStack(R.id.dashboard_fragment, false)
                navController?.navigate(AppDirections.webView(trunkUrl, getString(R.string.trunks)))
            }
        }
    }

    /* Events */

    private fun setupRecyclerViews() {
        binding.suggestedCategories.categoriesRecyclerView.adapter = suggestedAdapter
        binding.selectedCategories.categoriesRecyclerView.adapter = selectedAdapter

        // Matched by removeListener in onDestroyView, so updates stop once this view's binding is
        // gone.
        categoryViewModel.addListener(categoriesListener)
        // Observed with viewLifecycleOwner, so step changes are not applied to a destroyed view.
        viewModel.selectionState.observe(viewLifecycleOwner) { updateViewForState(it) }
    }

    /**
     * The SELECTED branch repartitions the shared list itself rather than waiting for the
     * listener, so the count, the selected list and add-items are right as soon as the step opens.
     * Null leaves the views as they are.
     */
    private fun updateViewForState(state: CategoryState?) = when (state) {
        SUGGESTED -> {
            ViewVisibility.show(binding.suggestedCategories.root)
            ViewVisibility.hide(binding.selectedCategories.root)
            ViewVisibility.makeInvisible(binding.backButton)
            binding.secondaryButton.text = getString(R.string.next)

            ViewVisibility.hide(binding.saveButton)
            ViewVisibility.hide(binding.addItemsButton)
            ViewVisibility.hide(binding.brineNiaNotes)
        }

        SELECTED -> {
            val (selectedCategories, suggestedCategories) = categoryViewModel.getCategories().partition { it.isSelected }

            ViewVisibility.hide(binding.suggestedCategories.root)
            ViewVisibility.show(binding.selectedCategories.root)
            ViewVisibility.show(binding.backButton)
            binding.secondaryButton.text = getString(R.string.finish)
            binding.selectedCategories.titleTextView.text = getString(R.string.items_selected, selectedCategories.size)
            selectedAdapter.setCategories(selectedCategories)

            binding.addItemsButton.isVisible = hasExistingRequest() && suggestedCategories.isEmpty()

            // Exactly one of these is visible: the confirmation layout for a new request, Save for
            // an existing one.
            binding.bottomConfirmationLayout.isVisible = !hasExistingRequest()
            binding.saveButton.isVisible = hasExistingRequest()

            ViewVisibility.show(binding.brineNiaNotes)
        }
        else -> {}
    }


    /**
     * secondaryButton serves as the step action: its text is Next in the suggested step and Finish
     * in the selected step.
     */
    private fun setupClickListeners() {
        binding.addItemsButton.setOnClickListener(::onAddItemsClick)
        binding.backButton.setOnClickListener(::onBackClick)
        binding.secondaryButton.setOnClickListener(::onPrimaryClick)
        binding.saveButton.setOnClickListener(::onSaveClick)
    }

    private fun onAddItemsClick(view: View) {
        navController?.let { NavigationDebouncer.navigateSafely(it, RequestFormFragmentDirections.actionToAddItems()) }
    }

    private fun onBackClick(view: View) {
        viewModel.setSuggestedState()
    }

    /**
     * SUGGESTED advances to the selected step; SELECTED sends the selected categories and the
     * notes text to onConfirm. A null step does nothing.
     */
    private fun onPrimaryClick(view: View) = when (viewModel.selectionState.value) {
        SUGGESTED -> viewModel.setSelectedState()
        SELECTED -> viewModel.onConfirm(
            categoryViewModel.getCategories().filter { it.isSelected },
            binding.inputText.text.toString()
        )
        else -> {}
    }

    /**
     * Sends the same selection and notes as onPrimaryClick, but to onReplaceScheduledTrunk; Save
     * is only visible when a request already exists.
     */
    private fun onSaveClick(view: View) {
        log.debug("RequestFormFragment :: on saveButton clicked")
        viewModel.onReplaceScheduledTrunk(
            categoryViewModel.getCategories().filter { it.isSelected },
            binding.inputText.text.toString()
        )
    }


    /**
     * A single stored instance, so removeListener in onDestroyView receives the same object that
     * addListener got.
     */
    private val categoriesListener = CategoriesListener(::updateCategories)

    /* Dialogs */

    private fun observeBrineNia() {
        viewModel.brineNiaCollection.observe(viewLifecycleOwner) { brineNiaCollection ->
            bindBrineNia(brineNiaCollection)
        }
    }

    /**
     * The banner is requested at the root view's current width.
     */
    private fun bindBrineNia(brineNiaCollection: BrineNiaCollection) {
        binding.label.text = brineNiaCollection.name
        val bannerImageUrl = brineNiaCollection.bannerImageUrl
        ImageLoader(binding.brineNiaImageView.imageView, binding.brineNiaImageView.progressBar).load(
            bannerImageUrl,
            RequestOptions().override(binding.root.width)
        )
    }

    /**
     * OK navigates to the add-address destination, leaving this form on the back stack beneath it.
     */
    private fun showMissingAddressDialog() {

        val decisionDialog = DecisionDialog(requireContext())
        decisionDialog.title = (requireContext().getString(R.string.missing_shipping_address_title))
        decisionDialog.description = (requireContext().getString(R.string.missing_shipping_address_description))
        decisionDialog.setPrimaryButton(
            DecisionDialog.SimpleDialogButton(
                text = requireContext().getString(R.string.okay),
                action = {
                    navController?.navigate(RequestFormFragmentDirections.actionToAddAddress())
                }
            )
        )
        decisionDialog.show()
    }

    /**
     * Same pattern as the address dialog, leading to the add-card destination.
     */
    private fun showNoCardsDialog() {
        val decisionDialog = DecisionDialog(requireContext())
        decisionDialog.title = (requireContext().getString(R.string.oops))
        decisionDialog.description = (requireContext().getString(R.string.checkout_no_cards_message))
        decisionDialog.setPrimaryButton(
            DecisionDialog.SimpleDialogButton(
                text = requireContext().getString(R.string.okay),
                action = {
                    navController?.navigate(RequestFormFragmentDirections.actionToAddCard())
                }
            )
        )
        decisionDialog.show()
    }


    /**
     * Inflated with a null parent because the view becomes the dialog's content; the window is
     * then set full width, wrap height and bottom gravity. The date row is hidden when
     * deliveryDateRangeText is null. The secondary button replaces the scheduled request; the
     * primary button only closes the dialog.
     */
    @SuppressLint("InflateParams")
    private fun showScheduledDialog(context: Context) {
        val dialog = Dialog(context, R.style.FullscreenDialog)
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.dialog_feature_trunk_scheduled, null)
        dialog.setContentView(view)

        val window = dialog.window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
        }

        // Find the TextView using the view reference
        val dateTextView: TextView = view.findViewById<TextView>(R.id.ftDialogDate)!!

        // Get the date range text from the view model
        val dateRangeText = viewModel.deliveryDateRangeText

        if (dateRangeText != null) {
            ViewVisibility.show(dateTextView)
            dateTextView.text = dateRangeText
        } else {
            ViewVisibility.hide(dateTextView)
        }

        view.findViewById<Button>(R.id.ftDialogSecondaryButton)!!.setOnClickListener(::onScheduledDialogConfirm)
        view.findViewById<Button>(R.id.ftDialogPrimaryButton)!!.setOnClickListener(::onScheduledDialogDismiss)

        // Stored so the button handlers can dismiss it; each new dialog overwrites the reference.
        scheduledDialog = dialog
        dialog.show()
    }

    /**
     * Last dialog shown by showScheduledDialog; read by both of its button handlers.
     */
    private var scheduledDialog: Dialog? = null

    /**
     * Closes the dialog, then sends the current selection and notes for replacement; the observer
     * on replaceState passes replace outcomes to handleSubmitResult.
     */
    private fun onScheduledDialogConfirm(view: View) {
        scheduledDialog?.dismiss()
        // Replace the scheduled trunk with the new request
        viewModel.onReplaceScheduledTrunk(
            categoryViewModel.getCategories().filter { it.isSelected },
            binding.inputText.text.toString()
        )
    }

    private fun onScheduledDialogDismiss(view: View) {
        scheduledDialog?.dismiss()
    }



    /**
     * Its single button runs navigateByTrunkState, which depends on viewModel.selectedTrunk.
     */
    private fun showAlreadyHaveTrunkDialog() {
        val decisionDialog = DecisionDialog(requireContext())
        decisionDialog.title = (getString(R.string.you_already_have_a_trunk))
        decisionDialog.description = (getString(R.string.your_trunk_preview_is_ready))
        decisionDialog.setPrimaryButtonAlt(
            DecisionDialog.StyledButton(
                text = getString(R.string.preview_your_trunk),
                style = ButtonStyle.Primary,
                action = { navigateByTrunkState() }
            )
        )
        decisionDialog.show()
    }

    /**
     * Both states are cleared before observing because LiveData redelivers its last value to a new
     * observer; otherwise a leftover Success would pop back again and an old Failure would reopen
     * its dialog when the view is recreated.
     */
    private fun observeRequestState() {
        viewModel.requestState.value = null
        viewModel.requestState.observe(viewLifecycleOwner) { value ->
            handleRequestResult(value)
        }

        viewModel.replaceState.value = null
        viewModel.replaceState.observe(viewLifecycleOwner) { responseState ->
            handleSubmitResult(responseState)
        }
    }

    /**
     * Failures are dispatched on detailedError.errorCode, for example "missing_address" opens the
     * address dialog; any code not listed gets the generic error dialog.
     */
    private fun handleRequestResult(value: ResponseState?) {
        when (value) {
            ResponseState.Success -> navController?.popBackStack(R.id.dashboard_fragment, false)
            is ResponseState.Failure -> {
                when (value.detailedError.errorCode) {
                    "trunk_schedules_controller.schedule_featured_trunk.trunk_request_already_exists" ->
                        showScheduledDialog(requireContext())

                    "missing_credit_card" ->
                        showNoCardsDialog()

                    "missing_address" ->
                        showMissingAddressDialog()

                    "request_featured_trunk_forbidden.show_current_trunk_instead" ->
                        showAlreadyHaveTrunkDialog()

                    else -> DecisionDialog.showError(requireContext())
                }
            }

            else -> {/* Do Nothing */
            }
        }
    }

    /**
     * Passing the view model to the binding is its first read, so the injected factory and nav
     * args must be available here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding<ShippingFormBinding>(inflater, container, R.layout.fragment_request_form).apply {
            setViewModel(this@RequestFormFragment.viewModel)
        }
        return binding.root
    }


    /**
     * The listener is removed before the binding is cleared, so updateCategories cannot reach a
     * null binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        categoryViewModel.removeListener(categoriesListener)
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the toolbar is restored after returning from another
        // destination.
        toolbar?.applyMode(TCToolbar.Mode.REGULAR, getString(R.string.get_a_trunk), ToolbarIcon.ARROW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This fragment acts as the LoadingListener for loadingState.
        presenter.observeStates(viewModel.loadingState, this)
        setupClickListeners()

        if (!keyboardHandled) {
            viewModel.fetchBrineNia2()
        }
        setupRecyclerViews()
        observeBrineNia()
        observeRequestState()
        // Set this after the fetch check so that only the first view creation triggers
        // fetchBrineNia2.
        keyboardHandled = true
    }

    /**
     * Each slot of the loaded collection becomes a category; with no collection, the shared list
     * is set to empty. An existing request then reapplies its needs and notes, so editing starts
     * from the saved selection, with notes defaulting to empty text.
     */
    override fun onFirstLoad() {
        val categories = viewModel.brineNiaCollection.value?.brineNiaSlots?.map { it.toCategory() }
            ?: emptyList()
        categoryViewModel.setCategories(categories)

        // Pre-populate categories from existing trunk request
        viewModel.trunkRequest?.let { existingRequest ->
            categoryViewModel.applyRequestNeeds(existingRequest.needs as List<TrunkRequestNeed>)
            binding.inputText.setText(existingRequest.notes ?: "")
        }
    }

    /**
     * Hides all three areas; onLoaded later shows the data and button areas together.
     */
    override fun onReset() {
        ViewVisibility.hide(binding.errorView)
        ViewVisibility.hide(binding.dataView)
        ViewVisibility.hide(binding.buttonView)
    }

    override fun onLoading() {
        ViewVisibility.show(binding.errorView)
    }

    override fun onLoaded() {
        ViewVisibility.show(binding.dataView)
        ViewVisibility.show(binding.buttonView)
    }


    /**
     * Read through binding, so it is valid only while the view exists.
     */
    override val keyboardView: View get() = binding.buttonView
}
