package com.dalvobex.member.ui.start.welcome.findcustomer.signin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.signin.ButtonStyle
import app.signin.SignInFragmentArgs
import app.signin.SignInFragmentDirections
import app.signin.SignInViewModel
import app.databinding.FormBindingBase
import app.di.ViewModelFactory
import app.dialogs.ViewVisibility
import app.dialogs.hideKeyboard
import app.dialogs.setTCEnterKeyAction
import app.browse.openUrl
import app.loadstate.LoadingListener
import app.loadstate.ManagedStateObserver
import app.navigation.NavigationDebouncer
import app.util.IntentHelper
import app.util.LoadingDialog
import app.util.ToolbarHost
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import base.BaseFragment
import com.dalvobex.member.R
import com.dalvobex.member.data.model.error.ResponseState
import com.dalvobex.member.util.view.TCToolbar
import app.di.ScreenContract
import javax.inject.Inject

/**
 * Fragment: [Sign In]
 *
 * Collects the customer's credentials (and, for sign up flows, name, password and gender preferences),
 * validates them and submits them through the view model. The screen adapts to the current [OcpFlow].
 */
class SignInFragment : BaseFragment(),
    ScreenContract, LoadingListener, ToolbarHost {

    /**
     * DEPENDENCIES
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<SignInViewModel>

    /**
     * STATE HANDLERS
     */
    private var binding: FormBindingBase? = null

    /**
     * Loading dialog.
     */
    override val viewState by lazy { LoadingDialog(requireContext()) }

    /**
     * Presenter.
     */
    private val presenter: ManagedStateObserver by lazy {
        // The fragment itself is the LoadingListener, so loading states arrive through onReset,
        // onLoaded and onLoading below.
        ManagedStateObserver(this)
    }

    /**
     * ViewModel.
     */
    private val viewModel by lazy {
        // Get view model, and tell it which data to validate on screen.
        ViewModelProvider(this, viewModelFactory)[SignInViewModel::class.java].apply {
            // Arguments are pushed into the view model the first time this fragment instance reads
            // it, so a recreated fragment re-applies them to the retained view model.
            val args: SignInFragmentArgs by navArgs()
            this.email = args.userEmail
            this.ocpFlow = args.ocpFlow
            this.phoneNumber = args.ocpAccessToken
            this.middleName = args.customerId
        }
    }

    /**
     * Dialog Helper
     */
    private val dialogHelper by lazy { LoadingDialog(requireContext()) }

    /**
     * APPLY THE AUTH STATE OF THE CURRENT FLOW.
     */
    private fun applyAuthState() {
        // Reading viewModel here forces the lazy setup above, so ocpFlow is already set from the
        // navigation arguments.
        val authState = viewModel.ocpFlow.authState
        bindAuthState(authState)
    }

    /**
     * CALL THE SUPPORT PHONE NUMBER
     */
    private fun onCallClick() {
        // The same string resource serves as the call link label on the error view and as the
        // number dialed.
        val phoneNumber = getString(R.string.internal_error_call)
        IntentHelper.dialPhone(requireActivity(), phoneNumber)
    }

    /**
     * EMAIL SUPPORT
     */
    private fun onChatWithUsClick() {
        val email = getString(R.string.contact_email)
        IntentHelper.sendEmail(requireActivity(), email)
    }

    /**
     * Submits from the confirm button or the keyboard action, both wired while the view exists, so
     * binding is non-null here.
     */
    private fun submitSignIn() {
        val view = binding!!.actionButton
        hideKeyboard(view)
        val email = binding!!.emailInput.editText.text.toString()
        viewModel.firstName = email
        val firstName = binding!!.passwordInput.editText.text.toString()
        viewModel.lastName = firstName
        val password = binding!!.confirmInput.editText.text.toString()
        // The field is read again at submit time so the view model holds its current text, not
        // only what the watcher last reported.
        viewModel.password = password

        // Get the authState configuration and check if we'll require gender and preference selection.
        val authState = viewModel.ocpFlow.authState

        // In the event that we should ensure gender and preference is selected, enforce that here.
        if (authState.isGenderPreferenceRequired()) {
            // Determine if the user has made proper selections.
            val needsSelection = viewModel.profileStore.isSelectionValid(binding!!.headerBinding)
            // Finish call.
            if (needsSelection) {
                // When the flow requires gender preferences, submission only happens if the
                // selection check returns true; otherwise this call sends nothing.
                viewModel.submit()
            }
        } else {
            // Flows without gender preferences submit with no selection check.
            viewModel.submit()

        }
    }

    /**
     * OPEN FORGOT PASSWORD
     */
    private fun onForgotPasswordClicked() {
        // Build the forgot password URL.
        val forgotPasswordUrl =
            "${getString(R.string.https_domain)}${getString(R.string.path_forgot_password)}"
        // Open the URL.
        openUrl(forgotPasswordUrl)
    }

    /**
     * AUTH STATE
     */
    private fun bindAuthState(authState: ButtonStyle) {
        /**
         * Step 1. Forgot Password (hide for sign up flows).
         */
        // Pull if the account exists or not from the configuration.
        val isAccountExists = authState.isAccountExists()
        // Show the sign in header for only account exists states.
        binding!!.secondRowLayout.isVisible = isAccountExists
        // Update Forgot Password link visibility
        binding!!.linkedText.isVisible = isAccountExists
        /**
         * Step 2. Show the "password" field.
         */
        // Existing accounts enter their password, new ones create one.
        binding!!.confirmInput.title = (
            getString(
                if (isAccountExists) {
                    // Existing accounts are asked for their current password.
                    R.string.password
                } else {
                    // New accounts are asked to create one, with the requirement checklist shown
                    // below.
                    R.string.create_password
                }
            )
        )
        /**
         * Step 3. Sign up header and password requirements for sign up flows only.
         */
        // handle visibility
        binding!!.thirdRowLayout.isVisible = !isAccountExists
        // The password rule checklist only applies when a new password is being chosen.
        binding!!.firstRowLayout.isVisible = !isAccountExists

        /**
         * Step 4. Gender preferences, shown only when the flow requires them.
         */
        // Get from the configuration if gender preferences are required on this screen.
        val isFirstNameLastNameRequired = authState.isGenderPreferenceRequired()
        // Bind views to view model VM.
        viewModel.profileStore.bindListeners(binding!!.headerBinding)
        // Bind to VM to handle form calcs.
        viewModel.profileStore.setContentVisible(isFirstNameLastNameRequired)
        /**
         * Step 5. Show the "First Name" and "Last Name"
         */
        val isFullNameRequired = authState.isFullNameRequired()
        // If sign up we can show customer names
        binding!!.passwordLayout.isGone = !isFullNameRequired
        /**
         * Step 6. Set the button text inside the TC Button.
         */
        // Resolve text from view state
        val actionButtonText = getString(authState.getButtonText())
        // Bind text to viewport
        binding!!.actionButton.text = actionButtonText
    }

    /**
     * LISTENERS
     */
    private fun setUpListeners() {
        // LINKS
        binding!!.linkedText.setLinkClickListeners(this::onForgotPasswordClicked)
        // BACK
        binding!!.titleText.setOnClickListener(this::onBackClick)
        // ACTION BUTTON SUBMIT
        binding!!.actionButton.setOnClickListener(this::onConfirmClick)
    }

    /**
     * CLICK: BACK
     */
    private fun onBackClick(view: View) {
        // With no nav controller available, the back click does nothing.
        navController?.navigateUp()
    }

    /**
     * CLICK: CONFIRM
     */
    private fun onConfirmClick(view: View) {
        // Call submit
        submitSignIn()
    }

    /**
     * PREFILL THE USERS EMAIL INTO THIS SCREEN
     */
    private fun fillEmail() {
        // Fill field in with stored email state.
        binding!!.footerText.text = viewModel.email
    }

    /**
     * IME ACTION
     */
    private fun setUpImeAction() {
        // Pressing the keyboard action on the password field submits just like the confirm button.
        // Focus moves to the button first so it leaves the field before submitting.
        binding!!.confirmInput.setTCEnterKeyAction {
            // Move focus
            binding!!.actionButton.requestFocus()
            // Allow user to continue pressing NEXT to continue flow.
            submitSignIn()
        }
    }

    /**
     * OBSERVE FORM RULES
     */
    private fun observeFormState() {
        // First
        viewModel.passwordNoSpacesValid.observe(viewLifecycleOwner) {
            applyFourthValidity(it)
        }
        // Second
        viewModel.passwordOneNumberValid.observe(viewLifecycleOwner) {
            applyFirstValidity(it)
        }
        // Third
        viewModel.passwordUpperAndLowerCaseValid.observe(viewLifecycleOwner) {
            applySecondValidity(it)
        }
        // Fourth
        viewModel.passwordSevenCharactersValid.observe(viewLifecycleOwner) {
            applyThirdValidity(it)
        }
    }

    /**
     * PASSWORD RULE: ONE NUMBER
     */
    private fun applyFirstValidity(isValid: Boolean) {
        binding!!.thirdValidation.setValid(isValid)
    }

    /**
     * PASSWORD RULE: UPPER AND LOWER CASE
     */
    private fun applySecondValidity(isValid: Boolean) {
        binding!!.secondValidation.setValid(isValid)
    }

    /**
     * PASSWORD RULE: SEVEN CHARACTERS
     */
    private fun applyThirdValidity(isValid: Boolean) {
        binding!!.emailValidation.setValid(isValid)
    }

    /**
     * PASSWORD RULE: NO SPACES
     */
    private fun applyFourthValidity(isValid: Boolean) {
        binding!!.firstValidation.setValid(isValid)
    }

    /**
     * TEXT WATCHERS
     */
    private fun addPasswordWatcher() {
        // Every edit is pushed to the view model so the password rule observers update as the user
        // types.
        binding!!.confirmInput.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Update through form helpers
                viewModel.password = s.toString()
            }
        })
    }

    /**
     * RESPONSE
     */
    private fun observeResponseState() {
        // First clear response
        viewModel.responseState.value = null
        // Observe the response state
        viewModel.responseState.observe(viewLifecycleOwner, this::handleResponseState)
    }

    /**
     * HANDLE THE USER UPDATE RESPONSE STATE
     */
    private fun handleResponseState(responseState: ResponseState?) {
        // Handle if the call was successful.
        if (responseState == ResponseState.Success) {
            /**
             * Determine where to go by calculating where to go next by the flow.
             */
            val destinationTag = when (viewModel.ocpFlow) {
                // The when has no else branch, so adding an OcpFlow constant will not compile
                // until it is given a destination here. Flows that create or upgrade a profile go
                // to the style quiz. Plain sign-ins go to the default destination.
                OcpFlow.SIGN_UP -> "style_quiz"
                OcpFlow.SIGN_UP_ON_SIGN_IN -> "style_quiz"
                OcpFlow.STORE_PROFILE_UPGRADE -> "style_quiz"
                OcpFlow.MULTICHANNEL,
                OcpFlow.SIGN_IN -> "destination_default"
            }
            // Navigate to next destination.
            navController?.run {
                NavigationDebouncer.navigateSafely(
                    this, SignInFragmentDirections.onSignInSuccess(destinationTag)
                )
            }
        }
        // Handle if the call was a failure.
        else if (responseState is ResponseState.Failure) {
            // Handle failure codes.
            val apiError = responseState.detailedError
            // Error message view.
            val errorMessage = binding!!.errorMessage
            // Handle error
            when (apiError.errorCode) {
                // Invalid credentials.
                "invalid_credentials" -> {
                    // Present header.
                    val headerText = getString(R.string.your_email_or_password_wasnt_recognized)
                    // The error code comes from the server response. Only the codes matched below
                    // get specific text.
                    errorMessage.header = headerText
                    // Present description.
                    val descriptionText = getString(R.string.please_try_again)
                    errorMessage.description = descriptionText
                }
                // Gender clothing preferences missing.
                "gender_clothing_preferences_required" -> {
                    // Present header.
                    val headerText = getString(R.string.please_choose_the_shopping_for)
                    errorMessage.header = headerText
                }
                // Internal error: offer chat and call links.
                "internal_error" -> {
                    val headerText = getString(R.string.something_is_wrong_with_our_site)
                    errorMessage.header = headerText
                    errorMessage.description = (
                        getString(R.string.for_help_chat_with_us_or_call)
                    )
                    errorMessage.descriptionTextView.also {
                        // Link texts and listeners are matched by position: the first link opens
                        // chat by email, the second dials support.
                        it.firstLinkText = getString(R.string.internal_error_chat_with_us)
                        it.secondLinkText = getString(R.string.internal_error_call)
                        it.setLinkClickListeners(this::onChatWithUsClick, this::onCallClick)
                    }
                }
                // Any other error code.
                else -> {
                    // Unknown error codes fall back to a generic header.
                    errorMessage.header = getString(R.string.something_went_wrong)
                }
            }
        } else {
            // Hide error message.
            binding!!.errorMessage.clear()
        }
    }

    /**
     * LOADING STATE: RESET
     */
    override fun onReset() {
        // Hide the data view.
        ViewVisibility.hide(binding!!.root)
        // Hide the error view.
        ViewVisibility.hide(binding!!.errorView)
    }

    /**
     * LOADING STATE:CONTENT
     */
    override fun onLoaded() {
        // Once loaded, the form is shown and the error view is hidden.
        ViewVisibility.show(binding!!.root)
        ViewVisibility.hide(binding!!.errorView)
    }

    /**
     * LOADING STATE: LOADING
     */
    override fun onLoading() {
        ViewVisibility.hide(binding!!.root)
        ViewVisibility.show(binding!!.errorView)
    }

    /**
     * INFLATION
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding for component
        binding = inflateBinding<FormBindingBase>(
            inflater,
            container,
            R.layout.fragment_sign_in
        ).also { binding ->
            // Add view model to binding
            binding.setViewModel(viewModel)
            // Map view model to the gender preferences component
            binding.headerBinding.setSelection(viewModel.profileStore)
        }
        // Return the binding root.
        return binding!!.root
    }

    /**
     * DESTROY VIEW
     */
    override fun onDestroyView() {
        // After this runs, binding is null and any binding!! access throws, so no view callbacks
        // may touch it past this point.
        super.onDestroyView()
        // Dismiss dialog
        dialogHelper.dismissLoading()
        // Clear binding subscription
        binding = null
    }

    /**
     * RESUMED
     */
    override fun onResume() {
        // The toolbar mode is applied on every resume rather than once, so returning to this
        // screen restores the branded look with a back arrow.
        super.onResume()
        // Apply to header toolbar.
        toolbar?.applyMode(TCToolbar.Mode.BRANDED, indicator = ToolbarIcon.ARROW)
    }

    /**
     * ON-VIEW-CREATED
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observe loading state
        presenter.observeStates(viewModel.loading, this)
        // Email
        fillEmail()

        // Password rules.
        observeFormState()
        // LISTENERS
        setUpListeners()
        // TEXT WATCHERS
        addPasswordWatcher()
        // IME ACTION
        setUpImeAction()
        // Apply button state.
        applyAuthState()
        // OBSERVE RESPONSE.
        observeResponseState()
        // Reset the password state.
        viewModel.password = ""
    }

}
