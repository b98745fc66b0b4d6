/*
 * Reads each ButtonLayout's selected tag, giving null when nothing is selected or the tag isn't a
 * String, and selects every item whose non-empty tag string is in a given collection.
 */
package app.feedback

import com.dalvobex.member.util.view.ButtonLayout

object ButtonTags {
    fun Sequence<ButtonLayout>.getSelectedTags(): Sequence<String?> {
        return this.map { it.selected?.tag as? String }
    }

    fun Sequence<ButtonLayout>.removeTaggedButtons(tags: Collection<String>) {
        for (button in this.flatMap { buttonLayout -> buttonLayout.items}) {
            val s = button.tag.toString()
            if (s.isNotEmpty() && tags.contains(s)) {
                (button.parent as ButtonLayout).select(button)
            }
        }
    }
}
