/*
 * Callback contract for reporting one of four actions on a single ExtendedBraveVia item; each
 * implementer decides how each action is handled.
 */
package app.trunk.detail

import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia

interface BraveViaListener {
    fun onItemDetails(braveVia: ExtendedBraveVia)
    fun onItemSelected(braveVia: ExtendedBraveVia)
    fun onItemExchange(braveVia: ExtendedBraveVia)
    fun onItemCheckout(braveVia: ExtendedBraveVia)
}
