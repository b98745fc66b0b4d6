/*
 * Runs the forgot-password screen: the email from the navigation arguments prefills a single text
 * field, each edit is copied into the view model's email, and the view model's load state drives a
 * loading dialog and a success toast. The binding exists only from onCreateView until
 * onDestroyView. onViewCreated must attach the text watcher before it sets the prefilled text, so
 * that the view model starts out holding that email.
 */
package com.dalvobex.member.ui.start.welcome.login.forgotpassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.dalvobex.member.R
import com.dalvobex.member.data.network.api.MembersApi
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.EditTextActionBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import javax.inject.Inject
import passwordreset.ForgotPasswordArgs
import app.auth.forgotpassword.ForgotPasswordViewModel
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import app.util.LoadingDialog
import app.util.ToolbarHost
import app.util.showToast

class ForgotPasswordFragment :
    BaseFragment(),
    ScreenContract,
    ToolbarHost {

    @Inject
    lateinit var membersApi: MembersApi

    @Inject
    lateinit var forgotPasswordViewModelFactory: ViewModelFactory<ForgotPasswordViewModel>

    val args: ForgotPasswordArgs by navArgs()

    /**
     * Created on first access, which happens inside onCreateView when the binding receives the
     * view model, so the injected factory must already be set by then.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, forgotPasswordViewModelFactory).get(ForgotPasswordViewModel::class.java)
    }

    /**
     * Built with requireContext, so it is first created when a LOADING state arrives while the
     * fragment is attached.
     */
    private val loadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    private val email by lazy {
        args.email
    }
    private var binding: EditTextActionBinding? = null
    /**
     * Throws if read before onCreateView assigns the binding or after onDestroyView clears it.
     */
    private val safeBinding: EditTextActionBinding
        get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated layout is cast to EditTextActionBinding and given the view model through
        // its setViewModel setter.
        binding = (
            inflateBinding(
                inflater,
                container,
                R.layout.fragment_forgot_password
            ) as EditTextActionBinding?
            )?.apply {
            setViewModel(this@ForgotPasswordFragment.viewModel)
        }
        return safeBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        toolbar?.applyMode(TCToolbar.Mode.BRANDED, indicator = ToolbarIcon.ARROW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindEmailInput()
        observeViewModel()
        // Runs after bindEmailInput, so this setText fires afterTextChanged and copies the
        // prefilled email into viewModel.email.
        with(safeBinding.editText.editText) {
            setText(email)
        }
    }

    private fun bindEmailInput() {
        safeBinding.editText.editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Only this callback does any work, and it passes the whole current text to the
                // view model on every edit.
                viewModel.email = s.toString()
            }
        })
    }

    private fun observeViewModel() {
        // Observed with the view's lifecycle owner, so updates stop with the view and a recreated
        // view subscribes again.
        viewModel.loadState.observe(viewLifecycleOwner) { loadState ->
            handleViewState(loadState)
        }
    }

    private fun handleViewState(state: ForgotPasswordViewModel.LoadState?) {
        // A null state, like any state other than LOADING and SUCCESS, only hides the dialog.
        when (state) {
            ForgotPasswordViewModel.LoadState.LOADING -> {
                loadingDialog.showLoading()
            }
            ForgotPasswordViewModel.LoadState.SUCCESS -> {
                loadingDialog.dismissLoading()
                // The toast is skipped when the fragment is no longer attached to a context.
                context?.let {
                    it.showToast(R.string.link_sent, Toast.LENGTH_LONG)
                }
            }
            else -> {
                loadingDialog.dismissLoading()
            }
        }
    }
}
