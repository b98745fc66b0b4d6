/*
 * Shows one image, passed as a navigation argument, full screen and scaled to fit. Tapping the
 * image navigates up, so the picture doubles as the back control. The toolbar is set to the
 * messages title with a back arrow on each resume.
 */
package com.dalvobex.member.ui.dashboard.messages.viewPhoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.dalvobex.member.R
import com.dalvobex.member.data.model.CloudinaryImage
import com.dalvobex.member.util.view.NetworkImageView
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.PhotoViewBinding
import viewphoto.ViewPhotoFragmentArgs
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon

class ViewPhotoFragment: BaseFragment() {

    private var _binding: PhotoViewBinding? = null

    val args by navArgs<ViewPhotoFragmentArgs>()

    /**
     * Lazy, so the navigation arguments are read on first use in onViewCreated rather than at
     * construction.
     */
    val image: CloudinaryImage by lazy { args.image }

    private val binding: PhotoViewBinding
        get() = _binding!!

    private fun navigateBack() {
        navController?.navigateUp()
    }

    /**
     * The unused view parameter lets this method serve as the click listener through a method
     * reference.
     */
    private fun onBackClicked(view: View) {
        navigateBack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = PhotoViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        toolbar?.applyMode(TCToolbar.Mode.REGULAR, getString(R.string.messages), ToolbarIcon.ARROW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageView.setImage(image = image, scalePolicy = NetworkImageView.ScalePolicy.FIT)
        // A tap anywhere on the image returns to the previous screen.
        binding.imageView.setOnClickListener(this::onBackClicked)
    }

}
