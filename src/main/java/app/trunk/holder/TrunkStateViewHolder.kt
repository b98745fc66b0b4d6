/*
 * Renders one trunk card in a RecyclerView list, choosing its layout, texts, images and click
 * targets from the trunk's order status. bind stores the trunk, resets the card to a base layout,
 * writes the order line and then hands off to one state-specific binder. Each binder shows only
 * the sections it needs and may replace the card's click listener. Every click handler reads the
 * stored trunk, or a URL taken from it, and forwards it to the TrunkClickListener, doing nothing
 * when that value is null. Because holders are recycled, the reset must run before each state
 * binder.
 */
package app.trunk.holder

import lansalin.TrunkInvoice
import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cadence.FetchMemberTrunksQuery
import app.checkout2.formattedCreatedDate
import app.checkout2.formattedPickupDateRange
import app.checkout2.isCheckoutSuccessful
import app.checkout2.items
import app.checkout2.lineItems
import app.checkout2.orderNumber
import app.checkout2.paidAmount
import app.checkout2.shippingAddress
import app.databinding.WelmeTroItemBinding
import app.dialogs.ViewVisibility.hide
import app.dialogs.ViewVisibility.show
import app.model.enums.ChargeStatus
import app.model.enums.OrderStatus
import app.trunk.list.TrunkListAdapter.TrunkClickListener
import app.util.underline
import com.dalvobex.member.R
import com.dalvobex.member.data.model.trunk.TrunkState

class TrunkStateViewHolder(
    private val binding: WelmeTroItemBinding,
    private val trunkClickListener: TrunkClickListener
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set only through bind and readable from outside; click handlers read it at tap time, so a
     * tap acts on the trunk most recently bound.
     */
    var trunk: FetchMemberTrunksQuery.Node? = null
        private set

    fun bind(trunk: FetchMemberTrunksQuery.Node?) {
        this.trunk = trunk

        // Must run first: it re-shows the row that hide() may have hidden on an earlier bind,
        // hides the secondary sections and sets the default card click, which several state
        // binders then overwrite.
        bindBaseLayout()
        bindOrderNumber()

        // Several statuses share a binder; for example, NEW, OPEN and both preview statuses all
        // get the review card, while SHOPPING_COMPLETE and UNKNOWN__ hide the whole row.
        when (trunk?.state) {
            OrderStatus.IN_PREVIEW -> bindInPreview()
            OrderStatus.IN_AUTO_PREVIEW -> bindInPreview()
            OrderStatus.IN_STYLIST_REVIEW -> bindGettingReady()
            OrderStatus.SHIPPED -> bindState(TrunkState.SHIPPED)
            OrderStatus.RECEIVED_BY_TC -> bindPurchased()
            OrderStatus.BILLED -> bindReturns()
            OrderStatus.DELIVERED -> bindState(TrunkState.DELIVERED)
            OrderStatus.CANCELED -> bindCanceled()
            OrderStatus.EXPIRED -> bindCanceled()
            OrderStatus.FULFILLMENT -> bindGettingReady()
            OrderStatus.SHIPPED_TO_TC -> bindPurchased()
            OrderStatus.OPEN -> bindInPreview()
            OrderStatus.NEW -> bindInPreview()
            OrderStatus.SHOPPING_COMPLETE -> hide()
            OrderStatus.UNKNOWN__ -> hide()
            // A null state, including a null trunk, leaves only the base layout and the order line
            // applied; no status text or images are set.
            null -> {}
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindOrderNumber() {

        // Builds the order label, then the order number, " | " and the created date, and then
        // appends " | $" plus the amount only when paidAmount is non-null. For example, an amount
        // of 45 ends the line with "| $45", while a null amount ends it after the date. trunk may
        // be null here, so these helpers are called on a nullable receiver.
        binding.orderNumberTextView.text =
            itemView.context.getString(R.string.order_number) +
                    trunk.orderNumber() +
                    " | " +
                    trunk.formattedCreatedDate() +
                    if (trunk.paidAmount() == null) {
                        ""
                    } else {
                        " | " + "$" + trunk.paidAmount()
                    }
    }

    /**
     * Puts every optional section back to its default visibility so that views shown for an
     * earlier trunk on this recycled holder do not carry over: primary items shown, and both
     * extra-info groups and the three secondary links hidden.
     */
    private fun bindBaseLayout(): WelmeTroItemBinding {
        with(binding) {

            show(root)
            // A default tap goes to onTrunkSelected; the getting-ready, canceled and purchased
            // cards keep this, while the other binders replace it.
            root.setOnClickListener { onCardClick(it) }

            show(primaryItems)
            hide(extraInfoLayout)
            hide(extraInfoTextView)

            hide(secondaryItems)
            hide(extraInfoLayout2)
            hide(extraInfoTextView2)
            hide(extraInfoLinkTextView2A)
            hide(extraInfoLinkTextView2B)
            hide(extraInfoLinkTextView2C)

            return this
        }
    }

    private fun onCardClick(v: View) {

        // The Elvis return makes the tap a no-op when no trunk is bound.
        trunkClickListener.onTrunkSelected(trunk ?: return)
    }

    /**
     * Shows the trunk's item images with a review button, and routes card taps to onWelmeTro
     * instead of onTrunkSelected.
     */
    private fun bindInPreview(): WelmeTroItemBinding {
        with (binding) {

            trunkImagesView.setTrunkImages(trunk.items())
            statusTextView.text = itemView.context.getString(R.string.in_preview)
            trunkButton.text = itemView.context.getString(R.string.review_your_trunk)

            root.setOnClickListener { onReviewClick(it) }

            return this
        }
    }

    private fun onReviewClick(v: View) {

        trunkClickListener.onWelmeTro(trunk ?: return)
    }

    /**
     * Used for IN_STYLIST_REVIEW and FULFILLMENT; it keeps the base click listener, so a tap goes
     * to onTrunkSelected.
     */
    private fun bindGettingReady(): WelmeTroItemBinding {
        with(binding) {

            trunkImagesView.setTrunkImages(trunk.items())
            statusTextView.text = itemView.context.getString(R.string.getting_ready)
            trunkButton.text = itemView.context.getString(R.string.details)

            return this
        }
    }

    /**
     * Chooses between the shipped/delivered card and the items card. After a successful checkout,
     * a trunk with no paid items and no latestTrunkReturn gets the shipped card with checkout
     * disabled; any other trunk gets bindItems. Without a successful checkout, the shipped card
     * offers checkout.
     */
    private fun bindState(trunkState: TrunkState) {
        val lineItems = trunk.lineItems()
        // Splits the line items into PAID and everything else, and treats null line items as two
        // empty lists; for example, two PAID items and one other give purchased = 2 and returns =
        // 1.
        val (purchasedItems, returnItems) = lineItems?.partition {
            it.status == ChargeStatus.PAID
        } ?: (emptyList<TrunkInvoice.Node>() to emptyList<TrunkInvoice.Node>())
        // Stops if no trunk is bound; the split above already handled a null trunk through the
        // empty-list fallback.
        val currentTrunk = trunk ?: return

        if (currentTrunk.isCheckoutSuccessful()) {
            // With nothing paid and no return on record, bindItems would have nothing to list, so
            // the shipped card is reused with its button reading details.
            if (purchasedItems.isEmpty() && trunk?.latestTrunkReturn == null) {
                bindShipped(trunkState, false)
            } else {
                bindItems(purchasedItems, returnItems)
            }
        } else {
            bindShipped(trunkState)
        }
    }

    /**
     * isCheckoutAllowed sets both the button label and the target of a card tap: true sends the
     * trunk to onTrunkDetails and false sends it to onPurchasedDetails.
     */
    private fun bindShipped(
        trunkState: TrunkState,
        isCheckoutAllowed: Boolean = true
    ): WelmeTroItemBinding {
        with(binding) {

            trunkImagesView.setTrunkImages(trunk.items())
            // Only SHIPPED and FULFILLMENT read as shipped; every other state, DELIVERED included,
            // reads as delivered.
            statusTextView.text = if (trunkState == TrunkState.SHIPPED || trunkState == TrunkState.FULFILLMENT) {
                itemView.context.getString(R.string.shipped)
            } else {
                itemView.context.getString(R.string.delivered)
            }
            trunkButton.text = if(isCheckoutAllowed) {
                itemView.context.getString(R.string.begin_checkout)
            } else {
                itemView.context.getString(R.string.details)
            }

            // Shows the street of the shipping address and an underlined outbound tracking number;
            // the tracking text is cleared when there is no shipment or tracking number.
            show(extraInfoLayout)
            show(extraInfoTextView)
            extraInfoTextView.text = trunk.shippingAddress()?.street
            extraInfoLinkTextView.text = trunk?.latestOutboundShipment?.trackingNumber?.underline()

            root.setOnClickListener { onCheckoutClick(it, isCheckoutAllowed) }
            // Tapping the tracking number passes the outbound trackingUrl to openDeepLink, or does
            // nothing when that URL is null.
            extraInfoLinkTextView.setOnClickListener { onOrderNumberClick(it) }

            return this
        }
    }

    private fun onCheckoutClick(v: View, isCheckoutAllowed: Boolean) {

        if(isCheckoutAllowed) {
            trunkClickListener.onTrunkDetails(trunk ?: return)
        } else {
            trunkClickListener.onPurchasedDetails(trunk ?: return)
        }
    }

    private fun onOrderNumberClick(v: View) {

        trunkClickListener.openDeepLink(trunk?.latestOutboundShipment?.trackingUrl ?: return)
    }

    /**
     * Used for RECEIVED_BY_TC and SHIPPED_TO_TC: paid items show as purchased and unpaid ones as
     * processing returns. With no paid items the primary section is hidden, and bindBaseLayout
     * shows it again on the next bind. The card keeps the base onTrunkSelected click.
     */
    private fun bindPurchased(): WelmeTroItemBinding {
        with(binding) {

            val (purchasedItems, returnItems) = trunk.lineItems()?.partition {
                it.status == ChargeStatus.PAID
            } ?: (emptyList<TrunkInvoice.Node>() to emptyList<TrunkInvoice.Node>())

            trunkButton.text = itemView.context.getString(R.string.details)

            if (purchasedItems.isNotEmpty()) {

                trunkImagesView.setProductImages(purchasedItems)
                statusTextView.text = itemView.context.getString(R.string.purchased)
            } else {

                hide(primaryItems)
            }

            if (returnItems.isNotEmpty()) { // Add return items, if any

                show(secondaryItems)
                show(extraInfoLayout2)

                trunkImagesView2.setProductImages(returnItems)
                statusTextView2.text = itemView.context.getString(R.string.processing_returns)

                // The return tracking link appears only when an inbound shipment exists; its tap
                // uses the shipment captured here, not one read from trunk at tap time.
                trunk?.latestInboundShipment?.let { inboundShipment: FetchMemberTrunksQuery.LatestInboundShipment ->

                    show(extraInfoLinkTextView2A)
                    extraInfoLinkTextView2A.text = inboundShipment.trackingNumber?.underline()

                    extraInfoLinkTextView2A.setOnClickListener { it -> onInboundShipmentClick(it, inboundShipment) }
                }
            }

            return this
        }
    }

    private fun onInboundShipmentClick(
        v: View,
        inboundShipment: FetchMemberTrunksQuery.LatestInboundShipment
    ) {

        trunkClickListener.openDeepLink(inboundShipment.trackingUrl ?: return)
    }

    /**
     * Used for BILLED. It makes the same split as bindPurchased, but with two filters that return
     * null when the line items are null. In that case primary is hidden and the secondary section
     * stays hidden from the reset. No tracking or pickup links are shown.
     */
    private fun bindReturns(): WelmeTroItemBinding {
        with(binding) {

            val purchasedItems: List<TrunkInvoice.Node>? =
                trunk.lineItems()?.filter { it.status == ChargeStatus.PAID }
            val returnItems: List<TrunkInvoice.Node>? =
                trunk.lineItems()?.filter { it.status != ChargeStatus.PAID }
            trunkButton.text = itemView.context.getString(R.string.details)

            if (!purchasedItems.isNullOrEmpty()) {

                trunkImagesView.setProductImages(purchasedItems)
                statusTextView.text = itemView.context.getString(R.string.purchased)
            } else {

                hide(primaryItems)
            }

            if (!returnItems.isNullOrEmpty()) { // Add return items, if any

                show(secondaryItems)
                show(extraInfoLayout2)

                trunkImagesView2.setProductImages(returnItems)
                statusTextView2.text = itemView.context.getString(R.string.returns)
            }
        }

        // Replaces the base onTrunkSelected click so that a card tap goes to onPurchasedDetails.
        binding.root.setOnClickListener { onReturnClick(it) }

        return binding
    }

    private fun onReturnClick(v: View) {

        trunkClickListener.onPurchasedDetails(trunk ?: return)
    }

    /**
     * Items card reached from bindState after a successful checkout: paid items show as purchased,
     * and unpaid ones show as returns with return-label and pickup controls. root.context is the
     * same context as itemView.context, because root is the holder's itemView.
     */
    @SuppressLint("SetTextI18n")
    private fun bindItems(
        purchasedItems: List<TrunkInvoice.Node>,
        returnItems: List<TrunkInvoice.Node>
    ): WelmeTroItemBinding {
        with(binding) {

            trunkButton.text = root.context.getString(R.string.details)

            if (purchasedItems.isNotEmpty()) {

                trunkImagesView.setProductImages(purchasedItems)
                binding.statusTextView.text = root.context.getString(R.string.purchased)
            } else {

                hide(primaryItems)
            }

            if (returnItems.isNotEmpty()) { // Add return items, if any

                show(secondaryItems)
                show(extraInfoLayout2)

                trunkImagesView2.setProductImages(returnItems)
                statusTextView2.text = root.context.getString(R.string.returns)

                // The reprint link appears only with an inbound shipment; it opens that shipment's
                // labelImageUrl through openUrl rather than openDeepLink.
                trunk?.latestInboundShipment?.let { inboundShipment: FetchMemberTrunksQuery.LatestInboundShipment ->

                    show(extraInfoLinkTextView2A)
                    extraInfoLinkTextView2A.text =  root.context.getString(R.string.reprint_return_label).underline()

                    extraInfoLinkTextView2A.setOnClickListener { it -> onReprintClick(it, inboundShipment) }
                }

                // Replaces "Schedule Pickup" after scheduling a pickup
                show(extraInfoLinkTextView2B)
                // Schedule and reschedule share this handler, which forwards the trunk to
                // onWelneTra.
                extraInfoLinkTextView2B.setOnClickListener { onScheduleClick(it) }

                // With a scheduled pickup, the info text shows the pickup window and street, and
                // the links become reschedule plus cancel. Otherwise only the schedule link shows,
                // and 2C stays hidden from the reset.
                if (trunk?.scheduledPickup != null) {

                    show(extraInfoTextView2)

                    val pickupWindow = trunk?.scheduledPickup?.formattedPickupDateRange()

                    if(pickupWindow != null) {

                        // Three lines: the label, the formatted pickup window and the street. When
                        // the window cannot be formatted, only the street is shown.
                        extraInfoTextView2.text = "${root.context.getString(R.string.pickup_scheduled_for)}\n${trunk?.scheduledPickup?.formattedPickupDateRange()}\n${trunk.shippingAddress()?.street}"
                    } else {

                        extraInfoTextView2.text = trunk.shippingAddress()?.street
                    }

                    extraInfoLinkTextView2B.text = root.context.getString(R.string.reschedule_pickup).underline()
                    show(extraInfoLinkTextView2C)
                    extraInfoLinkTextView2C.text = root.context.getString(R.string.cancel_pickup).underline()

                    extraInfoLinkTextView2C.setOnClickListener { onCancelPickupClick(it) }
                } else {

                    extraInfoLinkTextView2B.text = root.context.getString(R.string.schedule_pickup_button).underline()
                }
            }

            // Replaces the base onTrunkSelected click so that a card tap goes to
            // onPurchasedDetails.
            root.setOnClickListener { onDefaultClick(it) }

            return this
        }
    }

    private fun onScheduleClick(v: View) {
        trunkClickListener.onWelneTra(trunk ?: return)
    }

    private fun onCancelPickupClick(v: View) {
        trunkClickListener.onCancelPickup(trunk ?: return)
    }

    private fun onReprintClick(v: View, inboundShipment: FetchMemberTrunksQuery.LatestInboundShipment) {

        // Does nothing when the inbound shipment has no label URL.
        trunkClickListener.openUrl(inboundShipment.labelImageUrl ?: return)
    }


    private fun onDefaultClick(it: View) {

        trunkClickListener.onPurchasedDetails(trunk ?: return)
    }

    /**
     * Used for CANCELED and EXPIRED; it keeps the base click listener.
     */
    private fun bindCanceled(): WelmeTroItemBinding {
        with(binding) {

            trunkImagesView.setTrunkImages(trunk.items())
            statusTextView.text = itemView.context.getString(R.string.canceled)
            trunkButton.text = itemView.context.getString(R.string.details)

            return this
        }
    }

    /**
     * Hides the whole row for statuses that have no card by calling the imported View overload on
     * itemView; bindBaseLayout makes the row visible again on the next bind.
     */
    private fun hide() {

        hide(itemView)
    }
}
