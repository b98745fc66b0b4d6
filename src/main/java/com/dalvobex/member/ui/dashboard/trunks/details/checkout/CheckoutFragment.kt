/*
 * Drives a checkout screen that lists kept, exchanged and returned items, shows an order summary
 * and the selected payment method, and submits the purchase. The fragment gets its
 * CheckoutViewModel lazily from the injected factory, sets the cart id from the navigation
 * arguments on it, and binds the inflated layout to it, keeping the summary and payment
 * sub-bindings for direct updates. LiveData from the view model fills the item lists, totals and
 * payment views, while a ManagedStateObserver calls the LoadingListener methods to switch sections
 * on and off. Results from child screens come back through the back stack entry's saved state
 * handle, read on each resume. A successful checkout response navigates onward, and a failure
 * opens an error dialog chosen by its error code.
 */
package com.dalvobex.member.ui.dashboard.trunks.details.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.checkout3.CheckoutFragmentArgs
import app.checkout3.CheckoutFragmentDirections
import app.checkout3.CheckoutViewModel
import app.checkout3.ExtendedBraveViaAdapter
import app.checkout3.PaymentErrorType
import app.checkout3.ProductAdapter
import app.databinding.ExpandableListBinding2
import app.databinding.CheckoutOrderSummaryBinding
import app.databinding.GiftCardPaymentBinding
import app.databinding.OrderSummaryBinding
import app.databinding.PaymentMethodsBinding
import app.dialogs.DecisionDialog
import app.dialogs.ViewVisibility.hide
import app.dialogs.ViewVisibility.show
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.loadstate.LoadingListener
import app.loadstate.ManagedStateObserver
import app.navigation.NavigationDebouncer.navigateSafely
import app.welnetra.WelneTraFragmentDirections
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import app.trunks.OperationResult
import app.util.CurrencyFormatter
import app.util.CurrencyUnit
import app.util.LoadingDialog
import app.util.showErrorToast
import base.BaseFragment
import email.NoTrunkObserver
import email.NoTrunkStateOwner
import com.dalvobex.member.R
import com.dalvobex.member.data.model.address.Address
import com.dalvobex.member.data.model.checkout.CheckoutsResponse
import com.dalvobex.member.data.model.checkout.NordstromGiftCard
import com.dalvobex.member.data.model.checkout.error.OutOfStockContext
import com.dalvobex.member.ui.dashboard.account.payment.addcard.PaymentType
import com.dalvobex.member.util.view.TCToolbar
import javax.inject.Inject
import kotlin.math.abs

/**
 * LoadingListener lets loadStateObserver switch the screen's sections, and NoTrunkObserver lets
 * setupObservers leave the screen when the view model reports the no-trunk state.
 */
class CheckoutFragment : BaseFragment(), ScreenContract, LoadingListener, NoTrunkObserver {

    /**
     * Must be injected before viewModel is first read, which happens in onCreateView when the
     * binding gets its view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<CheckoutViewModel>

    /**
     * Lazy because requireContext only works once the fragment is attached; it is created on the
     * first read of viewState.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    override val viewState get() = loadingDialog
    /**
     * Reading this property creates the view model if it does not exist yet.
     */
    override val noTrunkStateOwner: NoTrunkStateOwner get() = viewModel

    /**
     * ViewModelProvider scoped to this fragment hands back the stored instance if one exists, and
     * the also block runs once per fragment instance when the lazy value is first built.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[CheckoutViewModel::class.java].also {
            // Setting shoppingCartId here puts it in place before the view model is handed to the
            // binding, observed or asked to fetch.
            val arguments = navArgs<CheckoutFragmentArgs>().value
            it.shoppingCartId = arguments.shoppingCartId
        }
    }

    /**
     * Built with this fragment as its LoadingListener; setupObservers connects it to
     * progressLiveData for each new view.
     */
    val loadStateObserver by lazy {
        ManagedStateObserver(this)
    }

    /**
     * Holds the binding only between onCreateView and onDestroyView; the binding getter throws a
     * NullPointerException if used outside that span.
     */
    private var cartBinding: ExpandableListBinding2? = null
    private val binding: ExpandableListBinding2
        get() = cartBinding!!

    /**
     * Reassigned from each new binding in onCreateView, so they always point at the sub-bindings
     * of the latest view.
     */
    private lateinit var summaryView: OrderSummaryBinding
    private lateinit var paymentView: PaymentMethodsBinding

    /**
     * onViewCreated can run again for the same fragment when its view is recreated. The binding
     * outlives the view, so this flag limits adapter setup, click listeners and the first fetch to
     * the first view. Observer setup and observeViewModel run for every view.
     */
    private var initialized = false

    /**
     * One adapter per item group, built once per fragment instance; the observers in
     * setupObservers push each group's list into its own adapter.
     */
    private val keepingAdapter by lazy { ExtendedBraveViaAdapter() }
    private val exchangingAdapter by lazy { ExtendedBraveViaAdapter() }
    private val returningAdapter by lazy { ExtendedBraveViaAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The !! turns a null binding into a NullPointerException here, and setViewModel is the
        // first read of viewModel, so the lazy block runs at this point.
        cartBinding = inflateBinding<ExpandableListBinding2>(inflater, container, R.layout.fragment_checkout)?.apply {
            setViewModel(this@CheckoutFragment.viewModel)
        }!!
        summaryView = binding.firstSubBinding
        paymentView = binding.secondSubBinding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference releases the destroyed view hierarchy; any later binding access
        // throws until the next onCreateView.
        cartBinding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so results set by the address and card screens are picked up when
        // the user comes back; each call registers its observers against viewLifecycleOwner.
        observeSavedStateHandles()
        toolbar?.applyMode(TCToolbar.Mode.REGULAR, getString(R.string.checkout), ToolbarIcon.ARROW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the initialized check so each recreated view gets its own lifecycle-bound
        // observers.
        setupObservers()
        if (!initialized) {
            setupAdapters()
            setupClickListeners()
            // Only the first view triggers a fetch; later views show what the view model already
            // holds.
            viewModel.fetchData()
            initialized = true
        }
        // clearResponseAndStatus is called before the new observers attach, because LiveData hands
        // each new observer its current value at once and a leftover result would be handled
        // again.
        observeViewModel()
    }

    override fun onReset() {
        // Hides every section so none shows while the state is being reset.
        hide(binding.scrollView)
        hide(binding.footerLayout)
        hide(binding.errorView)
    }

    override fun onLoaded() {
        // Shows the content and footer, then refreshes totals, payment method and alerts from the
        // view model's current data.
        show(binding.scrollView)
        show(binding.footerLayout)
        updateOrderSummary()
        updatePaymentMethodView()
        updateExchangingAlert()
    }

    override fun onLoading() {
        // Shows errorView without hiding the scroll or footer sections.
        show(binding.errorView)
    }

    override fun showSpinner() {
        requireContext().showErrorToast()
    }

    // region Observers

    private fun observeViewModel() {
        viewModel.clearResponseAndStatus()
        viewModel.checkoutResponseLiveData.observe(viewLifecycleOwner) { response ->
            handleCheckoutResponse(response)
        }
        viewModel.fieldsStatusLiveData.observe(viewLifecycleOwner) { result ->
            handleFieldsStatus(result)
        }
        viewModel.discountStatusLiveData.observe(viewLifecycleOwner) { result ->
            handleDiscountStatus(result)
        }
    }

    private fun handleCheckoutResponse(response: CheckoutsResponse?) {
        // A null response or any other subtype is ignored.
        when (response) {
            is CheckoutsResponse.Failure -> {
                showCheckoutFailure(response)
            }

            is CheckoutsResponse.Success -> {
                // A null list counts as empty. Example: 3 kept, 0 exchanged and 0 returned leads
                // to toKeepAllPurchase; with 1 exchanged item it goes to toPurchaseClick with both
                // flags true.
                if (viewModel.exchangingItemsLiveData.value.isNullOrEmpty() &&
                    viewModel.returningItemsLiveData.value.isNullOrEmpty()
                ) {
                    navController?.navigateSafely(CheckoutFragmentDirections.toKeepAllPurchase(viewModel.shoppingCartId))
                } else {
                    navController?.navigateSafely(
                        CheckoutFragmentDirections.toPurchaseClick(
                            viewModel.shoppingCartId,
                            true,
                            true
                        )
                    )
                }
            }

            else -> {
                // Do nothing
            }
        }
    }

    private fun handleFieldsStatus(result: OperationResult?) {
        // SUCCESS refreshes all three sections because the changed fields may affect totals, card
        // and alerts; FAILED shows a toast; null and other values are ignored.
        when (result) {
            OperationResult.SUCCESS -> {
                updateOrderSummary()
                updatePaymentMethodView()
                updateExchangingAlert()
            }

            OperationResult.FAILED -> requireContext().showErrorToast()
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * A discount change only affects the totals, so only the summary is redrawn.
     */
    private fun handleDiscountStatus(result: OperationResult?) {
        when (result) {
            OperationResult.SUCCESS -> updateOrderSummary()
            OperationResult.FAILED -> requireContext().showErrorToast()
            else -> {
                // Do nothing
            }
        }
    }

    private fun observeSavedStateHandles() {
        navController?.currentBackStackEntry?.savedStateHandle?.let {
            // The flag is set back to false after handling, because this LiveData is observed
            // again on each resume and would otherwise redraw the summary on every return.
            it.getLiveData<Boolean>("redemptionApplied").observe(viewLifecycleOwner) { redemptionAdded ->
                if (redemptionAdded == true) {
                    updateOrderSummary()
                    it.set("redemptionApplied", false)
                }
            }
        }

        navController?.currentBackStackEntry?.savedStateHandle?.let {
            // The address returned by the selection screen replaces the whole list with one entry,
            // which makes the addresses observer in setupObservers see a non-empty list.
            it.getLiveData<Address>("selectedAddress").observe(viewLifecycleOwner) { address ->
                log.debug("CheckoutFragment: on set addresses observer called")
                viewModel.addressesLiveDataValue.value = listOf(address)
            }
        }
    }

    // endregion

    // region UI Updates

    private fun updatePaymentMethodView() {
        val selectedCard = viewModel.selectedCard
        // With a card selected the card row replaces the no-cards row, and the row shows the logo,
        // type with last four digits, and expiry date.
        if (selectedCard != null) {
            show(paymentView.creditCardView)
            hide(paymentView.noCardsView)
            val creditCardType = viewModel.selectedCard
            if (creditCardType != null) {
                paymentView.apply {
                    cardLogo.setImageResource(creditCardType.cardResource)
                    cardMask.text =
                        getString(
                            R.string.payment_item_card_title,
                            creditCardType.cardType,
                            creditCardType.last4
                        )
                    cardExpireDate.text = getString(
                        R.string.payment_item_card_expires,
                        creditCardType.expirationDate
                    )
                }
            }
        } else {
            // Without a card only the no-cards row is visible; it is also clickable to choose a
            // payment method.
            hide(paymentView.creditCardView)
            show(paymentView.noCardsView)
        }
    }

    /**
     * Appends one row to the summary container and one to the payment container for a card;
     * updateOrderSummary clears both containers first, so repeated refreshes do not stack
     * duplicate rows.
     */
    private fun addNordstromGiftCard(nordstromGiftCard: NordstromGiftCard) {
        val inflater = LayoutInflater.from(context)
        // Inflate the first layout and add it to summaryView
        val firstSubView = CheckoutOrderSummaryBinding.inflate(inflater, summaryView.orderSummary, true)
        firstSubView.giftCardTitle.text = getString(nordstromGiftCard.cardTitle)
        // amountToUse is in cents and goes to formatAmountString as text with CurrencyUnit.CENT,
        // shown in the negative-price format since it reduces the total.
        firstSubView.giftCardAmountToUse.text = getString(
            R.string.summary_item_negative_price_field,
            CurrencyFormatter.formatAmountString(nordstromGiftCard.amountToUse.toString(), CurrencyUnit.CENT)
        )
        // Inflate the second layout and add it to paymentView
        val secondSubView = GiftCardPaymentBinding.inflate(inflater, paymentView.NGCPaymentMethod, true)
        secondSubView.logoImageView.setImageResource(nordstromGiftCard.cardResource)
        secondSubView.titleTextView.text = getString(nordstromGiftCard.cardTitle)
        secondSubView.amountToUseTextView.text = getString(
            R.string.nordstrom_gift_card_applied,
            CurrencyFormatter.formatAmountString(nordstromGiftCard.amountToUse.toString(), CurrencyUnit.CENT)
        )
        // takeLast(4) returns the whole number if it has fewer than four characters; callers pass
        // only cards with a non-null account number.
        secondSubView.cardEndingTextView.text = getString(
            R.string.gift_card_ending, nordstromGiftCard.accountNumber?.takeLast(4)
        )
        // Set up the undoButton
        nordstromGiftCard.id = nordstromGiftCard.index ?: 0
        // The undo button is the one in the row just inflated for this card, so it always undoes
        // this card.
        nordstromGiftCard.index?.let { index ->
            secondSubView.undoButton.setOnClickListener {
                viewModel.onUndoGiftCard(index)
            }
        }
    }

    private fun showCheckoutFailure(failure: CheckoutsResponse.Failure) {
        // The dialog is built from the error code first, and the branches below only adjust its
        // title, text, list or buttons before it is shown.
        val errorType = PaymentErrorType.fromErrorCode(failure.detailedError.errorCode)
        val dialog = with(PaymentErrorType) { buildErrorDialog(errorType) }
        when (errorType) {
            PaymentErrorType.ExchangeItemOutOfStock, PaymentErrorType.ExchangeItemAddFailure -> {
                // The out-of-stock items are listed only if the error context really is an
                // OutOfStockContext; otherwise the dialog keeps its default content.
                val ofs = failure.detailedError.context as? OutOfStockContext
                if (ofs != null) {
                    dialog.title = getString(R.string.oops)
                    dialog.description = failure.detailedError.defaultMessage
                    val adapter = ProductAdapter().apply {
                        products = ofs.items
                    }
                    dialog.adapter = adapter
                }
            }
            PaymentErrorType.CheckoutPaymentFailure -> {
                dialog.description = failure.detailedError.defaultMessage
            }
            // For an amount mismatch a retry button asks the view model to reload, so the user can
            // retry against fresh totals.
            PaymentErrorType.BillInvoicePaymentAmountError -> {
                dialog.setSecondaryButtonAlt(
                    DecisionDialog.SimpleDialogButton(getString(R.string.retry)) {
                        viewModel.forceRefresh()
                    }
                )
            }
            else -> {
                // Do nothing
            }
        }
        // Every error type shows the dialog, including those left unchanged by the when.
        dialog.show()
    }
    private fun showMissingShippingAddressDialog() {
        // Its only button leads to address selection, which reports back through the
        // selectedAddress saved-state key.
        DecisionDialog(requireContext()).apply {
            title = requireContext().getString(R.string.missing_shipping_address_title)
            description = requireContext().getString(R.string.missing_shipping_address_description)
            setPrimaryButton(
                DecisionDialog.SimpleDialogButton(
                    requireContext().getString(R.string.okay),
                ) {
                    navigateToAddressSelection()
                }
            )
        }.show()
    }

    private fun showNoCardsDialog() {
        // Its only button opens the change-payment screen, the same place the change button goes.
        DecisionDialog(requireContext()).apply {
            title = requireContext().getString(R.string.oops)
            description = requireContext().getString(R.string.checkout_no_cards_message)
            setPrimaryButton(
                DecisionDialog.SimpleDialogButton(
                    requireContext().getString(R.string.okay),
                ) {
                    navigateToChangePayment()
                }
            )
        }.show()
    }

    private fun updateOrderSummary() {
        // Called from onLoaded, fields and discount results and the redemption result, so the
        // dynamic gift card rows are cleared each time before being added again.
        clearSummaryViews()
        val lineItemTotals = viewModel.calculateTotals?.lineItemTotals
        if (lineItemTotals != null) {
            // merchandiseTotal may be null here, which is why it is formatted through
            // this?.toString().
            lineItemTotals.merchandiseTotal.run {
                summaryView.merchandiseTotalPrice.text = getString(
                    R.string.summary_item_price_field,
                    CurrencyFormatter.formatAmountString(this?.toString(), CurrencyUnit.CENT)
                )
            }
            summaryView.salesTaxPrice.text = getString(
                R.string.summary_item_price_field,
                CurrencyFormatter.formatAmountString(lineItemTotals.totalTax.toString(), CurrencyUnit.CENT)
            )
            // A null fee leaves the row's visibility as it was; a nonzero fee such as 2000 cents
            // shows as a credit row, and zero hides it.
            lineItemTotals.homeTryOnFeeAmount?.let {
                if (it.toLong() != 0L) {
                    summaryView.stylingCreditPrice.text = getString(
                        R.string.summary_item_negative_price_field,
                        CurrencyFormatter.formatAmountString(lineItemTotals.homeTryOnFeeAmount.toString(), CurrencyUnit.CENT)
                    )
                    show(summaryView.stylingCreditView)
                } else {
                    hide(summaryView.stylingCreditView)
                }
            }
            lineItemTotals.totalDiscounts?.let {
                // abs makes the sign irrelevant: -1500 and 1500 both show as the same
                // negative-price amount, and 0 hides the row.
                if (it != 0) {
                    summaryView.discountsPrice.text = getString(
                        R.string.summary_item_negative_price_field,
                        CurrencyFormatter.formatAmountString(abs(it).toString(), CurrencyUnit.CENT)
                    )
                    show(summaryView.discountsView)
                } else {
                    hide(summaryView.discountsView)
                }
            }
            lineItemTotals.accountCreditAmount?.let {
                // Account credit shows in two places, a summary row and the redemption card in the
                // payment section, and both are hidden together when it is zero.
                if (it != 0) {
                    summaryView.accountCreditPrice.text = getString(
                        R.string.summary_item_negative_price_field,
                        CurrencyFormatter.formatAmountString(lineItemTotals.accountCreditAmount.toString(), CurrencyUnit.CENT)
                    )
                    show(summaryView.accountCreditView)
                    paymentView.redemptionView.balanceText.text = getString(
                        R.string.trunk_club_gift_card_applied,
                        CurrencyFormatter.formatAmountString(lineItemTotals.accountCreditAmount.toString(), CurrencyUnit.CENT)
                    )
                    show(paymentView.redemptionView.cardLayout)
                } else {
                    hide(summaryView.accountCreditView)
                    hide(paymentView.redemptionView.cardLayout)
                }
            }
            summaryView.totalPrice.text = getString(
                R.string.summary_item_price_field,
                CurrencyFormatter.formatAmountString(lineItemTotals.totalToPay.toString(), CurrencyUnit.CENT)
            )
            // Only cards with a positive amount (null counts as 0) and an account number get rows.
            // Example: amounts 0, 500 and null yield one row, for the 500-cent card.
            lineItemTotals.giftCards?.takeIf { it.isNotEmpty() }?.filter { (it.amountToUse?.toInt() ?: 0) > 0 }?.forEach {
                if (it.accountNumber != null) {
                    addNordstromGiftCard(it)
                }
            }
            updateEmployeeDiscount()
        } else {
            // Without totals the three main prices fall back to fixed zero strings and the
            // optional rows stay as they were.
            summaryView.merchandiseTotalPrice.text = "$0.00"
            summaryView.salesTaxPrice.text = "$0.00"
            summaryView.totalPrice.text = "$0.00"
        }
    }

    private fun clearSummaryViews() {
        // These are the same containers as summaryView.orderSummary and
        // paymentView.NGCPaymentMethod, where addNordstromGiftCard adds its rows.
        binding.firstSubBinding.orderSummary.removeAllViews()
        binding.secondSubBinding.NGCPaymentMethod.removeAllViews()
    }

    /**
     * The three alert helpers keep the no-cards and exchanging messages from showing at the same
     * time.
     */
    private fun showExchangingAlert() {
        hide(summaryView.noCardsAlertMessage)
        show(summaryView.exchangingAlertMessage)
    }

    private fun showNoCardsAlert() {
        show(summaryView.noCardsAlertMessage)
        hide(summaryView.exchangingAlertMessage)
    }

    private fun hideCheckoutAlerts() {
        hide(summaryView.noCardsAlertMessage)
        hide(summaryView.exchangingAlertMessage)
    }

    private fun formatItemsLabel(@StringRes decisionResId: Int, size: Int): String {
        // The plural resource picks its form from size. Example: the keeping text and size 3 give
        // that text, a space, then the plural string for 3.
        val quantityString = resources.getQuantityString(
            R.plurals.items,
            size,
            size
        )
        return requireContext().getString(decisionResId).let {
            return@let "$it $quantityString"
        }
    }

    // endregion

    // region Navigation

    private fun navigateToAddressSelection() {
        // Opens address selection, which returns its choice through the selectedAddress
        // saved-state key read in observeSavedStateHandles.
        navController?.navigateSafely(WelneTraFragmentDirections.onSelectAddress(true))
    }

    private fun navigateToCardSelection(redemptionCardType: CardType) {
        // Passes the card type along with the view model's invoice id to the apply-card screen,
        // whose result comes back through the redemptionApplied key.
        navController?.navigateSafely(
            CheckoutFragmentDirections.toApplyCard(
                redemptionCardType,
                viewModel.invoiceId
            )
        )
    }

    private fun navigateToChangePayment() {
        navController?.navigateSafely(
            CheckoutFragmentDirections.toChangeCard(
                PaymentType.fromValue(false)
            )
        )
    }

    // endregion

    // region Setup Methods

    private fun updateEmployeeDiscount() {
        // Only the employee discount shows here; a promotion's discount is in the summary's total.
        val discounts = viewModel.calculateTotals?.lineItemTotals?.discounts?.filter { it.discountType == "employee" }
        // A null or empty list hides the row; otherwise the percent of the first employee discount
        // is shown.
        if (discounts.isNullOrEmpty().not()) {
            show(paymentView.employeeDiscountView)
            paymentView.employeeDiscountPercent.text = getString(
                R.string.employee_discount_second_part,
                discounts?.firstOrNull()?.discountPercent.toString()
            )
        } else {
            hide(paymentView.employeeDiscountView)
        }
    }

    private fun setupAdapters() {
        // Adapters are matched to the recycler views the way setupObservers matches item groups to
        // expandable layouts: exchanging first, keeping second, returning third.
        binding.secondRecyclerView.adapter = keepingAdapter
        binding.firstRecyclerView.adapter = exchangingAdapter
        binding.thirdRecyclerView.adapter = returningAdapter
    }

    private fun setupObservers() {
        // Connects progressLiveData for this view's lifecycle, so the LoadingListener callbacks
        // above switch the sections.
        loadStateObserver.observeStates(viewModel.progressLiveData, viewLifecycleOwner)
        onNoTrunkStateWithOwner(requireContext(), viewLifecycleOwner) {
            // When the no-trunk state is reported the screen steps back in the navigation stack.
            navController?.navigateUp()
        }

        viewModel.keepingItemsLiveData.observe(viewLifecycleOwner) { keepingItems ->
            keepingAdapter.trunkItems = keepingItems
            // An empty list hides the whole section; otherwise its label shows the count, e.g. 2
            // kept items give the keeping text with the plural form for 2.
            binding.secondExpandableLayout.label = formatItemsLabel(R.string.keeping, keepingItems.size)
            binding.secondExpandableLayout.visibility = if (keepingItems.isEmpty()) View.GONE else View.VISIBLE
        }

        viewModel.exchangingItemsLiveData.observe(viewLifecycleOwner) { exchangingItems ->
            exchangingAdapter.trunkItems = exchangingItems
            binding.firstExpandableLayout.label = formatItemsLabel(R.string.exchanging, exchangingItems.size)
            binding.firstExpandableLayout.visibility = if (exchangingItems.isEmpty()) View.GONE else View.VISIBLE
        }

        viewModel.returningItemsLiveData.observe(viewLifecycleOwner) { returningItems ->
            returningAdapter.trunkItems = returningItems
            binding.thirdExpandableLayout.label = formatItemsLabel(R.string.returning, returningItems.size)
            binding.thirdExpandableLayout.visibility = if (returningItems.isEmpty()) View.GONE else View.VISIBLE
            // When the view model reports only returning items, the action button is relabeled and
            // the returning section is opened.
            if (viewModel.isOnlyReturningItems) {
                binding.actionButton.text = getString(R.string.start_return)
                binding.thirdExpandableLayout.expand()
            }
        }

        viewModel.addressesLiveDataValue.observe(viewLifecycleOwner) { addresses ->
            log.debug("CheckoutFragment: on handle addresses observer called")
            // Any empty or null emission opens the missing-address dialog, including the value
            // delivered when the observer first attaches.
            if (addresses.isNullOrEmpty()) {
                showMissingShippingAddressDialog()
            }
        }
    }

    private fun setupClickListeners() {
        paymentView.changeButton.setOnClickListener { navigateToChangePayment() }
        paymentView.noCardsView.setOnClickListener { navigateToChangePayment() }
        paymentView.giftCardView.setOnClickListener { navigateToCardSelection(CardType.GIFT_CARD) }
        paymentView.noteView.setOnClickListener { navigateToCardSelection(CardType.NORDSTROM_NOTE) }
        paymentView.promotionsView.setOnClickListener { navigateToCardSelection(CardType.PROMOTIONS) }
        paymentView.undoEmployeeDiscount.setOnClickListener { viewModel.onRemoveEmployeeDiscount() }
        // Checks run in order: a missing card shows the no-cards dialog and alert, then a missing
        // address shows its dialog, and only with both present is the purchase started.
        binding.actionButton.setOnClickListener {
            if (viewModel.selectedCard == null) {
                showNoCardsDialog()
                updateNoCardsAlert()
            } else {
                if (viewModel.addressesLiveDataValue.value.isNullOrEmpty())
                    showMissingShippingAddressDialog()
                else
                    viewModel.onPurchase()
            }
        }
    }

    private fun updateExchangingAlert() {
        // The exchanging alert shows only when the view model reports exchanging items; otherwise
        // both alerts are hidden.
        if (viewModel.hasExchangingItems()) {
            showExchangingAlert()
        } else {
            hideCheckoutAlerts()
        }
    }

    private fun updateNoCardsAlert() {
        // Like updateExchangingAlert, but shows the no-cards alert; it is called after the
        // no-cards dialog opens.
        if (viewModel.hasExchangingItems()) {
            showNoCardsAlert()
        } else {
            hideCheckoutAlerts()
        }
    }

    // endregion
}
