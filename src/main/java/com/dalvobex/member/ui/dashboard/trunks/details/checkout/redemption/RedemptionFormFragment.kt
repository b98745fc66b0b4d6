/*
 * Runs the checkout form for applying a promo code, an employee discount or a card number with
 * access code, showing only the section that matches the card type passed in the navigation
 * arguments. Text watchers copy each field into the view model, the first button dispatches to the
 * view model's apply call for the current card type, and observers on the view model's LiveData
 * turn results into dialogs, toasts or a return to the previous screen. On success the previous
 * back-stack entry gets "redemptionApplied" set to true before navigating up, so that screen can
 * read it. Event LiveData values are cleared before observers attach so a value left from an
 * earlier view is not handled again.
 */
package com.dalvobex.member.ui.dashboard.trunks.details.checkout.redemption

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.dalvobex.member.R
import com.dalvobex.member.ui.dashboard.trunks.details.checkout.CardType
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.FormEditBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.dialogs.DecisionDialog
import app.dialogs.ViewVisibility
import app.dialogs.hideKeyboard
import app.dialogs.setTCEnterKeyAction
import javax.inject.Inject
import app.navigation.NavigationDebouncer
import app.navigation2.RedemptionFormFragmentArgs
import app.navigation2.RedemptionFormViewModel
import app.navigation2.WebViewDirections
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import app.util.InputValidator
import app.util.IntentHelper
import app.util.LoadingDialog
import app.util.showErrorToast

class RedemptionFormFragment : BaseFragment(), ScreenContract {

    companion object

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<RedemptionFormViewModel>

    /**
     * Lazy because requireContext() only works once the fragment is attached; the same dialog
     * instance is reused for every show and dismiss.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }

    /**
     * Built on first access, which is the setViewModel call in onCreateView. The apply block
     * copies the navigation arguments into cardType and balance once per fragment instance.
     * balance is later passed into the support email subject.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(RedemptionFormViewModel::class.java).apply {
            val args by navArgs<RedemptionFormFragmentArgs>()
            cardType = args.redemptionCardType
            balance = args.orderInvoiceID
        }
    }

    private var formBinding: FormEditBinding? = null

    // Only valid between onCreateView and onDestroyView
    private val binding: FormEditBinding
        get() = formBinding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here so the fragment does not hold the view tree after it is destroyed; any
        // binding access after this point throws.
        formBinding = null
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume; when toolbar is null nothing is changed.
        toolbar?.applyMode(TCToolbar.Mode.REGULAR, getString(R.string.checkout), ToolbarIcon.ARROW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fields are shown first because that step also attaches the text watchers. setupObservers
        // then clears stale events before observing, and the listeners come last.
        showFieldsForCardType()
        setupObservers()
        setupListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        formBinding = inflateBinding(
            inflater, container, R.layout.fragment_redemption_form
        )
        // Handing the view model to the layout lets data binding read values such as
        // cardNumberError and accessCodeError that setErrorState writes.
        formBinding?.setViewModel(viewModel)
        return formBinding!!.root
    }

    private fun showContactSupportDialog() {
        val dialog = DecisionDialog(requireContext())
        dialog.description = requireContext().getString(R.string.contact_support_dialog_text)
        dialog.setPrimaryButtonAlt(
            DecisionDialog.SimpleDialogButton(
                text = requireContext().getString(R.string.contact_support),
                action = {
                    navController?.let {
                        // Opens the support page in the web view screen through the debouncer
                        // rather than calling navigate directly.
                        NavigationDebouncer.navigateSafely(
                            it,
                            WebViewDirections.actionOnWebViewOpened(
                                getString(R.string.contact_support_url),
                                getString(R.string.contact_support)
                            )
                        )
                    }
                })
        )
        dialog.show()
    }

    private fun setupListeners() {
        // The label is shown when the access field is hidden (see setErrorState), and tapping it
        // offers call and email options.
        binding.formLabel.setOnClickListener { showAccessNumberDialog() }

        // Acts as cancel: it closes the keyboard and goes back without writing any result.
        binding.secondButton.setOnClickListener { view ->
            hideKeyboard(view)
            navController?.navigateUp()
        }

        binding.firstButton.setOnClickListener { view ->
            hideKeyboard(view)
            // The branch is picked from cardType at click time, which can change after a promo
            // code is applied. Every type other than promotions and employee discount, including
            // GIFT_CARD and the note type, goes to applyGiftCard.
            when (viewModel.cardType) {
                CardType.PROMOTIONS -> viewModel.applyPromoCode()
                CardType.EMPLOYEE_DISCOUNT -> viewModel.applyEmployeeDiscount()
                else -> viewModel.applyGiftCard()
            }
        }

        // Enter on the promo field calls applyPromoCode directly and does not hide the keyboard.
        binding.fourthEditText.setTCEnterKeyAction {
            viewModel.applyPromoCode()
        }
        // Enter on the employee number field simulates a first-button click, so it hides the
        // keyboard and dispatches on the current cardType like a real tap.
        binding.thirdEditText.setTCEnterKeyAction {
            binding.firstButton.requestFocus()
            binding.firstButton.performClick()
        }
    }

    private fun observeStatusAndApply() {
        // A null value, set by resetEvents, falls through to the else branch and does nothing.
        viewModel.redemptionStatus.observe(viewLifecycleOwner) { value ->
            when (value) {
                RedemptionFormViewModel.RedemptionStatus.SUCCESS -> {
                    // The flag is written on the previous entry before navigateUp so that screen
                    // finds it in its SavedStateHandle when it resumes. If there is no previous
                    // entry, nothing is written.
                    navController
                        ?.previousBackStackEntry
                        ?.savedStateHandle
                        ?.set("redemptionApplied", true)

                    navController?.navigateUp()
                }
                RedemptionFormViewModel.RedemptionStatus.ERROR_CARD_ACTIVATION -> {
                    showApplyErrorDialog()
                }
                RedemptionFormViewModel.RedemptionStatus.ERROR_PERSISTENT_PROBLEM -> {
                    showPersistentProblemDialog()
                }
                RedemptionFormViewModel.RedemptionStatus.ERROR_ALREADY_IN_USE -> showAlreadyInUseDialog()
                RedemptionFormViewModel.RedemptionStatus.ERROR_ZERO_BALANCE -> showZeroBalanceDialog()
                RedemptionFormViewModel.RedemptionStatus.ERROR_GENERAL -> {
                    requireContext().showErrorToast()
                }
                else -> Unit
            }
        }

        // A TRY_TO_APPLY event opens the contact support dialog; any other value, including null,
        // is ignored.
        viewModel.applyEvent.observe(viewLifecycleOwner) { event ->
            if (event == RedemptionFormViewModel.ApplyTrigger.TRY_TO_APPLY) {
                showContactSupportDialog()
            }
        }
    }

    /**
     * Each branch hides the two other sections and shows one; the else branch covers all remaining
     * card types.
     */
    private fun showFieldsForCardType() {
        when (viewModel.cardType) {
            CardType.PROMOTIONS -> showPromotionsFields()
            CardType.EMPLOYEE_DISCOUNT -> showEmployeeDiscountFields()
            else -> showGiftCardFields()
        }
    }

    private fun showPromotionsFields() {
        ViewVisibility.hide(binding.secondSectionLayout)
        ViewVisibility.hide(binding.firstSectionLayout)
        ViewVisibility.show(binding.thirdSectionLayout)
        addPromoCodeWatcher()
    }

    /**
     * Each call adds another watcher; older ones are not removed.
     */
    private fun addPromoCodeWatcher() {
        binding.fourthEditText.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                /** NO-OP */
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                /** NO-OP */
            }

            override fun afterTextChanged(s: Editable?) {
                // Calling toString on a null Editable gives the text "null", so the view model
                // always receives a non-null string.
                viewModel.promoCode = s.toString()
            }
        })
    }

    private fun showEmployeeDiscountFields() {
        ViewVisibility.hide(binding.secondSectionLayout)
        ViewVisibility.hide(binding.thirdSectionLayout)
        ViewVisibility.show(binding.firstSectionLayout)
        addEmployeeNumberWatcher()
    }

    private fun addEmployeeNumberWatcher() {
        // Also reached from the PROMO_CODE_APPLIED event, so this field can hold more than one
        // watcher, each writing the same value.
        binding.thirdEditText.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                /** NO-OP */
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                /** NO-OP */
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.employeeNumber = s.toString()
            }
        })
    }

    private fun showGiftCardFields() {
        ViewVisibility.hide(binding.thirdSectionLayout)
        ViewVisibility.hide(binding.firstSectionLayout)
        ViewVisibility.show(binding.secondSectionLayout)
        addGiftCardWatchers()
    }

    private fun addGiftCardWatchers() {
        // Configure card number field
        binding.secondEditText.setMaxLength(16)
        binding.secondEditText.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                /** NO-OP */
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                /** NO-OP */
            }

            // Validation runs before cardNumber is stored, so error state and access-field
            // visibility always match the current text. A null Editable leaves cardNumber
            // unchanged.
            override fun afterTextChanged(editable: Editable?) = editable?.let {
                when (viewModel.cardType) {
                    CardType.GIFT_CARD -> validateGiftCardNumber(it)
                    CardType.NORDSTROM_NOTE -> validateNordstromNote(it)
                    else -> Unit
                }
                viewModel.cardNumber = it.toString()
            } ?: Unit
        })

        // Configure access code field
        binding.firstEditText.setMaxLength(8)
        binding.firstEditText.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                /** NO-OP */
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                /** NO-OP */
            }

            override fun afterTextChanged(s: Editable?) {
                // Every change, including the clear done by setErrorState, is copied into
                // accessCode.
                viewModel.accessCode = s.toString()
            }
        })
    }

    private fun setupObservers() {
        // LiveData replays its last value to a new observer, so this runs before the observe
        // calls; otherwise a SUCCESS left from an earlier view would navigate away again at once.
        resetEvents()
        // The shared loadingDialog is shown or dismissed to follow the loading flag.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                loadingDialog.showLoading()
            } else {
                loadingDialog.dismissLoading()
            }
        }

        observeStatusAndApply()

        viewModel.validationEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                RedemptionFormViewModel.ValidationEvent.PROMO_CODE_APPLIED -> {
                    // The form switches to employee discount fields and cardType changes with it,
                    // so the first button now calls applyEmployeeDiscount. This also adds another
                    // watcher to the employee number field.
                    showEmployeeDiscountFields()
                    viewModel.cardType = CardType.EMPLOYEE_DISCOUNT
                }
                // Both events return to the previous screen with the same "redemptionApplied" flag
                // as a SUCCESS status.
                RedemptionFormViewModel.ValidationEvent.EMPLOYEE_DISCOUNT_APPLIED,
                RedemptionFormViewModel.ValidationEvent.PROMO_CODE_REDEEMED -> {
                    navController
                        ?.previousBackStackEntry
                        ?.savedStateHandle
                        ?.set("redemptionApplied", true)

                    navController?.navigateUp()
                }
                RedemptionFormViewModel.ValidationEvent.ERROR -> {
                    requireContext().showErrorToast()
                }
                else -> Unit
            }
        }
    }

    private fun showAccessNumberDialog() {
        DecisionDialog(requireContext()).apply {
            title = requireContext().getString(R.string.access_number_title)
            description = requireContext().getString(R.string.access_number_description)
            setSecondaryButton(DecisionDialog.SimpleDialogButton(requireContext().getString(R.string.close)))
            setFirstDecisionButton(
                DecisionDialog.SimpleDialogButton(requireContext().getString(R.string.call), false) {
                    IntentHelper.dialPhone(requireActivity(), getString(R.string.contact_phone))
                }
            )
            setSecondDecisionButton(
                DecisionDialog.SimpleDialogButton(requireContext().getString(R.string.email), false) {
                    IntentHelper.sendEmail(requireContext(), getString(R.string.contact_email))
                }
            )
            show()
        }
    }

    private fun showApplyErrorDialog() {
        DecisionDialog(requireContext()).apply {
            title = requireContext().getString(R.string.apply_card_dialog_title)
            description = requireContext().getString(R.string.apply_card_error_dialog_text)
            setPrimaryButton(DecisionDialog.SimpleDialogButton(requireContext().getString(R.string.close)))
            show()
        }
    }

    private fun showAlreadyInUseDialog() {
        DecisionDialog(requireContext()).apply {
            title = requireContext().getString(R.string.apply_card_already_in_use_error_dialog_title)
            setPrimaryButton(DecisionDialog.SimpleDialogButton(requireContext().getString(R.string.okay)))
            show()
        }
    }

    /**
     * Kotlin's && binds tighter than ||, so the second branch matches any 16-character number that
     * failed the first check, or a 10-character one that fails isValidGiftCardNumber. Any other
     * length shows no error and hides the access field.
     */
    private fun validateGiftCardNumber(editable: Editable) {
        if (editable.length == 16 && InputValidator.isValidGiftCardNumber(editable.toString())) {
            setErrorState(isAccessFieldHidden = false)
        } else if (editable.length == 16 || editable.length == 10
            && !InputValidator.isValidGiftCardNumber(editable.toString())
        ) {
            setErrorState(R.string.gift_cards_wrong_format)
        } else {
            setErrorState()
        }
    }

    /**
     * Unlike the gift card check, only a length of 16 counts here. A 10-character note number hits
     * the else branch and clears the error. Example: 15 characters clears the error and hides the
     * access field, while 16 valid characters reveal it.
     */
    private fun validateNordstromNote(editable: Editable) = when {
        editable.length == 16 && InputValidator.isValidNoteNumber(editable.toString()) ->
            setErrorState(isAccessFieldHidden = false)
        editable.length == 16 && !InputValidator.isValidNoteNumber(editable.toString()) ->
            setErrorState(R.string.gift_cards_wrong_format)
        else -> setErrorState()
    }

    /**
     * With no arguments this clears the card error and hides the access field; both validators
     * call it that way when the number is incomplete. Example: a valid 16-digit gift card calls
     * setErrorState(isAccessFieldHidden = false), so the error stays empty and the access field
     * appears with focus. An invalid one passes gift_cards_wrong_format and keeps the field
     * hidden.
     */
    private fun setErrorState(stringId: Int = R.string.empty, isAccessFieldHidden: Boolean = true) {
        viewModel.cardNumberError.value = stringId
        // The access code error is cleared on every card number change, whatever the outcome.
        viewModel.accessCodeError.value = R.string.empty

        if (isAccessFieldHidden) {
            // Clearing the text fires the access code watcher, so viewModel.accessCode is reset to
            // an empty string whenever the field is hidden.
            binding.firstEditText.editText.text?.clear()
            ViewVisibility.hide(binding.firstEditText)
            ViewVisibility.show(binding.formLabel)
        } else {
            ViewVisibility.show(binding.firstEditText)
            // Focus moves to the access code as soon as a valid card number is entered. The label
            // is hidden while the field is visible.
            binding.firstEditText.requestFocus()
            ViewVisibility.hide(binding.formLabel)
        }
    }

    private fun showPersistentProblemDialog() {
        DecisionDialog(requireContext()).apply {
            title = requireContext().getString(R.string.apply_card_dialog_title)
            description = requireContext().getString(R.string.apply_card_error_persistent_problem_dialog_text)
            setSecondaryButton(DecisionDialog.SimpleDialogButton(requireContext().getString(R.string.close)))
            // The email button fills the subject template with viewModel.balance; the close button
            // only dismisses the dialog.
            setPrimaryButton(
                DecisionDialog.SimpleDialogButton(
                    text = requireContext().getString(R.string.email),
                    action = {
                        IntentHelper.sendEmail(
                            requireContext(),
                            getString(R.string.contact_email),
                            getString(R.string.apply_card_error_email_subject, viewModel.balance)
                        )
                    }
                )
            )
            show()
        }
    }

    private fun showZeroBalanceDialog() {
        DecisionDialog(requireContext()).apply {
            title = requireContext().getString(R.string.apply_card_dialog_title)
            description = requireContext().getString(R.string.apply_card_zero_balance)
            setSecondaryButton(DecisionDialog.SimpleDialogButton(requireContext().getString(R.string.close)))
            // Offers the same call option as the access number dialog, and an email whose subject
            // carries viewModel.balance like the persistent problem dialog.
            setFirstDecisionButton(
                DecisionDialog.SimpleDialogButton(requireContext().getString(R.string.call), false) {
                    IntentHelper.dialPhone(requireActivity(), getString(R.string.contact_phone))
                }
            )
            setSecondDecisionButton(
                DecisionDialog.SimpleDialogButton(requireContext().getString(R.string.email), false) {
                    IntentHelper.sendEmail(
                        requireContext(),
                        getString(R.string.contact_email),
                        getString(R.string.apply_card_error_email_subject, viewModel.balance)
                    )
                }
            )
            show()
        }
    }

    /**
     * Must run on the main thread because it sets values directly. Null is the "nothing to handle"
     * value that every observer above ignores.
     */
    private fun resetEvents() {
        viewModel.redemptionStatus.value = null
        viewModel.applyEvent.value = null
        viewModel.validationEvent.value = null
    }
}
