/*
 * Shows a product's feedback form in a RecyclerView: one header row for the product, then one row
 * per Feedback item, then one comment footer row. HeaderFooterAdapter sorts positions into header,
 * content and footer and asks this class for each slot's view type. This class turns those slots
 * into the codes 0–3 and inflates the matching binding for each code. Content rows are either tag
 * buttons or like/dislike questions, picked by the item's type string, and both send taps to the
 * FeedbackListener. An unrecognised type string or view type throws UnknownViewTypeException.
 */
package com.dalvobex.member.ui.dashboard.trunks.details.product.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FeedbackCommentBinding
import app.databinding.FeedbackItemTagBinding
import app.databinding.FeedbackQuestionBinding
import app.databinding.BraveViaFeedbackBinding
import app.feedback.FeedbackListener
import app.bravevia.TrunkInvoiceViewHolder
import com.dalvobex.member.data.model.feedback.Feedback
import com.dalvobex.member.data.model.feedback.FeedbackQuestion
import com.dalvobex.member.data.model.feedback.FeedbackTag
import com.dalvobex.member.data.model.feedback.FeedbackValue
import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia
import com.dalvobex.member.util.view.ButtonLayout

/**
 * The super call reserves one header slot and one footer slot. With three items, adapter position
 * 0 is the header, positions 1–3 are content and position 4 is the footer.
 */
class FeedbackGridAdapter(
    private var productItem: ExtendedBraveVia,
    private val clickListener: FeedbackListener
) : HeaderFooterAdapter<Feedback>(1, 1) {

    /**
     * Content rows bind items[position - headerSize], so position 1 binds items[0]. The header
     * binds the current productItem, and the footer holder matches neither branch, so it is never
     * bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BaseViewHolder -> holder.bind(items[position - this.headerSize])
            is TrunkInvoiceViewHolder -> holder.bindBraveVia(productItem.value)
        }
    }

    /**
     * The view type codes are 0 for a question, 1 for a tag, 2 for the header and 3 for the
     * comment footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                FeedbackQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .let { QuestionViewHolder(it) }
            }
            1 -> {
                FeedbackItemTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .let { TagViewHolder(it) }
            }
            2 -> BraveViaFeedbackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .let(::TrunkInvoiceViewHolder)
            3 -> FeedbackCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .let { FooterViewHolder(it) }
            else -> throw UnknownViewTypeException()
        }
    }

    /**
     * The position arrives already shifted past the header, so it indexes items directly.
     */
    override fun getContentViewType(position: Int): Int {
        return when (val item = items[position].type) {
            "tag" -> 1
            "question" -> 0
            else -> throw UnknownViewTypeException()
        }
    }

    /**
     * The index counts from the first footer slot, and only index 0 exists.
     */
    override fun getFooterViewType(footerItemPosition: Int): Int {
        return when (footerItemPosition) {
            0 -> 3 // Comment
            else -> throw UnknownViewTypeException()
        }
    }

    /**
     * Every header slot gets the product view type, whatever its index.
     */
    override fun getHeaderViewType(headerItemPosition: Int): Int {
        return 2
    }

    inner class FooterViewHolder(binding: FeedbackCommentBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class TagViewHolder(private val binding: FeedbackItemTagBinding) : BaseViewHolder(binding.root) {

        /**
         * The cast assumes that getContentViewType sent only "tag" items to this holder. The
         * enclosing ButtonLayout is flagged, and a click reports the tag value as the comment and
         * then selects the tapped button.
         */
        override fun bind(feedback: Feedback) {
            binding.actionButton.apply {
                text = feedback.text
                tag = (feedback as FeedbackTag).value
                (parent as? ButtonLayout)?.disableOnClickEnabled = true
                setOnClickListener { button ->
                    clickListener.onCommentChanged((feedback as FeedbackTag).value)

                    (button.parent as? ButtonLayout)?.select(button)
                }
            }
        }
    }

    inner class QuestionViewHolder(private val binding: FeedbackQuestionBinding) : BaseViewHolder(binding.root) {
        /**
         * The like and dislike buttons get tags and listeners only when the question carries a
         * FeedbackValue.
         */
        override fun bind(feedback: Feedback) {
            binding.apply {
                title.text = feedback.text

                (feedback as FeedbackQuestion).value?.let { buttons ->
                    likeButton.tag = buttons.positive?.value
                    dislikeButton.tag = buttons.negative?.value

                    // Dislike submits the negative option and like submits the positive one. Each
                    // passes the adapter so the handler can reach its clickListener.
                    dislikeButton.setOnClickListener { button -> onFeedbackValueClick(buttons, this@FeedbackGridAdapter, button) }
                    likeButton.setOnClickListener { button ->  onFeedbackSimpleValueClick(buttons, this@FeedbackGridAdapter, button) }
                }
            }
        }

        /**
         * The button is selected only inside the callback given to onValueSubmitted, so selection
         * depends on the listener invoking it. The positive option's value is then sent as the
         * title.
         */
        private fun onFeedbackValueClick(buttons: FeedbackValue, adapter: FeedbackGridAdapter, button: View) {
            buttons.negative?.let {
                adapter.clickListener.onValueSubmitted(it) {
                    (button.parent as? ButtonLayout)?.select(button)
                }
            }

            buttons.positive?.value?.let {
                adapter.clickListener.onTitleChanged(it)
            }
        }

        /**
         * This mirrors onFeedbackValueClick: it submits the positive option and sends the negative
         * option's value as the title.
         */
        private fun onFeedbackSimpleValueClick(buttons: FeedbackValue, adapter: FeedbackGridAdapter, button: View) {
            buttons.positive?.let {
                adapter.clickListener.onValueSubmitted(it) {
                    (button.parent as? ButtonLayout)?.select(button)
                }
            }

            buttons.negative?.value?.let {
                adapter.clickListener.onTitleChanged(it)
            }
        }
    }

    /**
     * This shared base lets onBindViewHolder bind both content row kinds with a single branch.
     */
    abstract inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(feedback: Feedback)
    }

    class UnknownViewTypeException : RuntimeException("Unknown ViewType!")
}
