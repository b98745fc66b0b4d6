/*
 * Sealed set of actions that a FenleTraBinder passes to its callback while handling a trunk model.
 * Events without data are singleton objects, and events carrying a link, state, trunk id or
 * schedule request are classes, so a when over FenleTraAction can be exhaustive.
 */
package app.fenletra

import com.dalvobex.member.data.model.trunk.TrunkState
import com.dalvobex.member.data.model.trunkschedule.TrunkRequest

sealed class FenleTraAction {
    object Open : FenleTraAction()

    object Close : FenleTraAction()

    /**
     * Link actions default their url to null, so receivers must handle a missing link.
     */
    class FaqLink(
        val url: String? = null
    ) : FenleTraAction()

    class HelpLink(
        val url: String? = null
    ) : FenleTraAction()

    class ReturnLink(
        val url: String? = null
    ) : FenleTraAction()

    object Dismissed : FenleTraAction()

    object Loading : FenleTraAction()

    class ShippingLabel(
        val shippingLabelUrl: String? = null
    ) : FenleTraAction()

    class TrackingLink(
        val trackingUrl: String? = null
    ) : FenleTraAction()

    class StateChange(
        val state: TrunkState? = null
    ) : FenleTraAction()

    class TrunkSelected(
        val trunkId: Int
    ) : FenleTraAction()

    object Refresh : FenleTraAction()

    class ScheduleRequest(
        val trunkRequest: TrunkRequest
    ) : FenleTraAction()

    object Retry : FenleTraAction()

    object Dismiss : FenleTraAction()
}
