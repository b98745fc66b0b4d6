/*
 * Collects a name, an email address and a message for an email invite, then reports the outcome of
 * sending it. Three text watchers copy each field's text into the view model after every edit, so
 * the view model already holds the current text when Enter in the message field triggers
 * submission. The view model's state is observed with the view lifecycle. An error shows a short
 * snackbar and leaves the form in place, while a finished send shows a confirmation and navigates
 * up.
 */
package com.dalvobex.member.ui.dashboard.account.referral.email

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import com.google.android.material.snackbar.Snackbar
import com.dalvobex.member.R
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.EditTextFormBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import referral.email.EmailReferralViewModel
import referral.email.EmailReferralViewModel.SendState
import javax.inject.Inject
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon

class EmailReferralFragment : BaseFragment(), ScreenContract {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<EmailReferralViewModel>

    /**
     * Created lazily on first access in onCreateView, which requires viewModelFactory to be
     * injected before then.
     */
    private val viewModel: EmailReferralViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(EmailReferralViewModel::class.java)
    }

    /**
     * Valid only from onCreateView to onDestroyView; currentBinding throws while this is null.
     */
    private var binding: EditTextFormBinding? = null
    private val currentBinding: EditTextFormBinding
        get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater, container, R.layout.fragment_email_referral)
        binding?.setViewModel(viewModel)
        return currentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Toolbar Setup
        toolbar?.applyMode(
            mode = TCToolbar.Mode.REGULAR,
            title = getString(R.string.invite_friends),
            indicator = ToolbarIcon.ARROW
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The watchers are attached before the view's saved state is restored, so restored field
        // text also reaches the view model.
        setupTextWatchers()
        observeViewModel()
        setupNoteKeyListener()
    }

    private fun setupNoteKeyListener() {
        currentBinding.codeEditText.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                viewModel.onSubmit()
                // Moving focus off the message field means that further Enter presses no longer
                // reach this listener.
                currentBinding.submitButton.requestFocus()
                true
            } else {
                false
            }
        }
    }

    private fun setupTextWatchers() {
        currentBinding.passwordEditText.editText.addTextChangedListener(
            object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The text of passwordEditText is stored as the name, and each edit replaces
                    // the whole value instead of appending to it.
                    viewModel.name = s.toString()
                }
            }
        )

        currentBinding.emailEditText.editText.addTextChangedListener(
            object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.email = s.toString()
                }
            }
        )

        // Unlike the two fields above, codeEditText is the EditText itself, not a wrapper exposing
        // editText.
        currentBinding.codeEditText.addTextChangedListener(
            object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The message comes from the same field whose Enter key triggers submission.
                    viewModel.message = s.toString()
                }
            }
        )
    }

    /**
     * Observe [ViewModel] state
     */
    private fun observeViewModel() {
        // Observing with viewLifecycleOwner removes this observer when the view is destroyed, and
        // the next onViewCreated registers a new one.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                SendState.ERROR -> {
                    // No snackbar appears if the fragment has no view at that moment.
                    view?.let {
                        val snackbar = Snackbar.make(
                            it, getString(R.string.generic_error),
                            Snackbar.LENGTH_SHORT
                        )
                        snackbar.show()
                    }
                }
                SendState.FINISHED -> {
                    view?.let {
                        val snackbar = Snackbar.make(
                            it, getString(R.string.invite_sent),
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.show()
                    }
                    // The snackbar is shown before navigating up; when navController is null, the
                    // screen stays open.
                    navController?.navigateUp()
                }
                else -> {
                    // do nothing
                }
            }
        }
    }
}
