/*
 * A card that inflates its own layout into itself and shows one outfit. The outfit's items go to a
 * nested list, and a description, if present, is shown in quotes. The card intercepts every touch,
 * so it can be clicked as a whole.
 */
package com.dalvobex.member.ui.dashboard.mystyle.outfits

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.cardview.widget.CardView
import com.dalvobex.member.data.model.items.outfit.Outfit
import app.databinding.WidgetFullOutfitCardBinding
import app.dialogs.ViewVisibility
import app.outfit.OutfitItemAdapter

class FullOutfitCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr) {

    private val itemsAdapter = OutfitItemAdapter()

    /**
     * The layout is attached directly to this card, and the adapter is set once here for the
     * card's whole life.
     */
    private val binding = WidgetFullOutfitCardBinding
        .inflate(LayoutInflater.from(context), this, true)
        .also { it.recyclerView.adapter = itemsAdapter }

    @SuppressLint("SetTextI18n")
    fun setOutfit(outfit: Outfit) {
        // Null items leave the adapter as it was; they do not clear it.
        if (outfit.outfitItems != null) {
            itemsAdapter.setItems(outfit.outfitItems)
        }

        if (outfit.description.isNullOrBlank()) {
            ViewVisibility.hide(binding.descriptionContainer)
        } else {
            ViewVisibility.show(binding.descriptionContainer)
            // Example: a description of Summer look is shown as "Summer look", with the quote
            // marks added here.
            binding.description.text = "\"${outfit.description}\""
        }
    }

    // The card consumes all touches so its children never receive them.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }

}
