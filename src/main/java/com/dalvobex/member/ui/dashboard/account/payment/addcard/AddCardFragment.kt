/*
 * Hosts a form for adding a payment card and passes each field's text to AddCardViewModel as the
 * user types. A card scan sheet, set up in onViewCreated, can fill the same fields, and
 * handleScanResult routes its result to the fill, cancel or failure handlers. Pressing Enter in
 * the zip field calls submitCreditCard. When the view model's state reaches FINISHED, the fragment
 * tracks an analytics event and navigates up. The window is marked secure while the view exists.
 */
package com.dalvobex.member.ui.dashboard.account.payment.addcard

import app.analytics.AnalyticsEvent
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import cardscan.CardScanSheet
import com.getbouncer.cardscan.ui.CardScanSheetResult
import com.getbouncer.cardscan.ui.ScannedCard
import com.getbouncer.scan.ui.CancellationReason
import com.dalvobex.member.R
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.CredentialsFormBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.payment.format.CardNumberTextWatcher
import app.payment.format.ExpirationTextWatcher
import javax.inject.Inject
import app.payment.di.AddCardViewModel
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon

class AddCardFragment : BaseFragment(), ScreenContract {

  @Inject lateinit var viewModelFactory: ViewModelFactory<AddCardViewModel>
  /**
   * Resolved on first access in onCreateView, so viewModelFactory must already be injected by
   * then. ViewModelProvider hands back the same instance for as long as this fragment's
   * ViewModelStore lives.
   */
  private val viewModel: AddCardViewModel by lazy {
    ViewModelProvider(this, viewModelFactory).get(AddCardViewModel::class.java)
  }

  private var _binding: CredentialsFormBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
   * NullPointerException.
   */
  private val binding get() = _binding!!

  /**
   * Assigned by setupCardScan in onViewCreated. Calling startCardScan before that throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var cardScanSheet: CardScanSheet

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // FLAG_SECURE keeps the entered card details out of screenshots and the recent-apps preview.
    // onDestroyView clears it again.
    requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    _binding = inflateBinding<CredentialsFormBinding>(
      inflater,
      container,
      R.layout.fragment_add_card
    ).also {
      // Hands the view model to the layout so its binding expressions can read it.
      it?.setViewModel(viewModel)
    }
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding here means the fragment keeps no references to destroyed views.
    _binding = null
    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupCardScan()
    setupTextWatchers()
    observePaymentState()
    setupKeyListener()

    toolbar?.applyMode(
      mode = TCToolbar.Mode.REGULAR, title = getString(R.string.add_credit_card),
      indicator = ToolbarIcon.ARROW
    )
    // This button opens the card scanner through onScanButtonClick.
    binding.cancelButton.setOnClickListener { onScanButtonClick() }
    // Calls prepareScan with the shared key and network requests enabled. The empty trailing
    // lambda ignores whatever it reports.
    CardScanSheet.prepareScan(
      context = requireContext(),
      apiKey = CARD_SCAN_API_KEY,
      enableNetworkRequests = true
    ) {}
  }

  private fun handleScanFailure(reason: Throwable) {
    showScanError()
    log.info("AddCardFragment: Card scan was failed")
    log.logError(reason)
  }

  private fun handleScanCanceled(reason: CancellationReason) {
    showScanError()
    log.info("AddCardFragment: Card scan was canceled")
    // Only the simple class name of the cancellation reason is logged, not its contents.
    log.info("The reason is: ${reason::class.java.simpleName}")
  }

  private fun showScanError() {
    Toast.makeText(
      context,
      R.string.scan_error_message,
      Toast.LENGTH_LONG
    ).show()
  }

  /**
   * Every watcher writes to the view model on each edit, so submitCreditCard sees the latest text
   * without reading the views.
   */
  private fun setupTextWatchers() {
    // Setup Name field
    binding.billingNameInput.editText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        viewModel.billingName = s.toString()
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    })

    // Setup Credit Card Number field
    binding.expirationDateInput.editText.addTextChangedListener(
      CardNumberTextWatcher(
        binding.expirationDateInput,
        cardNumberListener = { viewModel.cardNumber.value = it }
      )
    )

    // Setup Expiration field
    binding.cardNumberInput.editText.addTextChangedListener(
      ExpirationTextWatcher(
        binding.cardNumberInput,
        expirationListener = { viewModel.expirationDate = it }
      )
    )

    // Setup Security Code field
    binding.securityCodeInput.editText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        viewModel.securityCode = s.toString()
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    })

    // Setup Zip Code field
    binding.zipCodeInput.editText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        viewModel.zipCode = s.toString()
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    })
  }

  /**
   * Only FINISHED acts, and any other state, including null, is ignored. The event is tracked even
   * when navController is null and no navigation happens.
   */
  private fun onPaymentStatusChanged(state: AddCardViewModel.LoadState?) {
    if (state == AddCardViewModel.LoadState.FINISHED) {
      analyticsManager.trackEvent(AnalyticsEvent.PAYMENT_METHOD_ADDED)
      navController?.navigateUp()
    }
  }

  private fun observePaymentState() {
    // Bound to viewLifecycleOwner, so the observer stops with the view and is not added twice when
    // the view is recreated.
    viewModel.viewState.observe(viewLifecycleOwner, ::onPaymentStatusChanged)
  }

  private fun setupKeyListener() {
    binding.zipCodeInput.editText.setOnKeyListener { _, keyCode, event ->
      if (event.action == KeyEvent.ACTION_DOWN) {
        // Only Enter on key-down submits. Returning true consumes that event, while every other
        // key returns false and reaches the EditText as usual.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
          viewModel.submitCreditCard()
          // Moves focus out of the zip field once the submit has started.
          binding.submitButton.requestFocus()
          return@setOnKeyListener true
        }
      }
      false
    }
  }

  @SuppressLint("SetTextI18n")
  private fun fillScannedCard(scanResult: ScannedCard) {
    // Each scanned value is written only when it is present and not blank, so a partial scan
    // leaves the other fields as they were.
    if (scanResult.name?.isNotBlank() == true) {
      binding.billingNameInput.editText.setText(scanResult.name)
    }
    if (scanResult.pan?.isNotBlank() == true) {
      // setText fires the CardNumberTextWatcher attached to this field, so a scanned number
      // reaches viewModel.cardNumber the same way typed input does.
      binding.expirationDateInput.editText.setText(scanResult.pan)
    }
    if (scanResult.cvc?.isNotBlank() == true) {
      binding.securityCodeInput.editText.setText(scanResult.cvc)
    }
    // Builds the text from the month plus the last two digits of a year of at least four
    // characters: month "07" and year "2027" give "0727". A null year counts as length 0 and skips
    // this field.
    if (scanResult.expiryMonth?.isNotBlank() == true && scanResult.expiryYear?.length ?: 0 >= 4) {
      binding.cardNumberInput.editText.setText("${scanResult.expiryMonth}${scanResult.expiryYear?.substring(2, 4)}")
    }
  }

  private fun onScanButtonClick() {
    startCardScan()
  }

  private fun handleScanResult(scanResult: CardScanSheetResult) {
    // A Completed scan fills the form. The other two results show the same toast and differ only
    // in what they log.
    when (scanResult) {
      is CardScanSheetResult.Completed -> fillScannedCard(scanResult.scannedCard)
      is CardScanSheetResult.Canceled -> handleScanCanceled(scanResult.reason)
      is CardScanSheetResult.Failed -> handleScanFailure(scanResult.error)
    }
  }

  private fun startCardScan() {
    // Allows manual entry and asks for expiry and name extraction. The outcome arrives later in
    // handleScanResult.
    cardScanSheet.scan(
      enterCardManually = true,
      extractExpiryOption = true,
      extractNameOption = true,
      ::handleScanResult
    )
  }

  private fun setupCardScan() {
    cardScanSheet = CardScanSheet.register(
      from = this,
      apiKey = CARD_SCAN_API_KEY
    )
  }

  companion object {
    /**
     * Used by both register and prepareScan, so both calls share one key.
     */
    private const val CARD_SCAN_API_KEY = "YOUR_CARD_SCAN_API_KEY"
  }
}
