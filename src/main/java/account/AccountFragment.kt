/*
 * Builds the account settings screen from a data-bound layout backed by AccountViewModel, and
 * refreshes the profile text on every resume. Each menu row gets a handler that records an
 * analytics event and then navigates, opens a web page, composes an email or shows a contact
 * dialog. The binding exists only between onCreateView and onDestroyView, so handlers that read it
 * rely on the view being alive. A biometric switch appears only when the device supports
 * biometrics and credentials are stored, and sign-out clears those credentials before passing
 * control to the main activity.
 */
package account

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsEvent
import base.BaseFragment
import biometric.auth.BiometricManager
import com.apptentive.android.sdk.Apptentive
import com.dalvobex.member.R
import com.dalvobex.member.ui.dashboard.account.payment.addcard.PaymentType
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.SettingsBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.dialogs.DecisionDialog
import app.dialogs.ViewVisibility
import app.dashboard.AppDirections
import featureflag.FeatureFlag
import com.bumptech.glide.Glide
import javax.inject.Inject
import app.navigation.NavigationDebouncer
import app.util.IntentHelper
import app.util.buildBaseUrl

/**
 * Displays a settings screen.
 *
 */
class AccountFragment : BaseFragment(), ScreenContract {

    /**
     * Nullable backing field so the view tree can be released in onDestroyView; the non-null
     * getter throws if read outside the view's lifetime.
     */
    private var _binding: SettingsBinding? = null
    private val binding: SettingsBinding
        get() = _binding!!

    /**
     * Lazy so the injected factory is already set on first access; a ViewModelProvider scoped to
     * this fragment returns the same instance across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[AccountViewModel::class.java]
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<AccountViewModel>

    @Inject
    lateinit var biometricManager: BiometricManager

    @Inject
    lateinit var removeReferralProgramMenuFeatureFlag: FeatureFlag

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding(inflater, container, R.layout.fragment_account)
        // Passes the view model to the layout's binding variable, which connects it to the
        // layout's bindings before the root is returned.
        _binding?.setSettings(viewModel)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view tree while it sits on the back
        // stack.
        _binding = null
        log.info("AccountFragment is destroyed.")
    }

    override fun onPause() {
        super.onPause()
        log.info("AccountFragment is no longer active.")
    }

    override fun onResume() {
        super.onResume()

        toolbar?.applyMode(TCToolbar.Mode.REGULAR, getString(R.string.account))

        // Re-read on every resume so changes made on the profile screens show up when the user
        // returns here.
        viewModel.updateProfileData()

        Apptentive.engage(context, "account_view")

        log.info("AccountFragment is currently active.")
    }

    override fun onStop() {
        super.onStop()
        log.info("AccountFragment is stopped.")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The avatar is loaded once per view creation, not on resume, so a changed photo appears
        // only after the view is rebuilt.
        loadProfileImage()

        // The referral entry is hidden only when the flag and the member's feature both say so
        binding.termsItem.visibility =
            if (removeReferralProgramMenuFeatureFlag.isEnabled() && memberManager.isFeatureEnabled("remove_referral_program_menu")) {
                View.GONE
            } else {
                View.VISIBLE
            }

        // The switch state is set before its listener is attached, so the initial isChecked
        // assignment does not call enable or disable.
        setupBiometricToggle()
        setupBiometricSwitchListener()

        setupClickListeners()

        log.info("AccountFragment is created.")
    }

    private fun navigateToWebPage(url: String, title: String) {
        // If no NavController is available, the tap is silently ignored.
        navController?.let { NavigationDebouncer.navigateSafely(it, AppDirections.webView(url, title)) }
    }

    private fun loadProfileImage() {
        Glide.with(requireContext())
            .load(memberManager.memberProfile?.thumbnailPhotoUrl)
            .circleCrop()
            .into(binding.avatarImage)
    }

    private fun navigateToAbout() {
        analyticsManager.trackEvent(AnalyticsEvent.ABOUT_CLICKED)
        navController?.let { NavigationDebouncer.navigateSafely(it, AppDirections.about()) }
    }

    private fun navigateToBudget() {
        analyticsManager.trackEvent(AnalyticsEvent.BUDGET_CLICKED)
        val baseBudgetUrl = requireContext().buildBaseUrl(R.string.domain, R.string.path_budget)
        navigateToWebPage(baseBudgetUrl, getString(R.string.budget))
    }

    private fun showContactDialog() {
        analyticsManager.trackEvent(AnalyticsEvent.SUPPORT_CLICKED)
        DecisionDialog(requireContext()).apply {
            description = getString(R.string.contact_us_message)

            setFirstDecisionButton(
                DecisionDialog.SimpleDialogButton(
                    getString(R.string.call)
                ) {
                    IntentHelper.dialPhone(requireActivity(), getString(R.string.contact_phone))
                }
            )

            setSecondDecisionButton(
                DecisionDialog.SimpleDialogButton(
                    getString(R.string.email)
                ) {
                    IntentHelper.sendEmail(requireActivity(), getString(R.string.contact_email))
                }
            )

            show()
        }
    }

    private fun navigateToFaq() {
        analyticsManager.trackEvent(AnalyticsEvent.FAQ_CLICKED)
        navigateToWebPage(getString(R.string.url_faq), getString(R.string.faq))
    }

    private fun navigateToReferral() {
        analyticsManager.trackEvent(AnalyticsEvent.REFERRAL_CLICKED)
        navController?.let { NavigationDebouncer.navigateSafely(it, AppDirections.myReferrals()) }
    }

    private fun navigateToNordyClub() {
        analyticsManager.trackEvent(AnalyticsEvent.NORDY_CLICKED)
        // The URL is a plain concatenation of two string resources, so the second must begin with
        // whatever separator the first lacks.
        val url = getString(R.string.https_domain) + getString(R.string.nordy_club_url)
        navigateToWebPage(url, getString(R.string.nordy_club))
    }

    private fun navigateToPayment() {
        analyticsManager.trackEvent(AnalyticsEvent.PAYMENT_CLICKED)
        navController?.let { NavigationDebouncer.navigateSafely(it, AppDirections.payment(PaymentType.fromValue(true))) }
    }

    private fun navigateToProfile() {
        analyticsManager.trackEvent(AnalyticsEvent.PROFILE_CLICKED)
        // Linked and non-linked members open different profile destinations.
        val directions = if (memberManager.isLinkedAccount()) {
            AppDirections.linkedProfile()
        } else {
            AppDirections.nonLinkedProfile()
        }
        navController?.let { NavigationDebouncer.navigateSafely(it, directions) }
    }

    private fun sendFeedback() {
        analyticsManager.trackEvent(AnalyticsEvent.FEEDBACK_CLICKED)

        // Subject is filled with the app name and a fixed version string; body with the device
        // model and Android release.
        val subject = String.format(getString(R.string.feedback_email_subject), getString(R.string.app_name), "6.5.0")
        val body = String.format(getString(R.string.feedback_email_body), Build.MODEL, Build.VERSION.RELEASE)

        IntentHelper.sendEmail(
            requireActivity(),
            address = getString(R.string.feedback_email),
            subject = subject,
            body = body
        )
    }

    private fun navigateToShipping() {
        analyticsManager.trackEvent(AnalyticsEvent.SHIPPING_CLICKED)
        val directions = AppDirections.shipping()
        navController?.let { NavigationDebouncer.navigateSafely(it, directions) }
    }

    private fun signOut() {
        // Disabling the row blocks repeated taps while logout runs, and the row is not re-enabled
        // here. Stored biometric credentials are cleared before logout.
        binding.logoutItem.isClickable = false
        analyticsManager.trackEvent(AnalyticsEvent.SIGNOUT_CLICKED)
        biometricManager.clearCredentials()
        mainActivity?.logout("logout_account")
    }

    private fun navigateToSizes() {
        analyticsManager.trackEvent(AnalyticsEvent.SIZES_CLICKED)
        val baseMeasurementUrl = requireContext().buildBaseUrl(R.string.domain, R.string.path_measurements)
        navigateToWebPage(baseMeasurementUrl, getString(R.string.sizes))
    }

    private fun setupBiometricToggle() {
        // Both checks must pass; otherwise the switch keeps whatever visibility the layout gives
        // it.
        if (biometricManager.isBiometricAvailable(requireContext()) && biometricManager.hasStoredCredentials()) {
            ViewVisibility.show(binding.notificationsSwitch)
            binding.notificationsSwitch.isChecked = biometricManager.isBiometricEnabled()
        }
    }

    private fun setupBiometricSwitchListener() {
        binding.notificationsSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            onBiometricToggled(compoundButton, isChecked)
        }
    }

    private fun onBiometricToggled(compoundButton: CompoundButton, isChecked: Boolean) {
        // The switch state is forwarded directly, so each flip immediately enables or disables
        // biometric auth.
        when (isChecked) {
            true -> biometricManager.enableBiometricAuth()
            false -> biometricManager.disableBiometricAuth()
        }
    }

    /**
     * Each row is wired by the handler it calls, not by its view id: for example deleteAccountItem
     * opens the sizes page and termsItem opens referrals.
     */
    private fun setupClickListeners() {
        with(binding) {
            logoutItem.setOnClickListener {
                signOut()
            }
            preferencesSection.setOnClickListener {
                navigateToProfile()
            }
            deleteAccountItem.setOnClickListener {
                navigateToSizes()
            }
            privacyItem.setOnClickListener {
                navigateToBudget()
            }
            rateItem.setOnClickListener {
                navigateToShipping()
            }
            currencyItem.setOnClickListener {
                navigateToPayment()
            }
            accountItem.setOnClickListener {
                navigateToAbout()
            }
            aboutItem.setOnClickListener {
                navigateToFaq()
            }
            languageItem.setOnClickListener {
                navigateToNordyClub()
            }
            termsItem.setOnClickListener {
                navigateToReferral()
            }
            themeItem.setOnClickListener {
                sendFeedback()
            }
            helpItem.setOnClickListener {
                showContactDialog()
            }
        }
    }
}
