/*
 * Shows the member's referral list and offers three ways to pass on a referral link: copying it to
 * the clipboard, sending it through the system share chooser, or opening the email invite screen.
 * getReferralUrl builds the link on demand from two string resources and the current member
 * profile, so copy and share use the profile's code as it is at click time. The binding lives from
 * onCreateView to onDestroyView. onViewCreated sets the adapter, starts loading referrals and
 * attaches the three click handlers.
 */
package com.dalvobex.member.ui.dashboard.account.referral

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import com.google.android.material.snackbar.Snackbar
import com.dalvobex.member.R
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.ImageGalleryBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import javax.inject.Inject
import app.navigation.NavigationDebouncer
import app.ui.referral.ReferralAdapter
import app.ui.referral.ReferralFragmentDirections
import app.ui.referral.ReferralViewModel
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon

class ReferralFragment : BaseFragment(), ScreenContract {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ReferralViewModel>

    /**
     * Lazy, so the factory is first read in onCreateView; viewModelFactory must be injected before
     * then, and later reads return the same instance.
     */
    private val viewModel: ReferralViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ReferralViewModel::class.java)
    }

    private val referralAdapter: ReferralAdapter
        // viewLifecycleOwner exists only while the view does, so each read must come no
        // earlier than onViewCreated; every read builds an adapter bound to the current view.
        get() = ReferralAdapter(viewModel, viewLifecycleOwner)

    /**
     * Non-null only between onCreateView and onDestroyView; currentBinding throws outside that
     * window.
     */
    private var binding: ImageGalleryBinding? = null
    private val currentBinding: ImageGalleryBinding
        get() = binding!!

    /**
     * Provider for referral link
     */
    private fun getReferralUrl(): String {
        val https = getString(R.string.https_domain)
        val referralUrl = getString(R.string.referral_url)
        val referralCode = memberManager.memberProfile?.memberReferralCode
        // The code fills the referral_url format, and the https_domain text is put in front of the
        // result; the profile is read on every call, never cached.
        return https + String.format(referralUrl, referralCode)
    }

    /**
     * Copies referral link to clipboard
     */
    private fun copyReferralLink() {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData: ClipData =
            ClipData.newPlainText(getString(R.string.referraly_copy_text), getReferralUrl())
        // This replaces whatever the clipboard held, and the confirmation snackbar is shown only
        // after the clip is set.
        clipboard.setPrimaryClip(clipData)
        showSnackbar(getString(R.string.link_copied))
    }

    /**
     * Navigates to email invite screen
     */
    private fun navigateToEmailInvite() {
        navController?.let {
            NavigationDebouncer.navigateSafely(it, ReferralFragmentDirections.actionOnEmailShareClick())
        }
    }

    /**
     * Shares referral link to other applications (e.g. Messenger/Mail)
     */
    private fun shareReferralLink() {
        val sendIntent: Intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.sharing_url))
            putExtra(Intent.EXTRA_TEXT, getReferralUrl())
        }
        // Wrapping the intent in a chooser shows the app picker each time instead of letting a
        // default handler take it.
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_url)))
    }

    /**
     * Helper for showing snackbar
     */
    private fun showSnackbar(
        message: String
    ) {
        // When the fragment has no view, the message is dropped without any feedback.
        view?.let {
            val snackbar = Snackbar.make(it, message, Snackbar.LENGTH_LONG)
            snackbar.show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater, container, R.layout.fragment_referral)
        binding?.setViewModel(viewModel)
        return currentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be released while the fragment
        // instance outlives its view.
        binding = null
    }

    override fun onResume() {
        // This runs on every resume, so the title and back arrow are reapplied when the user
        // returns from another screen.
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
        // This runs on every view creation, so a recreated view gets a new adapter and triggers
        // another loadReferrals call.
        currentBinding.thumbnailList.adapter = referralAdapter
        viewModel.loadReferrals()
        currentBinding.secondaryImage.setOnClickListener {
            navigateToEmailInvite()
        }
        currentBinding.primaryImage.setOnClickListener {
            copyReferralLink()
        }
        currentBinding.zoomImage.setOnClickListener {
            shareReferralLink()
        }
    }
}
