/*
 * Confirms a newly created account; its button navigates through the onboarding graph to a web
 * page built from the site domain and the first-trunk path, and the toolbar stays branded while
 * the screen is resumed.
 */
package com.dalvobex.member.ui.accountcreated

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalvobex.member.R
import app.databinding.AccountCreatedBinding
import app.navigation.NavigationDebouncer
import base.BaseFragment
import onboarding.OnboardingDirections
import com.dalvobex.member.util.view.TCToolbar

class AccountCreatedFragment : BaseFragment() {

    private var _binding: AccountCreatedBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AccountCreatedBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.letsGoButton.setOnClickListener {
            navigateToGetTrunk()
        }
    }

    private fun navigateToGetTrunk() {
        val domain = getString(R.string.https_domain)
        // Domain and path are joined with no separator added: the domain ends in "/", so the
        // path's own leading slash is dropped.
        val uri = buildString {
            append(domain)
            append(getString(R.string.path_get_a_first_trunk).removePrefix("/"))
        }
        // With no navController the tap is silently ignored.
        navController?.let { navController ->
            NavigationDebouncer.navigateSafely(
                navController,
                OnboardingDirections.actionLetsGoClicked(
                    url = uri,
                    title = getString(R.string.get_a_trunk)
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // instance survives.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the branded look returns whenever this screen comes back
        // to the front.
        toolbar?.applyMode(TCToolbar.Mode.BRANDED)
    }
}
