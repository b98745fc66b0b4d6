/*
 * Collects an email on a single form, submits it through FindCustomerViewModel and routes the user
 * to a sign-in, sign-up or store-profile screen based on the OcpCode the view model reports. The
 * text watcher copies each edit into viewModel.email, and both the submit button and the keyboard
 * enter key call viewModel.submit(). The view model's resultState LiveData feeds handleResult,
 * which reads viewModel.ocpCode and the feature flag to pick a destination or open a modal. The
 * binding is usable only between onCreateView and onDestroyView, and onViewCreated clears earlier
 * email and result state before it starts observing.
 */
package com.dalvobex.member.ui.start.welcome.findcustomer

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import com.dalvobex.member.R
import com.dalvobex.member.data.model.auth.ocp.OcpCode
import com.dalvobex.member.ui.start.welcome.findcustomer.signin.OcpFlow
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.ErrorFormBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.dialogs.ViewVisibility
import app.dialogs.hideKeyboard
import app.dialogs.setTCEnterKeyAction
import featureflag.FeatureFlag
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import javax.inject.Inject
import app.loadstate.LoadingListener
import app.loadstate.ManagedStateObserver
import app.navigation.NavigationDebouncer
import app.trunks.OperationResult
import app.util.LoadingDialog
import app.util.ToolbarHost
import app.util.showErrorToast
import app.start.welcome.AuthNavDirections
import app.start.welcome.FindCustomerViewModel

class FindCustomerFragment : BaseFragment(), ScreenContract, ToolbarHost, LoadingListener {

    /**
     * Must be injected before viewModel is first read, because the lazy viewModel delegate passes
     * this factory to ViewModelProvider.
     */
    @Inject lateinit var findCustomerViewModelFactory: ViewModelFactory<FindCustomerViewModel>
    @Inject lateinit var projectOneR2FeatureFlag: FeatureFlag

    /**
     * Lazy so that requireContext() runs only once the fragment is attached.
     */
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }
    private val viewModel: FindCustomerViewModel by lazy {
        ViewModelProvider(
            this,
            findCustomerViewModelFactory
        ).get(FindCustomerViewModel::class.java)
    }

    /**
     * Fed viewModel.progressState in onViewCreated, with this fragment as the LoadingListener that
     * receives its callbacks.
     */
    private val stateObserver: ManagedStateObserver by lazy { ManagedStateObserver(this) }

    private var errorFormBinding: ErrorFormBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, since
     * errorFormBinding is null outside that window.
     */
    private val binding get() = errorFormBinding!!

    /**
     * Opens the in-app web view with the privacy policy URL and title, and does nothing when
     * navController is null.
     */
    private fun onPrivacyPolicyClicked() {
        navController?.let {
            NavigationDebouncer.navigateSafely(
                it,
                AuthNavDirections.webViewLinkDirections(
                    getString(R.string.url_privacy_policy),
                    getString(R.string.privacy_policy)
                )
            )
        }
    }

    /**
     * Same web view route as the privacy link, with the terms of service URL and title.
     */
    private fun onTermAndConditionsClicked() {
        navController?.let {
            NavigationDebouncer.navigateSafely(
                it,
                AuthNavDirections.webViewLinkDirections(
                    getString(R.string.url_terms_of_service),
                    getString(R.string.terms_of_service)
                )
            )
        }
    }

    private fun setupSubmitButton() {
        binding.submitButton.setOnClickListener {
            // Hides the keyboard before submitting so it does not cover whatever the result brings
            // up.
            hideKeyboard(it)
            viewModel.submit()
        }
    }

    private fun setupEmailEnterKey() {
        // After submitting from the keyboard, focus moves to the submit button.
        binding.emailInput.setTCEnterKeyAction(
            action = {
                viewModel.submit()
                binding.submitButton.requestFocus()
            }
        )
    }

    private fun setupLegalText() {
        // The first link in linkText opens the privacy policy and the second opens the terms.
        binding.linkText.setLinkClickListeners(
            firstOnClick = ::onPrivacyPolicyClicked,
            secondOnClick = ::onTermAndConditionsClicked
        )
    }

    private fun setupResultObserver() {
        // LiveData hands its current value to a new observer at once, so a result left over from
        // an earlier visit would route again; setting it to null first means the observer gets
        // null, which handleResult ignores.
        viewModel.resultState.value = null
        viewModel.ocpCode = null
        viewModel.resultState.observe(getViewLifecycleOwner()) { result ->
            handleResult(result)
        }
    }

    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private var threeBrandsDialog: Dialog? = null

    /**
     * Example: SUCCESS with OCP_200 opens sign-in with OcpFlow.SIGN_IN and the typed email, while
     * OCP_300 with the flag on opens the store profile. A SUCCESS with an unlisted code, or a null
     * ocpCode, shows an error toast, and a null result does nothing.
     */
    private fun handleResult(result: OperationResult?) {
        when (result) {
            OperationResult.SUCCESS -> {

                when (viewModel.ocpCode) {
                    OcpCode.OCP_100 -> {
                        navController?.navigate(
                            AuthNavDirections.signInDirections(
                                OcpFlow.SIGN_UP,
                                viewModel.email
                            )
                        )
                    }
                    OcpCode.OCP_101 -> {

                        // With the flag on, no navigation happens here; the modal's button does
                        // the navigation.
                        if (projectOneR2FeatureFlag.isEnabled()) {
                            showThreeBrandsDialog(requireContext())
                        } else {
                            navController?.navigate(
                                AuthNavDirections.oldSignUpDirections(
                                    viewModel.email
                                )
                            )
                        }
                    }
                    OcpCode.OCP_200 -> {
                        navController?.navigate(
                            AuthNavDirections.signInDirections(
                                OcpFlow.SIGN_IN,
                                viewModel.email
                            )
                        )
                    }
                    // These three codes and OCP_301 below all lead to the old sign-in screen with
                    // the email.
                    OcpCode.OCP_201, OcpCode.OCP_202, OcpCode.OCP_203 -> {
                        navController?.navigate(
                            AuthNavDirections.oldSignInDirections(
                                viewModel.email
                            )
                        )
                    }
                    OcpCode.OCP_301 -> {
                        navController?.navigate(
                            AuthNavDirections.oldSignInDirections(
                                viewModel.email
                            )
                        )
                    }
                    OcpCode.OCP_300 -> {
                        if (projectOneR2FeatureFlag.isEnabled()) {
                            // A null access token is passed on as an empty string.
                            navController?.navigate(
                                AuthNavDirections.storeProfileDirections(
                                    viewModel.email,
                                    viewModel.ocpAccessToken.orEmpty()
                                )
                            )
                        } else {
                            navController?.navigate(
                                AuthNavDirections.oldSignUpDirections(
                                    viewModel.email
                                )
                            )
                        }
                    }
                    else -> requireContext().showErrorToast()

                }
            }
            OperationResult.FAILED -> {
                // The user stays on this form after the error toast.
                requireContext().showErrorToast()
            }
            else -> {
            }
        }
    }

    private fun setupEmailWatcher() {
        binding.emailInput.editText.addTextChangedListener(object : TextWatcher {
            // Copies the whole field on every edit, so viewModel.email matches what is typed when
            // submit runs.
            override fun afterTextChanged(s: Editable?) {
                viewModel.email = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun showThreeBrandsDialog(context: Context) {
        // The window is sized after setContentView: full width, height wrapped to the content,
        // centred. Safe calls on findViewById leave a missing view without a listener instead of
        // crashing.
        val dialog = Dialog(context).apply {
            setContentView(R.layout.dialog_three_brands_modal)
            window?.setLayout(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            window?.setGravity(Gravity.CENTER)
            findViewById<Button>(R.id.threeBrandsDialogButton)?.setOnClickListener {
                navController?.navigate(
                    AuthNavDirections.signInDirections(
                        OcpFlow.SIGN_UP_ON_SIGN_IN,
                        viewModel.email
                    )
                )
                // Reaches the dialog through the field, which also() sets before show() runs, so
                // the reference exists by the time any click can happen.
                threeBrandsDialog?.dismiss()
            }
            findViewById<ImageButton>(R.id.buttonCloseModal)?.setOnClickListener {
                threeBrandsDialog?.dismiss()
            }
        }.also { threeBrandsDialog = it }
        dialog.show()
    }

    /**
     * The state observer calls these: loading shows errorView, loaded shows rootLayout, and reset
     * hides both.
     */
    override fun onLoading() {
        ViewVisibility.show(binding.errorView)
    }

    override fun onLoaded() {
        ViewVisibility.show(binding.rootLayout)
    }

    override fun onReset() {
        ViewVisibility.hide(binding.rootLayout)
        ViewVisibility.hide(binding.errorView)
    }

    /**
     * Exposes the lazily built loading dialog through the viewState property.
     */
    override val viewState: LoadingDialog
        get() = loadingDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        errorFormBinding = inflateBinding(inflater, container, R.layout.fragment_find_customer)
        // Hands the view model to the layout so its bindings can read it.
        errorFormBinding?.setViewModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, so later reads through binding throw.
        errorFormBinding = null
    }

    override fun onResume() {
        super.onResume()
        // Applied on each resume so the branded toolbar with a back arrow returns when coming back
        // from another screen.
        toolbar?.applyMode(mode = TCToolbar.Mode.BRANDED, indicator = ToolbarIcon.ARROW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateObserver.observeStates(viewModel.progressState, this)
        setupLegalText()
        setupEmailWatcher()
        setupEmailEnterKey()
        setupSubmitButton()
        // Resets the view model's email on every view creation, after the watcher is attached; the
        // result observer is set up last, so its state is cleared just before observing.
        viewModel.email = ""
        setupResultObserver()
    }
}
