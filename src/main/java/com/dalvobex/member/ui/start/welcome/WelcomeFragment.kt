/*
 * Builds the onboarding landing screen. It picks a welcome image by physical screen width, shows
 * one of two layouts, and routes three buttons to onboarding destinations. Which layout appears
 * depends on a member-level feature check combined with an injected flag. A second flag decides
 * whether account creation opens the native flow or a get-started screen built from a resource URL
 * and title. The binding is valid only between onCreateView and onDestroyView, and all navigation
 * goes through the debouncer and skips silently when there is no navController.
 */
package com.dalvobex.member.ui.start.welcome

import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import com.dalvobex.member.R
import app.databinding.WelcomeBinding
import app.di.ScreenContract
import app.dialogs.ViewVisibility
import featureflag.FeatureFlag
import javax.inject.Inject
import app.navigation.NavigationDebouncer
import app.onboardingnav.OnboardingDirections
import app.util.ToolbarHost
import app.util.buildBaseUrl

class WelcomeFragment : BaseFragment(), ToolbarHost, ScreenContract {

    /**
     * Cleared in onDestroyView so the fragment holds no views after its view is gone.
     */
    private var _binding: WelcomeBinding? = null
    private val binding get() = _binding!!

    /**
     * Both flags share one type; this one gates the alternate layout together with the member
     * feature check.
     */
    @Inject
    lateinit var projectOneFeatureFlag: FeatureFlag

    /**
     * Gates the native account-creation destination in navigateToAccountCreation.
     */
    @Inject
    lateinit var accountCreationFeatureFlag: FeatureFlag

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        toolbar?.let { ViewVisibility.hide(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setWelcomeImage()
        updateLayoutVisibility()

        binding.signIn.setOnClickListener { _ -> navigateToSignUp() }
        binding.getStarted.setOnClickListener { _ -> navigateToAccountCreation() }
        binding.letsGetStarted.setOnClickListener { _ -> navigateToSignIn() }
    }

    private fun updateLayoutVisibility() {
        // Both checks must pass for the alternate layout; if either fails, the standard layout
        // shows. Exactly one of the two layouts is visible after this runs.
        if (memberManager.isFeatureEnabled("ocp_sign_in_sign_up_android") && projectOneFeatureFlag.isEnabled()) {
            ViewVisibility.hide(binding.welcomeLayout)
            ViewVisibility.show(binding.welcomeOcpLayout)
        } else {
            ViewVisibility.hide(binding.welcomeOcpLayout)
            ViewVisibility.show(binding.welcomeLayout)
        }
    }

    private fun navigateToSignIn() {
        navController?.let {
            NavigationDebouncer.navigateSafely(it, OnboardingDirections.toLetsGetStarted())
        }
    }

    private fun navigateToSignUp() {
        navController?.let {
            NavigationDebouncer.navigateSafely(it, OnboardingDirections.toSignUp())
        }
    }

    private fun navigateToAccountCreation() {
        // When the flag is off, the destination gets a URL built from the domain and onboarding
        // path resources, plus a title string.
        if (accountCreationFeatureFlag.isEnabled()) {
            navController?.let {
                NavigationDebouncer.navigateSafely(it, OnboardingDirections.toAccountCreation())
            }
        } else {
            navController?.let {
                NavigationDebouncer.navigateSafely(
                    it,
                    OnboardingDirections.toGetStarted(
                        this.requireContext()
                            .buildBaseUrl(R.string.domain, R.string.path_onboarding),
                        getString(R.string.onboarding_title_text)
                    )
                )
            }
        }
    }

    /**
     * Picks the welcome image according to the screen width
     */
    private fun setWelcomeImage() {
        // Starts with zero width; if the activity or display is null, the width stays 0 and the
        // smaller image is chosen.
        val displayMetrics = DisplayMetrics()
        // From API 30, the activity's display reports real metrics, including system decorations.
        // Older versions fall back to the default display's metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.display?.getRealMetrics(displayMetrics)
        } else {
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        }

        // With a width of 1440 px, 1440 ≥ 1400, so the 1440px image is used; at 1080 px, the 720px
        // image is used.
        val screenWidth = displayMetrics.widthPixels
        binding.welcomeImage.setImageResource(
            if (screenWidth >= SCREEN_WIDTH_PIXELS_THRESHOLD) R.drawable.welcome_image_1440px else R.drawable.welcome_image_720px
        )
    }

    companion object {
        /**
         * Compared against physical pixels, not density-independent units, and the comparison is
         * inclusive.
         */
        private const val SCREEN_WIDTH_PIXELS_THRESHOLD = 1400
    }
}
