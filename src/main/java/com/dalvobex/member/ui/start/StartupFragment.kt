/*
 * Runs the app's startup sequence through StartupViewModel and moves on once startup reports a
 * state. When the view is created, the fragment registers an observer on the startup state before
 * calling startup(), and it may switch off analytics collection. The initialised state prompts the
 * view model to populate content. Any other state navigates to the next screen through the
 * debouncer.
 */
package com.dalvobex.member.ui.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalvobex.member.R
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.dialogs.ViewVisibility
import javax.inject.Inject
import app.navigation.NavigationDebouncer
import startup.StartupDirections
import startup.StartupViewModel
import app.util.ToolbarHost

class StartupFragment : BaseFragment(), ScreenContract, ToolbarHost {

    /**
     * Must be injected before viewModel is first read; that first read happens in onViewCreated.
     */
    @Inject
    lateinit var startupViewModelFactory: ViewModelFactory<StartupViewModel>

    /**
     * Lazy, so the provider is built on first use, after injection, and returns the same instance
     * for this fragment's ViewModel store.
     */
    private val viewModel: StartupViewModel by lazy {
        ViewModelProvider(this, startupViewModelFactory)[StartupViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateView(inflater, container, R.layout.fragment_start)
    }

    override fun onResume() {
        super.onResume()
        log.info("StartupFragment is currently active.")
        toolbar?.let { ViewVisibility.hide(it) }
    }

    override fun onPause() {
        super.onPause()
        log.info("StartupFragment is no longer active.")
    }

    override fun onStop() {
        super.onStop()
        log.info("StartupFragment is stopped.")
    }

    override fun onDestroy() {
        super.onDestroy()
        log.info("StartupFragment is destroyed.")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeViewModel()
        // Collection is turned off for members not in the beta test; nothing here turns it back
        // on.
        if (!analyticsManager.memberIsInBetaTest()) FirebaseAnalytics.getInstance(requireContext()).setAnalyticsCollectionEnabled(false)
        log.info("StartupFragment is created.")
        viewModel.startup()
    }

    private fun observeViewModel() {
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed, even
        // if the fragment lives on.
        viewModel.startupState.observe(viewLifecycleOwner) { state ->
            when (state) {
                // Populating content is expected to emit a further state, which then takes the
                // else branch and navigates; a null navController means no navigation happens.
                StartupViewModel.StartupState.OPTIMIZELY_INITIALISED -> viewModel.populateOpticsViewContent()
                else -> navController?.let { NavigationDebouncer.navigateSafely(it, StartupDirections.toNextScreen()) }
            }
        }
    }
}
