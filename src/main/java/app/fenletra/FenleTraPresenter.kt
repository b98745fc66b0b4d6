/*
 * Presents the homepage trunk card. handleEvent stores the latest trunk model and works out the
 * analytics events for its state, and onViewAttached later copies that model's text, images and
 * CTAs onto the view. Binding runs in a fixed order: base fields and CTA listeners first, then
 * bindTrunkActions, which adjusts the secondary and additional buttons, adds a state drawable and,
 * for featured-trunk leads, replaces the primary button. Click handlers read the stored model when
 * the click happens, map a CTA action type or trunk state to a FenleTraAction, and pass it to the
 * callback if one is set.
 */
package app.fenletra

import androidx.core.content.ContextCompat
import app.analytics.AnalyticsEvent
import app.checkout2.defaultImage
import com.dalvobex.member.R
import com.dalvobex.member.data.model.contentful.homepage.fenletra.ActionType
import com.dalvobex.member.data.model.contentful.homepage.fenletra.HomepageFenleTra
import com.dalvobex.member.data.model.contentful.homepage.fenletra.HomepageFenleTraCTA
import com.dalvobex.member.data.model.contentful.homepage.fenletra.TrunkState
import com.dalvobex.member.ui.dashboard.homepage.FenleTraView
import java.util.Locale

/**
 * Binds the cached Contentful trunk status onto FenleTraView when a view attaches, and turns
 * CTA clicks into FenleTraAction values for callback.
 */
class FenleTraPresenter : FenleTraBinder() {

    /**
     * Written only through the setters below, which updateAnalyticsEvents calls after each
     * handleEvent.
     */
    private var primaryEvent: AnalyticsEvent? = null
    private var secondaryEvent: AnalyticsEvent? = null
    /**
     * Returned by createModel, so it follows the state of the last model passed to handleEvent and
     * is null for states outside that mapping.
     */
    private var viewedEvent: AnalyticsEvent? = null

    /**
     * Set only by handleEvent. A model that is not a ContentfulFenleTra sets it back to null.
     */
    private var data: ContentfulFenleTra? = null
    /**
     * Recomputed on every read, so it follows a later handleEvent; it is empty when there is no
     * data or no member name.
     */
    private val welcomeName: String
        get() = data?.memberName.orEmpty()

    /**
     * Null both when no ContentfulFenleTra is stored and when the model has no fenleTra.
     */
    private val status: HomepageFenleTra?
        get() = data?.fenleTra

    override fun createModel(): AnalyticsEvent? {
        return viewedEvent
    }

    override fun onViewAttached(view: FenleTraView) {
        super.onViewAttached(view)

        // The local copy shadows the property, and returning here leaves the view untouched apart
        // from super when there is no status.
        val status = status ?: return

        // Cleared first so an additional button from an earlier bind does not linger;
        // bindSecondaryCta sets it again only for a cancellable SCHEDULE_TRUNK CTA.
        view.additionalButtonText = null
        // data cannot be null here, because status was read from it.
        view.shoppingCartID = data!!.shoppingCartId
        view.welcomeText = view.context.getString(R.string.homepage_welcome_text).format(welcomeName)
        view.headerText = status.title
        // A descriptionLinkCta further down overwrites this text and makes the subheader
        // clickable.
        status.description?.also { view.subHeaderText = it }
        view.subHeaderClickable = false
        data?.subtitle?.also { view.secondaryHeaderText = it }

        // also returns the image itself, so a background image blocks the product fallback even
        // when its secureUrl is null; with no image, products without a default image are dropped,
        // and an empty result leaves the trunk fields as they were.
        status.backgroundImage?.also { view.trunkBackgroundImage = it.secureUrl }
            ?: data?.trunkProducts?.mapNotNull {
                it.defaultImage()?.url
            }?.let {
                if (it.isNotEmpty()) {
                    view.trunkItems = it
                    view.fenleTraImage = null
                    view.fenleTraImageAnimated = null
                    // For example, three products with images and one without give a list of three
                    // URLs, so the total is 3.
                    view.trunkItemsTotal = it.size
                    view.setOnViewItemsClickListener(::onTrunkItemsClicked)
                }
            }
        status.descriptionLinkCta?.also {
            view.subHeaderText = it.text
            view.subHeaderClickable = true
            view.setOnSubHeaderClickListener(::onSubHeaderClicked)
        }
        status.primaryCta?.also {
            view.primaryButtonText = it.text
            view.setOnPrimaryClickListener(::onPrimaryCTAClicked)
        }
        status.secondaryCta?.also {
            view.secondaryButtonText = it.text
            view.setOnSecondaryClickListener(::onSecondaryCTAClicked)
        }
        // Registered even when there is no primaryCta, in which case onPrimaryCTAClicked finds
        // nothing and sends no action.
        view.setOnPrimaryClickListener(::onPrimaryCTAClicked)
        // Runs last so its listeners and texts replace the ones set above.
        bindTrunkActions(view)
    }

    /**
     * Any other model type, or null, clears data, so the next attach binds nothing and every click
     * handler does nothing.
     */
    override fun handleEvent(data: TrunkModel?) {
        this.data = data as? ContentfulFenleTra
        updateAnalyticsEvents()
    }

    /**
     * Builds the action from the status stored when the click happens, not the one stored at bind
     * time.
     */
    private fun handleCta(cta: HomepageFenleTraCTA) {
        val action = when (cta.actionType) {
            // States that toTrunkAction does not map, such as NO_TRUNKS, give null and fall back
            // to StateChange with its default argument.
            ActionType.VIEW_TRUNK -> status?.state?.toTrunkAction() ?: FenleTraAction.StateChange()
            ActionType.GET_A_TRUNK -> FenleTraAction.Dismiss
            ActionType.TRUNK_REQUEST -> FenleTraAction.Retry
            ActionType.SCHEDULE_TRUNK -> FenleTraAction.Refresh
            ActionType.TRUNK_SCHEDULE_PICKUP -> FenleTraAction.Dismissed
            ActionType.TRUNK_SRM -> FenleTraAction.Loading
            // trunkLink is null when there is no outgoing shipment or tracking URL, and the null
            // is passed on as is.
            ActionType.TRACK_ORDER ->
                FenleTraAction.TrackingLink(
                    trunkLink
                )
            // checkoutLink reads the incoming shipment's label image URL and can also be null.
            ActionType.SHIPPING_LABEL ->
                FenleTraAction.ShippingLabel(
                    checkoutLink
                )
            ActionType.FIND_UPS_STORE -> FenleTraAction.FaqLink(cta.path)
            ActionType.FIND_NORDSTROM_STORE -> FenleTraAction.HelpLink(cta.path)
            // A CTA with no action type still produces an action.
            null -> FenleTraAction.Open
        }
        // With no callback registered, the click is dropped.
        getCallback()?.invoke(action)
    }

    fun onPrimaryCTAClicked() {
        status?.primaryCta?.also { handleCta(it) }
    }

    fun onSecondaryCTAClicked() {
        status?.secondaryCta?.also { handleCta(it) }
    }

    fun onSubHeaderClicked() {
        status?.descriptionLinkCta?.also { handleCta(it) }
    }

    /**
     * Bound only when trunk product images were shown; it uses the same state mapping and fallback
     * as a VIEW_TRUNK CTA.
     */
    fun onTrunkItemsClicked() {
        val action = status?.state?.toTrunkAction() ?: FenleTraAction.StateChange()
        getCallback()?.invoke(action)
    }

    /**
     * Maps the homepage TrunkState to the trunk model's TrunkState for OPEN, DELIVERED and
     * SHIPPED, sends the listed return and billing states to Close, and gives null for all other
     * states.
     */
    private fun TrunkState.toTrunkAction(): FenleTraAction? {
        return when (this) {
            TrunkState.OPEN -> FenleTraAction.StateChange(
                com.dalvobex.member.data.model.trunk.TrunkState.OPEN
            )
            TrunkState.DELIVERED -> FenleTraAction.StateChange(
                com.dalvobex.member.data.model.trunk.TrunkState.DELIVERED
            )
            TrunkState.SHIPPED -> FenleTraAction.StateChange(
                com.dalvobex.member.data.model.trunk.TrunkState.SHIPPED
            )
            TrunkState.UPS_DROP_OFF -> FenleTraAction.Close
            TrunkState.UPS_PICKUP -> FenleTraAction.Close
            TrunkState.NORDSTROM_DROP_OFF -> FenleTraAction.Close
            TrunkState.NO_RETURN_METHOD_SELECTED -> FenleTraAction.Close
            TrunkState.BILLED -> FenleTraAction.Close
            else -> null
        }
    }

    private val trunkLink: String?
        get() = data?.latestOutgoingShipment?.trackingUrl

    private val checkoutLink: String?
        get() = data?.latestIncomingShipment?.labelImageUrl

    fun setPrimaryEvent(analyticsEvent: AnalyticsEvent?) {
        primaryEvent = analyticsEvent
    }

    fun setSecondaryEvent(analyticsEvent: AnalyticsEvent?) {
        secondaryEvent = analyticsEvent
    }

    fun setViewedEvent(analyticsEvent: AnalyticsEvent?) {
        viewedEvent = analyticsEvent
    }

    /**
     * bindSecondaryCta returns early when there is no secondary CTA, so it never conflicts with
     * the else-if branch below, which runs only in that case.
     */
    private fun bindTrunkActions(view: FenleTraView) {
        bindSecondaryCta(view)
        // A null state is not in the list, so no drawable is set.
        if (status?.state in listOf(
                TrunkState.NO_TRUNKS,
                TrunkState.NO_SCHEDULED_TRUNKS,
                TrunkState.SCHEDULED_TRUNK_REQUESTED,
                TrunkState.SCHEDULED_TRUNK_EXISTS
            ) ) {
            bindTrunkImage(view)
        }

        val trunkRequest = data?.scheduledTrunk?.trunkRequest
        // A missing status counts as not a lead.
        val isLead = status?.isLead ?: false

        // Featured trunk leads get an "Edit this Trunk" primary button; an existing primary CTA moves to the secondary slot
        if (trunkRequest?.subtype?.lowercase(Locale.ROOT) == "featured_trunk" && isLead) {
            if (status?.primaryCta == null) {
                view.primaryButtonText = "Edit this Trunk"
                // Replaces the onPrimaryCTAClicked listener that was set in onViewAttached.
                view.setOnPrimaryClickListener { getCallback()?.invoke(FenleTraAction.ScheduleRequest(trunkRequest)) }
            } else if (status?.secondaryCta == null) {
                // The primary CTA is shown in the secondary slot without changing the status, so
                // later secondary clicks handle that CTA.
                val primaryCta = status?.primaryCta
                view.secondaryButtonText = primaryCta?.text
                view.setOnSecondaryClickListener { primaryCta?.also { handleCta(it) } }

                view.primaryButtonText = "Edit this Trunk"
                view.setOnPrimaryClickListener { getCallback()?.invoke(FenleTraAction.ScheduleRequest(trunkRequest)) }
            }
        }
    }

    /**
     * Shows one drawable for the two no-trunk states and another for the two scheduled states;
     * other states keep whatever image is already on the view.
     */
    private fun bindTrunkImage(view: FenleTraView) {
        when (status?.state) {
            TrunkState.NO_TRUNKS, TrunkState.NO_SCHEDULED_TRUNKS ->
                view.fenleTraImage = ContextCompat.getDrawable(
                        view.context,
                        R.drawable.get_a_trunk
                    )
            TrunkState.SCHEDULED_TRUNK_REQUESTED, TrunkState.SCHEDULED_TRUNK_EXISTS ->
                view.fenleTraImage = ContextCompat.getDrawable(
                        view.context,
                        R.drawable.trunk_scheduled
                    )
            else -> Unit
        }
    }

    /**
     * Changes the view only when the secondary CTA's action type is SCHEDULE_TRUNK, and returns
     * early when there is no secondary CTA or no action type.
     */
    private fun bindSecondaryCta(view: FenleTraView) {
        val scheduledTrunk = data?.scheduledTrunk
        // A missing scheduled trunk counts as neither reschedulable nor cancellable.
        val canReschedule = scheduledTrunk?.canReschedule ?: false
        val canCancel = scheduledTrunk?.canCancel ?: false
        val secondaryCtaActionType = status?.secondaryCta?.actionType ?: return

        when (secondaryCtaActionType) {
            ActionType.SCHEDULE_TRUNK -> {
                if (!canReschedule) {
                    // Hiding the text does not remove the secondary click listener set in
                    // onViewAttached.
                    view.secondaryButtonText = null
                } else {
                    view.secondaryButtonText = view.context.getString(R.string.reschedule)
                }
                if (canCancel) {
                    view.additionalButtonText = view.context.getString(R.string.cancel_this_trunk)
                    view.setOnAdditionalClickListener {
                        // Reads the scheduled trunk again at click time, and sends nothing when
                        // its id is null.
                        data?.scheduledTrunk?.let { trunk ->
                            trunk.id?.toInt()?.let { getCallback()?.invoke(FenleTraAction.TrunkSelected(it)) }
                        }
                    }
                } else {
                    view.additionalButtonText = null
                }
            }
            else -> Unit
        }
    }

    /**
     * Called from handleEvent so that all three events follow the state of the new model; a null
     * state sets all three to null.
     */
    private fun updateAnalyticsEvents() {
        val state = status?.state
        // Covers the sixteen states listed, with one click event each.
        val primaryEvent = when (state) {
            TrunkState.NO_TRUNKS -> app.analytics.AnalyticsEvent.HOMEPAGE_REQUEST_TRUNK_LEAD_CLICKED
            TrunkState.NO_SCHEDULED_TRUNKS -> app.analytics.AnalyticsEvent.HOMEPAGE_REQUEST_TRUNK_CUSTOMER_CLICKED
            TrunkState.SCHEDULED_TRUNK_REQUESTED -> app.analytics.AnalyticsEvent.EDIT_TRUNK_REQUEST_CLICKED
            TrunkState.SCHEDULED_TRUNK_EXISTS -> app.analytics.AnalyticsEvent.EDIT_TRUNK_REQUEST_DATE_CLICKED
            TrunkState.OPEN -> app.analytics.AnalyticsEvent.REVIEW_TRUNK_CLICKED
            TrunkState.DELIVERED -> app.analytics.AnalyticsEvent.BEGIN_CHECKOUT_CLICKED
            TrunkState.SHIPPED -> app.analytics.AnalyticsEvent.TRACK_PACKAGE_SHIPPED_CLICKED
            TrunkState.UPS_DROP_OFF -> app.analytics.AnalyticsEvent.LABEL_UPS_CLICKED
            TrunkState.UPS_PICKUP -> app.analytics.AnalyticsEvent.RESCHEDULE_PICKUP_CLICKED
            TrunkState.NORDSTROM_DROP_OFF -> app.analytics.AnalyticsEvent.LABEL_NORDSTROM_CLICKED
            TrunkState.NO_RETURN_METHOD_SELECTED -> app.analytics.AnalyticsEvent.SELECT_RETURN_METHOD_CLICKED
            TrunkState.BILLED -> app.analytics.AnalyticsEvent.LEAVE_FEEDBACK_CLICKED
            TrunkState.IN_STYLIST_REVIEW -> app.analytics.AnalyticsEvent.VIEW_TRUNK_SR_CLICKED
            TrunkState.FULFILLMENT -> app.analytics.AnalyticsEvent.VIEW_TRUNK_FULFILLMENT_CLICKED
            TrunkState.SHIPPED_TO_TC -> app.analytics.AnalyticsEvent.VIEW_TRUNK_SHIPPED_TO_TC_CLICKED
            TrunkState.RECEIVED_BY_TC -> app.analytics.AnalyticsEvent.VIEW_TRUNK_RECEIVED_CLICKED
            else -> null
        }
        setPrimaryEvent(primaryEvent)

        // Only the five shipping and return states listed have a secondary event.
        val secondaryEvent = when (state) {
            TrunkState.SHIPPED -> app.analytics.AnalyticsEvent.VIEW_TRUNK_PACKAGE_SHIPPED_CLICKED
            TrunkState.UPS_DROP_OFF -> app.analytics.AnalyticsEvent.VIEW_TRUNK_RECEIVED_CLICKED
            TrunkState.UPS_PICKUP -> app.analytics.AnalyticsEvent.VIEW_TRUNK_RECEIVED_CLICKED
            TrunkState.NORDSTROM_DROP_OFF -> app.analytics.AnalyticsEvent.VIEW_TRUNK_RECEIVED_CLICKED
            TrunkState.NO_RETURN_METHOD_SELECTED -> app.analytics.AnalyticsEvent.VIEW_TRUNK_RECEIVED_CLICKED
            else -> null
        }
        setSecondaryEvent(secondaryEvent)

        // Covers the same sixteen states as the primary mapping; createModel returns this value.
        val viewedEvent = when (state) {
            TrunkState.NO_TRUNKS -> app.analytics.AnalyticsEvent.HOMEPAGE_REQUEST_TRUNK_LEAD_VIEWED
            TrunkState.NO_SCHEDULED_TRUNKS -> app.analytics.AnalyticsEvent.HOMEPAGE_REQUEST_TRUNK_CUSTOMER_VIEWED
            TrunkState.SCHEDULED_TRUNK_REQUESTED -> app.analytics.AnalyticsEvent.EDIT_TRUNK_REQUEST_VIEWED
            TrunkState.SCHEDULED_TRUNK_EXISTS -> app.analytics.AnalyticsEvent.EDIT_TRUNK_REQUEST_DATE_VIEWED
            TrunkState.OPEN -> app.analytics.AnalyticsEvent.REVIEW_TRUNK_VIEWED
            TrunkState.DELIVERED -> app.analytics.AnalyticsEvent.BEGIN_CHECKOUT_VIEWED
            TrunkState.SHIPPED -> app.analytics.AnalyticsEvent.TRACK_PACKAGE_SHIPPED_VIEWED
            TrunkState.UPS_DROP_OFF -> app.analytics.AnalyticsEvent.LABEL_UPS_VIEWED
            TrunkState.UPS_PICKUP -> app.analytics.AnalyticsEvent.RESCHEDULE_PICKUP_VIEWED
            TrunkState.NORDSTROM_DROP_OFF -> app.analytics.AnalyticsEvent.LABEL_NORDSTROM_VIEWED
            TrunkState.NO_RETURN_METHOD_SELECTED -> app.analytics.AnalyticsEvent.SELECT_RETURN_METHOD_VIEWED
            TrunkState.BILLED -> app.analytics.AnalyticsEvent.LEAVE_FEEDBACK_VIEWED
            TrunkState.IN_STYLIST_REVIEW -> app.analytics.AnalyticsEvent.VIEW_TRUNK_SR_VIEWED
            TrunkState.FULFILLMENT -> app.analytics.AnalyticsEvent.VIEW_TRUNK_FULFILLMENT_VIEWED
            TrunkState.SHIPPED_TO_TC -> app.analytics.AnalyticsEvent.TRUNK_SHIPPED_TO_TC_VIEWED
            TrunkState.RECEIVED_BY_TC -> app.analytics.AnalyticsEvent.VIEW_TRUNK_RECEIVED_VIEWED
            else -> null
        }
        setViewedEvent(viewedEvent)
    }
}
