/*
 * Shows the signed-in member's profile screen. On view creation it sends signed-out users back up
 * the navigation stack, copies the cached member profile into ProfileViewModel fields for the
 * layout, and wires taps to an account URL, a photo source picker and a delete confirmation. The
 * delete section appears only while the account deletion flag is enabled; the fragment then
 * observes deletionState, logging out on success and filling errorMessage on failure. The binding
 * exists only between onCreateView and onDestroyView, so every binding!! access must stay inside
 * that window.
 */
package com.dalvobex.member.ui.dashboard.account.profile

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.request.RequestOptions
import com.dalvobex.member.R
import com.dalvobex.member.data.model.error.ResponseState
import com.dalvobex.member.util.view.TCToolbar
import image.ImageLoader
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.dialogs.DecisionDialog
import app.dialogs.FullscreenDecisionDialog
import app.wardrobe.PhotoSourceAdapter
import app.wardrobe.PhotoSourcePickerFragment
import app.browse.openUrl
import app.loadstate.LoadingListener
import app.loadstate.ManagedStateObserver
import app.databinding.FormMessageBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.navigation.NavigationDebouncer
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import app.util.IntentHelper
import app.util.LoadingDialog
import app.util.showToast
import base.BaseFragment
import featureflag.FeatureFlag
import q3.ProfileFragmentDirections
import q3.ProfileViewModel
import javax.inject.Inject

class ProfileFragment : BaseFragment(), LoadingListener, ScreenContract {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ProfileViewModel>

    @Inject
    lateinit var accountDeletionFeatureFlag: FeatureFlag

    private var binding: FormMessageBinding? = null
    private val photoPicker by lazy { LoadingDialog(requireContext()) }
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(ProfileViewModel::class.java) }
    val stateObserver by lazy { ManagedStateObserver(this) }
    /**
     * viewState returns the same lazily built LoadingDialog as photoPicker, created with
     * requireContext() on first access, so it must not be read before the fragment is attached.
     */
    override val viewState: LoadingDialog get() = photoPicker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateBinding<FormMessageBinding>(inflater, container, R.layout.fragment_user_profile)
        binding?.setViewModel(viewModel)
        // binding was assigned on the line above, so this assertion holds here.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops references to the destroyed views; any binding!! call after
        // this point would throw.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is reapplied on every resume, so the profile title and arrow icon come back
        // whenever the screen returns to the foreground.
        toolbar?.applyMode(TCToolbar.Mode.REGULAR, getString(R.string.profile), ToolbarIcon.ARROW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // navigateUp does not return from this method, so the observation and binding calls below
        // still run in this pass.
        if(!memberManager.isSignedIn()) navController?.navigateUp()
        stateObserver.observeStates(viewModel.loadingState, viewLifecycleOwner)

        bindProfile()
        bindClickListeners()

        setupDeleteSection()
    }

    private fun bindClickListeners() = binding!!.run {
        actionButton.setOnClickListener { openNordstromAccount() }
        messageText.setOnClickListener { onPhotoSourceClick() }
        subtitle.setOnClickListener { onDeleteAccountClick() }
    }

    private fun bindProfile() {
        // Each field is copied only when non-null, so missing values leave the view model's
        // existing values unchanged, and a null profile sets nothing.
        memberManager.memberProfile?.let {
            val vm = viewModel
            with(it) {
                firstName?.apply { vm.firstName.value = this }
                lastName?.apply { vm.lastName.value = this }
                phoneNumber?.apply { vm.phone.value = this }
                memberPhoto?.photoUrl?.let { photoUrl ->
                    val imageLoader = ImageLoader(binding!!.headerBinding.imageView, binding!!.headerBinding.progressBar)
                    val imageOptions =  RequestOptions().transform(CircleCrop())
                    imageLoader.load(photoUrl, imageOptions)
                }
            }
        }
    }

    private fun onPhotoSourceClick() = showPhotoSourceDialog()
    private fun onDeleteAccountClick() = showDeleteConfirmation()

    private fun showPhotoSourceDialog() = PhotoSourcePickerFragment(analyticsManager, object : PhotoSourceAdapter.PhotoSourceListener {
        override fun onSourceSelected(source: PhotoSourcePickerFragment.PhotoSource) {
            when (source) {
                // CAMERA passes true and GALLERY passes false to actionOnPhotoClicked, both
                // through NavigationDebouncer.navigateSafely; any other source is ignored.
                PhotoSourcePickerFragment.PhotoSource.CAMERA -> navController?.run { NavigationDebouncer.navigateSafely(this, ProfileFragmentDirections.actionOnPhotoClicked(true)) }
                PhotoSourcePickerFragment.PhotoSource.GALLERY -> navController?.run { NavigationDebouncer.navigateSafely(this, ProfileFragmentDirections.actionOnPhotoClicked(false)) }
                else -> {}
            }
        }
    }).show(childFragmentManager, PhotoSourcePickerFragment::class.java.simpleName)

    private fun showDeleteConfirmation() {
        val decision = FullscreenDecisionDialog(requireContext()).apply {
            setTitle(getString(R.string.are_you_sure))
            description = getString(R.string.delete_account_text)
            // Only the primary button calls performAccountDeletion; the second button is built
            // without an action.
            setPrimaryButtonAlt(
                DecisionDialog.SimpleDialogButton(getString(R.string.yes_delete_this_account)) {
                    viewModel.performAccountDeletion()
                }
            )
            setSecondDecisionButton(DecisionDialog.SimpleDialogButton(getString(R.string.no_keep_this_account)))
            gravity = Gravity.START

        }

        decision.show()

        // The link text and its click handler are set on the description view after show(), and
        // tapping the link dials the same string that is displayed.
        decision.descriptionView.run {
            firstLinkText = getString(R.string.delete_account_internal_error_call)
            setLinkClickListeners({ onCallClick() })
        }
    }

    private fun onCallClick() = IntentHelper.dialPhone(requireActivity(), getString(R.string.delete_account_internal_error_call))
    private fun onChatWithUsClick() = IntentHelper.sendEmail(requireActivity(), getString(R.string.contact_email))

    private fun setupDeleteSection() {
        // Both the visibility and the early return read the flag, so with it off the container
        // stays GONE and deletionState is never observed.
        binding!!.container.visibility = if (accountDeletionFeatureFlag.isEnabled()) View.VISIBLE else View.GONE
        if (!accountDeletionFeatureFlag.isEnabled()) return

        // Resetting to null before observing makes the first delivery take the clear branch.
        // Otherwise a stored Success or Failure would replay when the view is recreated, logging
        // out or showing the error again.
        viewModel.deletionState.value = null
        viewModel
            .deletionState
            .observe(viewLifecycleOwner) { state ->
                if (state == ResponseState.Success) {
                    mainActivity?.logout()
                    context?.apply { showToast(R.string.account_has_been_deleted_message, Toast.LENGTH_LONG) }
                } else if (state is ResponseState.Failure) {
                    val errorMessage = binding!!.errorMessage

                    // An internal_error code gets a header, a description and two links, one to
                    // email and one to call. Any other failure code sets only the generic header,
                    // and null or other states clear the message.
                    if (state.detailedError.errorCode == "internal_error") {

                        errorMessage.apply {
                            header = getString(R.string.something_is_wrong_with_our_site)
                            description =
                                getString(R.string.for_help_chat_with_us_or_call)
                            descriptionTextView.apply {
                                firstLinkText = getString(R.string.internal_error_chat_with_us)
                                secondLinkText = getString(R.string.internal_error_call)
                                setLinkClickListeners(
                                    { onChatWithUsClick() },
                                    { onCallClick() }
                                )
                            }
                        }

                    } else {
                        errorMessage.header = getString(R.string.something_went_wrong)
                    }

                } else {
                    binding!!.errorMessage.clear()
                }

            }

    }

    /**
     * Reads the URL string resource and opens it through the openUrl extension on this fragment.
     */
    private fun openNordstromAccount() = getString(R.string.url_nordstrom_account).run { this@ProfileFragment.openUrl(this) }

    /**
     * The LoadingListener callbacks are empty, so loading state changes cause no extra work in
     * this fragment.
     */
    override fun onLoaded() {}

    override fun onLoading() {}

    override fun onReset() {}
}
