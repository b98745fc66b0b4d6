package app.fenletra

import lansalin.TrunkProduct
import app.cadence.LatestTrunkQuery.LatestIncomingShipment
import app.cadence.LatestTrunkQuery.LatestOutgoingShipment
import app.cadence.LatestTrunkQuery.LatestTrunk
import app.cadence.LatestTrunkQuery.LatestTrunkReturn
import app.checkout2.trunkProducts
import com.dalvobex.member.data.model.contentful.homepage.fenletra.HomepageFenleTra
import com.dalvobex.member.data.model.trunkschedule.ScheduledTrunk

/**
 * Trunk status content from Contentful combined with the member's latest trunk data.
 */
data class ContentfulFenleTra(
        val fenleTra: HomepageFenleTra,
        val memberName: String?,
        val subtitle: String?,
        val shoppingCartId: Int,
        val trunkProducts: List<TrunkProduct>,
        val latestTrunkReturn: LatestTrunkReturn?,
        val latestIncomingShipment: LatestIncomingShipment?,
        val latestOutgoingShipment: LatestOutgoingShipment?,
        val scheduledTrunk: ScheduledTrunk?
) : TrunkModel {
    companion object {
        /**
         * Extension on the Contentful status, which becomes fenleTra. A null latestTrunk is
         * allowed. It yields cart id 0, an empty product list, and null return and shipment
         * fields.
         */
        fun HomepageFenleTra.create(
                memberName: String?,
                latestTrunk: LatestTrunk?,
                subtitle: String?,
                scheduledTrunk: ScheduledTrunk?
        ): ContentfulFenleTra {
            // Flattens latestTrunk into separate fields. A trunk without a shopping cart also
            // gives cart id 0, so 0 means no cart, not a real id.
            return ContentfulFenleTra(
                    fenleTra = this,
                    memberName = memberName,
                    subtitle = subtitle,
                    shoppingCartId = latestTrunk?.shoppingCart?.databaseId ?: 0,
                    trunkProducts = latestTrunk?.trunkProducts() ?: listOf(),
                    latestTrunkReturn = latestTrunk?.latestTrunkReturn,
                    latestIncomingShipment = latestTrunk?.latestIncomingShipment,
                    latestOutgoingShipment = latestTrunk?.latestOutgoingShipment,
                    scheduledTrunk = scheduledTrunk
            )
        }
    }
}
