/*
 * Callback for a tap on a whole ExtendedBraveVia row.
 */
package app.trunks.adapter

import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia

interface BraveViaClickListener {
    fun onItemClicked(braveVia: ExtendedBraveVia)
}
