/*
 * Drives a verification-code screen. On first view creation it shows the email from the navigation
 * arguments, requests a code, and wires the input field and buttons to StoreProfileViewModel.
 * Typed text is mirrored into the view model's verificationCode, and submitting calls submitCode.
 * Two LiveData values report back: sendResult opens a resend dialog or an error toast, and
 * resultState either navigates onward with the email, access token and customer id or shows a
 * toast. The view model's loadingState is handed to a ManagedStateObserver with this fragment as
 * its LoadingListener.
 */
package com.dalvobex.member.ui.start.welcome.findcustomer.storeprofile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import biometric.auth.BiometricManager
import com.dalvobex.member.R
import com.dalvobex.member.ui.start.welcome.findcustomer.signin.OcpFlow
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.FormBinding2
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.dialogs.DecisionDialog
import app.dialogs.ViewVisibility
import app.dialogs.hideKeyboard
import app.dialogs.setTCEnterKeyAction
import javax.inject.Inject
import app.loadstate.LoadingListener
import app.loadstate.ManagedStateObserver
import app.storeprofile.StoreProfileFragmentArgs
import app.storeprofile.StoreProfileFragmentDirections
import app.storeprofile.StoreProfileViewModel
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import app.trunks.OperationResult
import app.util.LoadingDialog
import app.util.ToolbarHost
import app.util.showErrorToast

class StoreProfileFragment : BaseFragment(), ScreenContract, ToolbarHost, LoadingListener {

    @Inject
    lateinit var storeProfileViewModelFactory: ViewModelFactory<StoreProfileViewModel>

    @Inject
    lateinit var biometricManager: BiometricManager

    /**
     * Lives with the fragment instance rather than its view, so a recreated view skips the
     * one-time setup and the initial code request.
     */
    private var initialized = false
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws if it is
     * read outside that window.
     */
    private var formBinding: FormBinding2? = null

    private val binding get() = formBinding!!

    /**
     * Built once in createResendDialog and shown each time sendResult reports SUCCESS.
     */
    private var resendDialog: DecisionDialog? = null

    override val viewState: LoadingDialog by lazy { LoadingDialog(requireContext()) }

    /**
     * Lazy, so the lateinit factory must already be injected at first access. The navigation
     * arguments are copied into the view model only on that first access, and the view model's own
     * userEmail and ocpAccessToken are used from then on.
     */
    private val viewModel: StoreProfileViewModel by lazy {
        ViewModelProvider(this, storeProfileViewModelFactory).get(StoreProfileViewModel::class.java).also {
            val args by navArgs<StoreProfileFragmentArgs>()
            it.userEmail = args.userEmail
            it.ocpAccessToken = args.ocpAccessToken
        }
    }

    private val stateObserver: ManagedStateObserver by lazy { ManagedStateObserver(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        formBinding = inflateBinding(inflater, container, R.layout.fragment_store_profile)
        // This is the first access of the lazy viewModel, so the argument copying happens during
        // onCreateView.
        formBinding?.setViewModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        formBinding = null
    }

    override fun onResume() {
        super<BaseFragment>.onResume()
        // Runs on every resume, so the branded mode with the arrow icon is reapplied when the user
        // comes back from another screen.
        toolbar?.applyMode(TCToolbar.Mode.BRANDED, indicator = ToolbarIcon.ARROW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called on every view creation, not only the first, so each new view gets loading-state
        // updates.
        stateObserver.observeStates(viewModel.loadingState, this)
        // Set up the screen only once per fragment instance
        if (!initialized) {
            showUserEmail()
            setUpClickListeners()
            setUpCodeEditText()
            addCodeTextWatcher()
            createResendDialog()
            // The automatic first request passes isInitial = true, while taps on the hint text
            // send later requests with the default argument.
            viewModel.sendVerificationCode(isInitial = true)
            initialized = true
        }
        // Kept outside the initialized check because the observers are bound to viewLifecycleOwner
        // and end with each view.
        observeViewModel()
    }

    private fun setUpClickListeners() {
        binding.hintText.setOnClickListener {
            viewModel.sendVerificationCode()
        }
        binding.submitButton.setOnClickListener {
            hideKeyboard(it)
            viewModel.submitCode()
        }
    }

    private fun showUserEmail() {
        binding.counterText.text = viewModel.userEmail
    }

    private fun setUpCodeEditText() {
        binding.inputEditText.setTCEnterKeyAction {
            viewModel.submitCode()
            // After a keyboard submit, focus moves off the field onto the button.
            binding.submitButton.requestFocus()
        }
    }

    private fun createResendDialog() {
        resendDialog = DecisionDialog(requireContext()).apply {
            title = requireContext().getString(R.string.dialog_resend_code_title)
            description = requireContext().getString(R.string.dialog_resend_code_description)
            setPrimaryButton(DecisionDialog.SimpleDialogButton(requireContext().getString(R.string.okay)))
        }
    }

    private fun observeViewModel() {
        // Drop stale results so new observers don't react to them again
        viewModel.sendResult.value = null
        viewModel.resultState.value = null
        // Null and any other status fall into the empty branch, which the clearing above relies
        // on.
        viewModel.sendResult.observe(viewLifecycleOwner) {
            when (it) {
                StoreProfileViewModel.Status.SUCCESS -> resendDialog?.show()
                StoreProfileViewModel.Status.FAILED -> requireContext().showErrorToast()
                else -> { }
            }
        }
        viewModel.resultState.observe(viewLifecycleOwner) {
            when (it) {
                OperationResult.SUCCESS -> {
                    navController?.navigate(
                        StoreProfileFragmentDirections
                            .onVerifySuccessful(
                                ocpFlow = OcpFlow.STORE_PROFILE_UPGRADE,
                                userEmail = viewModel.userEmail,
                                ocpAccessToken = viewModel.ocpAccessToken,
                                customerId = viewModel.customerId
                            )
                    )
                }
                OperationResult.FAILED -> {
                    requireContext().showErrorToast()
                }
                else -> { }
            }
        }
    }

    private fun addCodeTextWatcher() {
        binding.inputEditText.editText.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Runs after every edit, so the view model always holds the field's full
                    // current text whenever submitCode is called.
                    viewModel.verificationCode = s.toString()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit
            })
    }


    override fun onReset() {
        // Both views start hidden. onLoading then shows only the error view, and onLoaded shows
        // only the input.
        ViewVisibility.hide(binding.inputLayout)
        ViewVisibility.hide(binding.errorView)
    }

    override fun onLoading() {
        ViewVisibility.show(binding.errorView)
    }

    override fun onLoaded() {
        ViewVisibility.show(binding.inputLayout)
    }

}
