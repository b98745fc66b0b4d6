/*
 * Collects the email, password and clothing preference for a new account and feeds them into
 * CreateAccountViewModel, which validates and submits them. Navigation arguments carry the first
 * name, last name, profile answers and an optional email. onViewCreated copies these into the view
 * model, resets the screen state, and then wires up listeners and observers. Text watchers push
 * every edit into the view model, and leaving a field runs its validation. LiveData observers show
 * the result of each password rule and react to the sign-up state: FINISHED may store credentials
 * for biometric sign-in and then navigates on, while ERROR shows a toast.
 */
package com.dalvobex.member.ui.start.welcome.accountcreationreason.accountcreationname.createaccount

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.dalvobex.member.R
import com.dalvobex.member.data.model.member.GenderClothingPreference
import com.dalvobex.member.util.view.TCToolbar
import biometric.auth.BiometricManager
import app.createaccount.CreateAccountFragmentArgs
import app.createaccount.CreateAccountViewModel
import app.createaccount.CreateAccountViewModel.ScreenState
import app.createaccount.OnboardingDirections
import app.databinding.AccountCreationBindingBase
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.dialogs.ViewVisibility
import app.dialogs.setTCEnterKeyAction
import app.navigation.NavigationDebouncer
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import app.util.ToolbarHost
import javax.inject.Inject

class CreateAccountFragment : BaseFragment(), ScreenContract, ToolbarHost {
    @Inject lateinit var biometricManager: BiometricManager
    @Inject lateinit var viewModelFactory: ViewModelFactory<CreateAccountViewModel>

    private var _binding: AccountCreationBindingBase? = null
    /**
     * Non-null view of _binding, usable only between onCreateView and onDestroyView; touching it
     * outside that window fails on the !! check.
     */
    private val binding get() = _binding!!
    private val navArgs by navArgs<CreateAccountFragmentArgs>()

    /**
     * Lazy because viewModelFactory is a lateinit injected field; reading viewModel before
     * injection throws instead of building the model.
     */
    private val viewModel: CreateAccountViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CreateAccountViewModel::class.java)
    }

    /**
     * These read the navigation arguments on first access, so they need the fragment's arguments
     * to be in place by then.
     */
    private val firstName by lazy { navArgs.firstName }
    private val lastName by lazy { navArgs.lastName }
    private val profileAnswers by lazy { navArgs.profileAnswers }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = inflateBinding(inflater, container, R.layout.fragment_create_account)
        // Passes the view model to the inflated layout through the binding, before any listener
        // below is attached.
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment, which can outlive its view, does not keep the old
        // view hierarchy.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume; when toolbar is null the call is skipped.
        toolbar?.applyMode(TCToolbar.Mode.BRANDED, indicator = ToolbarIcon.ARROW)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset before observeSignUpState subscribes, so a FINISHED or ERROR value left from an
        // earlier view is not redelivered to the new observer, which would re-run navigation or
        // the toast.
        viewModel.screenState.value = ScreenState.INPUT
        viewModel.firstName = firstName
        viewModel.lastName = lastName
        viewModel.profileAnswers = profileAnswers

        // With firstName "Ann" this sets the hi string, a space, "Ann" and "!"; the lint check is
        // suppressed because the text is joined in code.
        binding.greetingText.text = "${getString(R.string.hi)} $firstName!"
        setupGenderRadio()
        setupTextWatchers()
        observeSignUpState()
        setupLegalText()
        setupFocusListeners()
        observeValidity()
        showBiometricLayoutIfSupported()
        // Runs after setupTextWatchers, so setText on a prefilled email also fires the email
        // watcher and stores the value in viewModel.email.
        prefillEmail()
    }

    private fun showBiometricLayoutIfSupported() {
        if (biometricManager.isBiometricAvailable(requireContext())) {
            ViewVisibility.show(binding.biometricLayout)
        }
    }

    private fun setupGenderRadio() {
        binding.genderRadioGroup.setOnCheckedChangeListener { _, id ->
            viewModel.gender = when (id) {
                R.id.womenRadioButton -> GenderClothingPreference.WOMEN
                else -> GenderClothingPreference.MEN
            }
        }
    }

    private fun setupTextWatchers() {
        binding.emailEditText.editText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Copies the full field text on every edit, so the view model always holds the
                    // current email.
                    viewModel.email = s.toString()
                }
            }
        )
        binding.passwordEditText.editText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.password = s.toString()
                }
            }
        )

        // Enter on the password field moves focus away and submits the form
        binding.passwordEditText.setTCEnterKeyAction {
            // Focus moves first so that, when the button can take focus, the password field loses
            // focus and its listener runs validatePassword before submit.
            binding.submitButton.requestFocus()
            viewModel.submit()
        }
    }

    private fun prefillEmail() {
        // An empty email argument leaves the field editable; a passed-in email is shown and
        // locked, so the user cannot change it.
        if (navArgs.email.isEmpty()) {
            binding.emailEditText.editText.isEnabled = true
        } else {
            binding.emailEditText.editText.setText(navArgs.email)
            binding.emailEditText.editText.isEnabled = false
        }
    }

    private fun setupFocusListeners() {
        binding.emailEditText.editText.setOnFocusChangeListener { _, focused ->
            if (!focused) {
                viewModel.validateEmail()
            }
        }
        binding.passwordEditText.editText.setOnFocusChangeListener { _, focused ->
            if (!focused) {
                viewModel.validatePassword()
            }
        }
    }

    private fun setupLegalText() {
        // Method references route each link or footer tap to the navigation handlers at the end of
        // this class.
        binding.legalInfoTextView.setLinkClickListeners(
            ::onPrivacyPolicyClicked,
            ::onTermAndConditionsClicked
        )
        binding.footerView.setClickListeners(
            ::onSignInClicked,
            ::onDoNotSellMyInfoClicked,
            ::onPrivacyClicked
        )
    }

    private fun observeValidity() {
        // Each password rule has its own LiveData and indicator; tying them to viewLifecycleOwner
        // stops updates once the view is gone.
        viewModel.passwordNoSpaces.observe(viewLifecycleOwner) { isValid ->
            binding.noSpacesValidation.setValid(isValid)
        }
        viewModel.passwordHasLetters.observe(viewLifecycleOwner) { isValid ->
            binding.hasLettersValidation.setValid(isValid)
        }
        viewModel.passwordHasDigits.observe(viewLifecycleOwner) { isValid ->
            binding.hasDigitsValidation.setValid(isValid)
        }
        viewModel.passwordLongEnough.observe(viewLifecycleOwner) { isValid ->
            binding.longEnoughValidation.setValid(isValid)
        }
    }

    private fun observeSignUpState() {
        viewModel.screenState.observe(
            viewLifecycleOwner,
            {
                // Only FINISHED and ERROR trigger an action; INPUT and any other state are
                // ignored.
                when (it) {
                    ScreenState.FINISHED -> {
                        handleAccountCreation()
                    }

                    ScreenState.ERROR -> {
                        Toast.makeText(context, R.string.generic_error, Toast.LENGTH_SHORT).show()
                    }

                    else -> {}
                }
            }
        )
    }

    private fun handleAccountCreation() {
        // Credentials are stored whenever biometrics are available, whatever the checkbox says;
        // the checkbox only decides whether biometric sign-in is turned on or off.
        if (biometricManager.isBiometricAvailable(requireContext())) {
            biometricManager.storeCredentials(viewModel.email, viewModel.password)
            if (binding.biometricCheckBox.isChecked) {
                biometricManager.enableBiometricAuth()
            } else {
                biometricManager.disableBiometricAuth()
            }
        }

        // When no nav controller is available the navigation is skipped silently.
        navController?.let {
            NavigationDebouncer.navigateSafely(it, OnboardingDirections.accountCreated("style_quiz"))
        }
    }

    /**
     * Each legal handler passes a URL string resource and a title string resource to its
     * destination.
     */
    private fun onTermAndConditionsClicked() {
        navController?.let {
            NavigationDebouncer.navigateSafely(
                it,
                OnboardingDirections.termsAndConditionsClicked(
                    getString(R.string.url_terms_of_service),
                    getString(R.string.terms_of_service)
                )
            )
        }
    }

    private fun onSignInClicked() {
        navController?.let {
            NavigationDebouncer.navigateSafely(it, OnboardingDirections.signInClicked())
        }
    }

    private fun onPrivacyPolicyClicked() {
        navController?.let {
            NavigationDebouncer.navigateSafely(
                it,
                OnboardingDirections.privacyPolicyClicked(
                    getString(R.string.url_privacy_policy),
                    getString(R.string.privacy_policy)
                )
            )
        }
    }

    private fun onPrivacyClicked() {
        navController?.let {
            NavigationDebouncer.navigateSafely(
                it,
                OnboardingDirections.privacyClicked(
                    getString(R.string.privacy_url),
                    getString(R.string.privacy)
                )
            )
        }
    }

    private fun onDoNotSellMyInfoClicked() {
        navController?.let {
            NavigationDebouncer.navigateSafely(
                it,
                OnboardingDirections.doNotSellMyInfoClicked(
                    getString(R.string.ccpa_url),
                    getString(R.string.do_not_sell_my_information)
                )
            )
        }
    }
}
