/*
 * Lays out a dashboard header card from a merged view binding and keeps each on-screen part in
 * step with a property: text setters write straight into their views, and most nullable setters
 * also hide their view when given null. Three image setters share one ImageView, so whichever runs
 * last decides the picture, and errorView hides that image and the items row. Owners set the
 * properties and register click callbacks, then call reset() to blank the card before reusing it.
 * reset leaves the registered click listeners in place.
 */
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
import image.ImageLoader
import app.dialogs.ViewVisibility

class FenleTraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Inflating with attachToParent true adds the layout's views as children of this LinearLayout,
     * so the binding's views are this card's content.
     */
    private val binding = FenleTraViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The getter reads the view, not the backing field. It returns the text on screen, so after a
     * null assignment it gives the view's empty text rather than null.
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
        get() = binding.secondaryHeader.text.toString()
        set(value) {
            field = value
            binding.secondaryHeader.text = field
            // Only null hides the header; an empty string keeps it visible with no text.
            binding.secondaryHeader.isGone = field == null
        }

    var subHeaderText: String? = null
        get() = binding.descriptionHeader.text.toString()
        set(value) {
            field = value
            binding.descriptionHeader.text = field
        }

    var primaryButtonText: String? = null
        get() = binding.primaryActionButton.text.toString()
        set(value) {
            field = value
            // The same rule holds for all three buttons: null hides the button, and any string,
            // even an empty one, shows it.
            binding.primaryActionButton.isGone = field == null
            binding.primaryActionButton.text = field
        }

    var secondaryButtonText: String? = null
        get() = binding.secondaryActionButton.text.toString()
        set(value) {
            field = value
            binding.secondaryActionButton.isGone = field == null
            binding.secondaryActionButton.text = field
        }

    var additionalButtonText: String? = null
        get() = binding.additionalActionButton.text.toString()
        set(value) {
            field = value
            binding.additionalActionButton.isGone = field == null
            binding.additionalActionButton.text = field
            // The flags are assigned, not combined, so underline becomes the only paint flag on
            // this button each time the text is set.
            binding.additionalActionButton.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        }

    var subHeaderClickable: Boolean = false
        set(value) {
            field = value
            // setOnSubHeaderClickListener checks this again at click time, so turning it off also
            // stops the callback, not just the underline.
            binding.descriptionHeader.paintFlags = if (value) Paint.UNDERLINE_TEXT_FLAG else 0
        }

    /**
     * Shares its ImageView with trunkBackgroundImage and fenleTraImageAnimated. Whichever
     * setter ran last decides what is shown.
     */
    var fenleTraImage: Drawable? = null
        set(value) {
            field = value
            binding.currentTrunkImage.isGone = field == null
            binding.currentTrunkImage.setImageDrawable(field)
        }

    var trunkBackgroundImage: String? = null
        set(value) {
            field = value
            // A null only hides the view; the picture loaded before stays in the ImageView.
            binding.currentTrunkImage.isGone = field == null
            field?.let {
                ImageLoader(binding.currentTrunkImage).load(it, RequestOptions.centerCropTransform())
            }
        }

    var errorView: Boolean = false
        set(value) {
            field = value
            // Setting false only hides the error layout and leaves the views hidden below as they
            // are.
            binding.statusErrorLayout.isGone = !field
            if (field) {
                ViewVisibility.hide(binding.currentTrunkItemsLayout)
                ViewVisibility.hide(binding.currentTrunkImage)
            }
        }

    var fenleTraImageAnimated: Int? = null
        set(value) {
            field = value
            // Unlike the other two image setters, this one leaves visibility alone. Glide treats
            // the Int as a drawable resource id and plays it as a GIF.
            Glide.with(binding.currentTrunkImage).asGif().load(field).into(binding.currentTrunkImage)
        }

    var trunkItems: List<String>? = null
        set(value) {
            field = value
            if (field == null) {
                ViewVisibility.hide(binding.trunkItemsLayout)
            } else {
                ViewVisibility.show(binding.trunkItemsLayout)

                // Up to four slots are filled by index, and getOrNull hides a slot when the list
                // is shorter. For example, two URLs show slots one and two and hide three and
                // four, and a fifth URL is ignored. An empty list shows the row with every slot
                // hidden.
                val items = field!!
                loadImage(items.getOrNull(0), binding.braveViaOneImage)
                loadImage(items.getOrNull(1), binding.braveViaTwoImage)
                loadImage(items.getOrNull(2), binding.braveViaThreeImage)
                loadImage(items.getOrNull(3), binding.braveViaFourImage)
            }
        }

    var trunkItemsTotal: Int? = null
        set(value) {
            field = value
            field?.also {
                // The count is both the plural quantity and the format argument, so 1 and 5 pick
                // different plural forms and each prints its own number.
                val viewItems = resources.getQuantityString(R.plurals.view_trunk_items, it, it)
                binding.viewCurrentTrunkItems.text = viewItems
                binding.viewCurrentTrunkItems.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                // reset() hid it, so a count shows it again.
                ViewVisibility.show(binding.viewCurrentTrunkItems)
            } ?: ViewVisibility.hide(binding.viewCurrentTrunkItems)
        }

    var shoppingCartID: Int = 0

    var analyticsManager: AnalyticsManager? = null

    /**
     * Read by the primary and secondary click listeners after the callback runs; nothing is
     * tracked while either the event or analyticsManager is null.
     */
    private var primaryTrackingEvent = null as AnalyticsEvent?
    private var secondaryTrackingEvent = null as AnalyticsEvent?

    init {
        // By default is hidden
        secondaryHeaderText = null
        trunkItems = null
        secondaryButtonText = null
        additionalButtonText = null
        // Property initializers write backing fields without running setters, so these assignments
        // are what actually bring the views to their hidden start state.
        errorView = false
    }

    /**
     * Clears data and tracking state but keeps every click listener registered through the setOn
     * methods.
     */
    fun reset() {
        welcomeText = null
        headerText = null
        secondaryHeaderText = null
        subHeaderText = null
        subHeaderClickable = false
        fenleTraImage = null
        fenleTraImageAnimated = null
        trunkBackgroundImage = null
        primaryButtonText = null
        secondaryButtonText = null
        additionalButtonText = null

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
            Glide.with(context!!).load(url).centerCrop().into(imageView)
        }
    }

    // callbacks
    fun setOnAdditionalClickListener(onClick: (() -> Unit)?) {
        // Each setOn method replaces the view's previous listener; a null callback keeps the view
        // clickable but does nothing on tap.
        binding.additionalActionButton.setOnClickListener { onClick?.invoke() }
    }

    fun setOnInfoClickListener(onClick: (() -> Unit)?) {
        binding.errorActionButton.setOnClickListener { onClick?.invoke() }
    }

    fun setOnPrimaryClickListener(onClick: (() -> Unit)?) {
        binding.primaryActionButton.setOnClickListener {
            // The callback runs before tracking, so a callback that throws skips the analytics
            // event.
            onClick?.invoke()
            primaryTrackingEvent?.let { analyticsManager?.trackEvent(it) }
        }
    }

    fun setOnSecondaryClickListener(onClick: (() -> Unit)?) {
        binding.secondaryActionButton.setOnClickListener {
            onClick?.invoke()
            secondaryTrackingEvent?.let { analyticsManager?.trackEvent(it) }
        }
    }

    fun setOnSubHeaderClickListener(onClick: (() -> Unit)?) {
        binding.descriptionHeader.setOnClickListener {
            if (subHeaderClickable) onClick?.invoke()
        }
    }

    fun setOnViewItemsClickListener(onClick: (() -> Unit)?) {
        binding.viewCurrentTrunkItems.setOnClickListener { onClick?.invoke() }
    }
}
