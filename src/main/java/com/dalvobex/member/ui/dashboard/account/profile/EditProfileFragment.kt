/*
 * Shows a profile form filled from the signed-in member's profile and copies each edit into the
 * view model through text watchers. Pressing Enter on the phone field submits. A successful submit
 * navigates up, and a failed one shows a toast. When a member-level feature check and the injected
 * flag both allow it, an account deletion area is shown. Confirming in a dialog asks the view
 * model to delete the account, and the result either logs out or fills an error block with email
 * and call links. All setup runs in onViewCreated against the binding made in onCreateView, with
 * observers tied to the view lifecycle.
 */
package com.dalvobex.member.ui.dashboard.account.profile

import app.analytics.AnalyticsEvent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import com.dalvobex.member.R
import com.dalvobex.member.data.model.error.ResponseState
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.FormInputBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.dialogs.DecisionDialog
import app.dialogs.FullscreenDecisionDialog
import featureflag.FeatureFlag
import javax.inject.Inject
import app.loadstate.LoadingListener
import app.loadstate.ManagedStateObserver
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import app.util.IntentHelper
import app.util.LoadingDialog
import app.util.showToast
import q3.EditProfileViewModel

class EditProfileFragment : BaseFragment(), LoadingListener, ScreenContract {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<EditProfileViewModel>

    @Inject
    lateinit var accountDeletionFeatureFlag: FeatureFlag

    /**
     * Lazy because requireContext only works once the fragment is attached, so the first access
     * must come after attachment.
     */
    private val dialogHelper: LoadingDialog by lazy { LoadingDialog(requireContext()) }
    /**
     * Scoped to this fragment. viewModelFactory must already be injected when onCreateView first
     * touches this property.
     */
    private val viewModel: EditProfileViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(
            EditProfileViewModel::class.java
        )
    }
    /**
     * Built lazily around this fragment as its LoadingListener. onViewCreated feeds it the view
     * model's loading state.
     */
    val delegate: ManagedStateObserver by lazy { ManagedStateObserver(this) }

    /**
     * Exposes the same LoadingDialog instance that dialogHelper creates.
     */
    override val viewState: LoadingDialog
        get() = dialogHelper

    private var _binding: FormInputBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Any access outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!

    /**
     * The three LoadingListener callbacks are empty in this fragment.
     */
    override fun onReset() {}

    override fun onLoading() {}

    override fun onLoaded() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflateBinding(inflater, container, R.layout.fragment_edit_profile)
        // Hands the view model to the layout so binding expressions can reach it.
        _binding?.setViewModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Reapplied on every resume, so the title and back arrow are restored after returning from
        // another screen.
        toolbar?.applyMode(
            TCToolbar.Mode.REGULAR,
            getString(R.string.edit_profile),
            ToolbarIcon.ARROW
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Signed-out members are sent back up the navigation stack.
        if (!memberManager.isSignedIn()) {
            navController?.navigateUp()
        }

        delegate.observeStates(viewModel.loadingState, viewLifecycleOwner)

        // Watchers are attached before populateFields, so the setText calls there also fire them
        // and write into the view model.
        addTextWatchers()
        populateFields()
        setupPhoneKeyListener()
        setupDeleteClick()
        observeSubmitState()
        setupAccountDeletion()
    }

    private fun setupAccountDeletion() {
        // Both the member-level check and the injected flag must be true. If either is false, the
        // section stays hidden and nothing is observed.
        val isAccountDeletionEnabled = memberManager.isFeatureEnabled("android_account_deletion")
                && accountDeletionFeatureFlag.isEnabled()

        binding.rootLayout.isVisible = isAccountDeletionEnabled

        if (!isAccountDeletionEnabled) return

        // LiveData replays its last value to a new observer. Resetting to null means the first
        // emission hits the else branch and clears the error block, rather than replaying an old
        // success or failure.
        viewModel.deletionState.value = null

        viewModel.deletionState.observe(viewLifecycleOwner) { state ->
            when (state) {
                ResponseState.Success -> {
                    // On success the event is tracked, the activity logs out if it is still
                    // present, and a long toast confirms the deletion.
                    analyticsManager.trackEvent(AnalyticsEvent.ACCOUNT_WAS_SUCCESSFULLY_DELETED)
                    mainActivity?.let {
                        it.logout()
                    }
                    context?.showToast(R.string.account_has_been_deleted_message, Toast.LENGTH_LONG)
                }

                is ResponseState.Failure -> {
                    with(binding.errorMessage) {
                        // Only the error code "internal_error" gets the site-problem header. Any
                        // other code gets the generic deletion text. Both cases attach the same
                        // email and call link handlers.
                        when (state.detailedError.errorCode) {
                            "internal_error" -> {
                                header = getString(R.string.something_is_wrong_with_our_site)
                                description =
                                    getString(R.string.for_help_chat_with_us_or_call)

                                with(descriptionTextView) {
                                    firstLinkText = getString(R.string.internal_error_chat_with_us)
                                    secondLinkText = getString(R.string.internal_error_call)
                                    setLinkClickListeners(
                                        firstOnClick = ::onChatWithUsClick,
                                        secondOnClick = ::onErrorCallClick
                                    )
                                }
                            }

                            else -> {
                                header = getString(R.string.something_went_wrong)
                                description = getString(R.string.account_deletion_error_description)

                                with(descriptionTextView) {
                                    firstLinkText = getString(R.string.internal_error_chat_with_us)
                                    secondLinkText = getString(R.string.internal_error_call)
                                    setLinkClickListeners(
                                        firstOnClick = ::onChatWithUsClick,
                                        secondOnClick = ::onErrorCallClick
                                    )
                                }
                            }
                        }
                    }
                }

                else -> binding.errorMessage.clear()
            }
        }
    }

    private fun onChatWithUsClick() {
        // Opens an email to the address in the contact_email resource, using the activity as the
        // context.
        IntentHelper.sendEmail(
            context = requireActivity(),
            address = getString(R.string.contact_email)
        )
    }

    private fun onErrorCallClick() {
        // Dials the number from the same internal_error_call resource that is also used as link
        // text.
        IntentHelper.dialPhone(
            activityContext = requireActivity(),
            number = getString(R.string.internal_error_call)
        )
    }

    private fun setupDeleteClick() {
        // Tapping the title view opens the deletion confirmation rather than deleting directly.
        binding.title.setOnClickListener { showDeleteConfirmation() }
    }

    private fun populateFields() {
        // A null profile leaves the fields blank and the view model's values unchanged.
        memberManager.memberProfile?.let { m ->
            binding.secondInput.editText.setText(m.firstName)
            binding.thirdInput.editText.setText(m.lastName)
            binding.firstInput.editText.setText(m.email)
            binding.fourthInput.editText.setText(m.phoneNumber)

            viewModel.firstName = m.firstName.toString()
            viewModel.lastName = m.lastName.toString()
            viewModel.email = m.email.toString()
            viewModel.phone = m.phoneNumber.toString()
        }
    }

    private fun setupPhoneKeyListener() {
        // Enter on the phone field submits the form
        binding.fourthInput.editText.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                viewModel.submit()
                binding.submitButton.requestFocus()
                return@setOnKeyListener true
            }
            false
        }
    }

    private fun observeSubmitState() {
        // Same reset as the deletion state: null matches neither branch, so an earlier result is
        // not acted on again.
        viewModel.submitState.value = null

        viewModel.submitState.observe(viewLifecycleOwner) { state ->
            when {
                // Only the SUCCESS and FAILURE values cause an action. Any other state, including
                // null, is ignored.
                state == ResponseState.SUCCESS -> navController?.navigateUp()
                state == ResponseState.FAILURE -> showGenericError()
            }
        }
    }

    private fun addTextWatchers() {
        // Each watcher copies the full text into the view model after every change. The
        // form-to-property mapping is second→firstName, third→lastName, first→email, fourth→phone.
        binding.secondInput.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                viewModel.firstName = editable.toString()
            }
        })
        binding.thirdInput.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                viewModel.lastName = editable.toString()
            }
        })
        binding.firstInput.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                viewModel.email = editable.toString()
            }
        })
        binding.fourthInput.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                viewModel.phone = editable.toString()
            }
        })
    }

    private fun showDeleteConfirmation() {
        // Only the primary button triggers deletion. The secondary button is built with no action,
        // and the result arrives later through deletionState.
        FullscreenDecisionDialog(requireContext()).apply {
            setTitle(getString(R.string.are_you_sure))
            description = getString(R.string.delete_account_text_tc)
            setPrimaryButtonAlt(
                DecisionDialog.SimpleDialogButton(
                    text = getString(R.string.yes_delete_this_account)
                ) {
                    viewModel.performAccountDeletion()
                }
            )
            setSecondaryButtonAlt(
                DecisionDialog.SimpleDialogButton(
                    text = getString(R.string.no_keep_this_account)
                )
            )
            gravity = Gravity.START
        }.also { dialog ->
            dialog.show()
            dialog.descriptionView.apply {
                firstLinkText = getString(R.string.delete_account_internal_error_call)
                setLinkClickListeners(firstOnClick = ::onErrorCallClick)
            }
        }
    }

    private fun showGenericError() {
        // Uses the nullable context with a short toast for any failed submit.
        Toast.makeText(context, R.string.generic_error, Toast.LENGTH_SHORT).show()
    }
}
