/*
 * Collects the user's first and last name during account creation and forwards them, with the
 * earlier profile answers and the email, to the next screen. The profile answers arrive through
 * navigation arguments and are stored on the view model in onViewCreated, while two text watchers
 * copy each edit into viewModel.firstName and lastName. Pressing enter on the second field calls
 * viewModel.submit, and the fragment navigates only when the observed state becomes FINISHED, then
 * resets it to DATA. Unlike the reason screen, setup runs once per view in onViewCreated, and only
 * the toolbar mode is refreshed on resume.
 */
package com.dalvobex.member.ui.start.welcome.accountcreationreason.accountcreationname

import app.accountcreation.AccountCreationDirections
import app.accountcreation.AccountCreationNameFragmentArgs
import app.accountcreation.AccountCreationNameViewModel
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
import com.dalvobex.member.data.model.createaccount.ProfileAnswers
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.AccountCreationFormBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.dialogs.setTCEnterKeyAction
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import javax.inject.Inject
import app.navigation.NavigationDebouncer
import app.util.ToolbarHost

class AccountCreationNameFragment : BaseFragment(), ScreenContract, ToolbarHost {

    @Inject
    lateinit var accountCreationViewModelFactory: ViewModelFactory<AccountCreationNameViewModel>

    /**
     * Non-null only between onCreateView and onDestroyView, so the destroyed view is not kept
     * alive.
     */
    private var _binding: AccountCreationFormBinding? = null
    /**
     * Throws when _binding is null, so it is valid only while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * The lateinit factory must already be injected, because the first read of viewModel in
     * onCreateView builds it.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            accountCreationViewModelFactory
        )[AccountCreationNameViewModel::class.java]
    }

    private val navArgs: AccountCreationNameFragmentArgs by navArgs()
    /**
     * Read lazily, so the navigation arguments are first consulted in onViewCreated.
     */
    private val profileAnswers: ProfileAnswers by lazy {
        navArgs.profileAnswers
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflateBinding(inflater, container, R.layout.fragment_account_creation_name)
        _binding?.setViewModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Only the toolbar mode is reapplied on each resume; listeners stay bound from
        // onViewCreated.
        toolbar?.applyMode(TCToolbar.Mode.BRANDED, indicator = ToolbarIcon.ARROW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before FINISHED is handled, because navigation reads profileAnswers back from
        // the view model rather than from navArgs.
        viewModel.profileAnswers = profileAnswers
        observeViewModelState()
        bindTextWatchers()
        binding.footerView.setClickListeners(
            signIn = ::onSignInClicked,
            doNotSellInfo = ::onDoNotSellMyInfoClicked,
            privacy = ::onPrivacyClicked
        )
    }

    private fun onDoNotSellMyInfoClicked() {
        navController?.let { navController ->
            NavigationDebouncer.navigateSafely(
                navController, AccountCreationDirections.actionOnWebViewLinkClicked(
                    url = getString(R.string.ccpa_url),
                    title = getString(R.string.do_not_sell_my_information)
                )
            )
        }
    }

    private fun onPrivacyClicked() {
        navController?.let { navController ->
            NavigationDebouncer.navigateSafely(
                navController, AccountCreationDirections.actionOnWebViewLinkClicked(
                    url = getString(R.string.privacy_url),
                    title = getString(R.string.privacy)
                )
            )
        }
    }

    private fun onSignInClicked() {
        navController?.let { navController ->
            NavigationDebouncer.navigateSafely(
                navController, AccountCreationDirections.actionOnLoginClicked()
            )
        }
    }

    private fun observeViewModelState() {
        // Tied to viewLifecycleOwner, so no state is delivered after the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, ::handleViewModelState)
    }

    private fun handleViewModelState(state: AccountCreationNameViewModel.NameFormState?) {
        when (state) {
            AccountCreationNameViewModel.NameFormState.FINISHED -> {
                // Does nothing if navController is null; otherwise it passes both names, the
                // stored profile answers and the email onward.
                navController?.let { navController ->
                    NavigationDebouncer.navigateSafely(
                        navController, AccountCreationDirections.actionOnNextClicked(
                            firstName = viewModel.firstName,
                            lastName = viewModel.lastName,
                            profileAnswers = viewModel.profileAnswers,
                            email = navArgs.email
                        )
                    )
                }
                // Resetting keeps LiveData from replaying FINISHED to a new observer and
                // navigating a second time.
                viewModel.state.value = AccountCreationNameViewModel.NameFormState.DATA // Reset
            }
            else -> {}
        }
    }

    private fun bindTextWatchers() {
        // afterTextChanged fires after every edit, so firstName holds the field's full current
        // text; typing "Al" sets it to "A" and then to "Al".
        binding.inputField.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.firstName = s.toString()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Mirrors the first watcher for lastName, so both names are current whenever submit is
        // called.
        binding.secondInputField.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.lastName = s.toString()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Enter on the last-name field moves focus to the submit button and then submits, and the
        // outcome reaches this fragment only through the state observer.
        binding.secondInputField.setTCEnterKeyAction {
            binding.submitButton.requestFocus()
            viewModel.submit()
        }
    }
}
