/*
 * Builds and immediately shows a bottom-anchored dialog of feedback buttons for one primary
 * feedback value. Items are split into two groups: questions, each shown as optional heading text
 * plus a ButtonLayout of its options, and standalone tags, each in its own single-button
 * ButtonLayout. Every button carries its item's value as its view tag. Done gathers the tags that
 * ButtonTags reports as selected and passes them to SecondaryFeedbackListener; Cancel or an
 * outside touch dismisses without notifying it.
 */
package app.feedback2

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import app.databinding.DialogSecondaryFeedbackBinding
import app.feedback.ButtonTags
import com.dalvobex.member.R
import com.dalvobex.member.data.model.feedback.SecondaryFeedbackItem
import com.dalvobex.member.data.model.feedback.SecondaryFeedbackItemQuestion
import com.dalvobex.member.data.model.feedback.SecondaryFeedbackItemTag
import com.dalvobex.member.util.view.ButtonLayout

class SecondaryFeedbackDialog(
    context: Context,
    private val primaryFeedback: String,
    feedbacks: List<SecondaryFeedbackItem>,
    selectedFeedbacks: Collection<String>?,
    dialogTitle: String?,
    private val listener: SecondaryFeedbackListener
) {
    /**
     * Declared above init so it is already inflated when init calls show. If moved below init,
     * show would run before it is initialised.
     */
    @SuppressLint("InflateParams")
    private val binding = DialogSecondaryFeedbackBinding.inflate(LayoutInflater.from(context))

    init {
        // A null selection is treated as empty. Constructing the object is what displays the
        // dialog.
        show(context, dialogTitle, feedbacks, selectedFeedbacks ?: emptyList())
    }

    private fun show(
        context: Context,
        title: String?,
        secondaryFeedbacks: List<SecondaryFeedbackItem>,
        selectedFeedbacks: Collection<String>
    ) {
        val dialog = Dialog(context, R.style.FullscreenDialog)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)

        // A null title keeps whatever text the layout defines.
        title?.let { binding.titleText.text = it }


        // Items that are neither questions nor tags end up in neither list and are never shown.
        // All questions are laid out before all tags, whatever the input order.
        val (questionItems, otherItems) = secondaryFeedbacks.partition { it is SecondaryFeedbackItemQuestion }

        val questions = questionItems.filterIsInstance<SecondaryFeedbackItemQuestion>()
        val tags = otherItems.filterIsInstance<SecondaryFeedbackItemTag>()

        questions.forEach { question ->
            question.text?.let { text ->
                addQuestionView(context, text)
            }

            // Each option becomes a button whose view tag is the option value, which is what
            // submit later reads back.
            ButtonLayout.buttonLayout(binding.feedbacksContainer, R.layout.item_secondary_button, question.value) { view, feedback ->
                val button = view as Button
                button.text = feedback.text
                button.tag = feedback.value
            }
        }

        tags.forEach { tag ->
            ButtonLayout.buttonLayout(binding.feedbacksContainer, R.layout.item_secondary_button, listOf(tag)) { view, feedback ->
                val button = view as Button
                button.text = feedback.text
                button.tag = feedback.value
            }
        }

        // Only Done reports to the listener; Cancel and outside touches simply dismiss.
        binding.cancelButton.setOnClickListener { dialog.dismiss() }
        binding.doneButton.setOnClickListener {
            submit()
            dialog.dismiss()
        }

        // Must run after every layout has been added, because getSelectedButtons scans the
        // container's children at the moment it is called. It passes the earlier selection to
        // ButtonTags' removeTaggedButtons.
        with(ButtonTags) { getSelectedButtons().removeTaggedButtons(
            selectedFeedbacks
        ) }
        dialog.show()
        // Gravity and a full-width, content-height size are applied to the dialog's window after
        // show().
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun addQuestionView(context: Context, text: String) {
        TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.NO_GRAVITY

            TextViewCompat.setTextAppearance(this, R.style.TextSecondaryQuestion)

            this.text = text
            binding.feedbacksContainer.addView(this)
        }
    }

    /**
     * Lazy sequence over the container's direct children. Question TextViews fail the cast and are
     * skipped, leaving only ButtonLayouts.
     */
    private fun getSelectedButtons() = binding.feedbacksContainer.children.mapNotNull { it as? ButtonLayout }

    private fun submit() {
        // Null tags are dropped and duplicates collapse in toSet, so two selected buttons both
        // tagged "fit" report a single "fit".
        listener.onSelectionConfirmed(primaryFeedback, with(ButtonTags) { getSelectedButtons().getSelectedTags() }.filterNotNull().toSet())
    }
}
