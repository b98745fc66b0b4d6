/*
 * Lets the user take a photo with the camera or pick one from the gallery, shows it, and saves it
 * through FileManager into the view model's photoPath. The save button then hands the photo to the
 * view model, as a wardrobe item or as the profile photo, depending on the previous back-stack
 * destination. When the view is created, the fragment starts feeding loadingState to
 * ManagedStateObserver, with itself as the LoadingListener. It then sets up the notes field and
 * the upload result observer, binds the clicks and requests media access straight away. The
 * uploadInProgress flag picks the camera or the storage path. Each path checks its permission,
 * then either launches the matching result launcher or asks for the permission, whose callback
 * re-enters the same path.
 */
package com.dalvobex.member.ui.general.photo

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import base.BaseFragment
import com.bumptech.glide.Glide
import com.dalvobex.member.R
import com.dalvobex.member.util.view.NetworkImageView
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.ProfileEditBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import javax.inject.Inject
import app.loadstate.LoadingListener
import app.loadstate.ManagedStateObserver
import app.trunks.OperationResult
import permissions.PermissionManager
import app.photo.PhotoFragmentArgs
import app.photo.PhotoViewModel
import app.util.ImageLoader as BitmapScaler
import app.util.FileManager
import app.util.IntentHelper
import app.util.LoadingDialog
import app.util.PhotoCapture
import app.dialogs.ViewVisibility

class PhotoFragment : BaseFragment(), ScreenContract, LoadingListener {

	@Inject lateinit var viewModelFactory: ViewModelFactory<PhotoViewModel>
	@Inject lateinit var fileManager: FileManager
	@Inject lateinit var permissionManager: PermissionManager

	private val cameraViewHolder by lazy { LoadingDialog(requireContext()) }
	/**
	 * Built lazily on first access, so viewModelFactory must already be injected. The
	 * isCameraRequested nav argument is copied into uploadInProgress each time a new fragment
	 * instance first reads the view model, replacing any value a retained view model held.
	 */
	private val viewModelHolder by lazy {
		val vm = ViewModelProvider(this, viewModelFactory)[PhotoViewModel::class.java]
		val args by navArgs<PhotoFragmentArgs>()
		vm.uploadInProgress = args.isCameraRequested
		vm
	}
	private val presenterHolder by lazy { ManagedStateObserver(this) }

	/**
	 * Set when app settings are opened and consumed in onResume, which retries media access once
	 * on return.
	 */
	private var awaitingSettingsReturn = false

	val presenter: ManagedStateObserver
		get() = presenterHolder

	override val viewState: LoadingDialog
		get() = cameraViewHolder

	private var binding: ProfileEditBinding? = null

	/**
	 * Non-null access to binding, valid only between onCreateView and onDestroyView. Outside that
	 * window it throws.
	 */
	private val binding2 get() = binding!!

	private val viewModel get() = viewModelHolder

	/**
	 * All four launchers are registered during field initialisation, because the Activity Result
	 * API requires registration before the fragment is started.
	 */
	private val cameraPermissionLauncher =
		registerForActivityResult(ActivityResultContracts.RequestPermission()) {
			onCameraPermissionResult(it)
		}

	private val storagePermissionLauncher =
		registerForActivityResult(ActivityResultContracts.RequestPermission()) {
			onStoragePermissionResult(it)
		}

	private val galleryLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
			onGalleryResult(it)
		}

	private val captureLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
			onCaptureResult(it)
		}

	/**
	 * On RESULT_OK the captured bitmap is saved with rotation 0 and shown in the avatar. If
	 * PhotoCapture returns null, photoPath keeps its old value. Any other result code, such as a
	 * cancel, leaves the screen.
	 */
	private fun onCaptureResult(result: ActivityResult) {
		if (result.resultCode == Activity.RESULT_OK) {
			val bmp = PhotoCapture.getOrientedBitmap()
			if (bmp != null) {
				viewModel.photoPath = fileManager.saveRotatedBitmap(bmp, 0)
				Glide.with(binding2.avatarImage)
					.asBitmap()
					.load(bmp)
					.into(binding2.avatarImage)
			}
		} else {
			navController?.navigateUp()
		}
	}

	/**
	 * A non-OK result or a missing URI both navigate up. On success the image view loads the URI
	 * directly, while a separately scaled bitmap is saved using its EXIF orientation.
	 */
	private fun onGalleryResult(result: ActivityResult) {
		val data = result.data?.data
		if (result.resultCode == Activity.RESULT_OK && data != null) {
			binding2.avatarImage.loadImageFromUri(data, NetworkImageView.ScalePolicy.FIT)
			val scaledBmp = BitmapScaler.loadScaledBitmap(data.toString(), fileManager)
			viewModel.photoPath = fileManager.saveRotatedBitmap(scaledBmp.bitmap, scaledBmp.exifOrientation)
		} else {
			navController?.navigateUp()
		}
	}

	/**
	 * If storage permission is held, loadingState gets one value and the picker opens. Otherwise
	 * it gets another value and the system request starts, and its callback comes back here.
	 */
	private fun requestStoragePermission() {
		if (permissionManager.hasStoragePermission()) {
			viewModel.loadingState.value = 2147483645
			galleryLauncher.launch(IntentHelper.filePickerIntent())
		} else {
			viewModel.loadingState.value = 2147483644
			permissionManager.requestStoragePermission(storagePermissionLauncher)
		}
	}

	private fun requestCameraPermission() {
		if (permissionManager.hasCameraPermission()) {
			viewModel.loadingState.value = 2147483645

			PhotoCapture.capturePhoto(this, captureLauncher)
		} else {
			viewModel.loadingState.value = 2147483644
			permissionManager.requestCameraPermission(cameraPermissionLauncher)
		}
	}

	private fun requestMediaAccess() {
		// Every media request starts by writing this value, before either permission path writes
		// its own.
		viewModel.loadingState.value = 2147483646
		// True takes the camera path, which ends in photo capture. False takes the storage path,
		// which opens the file picker.
		if (viewModel.uploadInProgress) {
			requestCameraPermission()
		} else {
			requestStoragePermission()
		}
	}

	/**
	 * A grant calls the request again so its granted branch launches. A denial writes the same
	 * value the not-yet-granted branch writes.
	 */
	private fun onStoragePermissionResult(isGranted: Boolean) {
		if (isGranted) {
			// Re-enters the request so the granted branch launches. A denial only updates
			// loadingState.
			requestStoragePermission()
		} else {
			viewModel.loadingState.value = 2147483644
		}
	}

	private fun onCameraPermissionResult(isGranted: Boolean) {
		if (isGranted) {
			requestCameraPermission()
		} else {
			viewModel.loadingState.value = 2147483644
		}
	}

	/**
	 * The subtitle starts the photo request, the error text opens app settings, and the save
	 * button runs onBackClicked.
	 */
	private fun bindClickListeners() = with(binding2) {
		subtitleText.setOnClickListener { onTakePhotoClicked(it) }
		errorText.setOnClickListener { onOpenSettingsClicked(it) }
		saveButton.setOnClickListener { onBackClicked(it) }
	}

	private fun onTakePhotoClicked(view: View) {
		requestMediaAccess()
	}

	private fun onOpenSettingsClicked(view: View) {
		awaitingSettingsReturn = true
		val context = requireContext()
		IntentHelper.startIfResolvable(context, IntentHelper.appSettingsIntent(context))
	}

	/**
	 * This gets called from wardrobe update or profile update
	 * We need to check which one the previous backstack entry is, so we know which action to run
	 */
	private fun onBackClicked(view: View) {
		// A null controller, no previous entry or any other destination does nothing.
		val backStackEntry = navController?.previousBackStackEntry
		when (backStackEntry?.destination?.id) {
			R.id.wardrobe_fragment -> viewModel.addNewWardrobeItem()
			R.id.profile_fragment -> viewModel.updateProfilePhoto(memberManager.memberProfile?.id ?: "")
			else -> {}
		}
	}

	private fun observeState() = with(viewModel) {
		// Reset before observing so an old result is not delivered
		uploadResult.value = null

		uploadResult.observe(viewLifecycleOwner) { onStateChanged(it) }
	}

	private fun onStateChanged(result: OperationResult?) {
		when (result) {
			// Only SUCCESS and FAILED act. The null written by observeState and any other value
			// are ignored.
			OperationResult.SUCCESS -> navController?.navigateUp()
			OperationResult.FAILED -> showGenericError()
			else -> {}
		}
	}

	/**
	 * Depending on if we have uploaded a photo to wardrobe or to the profile
	 * We need to show or hide the notes field
	 */
	private fun setupNotesField() = with(binding2) {
		// The watcher is attached to each new binding once per view creation. It copies the notes
		// text into viewModel.memberId on every change.
		val backStackEntry = navController?.previousBackStackEntry
		when (backStackEntry?.destination?.id) {
			R.id.wardrobe_fragment -> {
				ViewVisibility.show(nameEditText)
				nameEditText.editText.addTextChangedListener(object : TextWatcher {
					override fun afterTextChanged(s: Editable?) {
						this@PhotoFragment.viewModel.memberId = s.toString()
					}
					override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
					override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
				})
			}
			R.id.profile_fragment -> ViewVisibility.hide(nameEditText)
			else -> {}
		}
	}

	private fun showGenericError() {
		Toast.makeText(context, getString(R.string.generic_error), Toast.LENGTH_SHORT).show()
	}

	// LoadingListener

	override fun onReset() {
		ViewVisibility.hide(binding2.photoLayout)
		ViewVisibility.hide(binding2.nameLayout)
	}

	/**
	 * The title text follows uploadInProgress, so it matches whichever permission path
	 * requestMediaAccess took.
	 */
	override fun onLoading() = with(binding2) {
		ViewVisibility.hide(photoLayout)
		ViewVisibility.show(nameLayout)
		titleText.text = when (this@PhotoFragment.viewModel.uploadInProgress) {
			true -> getString(R.string.enable_camera_permission_description)
			else -> getString(R.string.enable_read_external_storage_description)
		}
	}

	override fun onLoaded() = with(binding2) {
		ViewVisibility.show(photoLayout)
		ViewVisibility.hide(nameLayout)
	}

	// UI

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = inflateBinding(inflater, container, R.layout.fragment_photo)
		binding?.setViewModel(viewModel)
		return binding2.root
	}

	override fun onDestroyView() {
		super.onDestroyView()

		binding = null
	}

	override fun onResume() {
		super.onResume()
		// The toolbar title follows the same flag as the permission path.
		if (viewModel.uploadInProgress) { // camera mode shows the take photo title
			toolbar?.applyMode(TCToolbar.Mode.REGULAR, getString(R.string.take_photo), ToolbarIcon.ARROW)
		} else {
			toolbar?.applyMode(TCToolbar.Mode.REGULAR, getString(R.string.choose_from_gallery), ToolbarIcon.ARROW)
		}

		if (awaitingSettingsReturn) {
			// The flag is cleared before the retry, so later resumes do not repeat the request.
			awaitingSettingsReturn = false // consume
			requestMediaAccess()
		}
	}

	// Life cycle
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Observation starts before requestMediaAccess writes loadingState, so the first
		// value reaches the listener.
		presenter.observeStates(viewModel.loadingState, this)

		// setupNotesField reads the previous back-stack entry, so it relies on navController being
		// available by this point.
		setupNotesField()
		observeState()
		bindClickListeners()
		requestMediaAccess()
	}
}
