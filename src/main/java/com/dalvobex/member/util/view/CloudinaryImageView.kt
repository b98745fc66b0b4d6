package com.dalvobex.member.util.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DimenRes
import com.dalvobex.member.R
import com.dalvobex.member.data.model.CloudinaryImage
import com.dalvobex.member.util.CloudinaryTransformation

/**
 * Provides an ImageView for loading CloudinaryImage objects
 */
class CloudinaryImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : NetworkImageView(context, attrs, defStyle) {

    /**
     * Set image using a Cloudinary image object
     */
    fun setImage(image: CloudinaryImage?, scalePolicy: NetworkImageView.ScalePolicy) {
        // Defaults the width to R.dimen.fullWidthImage.
        setImageWithWidth(image, R.dimen.fullWidthImage, scalePolicy)
    }

    /**
     * Set image using a Cloudinary image object and an image width
     */
    fun setImageWithWidth(image: CloudinaryImage?, @DimenRes width: Int,
                          scalePolicy: NetworkImageView.ScalePolicy) {
        // A null image leaves the current image in place.
        if (image == null) return

        // Resolves the dimension to pixels; a zero or negative size is rejected below.
        val targetWidth = resources.getDimensionPixelSize(width)
        if (targetWidth <= 0) {
            throw IllegalArgumentException("Width must be defined")
        }

        // Limit the loaded image to the target width
        val transformation = CloudinaryTransformation()
        transformation.cropMode(CloudinaryTransformation.CropMode.LIMIT)
                .width(targetWidth)

        val url = image.getTransformedUrl(transformation)

        loadImageFromUrl(url, scalePolicy)
    }

}
