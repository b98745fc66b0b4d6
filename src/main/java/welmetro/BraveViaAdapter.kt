package welmetro

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalvobex.member.R
import app.databinding.ItemTrunkHeaderBinding
import app.databinding.PreviewItemPicksBinding
import app.databinding.TrunkFooterPreviewBinding
import app.databinding.BraveViaPreviewBinding
import app.databinding.TrunkLineItemBinding
import app.dialogs.ViewVisibility
import app.dialogs.hideKeyboard
import app.dialogs.inflate2
import app.bravevia.TrunkInvoiceViewHolder
import com.dalvobex.member.data.model.feedback.BraveViaDecision
import com.dalvobex.member.data.model.items.ProductLinkType
import typeface.TypefaceSpan
import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia
import java.lang.ref.WeakReference

/**
 * The adapter responsible for inflating and displaying the items of a trunk preview.
 *
 * @param itemCoordinator The [BraveViaListener] used by this adapter to message about trunk item actions.
 */
class BraveViaAdapter(private val itemCoordinator: BraveViaListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Adapter properties
    private var trunkItems: List<ExtendedBraveVia> = listOf()
    /**
     * Value formatted into the header subheader until setReviewText replaces it.
     */
    private var reviewText: String = " "
    /**
     * Held weakly so the adapter does not keep recycled or detached views alive. It lets
     * setReviewText update the visible subheader without a rebind.
     */
    private var reviewTextView: WeakReference<TextView>? = null
    private var shipOnly = false
    private var addItemsTextArea: WeakReference<EditText>? = null
    private var trunkFull: Boolean = false

    // Static Methods
    companion object {
        // At the top of the screen, the user is presented with the Review Your Trunk section.
        const val REVIEW_SECTION_ITEM_COUNT = 2

        // The bottom of the screen contains the add items and footer views.
        const val BOTTOM_SECTION_ITEM_COUNT = 2
    }

    /**
     * Describes the view types used to inflate the [BraveViaAdapter].
     */
    private enum class ViewType {
        /**
         * A row of trunk items.
         */
        ITEM,

        /**
         * The header element of the trunk item list.
         */
        HEADER,

        /**
         * The message for the number of line item.
         */
        LINE_ITEMS,

        /**
         * The "Add Items" options shown below the trunk items.
         */
        ADD_ITEMS,

        /**
         * The footer of the trunk item list.
         */
        FOOTER,

        /**
         * A spinner view to display while loading more items.
         */
        LOADING
    }

    /**
     * Describes the logical sections of [BraveViaAdapter] that surround the trunk items.
     */
    enum class ItemSection(val size: Int) {
        /**
         * The [ItemSection] associated with header.
         */
        HEADER(REVIEW_SECTION_ITEM_COUNT),

        /**
         * The [ItemSection] associated with footer.
         */
        FOOTER(BOTTOM_SECTION_ITEM_COUNT)
    }

    // Adapter Methods
    /**
     * Configures the [ViewType] for a given [position] within the adapter.
     *
     * @param position The position within the adapter.
     * @return [BraveViaAdapter.ViewType] associated with the given [position].
     */
    override fun getItemViewType(position: Int): Int {
        // Rows are the header at 0, line items at 1, then one row per trunk item, ADD_ITEMS at
        // itemCount - 2 and FOOTER at itemCount - 1. With 3 items, itemCount is 7, so items are at
        // 2-4, add items at 5 and footer at 6. The hard-coded 0 and 1 assume HEADER.size is 2.
        return when {
            position == 0 -> ViewType.HEADER
            position == 1 -> ViewType.LINE_ITEMS
            position in ItemSection.HEADER.size until ItemSection.HEADER.size + trunkItems.size -> ViewType.ITEM
            // This range covers exactly one position because FOOTER.size is 2 and the footer takes
            // the last one.
            position in ItemSection.HEADER.size + trunkItems.size until itemCount - 1 ->
                ViewType.ADD_ITEMS
            position == itemCount - 1 -> ViewType.FOOTER
            else -> throw IndexOutOfBoundsException()
        }.ordinal
    }

    /**
     * The total number of items within the adapter.
     *
     * @return Number of items to be displayed.
     */
    override fun getItemCount(): Int = trunkItems.size + ItemSection.HEADER.size + ItemSection.FOOTER.size

    /**
     * Links the [ExtendedBraveVia] for a given [position] within the adapter to the
     * associated [RecyclerView.ViewHolder].
     *
     * @param holder The [RecyclerView.ViewHolder] whose fields must be populated.
     * @param position The position within the adapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        when (holder) {
            is BraveViaViewHolder -> holder.bind(trunkItems[position - ItemSection.HEADER.size])
            is TrunkLineItemsViewHolder -> holder.bindLineCount()
            is ReviewHeaderViewHolder -> holder.bindHeader()
            is AddItemsViewHolder -> holder.bindAddItems()
            is FooterViewHolder -> holder.bindFooter()
            else -> Unit
        }

    /**
     * Inflates the appropriate layout based on the [viewType] supplied.
     *
     * @param parent The [ViewGroup] into which the new [View] will be added after it is bound to an
     * adapter position.
     * @param viewType The [ViewType] used to determine which layout will be inflated for the
     * [RecyclerView.ViewHolder] provided.
     * @return Returns the inflated [RecyclerView.ViewHolder].
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ViewType.HEADER.ordinal -> {
                val itemBinding = ItemTrunkHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ReviewHeaderViewHolder(itemBinding)
            }
            ViewType.LINE_ITEMS.ordinal -> {
                val itemBinding = TrunkLineItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TrunkLineItemsViewHolder(itemBinding)
            }
            ViewType.ITEM.ordinal -> {
                val itemBinding = BraveViaPreviewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BraveViaViewHolder(itemBinding)
            }
            ViewType.ADD_ITEMS.ordinal -> {
                val itemBinding = PreviewItemPicksBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                AddItemsViewHolder(itemBinding)
            }
            ViewType.FOOTER.ordinal -> {
                val itemBinding = TrunkFooterPreviewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FooterViewHolder(itemBinding)
            }
            else -> {
                // Reached for LOADING and for any unknown type, since getItemViewType never
                // returns LOADING.
                val view = inflate2(parent, R.layout.item_loading_more_spinner, false)
                LoadingViewHolder(view)
            }
        }

    // ViewHolders
    /**
     * Describes the views in a single [BraveVia] and the logic to be performed when one of those
     * views are clicked.
     *
     * @param binding The [BraveViaPreviewBinding] for the layout associated with a single
     * [BraveVia].
     */
    inner class BraveViaViewHolder(
        private val binding: BraveViaPreviewBinding
    ) : TrunkInvoiceViewHolder(binding) {
        private fun onItemClick(extendedBraveVia: ExtendedBraveVia, view: View) {
            itemCoordinator.onItemClicked(extendedBraveVia)
        }

        private fun onRemoveClick(extendedBraveVia: ExtendedBraveVia, view: View) {
            itemCoordinator.onItemRemoveClicked(extendedBraveVia)
        }

        private fun onKeepClick(extendedBraveVia: ExtendedBraveVia, view: View) {
            itemCoordinator.onItemKeepClicked(extendedBraveVia)
        }

        private fun onUndoClick(extendedBraveVia: ExtendedBraveVia, view: View) {
            itemCoordinator.onItemUndoClicked(extendedBraveVia)
        }


        /**
         * Populates the undo button with the undo prompt, underlined from its ninth character on.
         */
        private fun showUndoPrompt() = with(binding) {
            // The underline runs from index 8 to the end, so the resource must be at least 8
            // characters long or setSpan throws.
            val undoString = SpannableString(root.context.getString(R.string.removed_undo))
            undoString.setSpan(UnderlineSpan(), 8, undoString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            undoButton.text = undoString
        }

    /**
     * Exactly one of the preview buttons or the undo button is visible at a time.
     */
    private fun setPreviewVisible(isVisible: Boolean) = with(binding) {
        if (isVisible) {
            ViewVisibility.show(previewButtonLayout)
            ViewVisibility.hide(undoButton)
        } else {
            ViewVisibility.hide(previewButtonLayout)
            ViewVisibility.show(undoButton)
        }
    }

    fun bind(extendedBraveVia: ExtendedBraveVia) = with(binding) {
        // The base item fields are bound first; the rows below then set the parts specific to this
        // adapter.
        super.bindBraveVia(extendedBraveVia.value)

        val itemView = braveViaView

        val commentView = itemView.braveViaDecisionComment

        // A comment is shown only for EXCHANGING decisions that carry a non-null comment.
        // Otherwise it is hidden so a recycled view does not keep old text.
        if (extendedBraveVia.decisionComments != null
            && extendedBraveVia.state == BraveViaDecision.EXCHANGING
        ) {
            ViewVisibility.show(commentView)
            commentView.text = extendedBraveVia.decisionComments
        } else {
            ViewVisibility.hide(commentView)
        }

        ViewVisibility.show(itemView.braveViaSize)
        ViewVisibility.show(itemView.braveViaColor)

        val tcQuantity = extendedBraveVia.quantity
        // Shown only for quantities above 1. A null quantity or a quantity of 1 hides the view.
        if (tcQuantity != null && tcQuantity > 1) {
            itemView.braveViaMoreOptions.text =
                this@BraveViaViewHolder.itemView.resources?.getString(
                    R.string.trunk_item_more_options,
                    extendedBraveVia.quantity.toString()
                )
            ViewVisibility.show(itemView.braveViaMoreOptions)
        } else {
            ViewVisibility.hide(itemView.braveViaMoreOptions)
        }

        // Counts only links of the care-for-clothing type. Null productLinks gives 0. For example,
        // 3 links of which 2 match yields "2".
        val numberOfCaringForClothingLinks = extendedBraveVia.productLinks
            ?.filter { it.linkType == ProductLinkType.CARE_FOR_CLOTHING.jsonValue }
            ?.size ?: 0

        if (numberOfCaringForClothingLinks > 0) {
            ViewVisibility.show(itemView.braveViaCaringText)
            itemView.braveViaCaringText.text =
                this@BraveViaViewHolder.itemView.resources?.getString(
                    R.string.caring_for_clothing_guide,
                    numberOfCaringForClothingLinks.toString()
                )
        } else {
            ViewVisibility.hide(itemView.braveViaCaringText)
        }

        itemView.root.setOnClickListener { braveViaView ->
            onItemClick(extendedBraveVia, braveViaView)
        }

        val stylistNote = extendedBraveVia.note

        // Show the stylist's note when it has text.
        stylistNote?.text?.let {
            itemView.stylistNote.text = it

            if (it.isNotEmpty()) ViewVisibility.show(itemView.stylistNoteView)
        } ?: ViewVisibility.hide(itemView.stylistNoteView)

        showUndoPrompt()
        // DONT_SEND items show the undo prompt instead of the preview buttons.
        setPreviewVisible(extendedBraveVia.state != BraveViaDecision.DONT_SEND)
        // swapButton reports a removal through onItemRemoveClicked.
        swapButton.setOnClickListener { swapView ->
            onRemoveClick(extendedBraveVia, swapView)
        }

        // Keep the item.
        removeButton.setOnClickListener { removeView ->
            onKeepClick(extendedBraveVia, removeView)
        }

        // Undo the action taken on the item.
        undoButton.setOnClickListener { undoView ->
            onUndoClick(extendedBraveVia, undoView)
        }
    }
}

    /**
     * Describes the review header and populates its texts.
     *
     * @param binding The [ItemTrunkHeaderBinding] associated with the trunk review header.
     */
    inner class ReviewHeaderViewHolder(
        private val binding: ItemTrunkHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindHeader() = with (binding) {
            // Populate the header and the subheader.
            header.text = this.root.resources?.getString(R.string.review_your_trunk)

            subheader.text = this.root.resources?.getString(
                R.string.review_your_trunk_and_leave_feedback,
                reviewText
            )

            // Kept so setReviewText can refresh this subheader in place.
            reviewTextView = WeakReference(subheader)
        }
    }

    inner class AddItemsViewHolder(private val binding: PreviewItemPicksBinding)
        : RecyclerView.ViewHolder(binding.root) {
        private fun onAddItemsClick(view: View) {
            shipOnly = false
        }

        private fun onShipOnlyClick(view: View) {
            shipOnly = true
            binding.addItemsEditText.text.clear()
            hideKeyboard(view)
        }

        private fun onShipOptionChanged(group: RadioGroup, checkedId: Int) {
            with(binding.addItemsEditText) {
                visibility =
                    if (checkedId == binding.addItemsRadio.id) View.VISIBLE else View.GONE
            }
        }

        /**
         * Populates the UI elements of the Add Items view with the appropriate text and click
         * listeners.
         */
        fun bindAddItems(): Unit = with(binding) {
            // For a full trunk this returns early. The radio group stays hidden, no listeners are
            // attached and addItemsTextArea is not updated.
            if (trunkFull) {
                previewTitleText.text = root.context.getString(R.string.your_trunk_is_full)
                ViewVisibility.hide(shipOptionsGroup)
                ViewVisibility.show(trunkLayout.root)
                return
            }

            // Set the title of the Your Picks View.
            previewTitleText.text = root.context.getString(R.string.your_picks_title)
            ViewVisibility.show(shipOptionsGroup)
            ViewVisibility.hide(trunkLayout.root)

            val context = root.context
            // Throws if the font resource cannot be loaded.
            val boldTypeFace = ResourcesCompat.getFont(context, R.font.brandon_bold)!!

            // The option to Add Items to your trunk.
            val addItemsOption = SpannableStringBuilder()
                .append(
                    SpannableString(context.getString(R.string.add_items_header))
                        .apply { setSpan(TypefaceSpan(boldTypeFace), 0, length, 0) }
                )
                .append('\n')
                .append(SpannableString(context.getString(R.string.add_items_text)))

            // The option to Ship only your present selection.
            val shipOnlyOption = SpannableStringBuilder()
                .append(
                    SpannableString(context.getString(R.string.ship_only_header))
                        .apply { setSpan(TypefaceSpan(boldTypeFace), 0, length, 0) })
                .append('\n')
                .append(SpannableString(context.getString(R.string.ship_only_text)))

            // Populate the ADD ITEMS radio button with its text.
            addItemsRadio.text = addItemsOption

            // Populate the SHIP ONLY radio button with its text.
            shipOnlyRadio.text = shipOnlyOption

            addItemsRadio.setOnClickListener(::onAddItemsClick)
            shipOnlyRadio.setOnClickListener(::onShipOnlyClick)

            // After this, the text area is visible only while addItemsRadio is checked.
            shipOptionsGroup.setOnCheckedChangeListener(::onShipOptionChanged)

            // The change listener fires only on changes, so visibility is synced here to the
            // current check state on every bind.
            addItemsEditText.visibility =
                if (addItemsRadio.isChecked) View.VISIBLE
                else View.GONE

            // Exposed through getAddItemsTextArea. The reference may be null before the first
            // bind, and get() may return null once the view is collected.
            addItemsTextArea = WeakReference(addItemsEditText)
        }
    }

    inner class FooterViewHolder(private val binding: TrunkFooterPreviewBinding)
        : RecyclerView.ViewHolder(binding.root) {
        private fun onFooterAddItemsClick(view: View) {
            itemCoordinator.onAddItemsClicked()
        }

        fun bindFooter() = with(binding) {
            cancelYourTrunk.setOnClickListener(::onFooterAddItemsClick)
        }
    }

    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class TrunkLineItemsViewHolder(
        private val binding: TrunkLineItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindLineCount() {
            // Counts trunk items only, excluding the header and footer rows.
            binding.trunkItemsText.text =
                itemView.resources.getString(R.string.trunk_line_items, trunkItems.size)
        }
    }

    // Setters
    fun setTrunkItems(items: List<ExtendedBraveVia>) {
        trunkItems = items
        // A full refresh is needed because the ADD_ITEMS and FOOTER positions shift with the item
        // count.
        notifyDataSetChanged()
    }

    fun setReviewText(text: String) {
        // Stored so later header binds use it. The visible subheader is also updated if its view
        // is still alive.
        reviewText = text
        reviewTextView?.get()?.text =
            reviewTextView?.get()?.resources?.getString(
                R.string.review_your_trunk_and_leave_feedback,
                reviewText
            )
    }

    fun setTrunkFull(trunkFull: Boolean) {
        this.trunkFull = trunkFull
        // itemCount - 2 is the ADD_ITEMS row, so only that row rebinds. With 3 items this is
        // position 5.
        notifyItemChanged(itemCount - 2)
    }

    // Getters
    fun getTrunkItems(): List<ExtendedBraveVia> = trunkItems

    fun getReviewText(): String = reviewText

    fun getItemCoordinator(): BraveViaListener = itemCoordinator

    fun getAddItemsTextArea(): WeakReference<EditText>? = addItemsTextArea

    fun isShipOnly(): Boolean = shipOnly

    fun isTrunkFull(): Boolean = trunkFull
}
