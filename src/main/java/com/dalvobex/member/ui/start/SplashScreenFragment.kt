/*
 * Shows the splash layout and wires the link inside its linked text to open the marketing URL from
 * string resources. While the screen is resumed, the toolbar is hidden, and each lifecycle step is
 * logged. The binding is assigned in onCreateView and first read in onViewCreated, so the link
 * wiring depends on that call order.
 */
package com.dalvobex.member.ui.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import app.browse.openUrl
import com.dalvobex.member.R
import app.databinding.LinkedTextBinding
import app.di.ScreenContract
import app.dialogs.ViewVisibility
import app.util.ToolbarHost

class SplashScreenFragment : BaseFragment(), ScreenContract, ToolbarHost {

    private var _binding: LinkedTextBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView has assigned the backing field.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class helper returns a general binding, and the cast fails at runtime if the
        // layout does not produce a LinkedTextBinding.
        _binding = inflateBinding(
            inflater,
            container,
            R.layout.fragment_splash_screen
        ) as LinkedTextBinding
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        log.info("SplashScreenFragment is currently active.")
        // When there is no toolbar, hiding is skipped rather than failing.
        toolbar?.let { ViewVisibility.hide(it) }
    }

    override fun onPause() {
        super.onPause()
        log.info("SplashScreenFragment is no longer active.")
    }

    override fun onStop() {
        super.onStop()
        log.info("SplashScreenFragment is stopped.")
    }

    override fun onDestroy() {
        super.onDestroy()
        log.info("SplashScreenFragment is destroyed.")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView, so the binding used for wiring the link is already set.
        bindNordstromDalvoBexLink()
        log.info("SplashScreenFragment is created.")
    }

    private fun onNordstromDalvoBexClicked() {
        // The URL is read from resources on each tap, so a configuration change picks up the
        // current value.
        val marketingUrl = getString(R.string.marketing_base_url)
        this@SplashScreenFragment.openUrl(marketingUrl)
    }

    private fun bindNordstromDalvoBexLink() = with(binding) {
        // The bound method reference is the only handler given to the linked text.
        val onNordstromDalvoBexClick = this@SplashScreenFragment::onNordstromDalvoBexClicked
        linkedText.setLinkClickListeners(onNordstromDalvoBexClick)
    }
}
