/*
 * Feeds a RecyclerView that shows a trunk's detail screen in three parts: three fixed header rows
 * (summary, extension notice, line-item count), then one row per entry in items, then one links
 * footer row. getItemViewType maps a position to a row type by section, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder fills it. The inner holders read the
 * adapter's shared items, state and extension fields directly, so they render whatever those hold
 * at bind time. Item rows pass clicks to itemCoordinator, and the extension row passes its button
 * click to extCoordinator, which may be null.
 */
package app.trunk.detail

import android.graphics.Paint
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ViewVisibility
import app.dialogs.inflate2
import app.databinding.ItemTrunkAlterationsBinding
import app.databinding.ItemTrunkHeaderBinding
import app.databinding.TrunkExtensionHeaderBinding
import app.databinding.BraveViaDeliveredBinding
import app.databinding.TrunkLineItemBinding
import app.bravevia.TrunkInvoiceViewHolder
import com.dalvobex.member.R
import com.dalvobex.member.data.model.feedback.BraveViaDecision
import com.dalvobex.member.data.model.items.ProductLinkType
import com.dalvobex.member.data.model.trunk.TrunkState
import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia

class BraveViaAdapter(
    val itemCoordinator: BraveViaListener,
    val extCoordinator: TrunkActionCallback?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_EXTENSION = 1
        private const val TYPE_HEADER = 2
        private const val TYPE_LINE_ITEMS = 3
        private const val TYPE_LINKS = 4
    }

    /**
     * Assigning a new list redraws every row through notifyDataSetChanged, which also rebinds the
     * header rows that read state, extension and the item count.
     */
    var items: List<ExtendedBraveVia> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Unlike items, setting state or extension triggers no refresh by itself, so the new values
     * appear only when the affected rows are next bound.
     */
    var state: TrunkState = TrunkState.DELIVERED
    var extension: TrunkDetailsViewModel.TrunkExtensionData? = null

    /**
     * Total rows are the items plus the fixed sections: 5 items give 5 + 3 + 1 = 9 rows, and an
     * empty list still gives 4.
     */
    override fun getItemCount(): Int = items.size + ListSection.HEADER.size + ListSection.FOOTER.size

    override fun getItemViewType(position: Int): Int {
        return when {
            // The first three positions are fixed and must agree with ListSection.HEADER.size,
            // because the item and footer ranges below start from that size.
            position == 0 -> TYPE_HEADER
            position == 1 -> TYPE_EXTENSION
            position == 2 -> TYPE_LINE_ITEMS
            // items are in-between HEADER and FOOTER
            position in ListSection.HEADER.size until ListSection.HEADER.size + items.size -> TYPE_ITEM
            // With 5 items, positions 3 to 7 are items and position 8 is the links footer.
            position in (ListSection.HEADER.size + items.size) until itemCount -> TYPE_LINKS
            else -> throw IndexOutOfBoundsException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Item positions are shifted back by the header size to index into items, so position 3
        // binds items[0]; the other holders take no argument and read the adapter's fields.
        when (holder) {
            is ItemViewHolder -> holder.bind(items[position - ListSection.HEADER.size])
            is LineCountViewHolder -> holder.bind()
            is SummaryViewHolder -> holder.bind()
            is ExtensionViewHolder -> holder.bind()
            is LinkViewHolder -> holder.bind()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_HEADER -> SummaryViewHolder(ItemTrunkHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_EXTENSION -> ExtensionViewHolder(TrunkExtensionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_ITEM -> ItemViewHolder(BraveViaDeliveredBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_LINKS -> LinkViewHolder(ItemTrunkAlterationsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_LINE_ITEMS -> LineCountViewHolder(TrunkLineItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> LoadingViewHolder(inflate2(parent, R.layout.item_loading_more_spinner))
        }

    /**
     * Sizes of the fixed blocks around the items; getItemCount and the position ranges are
     * computed from them.
     */
    enum class ListSection(val size: Int) {
        HEADER(3),
        FOOTER(1)
    }

    inner class ItemViewHolder(private val binding: BraveViaDeliveredBinding) : TrunkInvoiceViewHolder(binding) {

        fun bind(braveVia: ExtendedBraveVia) {
            // The inherited bindBraveVia runs first on the underlying value, and the steps below
            // then set the extra views of this row.
            bindBraveVia(braveVia.value)
            with(binding.braveViaView) {
                // Set exchange message
                this.braveViaDecisionComment.apply {
                    // The comment shows only when it is non-null and the decision is EXCHANGING;
                    // every other case hides it, so a recycled row does not keep an earlier row's
                    // text.
                    if (braveVia.decisionComments != null && braveVia.state == BraveViaDecision.EXCHANGING) {
                        ViewVisibility.show(this)
                        text = braveVia.decisionComments
                    } else {
                        ViewVisibility.hide(this)
                    }
                }

                // Stylist note
                val stylistNote = braveVia.value.note?.text
                // The note view is hidden when the value has no note or the note has no text.
                if (stylistNote != null) {
                    ViewVisibility.show(stylistNoteView)
                    this.stylistNote.text = stylistNote
                } else {
                    ViewVisibility.hide(stylistNoteView)
                }

                // Change details visibility
                ViewVisibility.show(braveViaSize)
                ViewVisibility.show(braveViaColor)

                // Show care for clothing label if care info link exists.
                val careForClothingLinks = braveVia.productLinks?.count { it.linkType == ProductLinkType.CARE_FOR_CLOTHING.jsonValue } ?: 0
                // Only care-for-clothing links are counted, so two such links give the label
                // filled with "2"; a null productLinks list counts as 0 and hides the label.
                if (careForClothingLinks > 0) {
                    ViewVisibility.show(braveViaCaringText)
                    braveViaCaringText.text = itemView.resources.getString(R.string.caring_for_clothing_guide, careForClothingLinks.toString())
                } else {
                    ViewVisibility.hide(braveViaCaringText)
                }
            }

            // Listeners are set on every bind because holders are recycled and must call back with
            // the row's current entry.
            binding.root.setOnClickListener {
                itemCoordinator.onItemSelected(braveVia)
            }

            // The current decision picks which button is shown as selected; any other decision
            // clears the selection so a recycled row does not keep the previous one.
            val buttonKeep: Button? = when (braveVia.state) {
                BraveViaDecision.KEEPING -> binding.btnKeep
                BraveViaDecision.EXCHANGING -> binding.btnExchange
                BraveViaDecision.RETURNING -> binding.btnReturn
                else -> null
            }
            if (buttonKeep != null)
                binding.layoutDelivered.select(buttonKeep)
            else
                binding.layoutDelivered.clearSelection()

            binding.btnKeep.setOnClickListener {
                itemCoordinator.onItemExchange(braveVia)
            }

            binding.btnExchange.setOnClickListener {
                itemCoordinator.onItemCheckout(braveVia)
            }

            binding.btnReturn.setOnClickListener {
                itemCoordinator.onItemDetails(braveVia)
            }
        }
    }

    inner class ExtensionViewHolder(private val binding: TrunkExtensionHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            val dueDate = extension?.dueDate
            // A due date that is null or empty hides the whole extension view and skips the rest
            // of the binding.
            if (dueDate.isNullOrEmpty()) {
                ViewVisibility.hide(binding.trunkExtensionView)
                return
            } else {
                ViewVisibility.show(binding.trunkExtensionView)
            }

            val daysLeft = extension?.daysLeft
            // The singular string is chosen only when daysLeft is exactly 1, and the count is put
            // in front of it, so 3 days left gives "3" followed by the plural string.
            val extendedDuration = if (daysLeft == 1) {
                itemView.resources.getString(R.string.trunk_extensions_day)
            } else {
                itemView.resources.getString(R.string.trunk_extensions_days)
            }.let { "$daysLeft$it" }
            binding.extensionMessage.text = itemView.resources.getString(R.string.trunk_extensions_days_left, extendedDuration)

            // An extension already granted makes the button call onCancel; otherwise it offers
            // more time through onConfirm. A click does nothing when extCoordinator is null.
            if (extension?.isExtended == true) {
                binding.btnMoreTime.apply {
                    text = itemView.resources.getString(R.string.trunk_extensions_need_more_time)
                    setOnClickListener {
                        extCoordinator?.onCancel()
                    }
                }
            } else {
                binding.btnMoreTime.apply {
                    text = itemView.resources.getString(R.string.trunk_extensions_get_more_time)
                    setOnClickListener {
                        extCoordinator?.onConfirm()
                    }
                }
            }
            // This assigns the flags rather than adding to them, so the button's paint carries
            // only the underline flag.
            binding.btnMoreTime.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        }
    }

    inner class SummaryViewHolder(private val binding: ItemTrunkHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // Only a delivered trunk gets the arrival header, with the due date in the subheader
            // when one is set; any other state uses the review texts.
            if (state == TrunkState.DELIVERED) {
                binding.header.text = itemView.resources.getString(R.string.your_trunk_has_arrived)
                extension?.dueDate?.let {
                    binding.subheader.text = itemView.resources.getString(R.string.try_everything_on_date, it)
                } ?: run {
                    binding.subheader.text = itemView.resources.getString(R.string.try_everything_on)
                }
            } else {
                binding.header.text = itemView.resources.getString(R.string.review_your_trunk)
                binding.subheader.text = itemView.resources.getString(R.string.try_everything_on)
            }
        }
    }

    inner class LinkViewHolder(private val binding: ItemTrunkAlterationsBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            binding.alterationsInfo.run {
                // LinkMovementMethod lets link spans inside the text respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    inner class LineCountViewHolder(private val binding: TrunkLineItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // The count is items.size, so it changes only when the list is replaced and this row
            // is rebound.
            binding.trunkItemsText.text = itemView.resources.getString(R.string.trunk_line_items, items.size)
        }
    }

    inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
