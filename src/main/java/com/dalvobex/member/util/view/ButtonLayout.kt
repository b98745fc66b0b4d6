package com.dalvobex.member.util.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.dialogs.ButtonStyle
import app.dialogs.ButtonStyler
import app.dialogs.inflate2
import app.util.DimensionUtils
import com.dalvobex.member.R

/**
 * Holds a horizontal list of buttons
 */
class ButtonLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Kept for the view's lifetime because setPadding and addView read it after construction;
     * declared first so init can use it.
     */
    private val styledAttributes: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonLayout)

    /**
     * Dividers are told apart from items only by this tag; an inflated divider whose root lacks it
     * counts as an item.
     */
    private val dividerTag: String = context.getString(R.string.tag_divider)

    init {
        orientation = HORIZONTAL
        // Because setPadding adds the thickness again, each side ends up padded by twice this
        // value (2px for a 1px border).
        val thickness = styledAttributes.getDimension(0, DimensionUtils.dpToPx(1f, context)).toInt()
        setPadding(thickness, thickness, thickness, thickness)

        background = ContextCompat.getDrawable(context, R.drawable.background_button_black_outline_no_padding)
    }

    /**
     * Sequences are evaluated on every use, so they always reflect the current children.
     */
    val items: Sequence<View> = children.filter { !it.isDividerView }
    val dividers: Sequence<View> = children.filter { it.isDividerView }
    var selected: View? = null
        private set
    var disableOnClickEnabled = false

    private val View?.isDividerView: Boolean
        get() = this?.tag == dividerTag

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Add the border thickness so the children sit inside the border.
        val thickness = styledAttributes.getDimension(0, DimensionUtils.dpToPx(1f, context)).toInt()
        super.setPadding(left + thickness, top + thickness, right + thickness, bottom + thickness)
    }

    /**
     * Adds a divider before every item that follows an existing item.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // The first item gets no divider; the inflated divider re-enters addView but is skipped
        // here as a divider.
        if (items.any() && !child.isDividerView) {
            val divider = styledAttributes.getResourceId(1, R.layout.view_divider_vertical)
            // The divider is appended at the end, so it precedes the child only when the child is
            // also appended.
            View.inflate(context, divider, this)
        }
        super.addView(child, index, params)
    }

    /**
     * Highlights the given item and resets the previously selected one.
     * Selecting the current item again clears the selection when [disableOnClickEnabled] is set.
     */
    fun select(button: View) {
        if (button == selected && disableOnClickEnabled) {
            clearSelection()
        } else if (button !== selected) {
            // Views that are not items of this layout are ignored.
            items.firstOrNull({ it === button }).also {
                when (it == null) {
                    true -> {
                    }
                    false -> {
                        val selectionStyler = ButtonStyler(context)
                        selected?.let { with(selectionStyler) { it.applyStyle(ButtonStyle.Secondary) } }
                        with(selectionStyler) { button.applyStyle(ButtonStyle.Primary) }
                        selected = button
                    }
                }
            }
        }
    }

    /**
     * Sets a click listener on each item that selects it.
     *
     * Call again for items added after inflation.
     */
    fun attachClickListeners() {
        items.forEach {
            // setOnClickListener replaces any earlier listener, so repeated calls do not stack.
            it.setOnClickListener { select(it) }
        }
    }

    fun clearSelection() {
        selected?.let { with(ButtonStyler) { it.applyStyle(ButtonStyle.Secondary) } }
        selected = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        attachClickListeners()
    }

    companion object {
        /**
         * Inflates a button layout into [parent] and adds one item per entry, handing each to [tuner]
         */
        fun <T> buttonLayout(
                parent: ViewGroup,
                @LayoutRes itemLayout: Int,
                entries: Collection<T>?,
                tuner: (View, T) -> Unit
        ): ButtonLayout {
            val layout = inflate2(parent, R.layout.item_button_layout, true) as ButtonLayout
            // Null entries produce a layout with no items.
            entries?.forEach {
                tuner(inflate2(layout, itemLayout, true), it)
            }
            layout.disableOnClickEnabled = true
            // Needed because onFinishInflate ran before these items were added.
            layout.attachClickListeners()
            return layout
        }
    }
}
