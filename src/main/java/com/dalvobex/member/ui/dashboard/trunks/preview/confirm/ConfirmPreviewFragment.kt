/*
 * Shows a confirmation screen for a trunk where the user reviews the chosen card, the shipping
 * address and the fee total, then confirms. Navigation arguments seed the view model the first
 * time it is read, and onViewCreated fetches data once per fragment instance before wiring the
 * LiveData observers and the result handles returned by the address and card pickers. Changes to
 * the card and address LiveData decide which sub-views are shown. Confirming needs both values to
 * be present, and the outcome LiveData then opens a success, error or invalid-card dialog. The
 * loading callbacks switch the error view, scroll view and container on or off.
 */
package com.dalvobex.member.ui.dashboard.trunks.preview.confirm

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import app.checkout.ConfirmPreviewFragmentArgs
import app.checkout.ConfirmPreviewViewModel
import app.checkout.ConfirmPreviewViewModel.ConfirmOutcome
import app.checkout.PaymentDirections
import com.dalvobex.member.R
import com.dalvobex.member.data.model.address.Address
import com.dalvobex.member.data.model.creditcard.CreditCard
import com.dalvobex.member.ui.dashboard.account.payment.addcard.PaymentType
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.ErrorStateBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import javax.inject.Inject
import app.loadstate.LoadingListener
import app.loadstate.ManagedStateObserver
import app.navigation.NavigationDebouncer
import email.NoTrunkObserver
import email.NoTrunkStateOwner
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import app.util.LoadingDialog
import app.util.buildBaseUrl
import app.dialogs.DecisionDialog
import app.dialogs.ViewVisibility

/**
 * Acts as its own loading listener and no-trunk observer; navigationHelper passes this instance
 * together with the view model's progressState to observeStates.
 */
class ConfirmPreviewFragment : BaseFragment(),
    ScreenContract,
    LoadingListener,
    NoTrunkObserver {

    /**
     * Must be injected before viewModel is first read, because the lazy initializer passes it to
     * ViewModelProvider; onCreateView is the first reader.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ConfirmPreviewViewModel>

    private var _binding: ErrorStateBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding, so every view helper below must run
     * only while the view exists.
     */
    private val binding get() = _binding!!

    private val navArgs: ConfirmPreviewFragmentArgs by navArgs()

    /**
     * Calls requireContext, so it may only be touched after the fragment is attached.
     */
    private val loadingView: LoadingDialog by lazy {
        LoadingDialog(
            requireContext()
        )
    }

    override val viewState get() = loadingView

    /**
     * Runs once per fragment instance and is scoped to this fragment. Each run copies trunkId,
     * comments and cardOnFile from the nav args; note that the shipIt argument becomes cardOnFile.
     */
    private val viewModel: ConfirmPreviewViewModel by lazy {
        val vm = ViewModelProvider(this, viewModelFactory)[ConfirmPreviewViewModel::class.java]
        vm.trunkId = navArgs.shoppingCartId
        vm.comments = navArgs.comments
        vm.cardOnFile = navArgs.shipIt
        vm
    }
    val navigationHelper : ManagedStateObserver by lazy {
        ManagedStateObserver(this)
    }

    /**
     * Returns the view model, so onNoTrunkStateWithOwner reads its no-trunk state from there.
     */
    override val noTrunkStateOwner: NoTrunkStateOwner get() = viewModel

    /**
     * Shows only errorView2; it does not hide the scroll view or the container itself.
     */
    override fun onLoading() {
        with(ViewVisibility) {
            show(binding.errorView2)
        }
    }

    override fun onLoaded() {
        with(ViewVisibility) {
            show(binding.scrollView2)
            show(binding.container)
        }
        // cardOnFile true selects the ship-now wording for both the subheader and the button;
        // false selects the stylist-review wording.
        if (viewModel.cardOnFile) {
            binding.header.subheader.text =
                getString(R.string.confirm_your_information_description)
            binding.actionButton2.text = getString(R.string.confirm_and_ship_now)
        } else {
            binding.header.subheader.text =
                getString(R.string.confirm_your_information_for_stylist_review_description)
            binding.actionButton2.text = getString(R.string.confirm_for_stylist_review)
        }
    }

    /**
     * Hides all three views, including errorView2.
     */
    override fun onReset() {
        with(ViewVisibility) {
            hide(binding.scrollView2)
            hide(binding.container)
            hide(binding.errorView2)
        }
    }

    /**
     * Payment is checked before address, so when neither is chosen the invalid-card dialog
     * appears, not the address dialog. onConfirm runs only when both LiveData values are non-null.
     */
    private fun onConfirmClicked() {
        when {
            !hasPayment() -> showInvalidCardDialog()
            !hasAddress() -> showSelectAddressDialog()
            else -> viewModel.onConfirm()
        }
    }

    /**
     * Looks only at the current value, which stays null until fetchData or a picker supplies an
     * address.
     */
    private fun hasAddress(): Boolean {
        return viewModel.addressLiveData.value != null
    }

    private fun hasPayment(): Boolean {
        return viewModel.cardLiveData.value != null
    }

    /**
     * Builds the URL as the base from domain and trunks path plus the trunk id; for example,
     * trunkId 42 gives ".../42". Nothing happens if navController is null.
     */
    private fun navigateToTrunk() {
        navController?.let { navController ->
            val webUrl = "${
                requireContext().buildBaseUrl(
                    R.string.domain,
                    R.string.path_trunks
                )
            }/${viewModel.trunkId}"
            NavigationDebouncer.navigateSafely(
                navController,
                PaymentDirections.actionOnWebViewOpened(
                    webUrl,
                    getString(R.string.your_trunk)
                )
            )
        }
    }

    /**
     * Opened for a result; the chosen address comes back through the "selectedAddress" key that
     * observeSavedSelections watches.
     */
    private fun navigateToAddressSelection() {
        navController?.let { navController ->
            NavigationDebouncer.navigateSafely(
                navController,
                PaymentDirections.actionSelectAddress(
                    isCalledForResult = true
                )
            )
        }
    }

    private fun navigateToPaymentSelection() {
        navController?.let { navController ->
            NavigationDebouncer.navigateSafely(
                navController,
                PaymentDirections.actionChangeCard(
                    paymentType = PaymentType.fromValue(false),
                    isCalledForResult = true
                )
            )
        }
    }

    /**
     * Watches this entry's SavedStateHandle for the keys that the pickers write back. Each value
     * is copied into the matching view model LiveData, which in turn fires the view updates
     * registered in observeViewModel. The keys must match the pickers exactly, and because the
     * observers are tied to viewLifecycleOwner they are registered again on each onViewCreated.
     */
    private fun observeSavedSelections() {
        navController?.let { navController ->
            val savedState = navController.currentBackStackEntry?.savedStateHandle
            savedState?.let { handle ->
                handle.getLiveData<Address>("selectedAddress").observe(
                    viewLifecycleOwner
                ) { address ->
                    viewModel.addressLiveData.value = address
                }
                handle.getLiveData<CreditCard>("selectedPayment").observe(
                    viewLifecycleOwner
                ) { card ->
                    viewModel.cardLiveData.value = card
                }
            }
        }
    }

    /**
     * The container and the action button both lead to the same confirm check.
     */
    private fun setupClickListeners() {
        binding.title.feeTitle.setOnClickListener {
            toggleStylingFeeInfo()
        }

        binding.container.setOnClickListener {
            onConfirmClicked()
        }
        binding.actionButton2.setOnClickListener {
            onConfirmClicked()
        }
    }

    private fun observeViewModel() {
        // Clearing outcome before observing stops a SUCCESS or FAILED left from an earlier view
        // from replaying its dialog. LiveData hands its current value to each new observer.
        viewModel.outcome.value = null
        navigationHelper.observeStates(viewModel.progressState, this)
        // When the view model reports that there is no trunk, the screen pops back.
        onNoTrunkStateWithOwner(
            requireContext(),
            viewLifecycleOwner
        ) {
            navController?.navigateUp()
        }

        viewModel.addressLiveData.observe(viewLifecycleOwner) {
            updateAddressView()
        }

        // A card change also refreshes the summary, because whether the fee is waived depends on
        // the card.
        viewModel.cardLiveData.observe(viewLifecycleOwner) {
            updatePaymentView()
            updateOrderSummary()
        }

        // Null, which is the value cleared above, and any other outcome fall through and do
        // nothing.
        viewModel.outcome.observe(viewLifecycleOwner) { outcome ->
            when (outcome) {
                ConfirmOutcome.SUCCESS -> showConfirmedDialog()
                ConfirmOutcome.FAILED -> showErrorDialog()
                ConfirmOutcome.CARD_DECLINED -> showInvalidCardDialog()
                else -> {}
            }
        }
    }

    /**
     * When the card flag is true or the fee does not apply, the fee shows the struck-through
     * dollar_25_0 text and the total shows dollar_0; otherwise both show dollar_25. A null card
     * counts as unflagged, so the fee is charged whenever it applies.
     */
    private fun updateOrderSummary() {
        val str = SpannableStringBuilder()
        // The whole fee string is struck through.
        val strikthrough = SpannableString(getString(R.string.dollar_25_0)).apply {
            setSpan(StrikethroughSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        str.append(strikthrough)
        binding.title.run {
            // The fee is waived (shown struck through) for Nordstrom cards or when it does not apply
            if (viewModel.cardLiveData.value?.isNordstromCreditCard == true || !viewModel.homeTryOnFeeApplies) {
                feeValue.text = str
                totalPrice.text = getString(R.string.dollar_0)
            } else {
                feeValue.text = getString(R.string.dollar_25)
                totalPrice.text = getString(R.string.dollar_25)
            }
        }
    }

    /**
     * Both branches point the visible view's click at payment selection; the listener is set again
     * on every card change.
     */
    private fun updatePaymentView() {
        with(binding.body) {
            if (viewModel.cardLiveData.value != null) {
                with(ViewVisibility) {
                    hide(noPaymentView)
                    show(confirmPaymentView)
                }
                viewModel.cardLiveData.value?.apply {
                    cardNumberTextView.text = getString(
                        R.string.credit_card_with_expiration_date, this.last4,
                        this.expirationDate
                    )
                    expirationDateTextView.text =
                        getString(R.string.payment_item_card_expires, this.expirationDate)
                }
                confirmPaymentView.setOnClickListener { navigateToPaymentSelection() }
            } else {
                with(ViewVisibility) {
                    hide(confirmPaymentView)
                    show(noPaymentView)
                }
                noPaymentView.setOnClickListener { navigateToPaymentSelection() }
            }
        }
    }

    private fun updateAddressView() {
        with(binding.footer) {
            if (viewModel.addressLiveData.value != null) {
                with(ViewVisibility) {
                    hide(noAddressView)
                    show(shippingAddressView)
                    viewModel.addressLiveData.value?.apply {
                        nameTextView.text = recipientName
                        addressLine1TextView.text = street
                        if (street2.isNullOrEmpty()) {
                            hide(addressLine2TextView)
                        } else {
                            show(addressLine2TextView)
                            addressLine2TextView.text = street2
                        }
                        cityStateZipTextView.text = getCityStateZip()
                    }
                }
                shippingAddressView.setOnClickListener { navigateToAddressSelection() }
            } else {
                with(ViewVisibility) {
                    hide(shippingAddressView)
                    show(noAddressView)
                }
                noAddressView.setOnClickListener { navigateToAddressSelection() }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // setModel reads viewModel, which triggers its lazy setup here, so injection and nav args
        // must already be available.
        _binding = inflateBinding<ErrorStateBinding>(inflater, container, R.layout.fragment_confirm_preview)
        _binding?.setModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dataLoaded is a fragment field, not a view field, so returning from a picker recreates
        // the view without fetching again.
        if (!dataLoaded) {
            viewModel.fetchData()
            dataLoaded = true
        }
        // observeViewModel clears outcome before its observers attach, and saved selections are
        // wired after the view model observers exist.
        observeViewModel()
        observeSavedSelections()
        setupClickListeners()
    }

    private fun showErrorDialog() {
        DecisionDialog(requireContext()).apply {
            description = requireContext().getString(R.string.confirm_preview_error_state)
            setPrimaryButtonAlt(DecisionDialog.SimpleDialogButton(requireContext().getString(R.string.okay)))
            show()
        }
    }

    private fun showSelectAddressDialog() {
        DecisionDialog(requireContext()).apply {
            title = requireContext().getString(R.string.select_address_title)
            description = requireContext().getString(R.string.select_address_message)
            setPrimaryButtonAlt(
                DecisionDialog.SimpleDialogButton(
                    requireContext().getString(R.string.select_address),
                    action = { navigateToAddressSelection() }
                )
            )
            setSecondaryButtonAlt(
                DecisionDialog.SimpleDialogButton(
                    getString(R.string.cancel_underlined)
                )
            )
            show()
        }
    }

    /**
     * Also shown when no card has been chosen yet. Try again runs onConfirmClicked again, so both
     * presence checks are repeated before onConfirm.
     */
    private fun showInvalidCardDialog() {
        DecisionDialog(requireContext()).apply {
            title = requireContext().getString(R.string.invalid_card)
            description = requireContext().getString(R.string.there_was_a_problem_authorizing_your_card)
            setPrimaryButtonAlt(
                DecisionDialog.SimpleDialogButton(
                    requireContext().getString(R.string.select_or_add_another_card),
                    action = { navigateToPaymentSelection() }
                )
            )
            setFirstDecisionButton(
                DecisionDialog.SimpleDialogButton(
                    requireContext().getString(R.string.try_again),
                    action = { onConfirmClicked() }
                )
            )
            setSecondaryButtonAlt(
                DecisionDialog.SimpleDialogButton(
                    getString(R.string.cancel_underlined)
                )
            )
            show()
        }
    }

    /**
     * Set only after the first fetchData call and never reset in this class.
     */
    private var dataLoaded = false

    /**
     * Toggles the fee info on each tap of the fee title by reading its current visibility.
     */
    private fun toggleStylingFeeInfo() {
        with(binding.title.feeInfo) {
            with(ViewVisibility) {
                if (visibility == View.VISIBLE) {
                    hide(binding.title.feeInfo)
                } else {
                    show(binding.title.feeInfo)
                }
            }
        }
    }

    /**
     * Outside touches are ignored, but any other cancel, such as Back, dismisses the dialog and
     * still opens the trunk, so both exits lead to navigateToTrunk.
     */
    private fun showConfirmedDialog() {
        DecisionDialog(requireContext()).apply {
            cancelOnTouchOutside = false
            title = requireContext().getString(R.string.your_trunk_is_confirmed)
            description = requireContext().getString(R.string.we_will_notify_you_when_it_ships)
            setFirstDecisionButton(
                DecisionDialog.SimpleDialogButton(
                    getString(R.string.view_trunk),
                    action = { navigateToTrunk() })
            )
            setOnCancelListener {
                dismiss()
                navigateToTrunk()
            }
            show()
        }
    }

    /**
     * The toolbar is set again on every resume, using the back-arrow icon; if toolbar is null,
     * this does nothing.
     */
    override fun onResume() {
        super.onResume()
        toolbar?.applyMode(
            TCToolbar.Mode.REGULAR,
            getString(R.string.your_trunk),
            ToolbarIcon.ARROW
        )
    }
}
