package com.dalvobex.member.ui.dashboard.homepage

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsManager
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isGone
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dalvobex.member.R
import app.databinding.FenleTraViewBinding
import image.ImageViewLoader
import imaging.ImageLoader
import app.dialogs.ViewVisibility

/**
 * Composite status card for the dashboard. Each property setter pushes its value straight into the
 * inflated views.
 */
class FenleTraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding = FenleTraViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The getter reads the view, not the backing field, so after setting null it returns an empty
     * string.
     */
    var welcomeText: String? = null
        get() = binding.welcomeHeader.text.toString()
        set(value) {
            field = value
            binding.welcomeHeader.text = field
        }

    var headerText: String? = null
        get() = binding.headerView.text.toString()
        set(value) {
            field = value
            binding.headerView.text = field
        }

    var secondaryHeaderText: String? = null
        get() = binding.tvSecondaryHeader.text.toString()
        set(value) {
            field = value
            binding.tvSecondaryHeader.text = field
            // Only null hides the header. An empty string leaves it visible but blank.
            binding.tvSecondaryHeader.isGone = field == null
        }

    var subHeaderText: String? = null
        get() = binding.descriptionHeader.text.toString()
        set(value) {
            field = value
            binding.descriptionHeader.text = field
        }

    var primaryButtonText: String? = null
        get() = binding.btnPrimaryActionButton.text.toString()
        set(value) {
            field = value
            binding.btnPrimaryActionButton.isGone = field == null
            binding.btnPrimaryActionButton.text = field
        }

    var secondaryButtonText: String? = null
        get() = binding.btnSecondaryActionButton.text.toString()
        set(value) {
            field = value
            binding.btnSecondaryActionButton.isGone = field == null
            binding.btnSecondaryActionButton.text = field
        }

    var additionalButtonText: String? = null
        get() = binding.btnAdditionalActionButton.text.toString()
        set(value) {
            field = value
            binding.btnAdditionalActionButton.isGone = field == null
            binding.btnAdditionalActionButton.text = field
            // Assigning the flag replaces every other paint flag on this button.
            binding.btnAdditionalActionButton.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        }

    var subHeaderClickable: Boolean = false
        set(value) {
            field = value
            // Zero clears all paint flags, not only the underline.
            binding.descriptionHeader.paintFlags = if (value) Paint.UNDERLINE_TEXT_FLAG else 0
        }

    /**
     * Shares its ImageView with trunkBackgroundImage and fenleTraImageAnimated. Whichever
     * setter ran last decides what is shown.
     */
    var fenleTraImage: Drawable? = null
        set(value) {
            field = value
            binding.ivCurrentTrunkImage.isGone = field == null
            binding.ivCurrentTrunkImage.setImageDrawable(field)
        }

    var trunkBackgroundImage: String? = null
        set(value) {
            field = value
            // Setting null hides the view but leaves the previously loaded image in it.
            binding.ivCurrentTrunkImage.isGone = field == null
            field?.let {
                ImageViewLoader(binding.ivCurrentTrunkImage).load(it, RequestOptions.centerCropTransform())
            }
        }

    var errorView: Boolean = false
        set(value) {
            field = value
            binding.statusErrorView.isGone = !field
            // Turning the error off only hides the error view. Items and image stay hidden until
            // their own setters run again.
            if (field) {
                ViewVisibility.hide(binding.llCurrentTrunkItems)
                ViewVisibility.hide(binding.ivCurrentTrunkImage)
            }
        }

    var fenleTraImageAnimated: Int? = null
        set(value) {
            field = value
            // Unlike the other image setters, this leaves visibility unchanged.
            Glide.with(binding.ivCurrentTrunkImage).n().load(field).into(binding.ivCurrentTrunkImage)
        }

    var trunkItems: List<String>? = null
        set(value) {
            field = value
            // Null hides the whole strip. A list, even an empty one, shows it and fills the slots
            // below.
            if (field == null) {
                ViewVisibility.hide(binding.trunkItemsView)
            } else {
                ViewVisibility.show(binding.trunkItemsView)

                val items = field!!
                // Only the first four URLs are used. With two URLs, slots one and two load and
                // slots three and four are hidden. Extra entries are ignored.
                loadImage(items.getOrNull(0), binding.ivBraveViaOne)
                loadImage(items.getOrNull(1), binding.ivBraveViaTwo)
                loadImage(items.getOrNull(2), binding.ivBraveViaThree)
                loadImage(items.getOrNull(3), binding.ivBraveViaFour)
            }
        }

    var trunkItemsTotal: Int? = null
        set(value) {
            field = value
            field?.also {
                // The count picks the plural form and fills the format argument, so 5 gives the
                // "other" form with 5.
                val viewItems = resources.getQuantityString(R.plurals.view_trunk_items, it, it)
                binding.tvViewCurrentTrunkItems.text = viewItems
                binding.tvViewCurrentTrunkItems.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            } ?: ViewVisibility.hide(binding.tvViewCurrentTrunkItems)
        }

    var shoppingCartID: Int = 0

    var analyticsManager: AnalyticsManager? = null

    private var primaryTrackingEvent = null as AnalyticsEvent?
    private var secondaryTrackingEvent = null as AnalyticsEvent?

    init {
        // By default is hidden
        secondaryHeaderText = null
        trunkItems = null
        secondaryButtonText = null
        additionalButtonText = null
        errorView = false
    }

    /**
     * Returns the view to its empty state for reuse. Click listeners stay attached.
     */
    fun reset() {
        welcomeText = null
        headerText = null
        secondaryHeaderText = null
        subHeaderText = null
        subHeaderClickable = false
        fenleTraImage = null
        fenleTraImageAnimated = null
        // Runs after the animated image so the shared ImageView ends hidden.
        trunkBackgroundImage = null
        primaryButtonText = null
        secondaryButtonText = null

        primaryTrackingEvent = null
        secondaryTrackingEvent = null
        analyticsManager = null

        trunkItems = null
        trunkItemsTotal = null
        errorView = false
        shoppingCartID = 0
    }

    private fun loadImage(url: String?, imageView: ImageView) {
        if (url == null) {
            ViewVisibility.hide(imageView)
        } else {
            ViewVisibility.show(imageView)
            ImageLoader.with(context!!).load(url).k().into(imageView)
        }
    }

    // callbacks
    fun setOnAdditionalClickListener(onClick: (() -> Unit)?) {
        binding.btnAdditionalActionButton.setOnClickListener { onClick?.invoke() }
    }

    fun setOnInfoClickListener(onClick: (() -> Unit)?) {
        binding.errorActionButton.setOnClickListener { onClick?.invoke() }
    }

    fun setOnPrimaryClickListener(onClick: (() -> Unit)?) {
        binding.btnPrimaryActionButton.setOnClickListener {
            onClick?.invoke()
            // Tracks only after the callback, and only when both an event and a manager are set.
            primaryTrackingEvent?.let { analyticsManager?.trackEvent(it) }
        }
    }

    fun setOnSecondaryClickListener(onClick: (() -> Unit)?) {
        binding.btnSecondaryActionButton.setOnClickListener {
            onClick?.invoke()
            secondaryTrackingEvent?.let { analyticsManager?.trackEvent(it) }
        }
    }

    fun setOnSubHeaderClickListener(onClick: (() -> Unit)?) {
        binding.descriptionHeader.setOnClickListener {
            // The flag is checked at click time, so toggling subHeaderClickable later takes effect
            // without re-registering.
            if (subHeaderClickable) onClick?.invoke()
        }
    }

    fun setOnViewItemsClickListener(onClick: (() -> Unit)?) {
        binding.tvViewCurrentTrunkItems.setOnClickListener { onClick?.invoke() }
    }
}
