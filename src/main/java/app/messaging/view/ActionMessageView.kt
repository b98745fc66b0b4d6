/*
 * Builds one action card from a MessageData. The layout is inflated straight into this
 * FrameLayout, and the icon, title and description resource ids are set on it. The card's click
 * runs the given lambda, such as one made by MessageData.linkAction or routeAction.
 */
package app.messaging.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.MessagePartSimpleActionBinding
import app.dialogs.ViewVisibility

/**
 * A card with an icon, a title and an optional description. A tap anywhere on the card runs
 * [onClick].
 */
@SuppressLint("ViewConstructor")
class ActionMessageView(context: Context, data: MessageData, onClick: () -> Unit) :
    FrameLayout(context) {

    /**
     * Inflated into this view with attachToParent true, so the card becomes this FrameLayout's
     * child.
     */
    private val binding =
        MessagePartSimpleActionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.imageView.setImageResource(data.icon)
        binding.title.setText(data.title)

        // Without a description the subtitle line takes no space.
        if (data.description != null) {
            // The description is a string resource id, so setText resolves it from resources.
            binding.subtitle.setText(data.description)
        } else {
            ViewVisibility.hide(binding.subtitle)
        }

        // Every field here comes from resources, so the corrupt placeholder is never needed.
        ViewVisibility.hide(binding.priceBlock.root)
        // Only the card view gets the listener, so the click works on the card's area.
        binding.cardView.setOnClickListener { onClick() }
    }
}
