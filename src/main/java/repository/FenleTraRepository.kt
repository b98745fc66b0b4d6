/*
 * Builds the homepage card for a member's most recent trunk. retrieveContentful runs the
 * latest-trunk GraphQL query, throws on any reported errors, requires a loaded member profile,
 * then fetches the trunk status entries and picks one of them. The inner mapper picks an entry
 * from the state of an existing latest trunk or, when there is none, from the trunk schedule
 * fetched from the members API. While doing so it writes the outer pickupDate, which becomes the
 * card's subtitle, and its own scheduledTrunk, which the outer class reads afterwards. If nothing
 * matches, the first DEFAULT-state entry is used, and without one the result is null.
 */
package repository

import app.cadence.LatestTrunkQuery
import app.logging.Logger
import app.model.enums.DropoffMethod
import app.model.enums.OrderStatus
import app.fenletra.ContentfulFenleTra
import app.util.StringProvider
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.dalvobex.member.data.model.contentful.homepage.fenletra.HomepageFenleTra
import com.dalvobex.member.data.model.contentful.homepage.fenletra.TrunkState
import com.dalvobex.member.data.model.member.GenderClothingPreference
import com.dalvobex.member.data.model.member.MemberProfile
import com.dalvobex.member.data.model.trunkschedule.DeliveryDateRange
import com.dalvobex.member.data.model.trunkschedule.ScheduledTrunk
import com.dalvobex.member.data.network.api.MembersApi
import com.dalvobex.member.repository.RetrieveLatestTrunkException
import com.dalvobex.member.util.DateFormatter
import com.dalvobex.member.util.account.MemberManager
import data.apollo.awaitResult
import org.joda.time.Hours
import org.joda.time.LocalDateTime

class FenleTraRepository (
    private val apolloClient: ApolloClient,
    private val membersApi: MembersApi,
    private val memberManager: MemberManager,
    private val stringLoader: StringProvider,
    private val log: Logger
) {

    /**
     * Written by the inner mapper (a return pickup date or a delivery range) and reset at the
     * start of each retrieval, so a value from an earlier call never reaches
     * ContentfulFenleTra.create.
     */
    private var pickupDate: String? = null

    /**
     * Returns null when the query yields no member. It throws RetrieveLatestTrunkException when
     * the query reports errors or the profile is missing. Query errors are checked first, so they
     * are reported even when the profile is also absent.
     */
    @Throws(RetrieveLatestTrunkException::class)
    suspend fun retrieveContentful(): ContentfulFenleTra? {
        val latestTrunkMember = getLatestTrunk() ?: return null

        val memberProfile = requireMemberProfile()

        return toContentfulFenleTra(latestTrunkMember, memberProfile)
    }

    private suspend fun getLatestTrunk(): LatestTrunkQuery.Member? {
        pickupDate = null

        val latestTrunkQuery = apolloClient.awaitResult(LatestTrunkQuery())

        // Errors are checked before the data is read, so a response carrying both data and errors
        // still throws.
        throwErrors(latestTrunkQuery)

        return latestTrunkQuery.data?.member
    }

    @Throws(RetrieveLatestTrunkException::class)
    private fun requireMemberProfile(): MemberProfile {
        // The same message is logged and then used as the exception text.
        return memberManager.memberProfile
            ?: kotlin.run {
                "memberProfile is null while retrieving LatestTrunk"
                    .also { log.warning(it) }
                    .let {
                        throw RetrieveLatestTrunkException(it)
                    }
            }
    }

    private suspend fun toContentfulFenleTra(
        latestTrunkWrapper: LatestTrunkQuery.Member?,
        memberProfile: MemberProfile
    ): ContentfulFenleTra? {
        // The entries are fetched even when the mapper will not run, because the DEFAULT fallback
        // below needs them.
        val entries = membersApi.getTrunkStatuses().entries
        var scheduledTrunk: ScheduledTrunk? = null
        var fenleTra: HomepageFenleTra? = null
        val genderClothingPreference = memberProfile.genderClothingPreference

        // Without a clothing preference the mapper never runs, so fenleTra and scheduledTrunk stay
        // null and only the DEFAULT entry can be chosen.
        genderClothingPreference?.let {
            val fenleTraMapper = ContentfulFenleTraMapper(
                                        latestTrunkWrapper,
                                    genderClothingPreference,
                                    entries)

            fenleTra = fenleTraMapper.toFenleTra()
            scheduledTrunk = fenleTraMapper.scheduledTrunk
        }

        // A null mapper result, whether from no match or no run, falls back to the first
        // DEFAULT-state entry. With no such entry the whole retrieval returns null.
        fenleTra = fenleTra ?: entries.find { it.state == TrunkState.DEFAULT } ?: return null

        return with(ContentfulFenleTra) {
            // The subtitle is whatever the mapper wrote during this call, or null if it wrote
            // nothing.
            fenleTra!!.create(
                memberName = memberProfile.firstName,
                latestTrunk = latestTrunkWrapper?.latestTrunk,
                subtitle = pickupDate,
                scheduledTrunk = scheduledTrunk
            )
        }
    }

    private fun throwErrors(latestTrunkQuery: Response<LatestTrunkQuery.Data>) {
        // The throw happens whenever the errors list is non-null, carrying one message per error.
        latestTrunkQuery.errors?.let {
            val messages = it.map { error ->
                error.message.also { message ->
                    log.warning(message)
                }
            }

            throw RetrieveLatestTrunkException(messages)
        }
    }

    /**
     * Inner so that it can write the outer pickupDate. Callers read scheduledTrunk only after
     * toFenleTra has run.
     */
    inner class ContentfulFenleTraMapper(
        private val latestTrunkWrapper: LatestTrunkQuery.Member?,
        val genderClothingPreference: GenderClothingPreference,
        val entries: List<HomepageFenleTra>
    ) {

        /**
         * Set only on the schedule path, and only when both delivery dates are present.
         */
        var scheduledTrunk: ScheduledTrunk? = null

        /**
         * Pattern used to parse every date string coming from the query and the schedule.
         */
        private val dateFormat = "yyyy-MM-dd"

        private fun resolveReturnState(
            latestTrunkReturn: LatestTrunkQuery.LatestTrunkReturn?,
            latestIncomingShipment: LatestTrunkQuery.LatestIncomingShipment?
        ): TrunkState {
            // Both the return record and the incoming shipment must be present, otherwise no
            // return method counts as chosen.
            if (latestTrunkReturn == null || latestIncomingShipment == null) return TrunkState.NO_RETURN_METHOD_SELECTED
            return when (latestTrunkReturn.returnMethod) {
                // A UPS pickup without a pickupOn date falls back to NO_RETURN_METHOD_SELECTED and
                // leaves the subtitle unset. With a date, it also sets the subtitle as a side
                // effect.
                DropoffMethod.UPS_PICKUP -> latestTrunkReturn.pickupOn?.let {
                    pickupDate = formatReturnDate(it.toString())
                    TrunkState.UPS_PICKUP
                } ?: TrunkState.NO_RETURN_METHOD_SELECTED
                DropoffMethod.UPS_DROPOFF -> TrunkState.UPS_DROP_OFF
                DropoffMethod.NORDSTROM_DROPOFF -> TrunkState.NORDSTROM_DROP_OFF
                else -> TrunkState.NO_RETURN_METHOD_SELECTED
            }
        }

        /**
         * Reformats the date as the full weekday name, the month name, the day and the year.
         */
        private fun formatReturnDate(date: String): String {
            return DateFormatter.parse(date, dateFormat)
                .let {
                    DateFormatter.format(it, "EEEE, MMMM d YYYY")
                }
        }

        private fun formatDeliveryRange(deliveryDateRange: DeliveryDateRange): String {
            val start = deliveryDateRange.startDate?.let { DateFormatter.parse(it, dateFormat) }
            val end = deliveryDateRange.endDate?.let { DateFormatter.parse(it, dateFormat) }

            // Month and year are compared separately. A range within one month prints the month
            // name only once, and a range within one year prints the year only once, at the end.
            val isSameMonth = start?.monthOfYear == end?.monthOfYear
            val isSameYear = start?.year == end?.year

            val startDate = start?.let {
                DateFormatter.format(
                    it,
                    "MMMM d${if (isSameYear) "" else ", YYYY"}"
                )
            }

            val endDate = end?.let {
                DateFormatter.format(
                    it,
                    "${if (!isSameMonth) "MMMM " else ""}d, YYYY"
                )
            }

            // toFenleTra calls this only after checking that both dates are non-null, so neither
            // side prints as null.
            return "$startDate - $endDate"
        }

        private fun matchStatus(
            scheduledTrunk: ScheduledTrunk,
            isLead: Boolean,
            deliveryDateRange: DeliveryDateRange
        ): HomepageFenleTra? {

            // A trunk counts as a promo whenever it carries a cadence.
            val isPromo = scheduledTrunk.trunkCadence != null

            // The form counts as filled when any of needs, purposes or notes is non-empty. A
            // missing trunk request counts as not filled.
            val isFormFilled = scheduledTrunk.trunkRequest?.let {
                it.needs.isNullOrEmpty().not() ||
                        it.purposes.isNullOrEmpty().not() ||
                        it.notes.isNullOrEmpty().not()
            } ?: false

            val previewArrivalDate = scheduledTrunk.previewDate
                ?.let{ DateFormatter.parse(it, dateFormat) }

            // Order matters here. A non-lead promo with an empty form matches first. Leads and
            // filled forms get TRUNK_SCHEDULED_NOW only when the preview date lies within 48
            // hours. A missing preview date yields TRUNK_SCHEDULED.
            val trunkState = when {
                isLead.not() && isPromo && isFormFilled.not() -> TrunkState.TRUNK_SCHEDULED_PROMO
                isLead || isFormFilled ->
                    previewArrivalDate?.let {
                        if (isWithin48Hours(time = it)) TrunkState.TRUNK_SCHEDULED_NOW
                        else TrunkState.TRUNK_SCHEDULED
                    } ?: TrunkState.TRUNK_SCHEDULED
                else -> TrunkState.TRUNK_SCHEDULED
            }

            // An entry matches only when state, lead flag, form flag and clothing preference all
            // agree. The delivery range becomes the subtitle even when no entry matches.
            return entries.find { homepageEntry: HomepageFenleTra ->
                trunkState == homepageEntry.state &&
                        isLead == homepageEntry.isLead &&
                        isFormFilled == homepageEntry.requestFormFilled &&
                        homepageEntry.clothingPreference.contains(genderClothingPreference)
            }.also {
                pickupDate = formatDeliveryRange(deliveryDateRange)
            }
        }

        private fun setDeliveredState(
            latestTrunk: LatestTrunkQuery.LatestTrunk
        ): TrunkState {
            // A successful checkout moves a delivered trunk into a return state. Otherwise it
            // stays DELIVERED.
            return if (latestTrunk.latestCheckout?.successful == true)
                resolveReturnState(latestTrunk.latestTrunkReturn, latestTrunk.latestIncomingShipment)
            else
                TrunkState.DELIVERED
        }

        private fun setShippedState(
            latestTrunk: LatestTrunkQuery.LatestTrunk
        ): TrunkState {
            // Same rule as for delivered trunks, but the fallback state is SHIPPED.
            return if (latestTrunk.latestCheckout?.successful == true)
                resolveReturnState(latestTrunk.latestTrunkReturn, latestTrunk.latestIncomingShipment)
            else
                TrunkState.SHIPPED
        }

        private fun findStatusForTrunk(latestTrunk: LatestTrunkQuery.LatestTrunk): HomepageFenleTra? {
            // Only SHIPPED and DELIVERED can lead to return states. Every other status goes
            // through the plain mapping.
            val trunkState = when (latestTrunk.state) {
                OrderStatus.SHIPPED -> setShippedState(latestTrunk)
                OrderStatus.DELIVERED -> setDeliveredState(latestTrunk)
                OrderStatus.NEW,
                OrderStatus.OPEN,
                OrderStatus.IN_PREVIEW,
                OrderStatus.IN_AUTO_PREVIEW,
                OrderStatus.IN_STYLIST_REVIEW,
                OrderStatus.SHIPPED_TO_TC,
                OrderStatus.RECEIVED_BY_TC,
                OrderStatus.BILLED,
                OrderStatus.FULFILLMENT,
                OrderStatus.SHOPPING_COMPLETE,
                OrderStatus.CANCELED,
                OrderStatus.EXPIRED,
                OrderStatus.UNKNOWN__ -> toTrunkState(latestTrunk.state)
            }

            // Unlike the schedule path, this match ignores the lead and form flags and uses only
            // state and clothing preference.
            return entries.find { homepageFenleTra: HomepageFenleTra ->
                trunkState == homepageFenleTra.state &&
                        homepageFenleTra.clothingPreference.contains(genderClothingPreference)
            }
        }

        private fun isWithin48Hours(time: LocalDateTime): Boolean {
            // hoursBetween truncates toward zero. A preview 48 hours and 59 minutes ahead counts
            // as 48 and is inside the window. One 30 minutes past counts as 0 and is also inside.
            // One 2 hours past is -2 and falls outside.
            val hours = Hours.hoursBetween(LocalDateTime.now(), time)
            return (hours.hours in 0..48)
        }

        private fun toTrunkState(orderStatus: OrderStatus): TrunkState {
            // Several statuses collapse into one state. NEW, OPEN, IN_PREVIEW and IN_AUTO_PREVIEW
            // become OPEN. SHOPPING_COMPLETE becomes FULFILLMENT. CANCELED, EXPIRED and UNKNOWN__
            // become DEFAULT.
            return when(orderStatus) {
                OrderStatus.SHIPPED -> TrunkState.SHIPPED
                OrderStatus.DELIVERED -> TrunkState.DELIVERED
                OrderStatus.NEW -> TrunkState.OPEN
                OrderStatus.OPEN -> TrunkState.OPEN
                OrderStatus.BILLED -> TrunkState.BILLED
                OrderStatus.FULFILLMENT -> TrunkState.FULFILLMENT
                OrderStatus.SHOPPING_COMPLETE -> TrunkState.FULFILLMENT
                OrderStatus.RECEIVED_BY_TC -> TrunkState.RECEIVED_BY_TC
                OrderStatus.SHIPPED_TO_TC -> TrunkState.SHIPPED_TO_TC
                OrderStatus.IN_AUTO_PREVIEW -> TrunkState.OPEN
                OrderStatus.IN_PREVIEW -> TrunkState.OPEN
                OrderStatus.IN_STYLIST_REVIEW -> TrunkState.IN_STYLIST_REVIEW
                OrderStatus.CANCELED -> TrunkState.DEFAULT
                OrderStatus.EXPIRED -> TrunkState.DEFAULT
                OrderStatus.UNKNOWN__ -> TrunkState.DEFAULT
            }
        }

        suspend fun toFenleTra(): HomepageFenleTra? {
            // A null member wrapper yields null, and the outer class then falls back to the
            // DEFAULT entry.
            if (latestTrunkWrapper == null) return null

            latestTrunkWrapper.latestTrunk?.let { // latest trunk available do not call getTrunkSchedule
                return findStatusForTrunk(it)
            }

            val isLead = latestTrunkWrapper.isLead

            // The schedule network call is made only when the member has no latest trunk.
            val trunkSchedule = membersApi.getTrunkSchedule()

            val schedule = trunkSchedule.scheduledTrunk
            val deliveryRange = schedule?.deliveryDateRange

            // When no trunk is scheduled or either delivery date is missing, the INACTIVE entry
            // for this lead flag and preference is used. No subtitle is set in that case.
            if (!trunkSchedule.hasTrunkScheduled() ||
                deliveryRange?.startDate == null ||
                deliveryRange.endDate == null
            ) {
                return entries.find { entry ->
                    entry.state == TrunkState.INACTIVE &&
                            entry.isLead == isLead &&
                            entry.clothingPreference.contains(genderClothingPreference)
                }
            }

            // Exposed to the outer class, which passes it to ContentfulFenleTra.create.
            scheduledTrunk = schedule!!

            // The non-null assertion on the range holds because the check above has already
            // returned whenever either date was null.
            return matchStatus(
                scheduledTrunk = schedule,
                isLead = isLead,
                deliveryDateRange = deliveryRange!!
            )
        }
    }
}
