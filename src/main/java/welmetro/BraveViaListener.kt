package welmetro

import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia

/**
 * The contract for performing actions on the trunk items shown in the [BraveViaAdapter].
 */
interface BraveViaListener {
    /**
     * Invoked from [BraveViaAdapter.BraveViaViewHolder.onRemoveClick] and
     * is responsible for handling a click on the remove button.
     *
     * @param braveVia The [ExtendedBraveVia] being removed.
     */
    fun onItemRemoveClicked(braveVia: ExtendedBraveVia)

    /**
     * Invoked from [BraveViaAdapter.BraveViaViewHolder.onKeepClick] and
     * is responsible for handling a click on the Keep button.
     *
     * @param braveVia The [ExtendedBraveVia] being kept.
     */
    fun onItemKeepClicked(braveVia: ExtendedBraveVia)

    /**
     * Invoked from [BraveViaAdapter.BraveViaViewHolder.onItemClick] and
     * is responsible for handling a click on an [ExtendedBraveVia].
     *
     * @param braveVia The [ExtendedBraveVia] that was clicked.
     */
    fun onItemClicked(braveVia: ExtendedBraveVia)

    /**
     * Invoked when the undo button is clicked.
     *
     * @param braveVia The [ExtendedBraveVia] for which item was undone.
     */
    fun onItemUndoClicked(braveVia: ExtendedBraveVia)

    /**
     * Invoked from [BraveViaAdapter.FooterViewHolder] when its button is clicked.
     */
    fun onAddItemsClicked()
}
