/*
 * Runs the sign-in screen, keeping the email and password fields in sync with LoginViewModel and
 * reacting to its login state. onCreateView inflates and binds the layout. onViewCreated then
 * wires up field visibility, links, text watchers, the state observer, the enter-key action and an
 * optional biometric prompt. Login is started either by the enter key on the password field or by
 * a successful biometric match, which fills both fields first. The loginState observer drives the
 * loading dialog, saves credentials and toggles biometric login on success, navigates onward, and
 * reports analytics with the current biometric status.
 */
package com.dalvobex.member.ui.start.welcome.login

import app.analytics.AnalyticsEvent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import biometric.auth.BiometricManager
import com.dalvobex.member.R
import com.dalvobex.member.util.view.TCToolbar
import app.util.LoadingDialog
import app.util.ToolbarHost
import app.databinding.AccountFormBaseBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.dialogs.ViewVisibility.hide
import app.dialogs.ViewVisibility.show
import app.dialogs.setTCEnterKeyAction
import featureflag.FeatureFlag
import javax.inject.Inject
import login.LoginFragmentArgs
import login.LoginFragmentDirections
import login.LoginViewModel
import app.navigation.NavigationDebouncer
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon

class LoginFragment : BaseFragment(), ScreenContract, ToolbarHost {

    @Inject
    lateinit var loginViewModelFactory: ViewModelFactory<LoginViewModel>

    @Inject
    lateinit var biometricManager: BiometricManager

    @Inject
    lateinit var projectOneFeatureFlag: FeatureFlag

    private var _binding: AccountFormBaseBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is only non-null
     * while the view exists.
     */
    private val binding: AccountFormBaseBinding
        get() = _binding!!

    /**
     * Created on first access, which is the setViewModel call in onCreateView. The email is seeded
     * from the userEmail navigation argument once per fragment instance.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider(this, loginViewModelFactory)[LoginViewModel::class.java].also {
            val args: LoginFragmentArgs by navArgs()
            it.email = args.userEmail
        }
    }

    /**
     * Built lazily because it needs a context. onDestroyView touches it, so it is created then
     * even if it was never shown.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflateBinding(
            inflater,
            container,
            R.layout.fragment_login,
        )
        _binding?.setViewModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here so the dialog does not outlive the view. This also ends a loading dialog
        // left open by the successful-login branch when navigation tears this view down.
        loadingDialog.dismissLoading()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        toolbar?.applyMode(TCToolbar.Mode.BRANDED, indicator = ToolbarIcon.ARROW)
    }

    /**
     * Order matters here. updateEmailVisibility reads the seeded email before it may be cleared
     * below. The text watchers are attached before the biometric callback calls setText, so the
     * filled values reach the view model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateEmailVisibility()
        setupLinks()
        addTextWatchers()
        observeViewModel()
        setupPasswordField()
        setupBiometricLogin()
        // With the flag off, the passed-in email is dropped and the user types it. With it on, the
        // email is kept and shown read-only. The password is always reset.
        if (!projectOneFeatureFlag.isEnabled()) {
            viewModel.email = ""
        }
        viewModel.password = ""
    }

    private fun onForgotPasswordClicked() {
        navController?.let {
            NavigationDebouncer.navigateSafely(
                it,
                LoginFragmentDirections.onForgotPasswordClicked(
                    binding.emailEditText.editText.text.toString()
                )
            )
        }
        analyticsManager.trackEventWithAttributes(
            AnalyticsEvent.FORGOT_PASSWORD_CLICKED,
            mapOf(
                "biometric_auth_enabled" to (biometricManager.isBiometricEnabled() && biometricManager.isBiometricAvailable(
                    requireContext()
                ))
            )
        )
    }

    private fun onGetStartedNowClicked() {
        navController?.let {
            NavigationDebouncer.navigateSafely(it, LoginFragmentDirections.onGetStartedClicked())
        }
    }

    private fun onPrivacyPolicyClicked() {
        navController?.let {
            NavigationDebouncer.navigateSafely(
                it,
                LoginFragmentDirections.onWebViewLinkClicked(
                    getString(
                        R.string.url_privacy_policy
                    ),
                    getString(R.string.privacy_policy)
                )
            )
        }
    }

    private fun onTermAndConditionsClicked() {
        navController?.let {
            NavigationDebouncer.navigateSafely(
                it,
                LoginFragmentDirections.onWebViewLinkClicked(
                    getString(R.string.url_terms_of_service),
                    getString(R.string.terms_of_service)
                )
            )
        }
    }

    /**
     * Does nothing when biometric hardware is unavailable. If biometrics were enabled earlier, the
     * switch is pre-checked and the prompt starts as soon as the view is created.
     */
    private fun setupBiometricLogin() {
        if (biometricManager.isBiometricAvailable(requireContext())) {
            show(binding.biometricLayout)
            if (biometricManager.isBiometricEnabled()) {
                binding.biometricSwitch.isChecked = true
                biometricManager.authenticate(this, object :
                    BiometricManager.AuthCallback {
                    override fun onAuthenticated(email: String, password: String) {
                        // When the email field is hidden, its watcher ignores this setText, so
                        // viewModel.email keeps the navigation value. The password watcher always
                        // copies the text, so attemptLogin sees the stored password.
                        binding.emailEditText.editText.setText(email)
                        binding.passwordEditText.editText.setText(password)
                        viewModel.attemptLogin()
                    }

                    override fun onFailed() {
                        log.debug("invalid biometrics")
                    }
                })
            }
        }
    }

    private fun updateEmailVisibility() {
        if (projectOneFeatureFlag.isEnabled() && viewModel.email.isNotEmpty()) {
            hide(binding.emailEditText)
            show(binding.userEmailTitleTextView)
            show(binding.userEmailTextView)
            binding.userEmailTextView.text = viewModel.email
        } else {
            hide(binding.userEmailTitleTextView)
            hide(binding.userEmailTextView)
            show(binding.emailEditText)
        }
    }

    private fun setupPasswordField() {
        // Pressing enter on the password field starts the login and moves focus to the sign-in
        // button.
        binding.passwordEditText.setTCEnterKeyAction {
            viewModel.attemptLogin()
            binding.signInButton.requestFocus()
        }
    }

    private fun setupLinks() {
        binding.legalInfoTextView.setLinkClickListeners(
            ::onPrivacyPolicyClicked,
            ::onTermAndConditionsClicked
        )
        binding.forgotPasswordTextView.setLinkClickListeners(
            ::onForgotPasswordClicked
        )
        // The new-member link is hidden only when both the local flag and the member feature check
        // are true; otherwise it stays visible.
        binding.newMemberTextView.visibility =
            if (projectOneFeatureFlag.isEnabled() && memberManager.isFeatureEnabled(
                    "ocp_sign_in_sign_up_android"
                )
            )
                View.GONE
            else View.VISIBLE
        binding.newMemberTextView.setLinkClickListeners(
            ::onGetStartedNowClicked
        )
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops updates after onDestroyView, so handleLoginState
        // never reaches a null binding.
        viewModel.loginState.observe(viewLifecycleOwner) { state ->
            handleLoginState(state)
        }
    }

    /**
     * A null state or any unlisted state just dismisses the loading dialog. The successful-login
     * branch leaves the dialog open while it navigates away.
     */
    private fun handleLoginState(state: LoginViewModel.LoginState?) {
        when (state) {
            LoginViewModel.LoginState.LOADING -> loadingDialog.showLoading()
            LoginViewModel.LoginState.SUCCESSFUL_LOGIN -> {
                if (biometricManager.isBiometricAvailable(requireContext())) {
                    // Credentials are saved whenever biometrics are available, whatever the switch
                    // position. The switch only decides whether biometric login is turned on or
                    // off for the next visit.
                    biometricManager.storeCredentials(viewModel.email, viewModel.password)
                    if (binding.biometricSwitch.isChecked) {
                        biometricManager.enableBiometricAuth()
                    } else {
                        biometricManager.disableBiometricAuth()
                    }
                }

                navController?.let {
                    NavigationDebouncer.navigateSafely(
                        it,
                        LoginFragmentDirections.onLoginSuccess(
                            "destination_default"
                        )
                    )
                }
                // Runs after enable or disable, so the reported attribute reflects the switch
                // choice just applied.
                analyticsManager.trackEventWithAttributes(
                    AnalyticsEvent.LOGIN_SUCCESSFUL,
                    mapOf(
                        "biometric_auth_enabled" to (biometricManager.isBiometricEnabled() && biometricManager.isBiometricAvailable(
                            requireContext()
                        ))
                    )
                )
            }
            LoginViewModel.LoginState.LOGIN_ERROR -> {
                // The dialog is closed so the user can correct the input and try again.
                loadingDialog.dismissLoading()
                analyticsManager.trackEventWithAttributes(
                    AnalyticsEvent.LOGIN_FAILURE,
                    mapOf(
                        "biometric_auth_enabled" to (biometricManager.isBiometricEnabled() && biometricManager.isBiometricAvailable(
                            requireContext()
                        ))
                    )
                )
            }
            else -> loadingDialog.dismissLoading()
        }
    }

    private fun addTextWatchers() {
        // Copies each edit of the email field into the view model once the text has changed.
        binding.emailEditText.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The typed email only counts while the field itself is shown
                if (binding.emailEditText.isVisible) {
                    viewModel.email = s.toString()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.passwordEditText.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Unlike the email watcher, this one always writes, including text set by the
                // biometric callback.
                viewModel.password = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
}
