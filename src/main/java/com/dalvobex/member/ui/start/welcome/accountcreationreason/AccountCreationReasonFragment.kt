/*
 * Shows the onboarding screen where the user ticks reasons for creating an account, then moves on
 * once the view model reports it is finished. Six checkbox listeners add or remove one motivation
 * value each in viewModel.items, so that collection follows the ticked boxes. When the observed
 * state becomes FINISHED, the fragment wraps those items in ProfileAnswers, navigates onward with
 * the email from its navigation arguments, and sets the state back to DATA. The observer, the
 * checkbox listeners, the footer links and the toolbar mode are all set up in onResume, which
 * depends on the binding created in onCreateView.
 */
package com.dalvobex.member.ui.start.welcome.accountcreationreason

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.dalvobex.member.R
import base.BaseFragment
import com.dalvobex.member.data.model.createaccount.CustomerMotivation
import com.dalvobex.member.data.model.createaccount.ProfileAnswers
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.ReasonSelectionBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import javax.inject.Inject
import app.navigation.NavigationDebouncer
import app.onboarding.AccountCreationReasonFragmentArgs
import app.onboarding.OnboardingDirections
import app.onboarding.OnboardingViewModel
import app.util.ToolbarHost

class AccountCreationReasonFragment : BaseFragment(), ScreenContract, ToolbarHost {

    /**
     * Holds the view binding only between onCreateView and onDestroyView, and is cleared in
     * onDestroyView so the fragment keeps no reference to a destroyed view.
     */
    private var _binding: ReasonSelectionBinding? = null
    /**
     * Throws if read while _binding is null, so use it only while the view exists.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var accountCreationViewModelFactory: ViewModelFactory<OnboardingViewModel>

    /**
     * Created on first use, which must come after injection has set
     * accountCreationViewModelFactory or the lateinit read throws; setViewModel in onCreateView is
     * the first reader here.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            accountCreationViewModelFactory
        )[OnboardingViewModel::class.java]
    }

    /**
     * Supplies the email that is forwarded to the next screen when the state turns FINISHED.
     */
    val navArgs: AccountCreationReasonFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflateBinding(inflater, container, R.layout.fragment_account_creation_reason)
        _binding?.setViewModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Runs on every resume, so the toolbar mode, observer, checkbox listeners and footer clicks
     * are set again each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        toolbar?.applyMode(TCToolbar.Mode.BRANDED, indicator = ToolbarIcon.ARROW)

        observeViewModelState()
        bindCheckboxListeners()
        binding.footerView.setClickListeners(
            signIn = ::onSignInClicked,
            doNotSellInfo = ::onDoNotSellMyInfoClicked,
            privacy = ::onPrivacyClicked
        )
    }

    private fun onDoNotSellMyInfoClicked() {
        // Does nothing when navController is null; otherwise it opens the web view with the CCPA
        // URL string and its matching title.
        navController?.let { navController ->
            NavigationDebouncer.navigateSafely(
                navController, OnboardingDirections.onWebViewLinkClicked(
                    url = getString(R.string.ccpa_url),
                    title = getString(R.string.do_not_sell_my_information)
                )
            )
        }
    }

    private fun onPrivacyClicked() {
        navController?.let { navController ->
            NavigationDebouncer.navigateSafely(
                navController, OnboardingDirections.onWebViewLinkClicked(
                    url = getString(R.string.privacy_url),
                    title = getString(R.string.privacy)
                )
            )
        }
    }

    private fun onSignInClicked() {
        navController?.let { navController ->
            NavigationDebouncer.navigateSafely(
                navController, OnboardingDirections.onLoginClicked()
            )
        }
    }

    private fun observeViewModelState() {
        // Bound to viewLifecycleOwner, so updates stop being delivered once the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, ::handleViewModelState)
    }

    private fun handleViewModelState(state: OnboardingViewModel.DataState?) {
        when (state) {
            OnboardingViewModel.DataState.FINISHED -> {
                // Built from items at the moment of finishing, so it carries whichever motivations
                // are ticked then; for example, ticking fitting and save-time and then unticking
                // fitting leaves only the save-time value.
                val profileAnswers = ProfileAnswers(viewModel.items)
                navController?.let { navController ->
                    NavigationDebouncer.navigateSafely(
                        navController, OnboardingDirections.onNextClicked(
                            profileAnswers, navArgs.email
                        )
                    )
                }
                // Moving back to DATA stops LiveData from redelivering FINISHED to a later
                // observer, such as the one added on the next resume, which would otherwise
                // navigate again.
                viewModel.state.value = OnboardingViewModel.DataState.DATA // Reset
            }
            else -> {}
        }
    }

    /**
     * Each listener maps one checkbox to one CustomerMotivation value, and all six follow the same
     * pattern: add on check, remove on uncheck.
     */
    private fun bindCheckboxListeners() {
        binding.findFittingCheckBox.setOnCheckedChangeListener(::onFindBetterFittingClothesChanged)
        binding.advicePutOutfitsCheckBox.setOnCheckedChangeListener(::onAdviceOutfitsChanged)
        binding.occasionCheckBox.setOnCheckedChangeListener(::onOccasionTripChanged)
        binding.newItemsCheckBox.setOnCheckedChangeListener(::onLookingForSomethingNewChanged)
        binding.saveTimeCheckBox.setOnCheckedChangeListener(::onSaveTimeShoppingChanged)
        binding.discoverStyleCheckBox.setOnCheckedChangeListener(::onDiscoverStyleChanged)
    }

    /**
     * Adds the value when ticked and removes it when unticked, so a tick followed by an untick
     * leaves items as it was before.
     */
    private fun onFindBetterFittingClothesChanged(button: CompoundButton, checked: Boolean) {
        if (checked) {
            viewModel.items.add(CustomerMotivation.FIND_BETTER_FITTING_CLOTHES.jsonValue)
        } else {
            viewModel.items.remove(CustomerMotivation.FIND_BETTER_FITTING_CLOTHES.jsonValue)
        }
    }

    private fun onAdviceOutfitsChanged(button: CompoundButton, checked: Boolean) {
        if (checked) {
            viewModel.items.add(CustomerMotivation.ADVICE_PUTTING_OUTFITS_TOGETHER.jsonValue)
        } else {
            viewModel.items.remove(CustomerMotivation.ADVICE_PUTTING_OUTFITS_TOGETHER.jsonValue)
        }
    }

    private fun onOccasionTripChanged(button: CompoundButton, checked: Boolean) {
        if (checked) {
            viewModel.items.add(CustomerMotivation.PREPARE_FOR_UPCOMING_OCCASION_TRIP.jsonValue)
        } else {
            viewModel.items.remove(CustomerMotivation.PREPARE_FOR_UPCOMING_OCCASION_TRIP.jsonValue)
        }
    }

    private fun onLookingForSomethingNewChanged(button: CompoundButton, checked: Boolean) {
        if (checked) {
            viewModel.items.add(CustomerMotivation.LOOKING_FOR_SOMETHING_NEW.jsonValue)
        } else {
            viewModel.items.remove(CustomerMotivation.LOOKING_FOR_SOMETHING_NEW.jsonValue)
        }
    }

    private fun onSaveTimeShoppingChanged(button: CompoundButton, checked: Boolean) {
        if (checked) {
            viewModel.items.add(CustomerMotivation.SAVE_TIME_SHOPPING.jsonValue)
        } else {
            viewModel.items.remove(CustomerMotivation.SAVE_TIME_SHOPPING.jsonValue)
        }
    }

    private fun onDiscoverStyleChanged(button: CompoundButton, checked: Boolean) {
        if (checked) {
            viewModel.items.add(CustomerMotivation.DISCOVER_OR_ELEVATE_MY_STYLE.jsonValue)
        } else {
            viewModel.items.remove(CustomerMotivation.DISCOVER_OR_ELEVATE_MY_STYLE.jsonValue)
        }
    }
}
