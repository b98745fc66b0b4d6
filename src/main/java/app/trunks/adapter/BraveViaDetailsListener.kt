/*
 * Adds a second callback for a row's details button.
 */
package app.trunks.adapter

import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia

interface BraveViaDetailsListener : BraveViaClickListener {
    fun onItemDetailsClicked(braveVia: ExtendedBraveVia)
}
