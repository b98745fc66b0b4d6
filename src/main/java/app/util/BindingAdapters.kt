/*
 * Data binding adapters that let layouts hand image models and resource ids straight to views.
 * Both image adapters share the attribute loadCloudinaryFullWidthImage, and data binding picks one
 * by whether the bound value is a CloudinaryImage or a Photo. Both end in
 * CloudinaryImageView.setImage with FIT scaling. The two Int adapters let android:src and
 * android:text take resource ids.
 */
package app.util

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter
import com.dalvobex.member.data.model.CloudinaryImage
import com.dalvobex.member.data.model.Photo
import com.dalvobex.member.util.view.CloudinaryImageView
import com.dalvobex.member.util.view.NetworkImageView

object BindingAdapters {

    @JvmStatic
    @BindingAdapter("loadCloudinaryFullWidthImage")
    fun bindCloudinaryImage(
        cloudinaryImageView: CloudinaryImageView,
        cloudinaryImage: CloudinaryImage?,
    ) {
        // A null value leaves the view showing whatever it had before instead of clearing it.
        if (cloudinaryImage == null) return
        cloudinaryImageView.setImage(cloudinaryImage, NetworkImageView.ScalePolicy.FIT)
    }

    @BindingAdapter("loadCloudinaryFullWidthImage")
    @JvmStatic
    fun bindPhoto(
        cloudinaryImageView: CloudinaryImageView,
        photo: Photo?,
    ) {
        if (photo == null) return
        cloudinaryImageView.setImage(
            CloudinaryImage(photo.fullUrl, photo.baseUrl, photo.fileName),
            NetworkImageView.ScalePolicy.FIT
        )
    }

    @JvmStatic
    @BindingAdapter("android:src")
    fun setImageSrc(
        view: ImageView,
        @DrawableRes drawableId: Int,
    ) {
        // Zero is never a valid resource id, so it leaves the view unchanged.
        if (drawableId == 0) return
        view.setImageResource(drawableId)
    }

    @JvmStatic
    @BindingAdapter("android:text")
    fun setTextFromRes(
        view: TextView,
        @StringRes textId: Int,
    ) {
        if (textId == 0) return
        view.text = view.context.getString(textId)
    }
}
