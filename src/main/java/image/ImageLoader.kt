/*
 * Each load makes progress visible, then starts a Glide request into the view with defaultImage as
 * placeholder and missingImage as error image. Either listener callback hides progress again. The
 * two public overloads use either the constructor's view with the given options, or a given view
 * with options derived from a ScalePolicy.
 */
package image

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dalvobex.member.util.view.NetworkImageView.ScalePolicy

/**
 * Loads images from the network into image views through Glide, showing [progress] while a load
 * runs, the default image meanwhile and the missing image when the load fails.
 */
class ImageLoader(private val imageView: ImageView? = null, private val progress: View? = null) {
    @DrawableRes private var missingImage = 0
    @DrawableRes private var defaultImage = 0

    fun setMissingImage(@DrawableRes id: Int) {
        missingImage = id
    }

    fun setDefaultImage(@DrawableRes id: Int) {
        defaultImage = id
    }

    /**
     * Needs the view given at construction; built without one, the !! throws NullPointerException.
     */
    fun load(url: String?, options: RequestOptions = RequestOptions()) = load(url, options, imageView!!)

    fun load(url: String?, scalePolicy: ScalePolicy?, view: ImageView) = load(url, scalePolicy.toOptions(), view)

    private fun load(url: String?, options: RequestOptions, view: ImageView) {
        progress?.visibility = View.VISIBLE
        // into cancels any earlier request on the same view, so a reused view ends with only its
        // latest url.
        Glide.with(view)
            .load(url)
            .apply(options.placeholder(defaultImage).error(missingImage))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    progress?.visibility = View.GONE
                    // Returning false lets Glide go on to put the error image into the view.
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    progress?.visibility = View.GONE
                    return false
                }
            })
            .into(view)
    }

    private fun ScalePolicy?.toOptions(): RequestOptions = when (this) {
        ScalePolicy.FIT -> RequestOptions().fitCenter()
        // NORTH_CROP_FILL gets the same center crop as CENTER_CROP. A null policy gets plain
        // options, so only the placeholder and error image apply.
        ScalePolicy.CENTER_CROP, ScalePolicy.NORTH_CROP_FILL -> RequestOptions().centerCrop()
        ScalePolicy.CIRCLE_CROP -> RequestOptions().circleCrop()
        null -> RequestOptions()
    }

    companion object {
        /**
         * Loads a local drawable with no placeholder, no error image and no progress view.
         */
        fun load(view: ImageView, @DrawableRes image: Int) {
            Glide.with(view).load(image).into(view)
        }
    }
}
