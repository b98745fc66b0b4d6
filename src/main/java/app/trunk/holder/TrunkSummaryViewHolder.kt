/*
 * Shows a summary row for an upcoming trunk: a preview date range, and a status that reads
 * scheduled when the overview's schedule is cadenced and requested otherwise. Any tap on the row
 * asks the TrunkClickListener to load more.
 */
package app.trunk.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.checkout2.TrunkOverviewWrapper
import app.checkout2.formattedPreviewDateRange
import app.databinding.ItemTrunkRequestedBinding
import app.trunk.list.TrunkListAdapter.TrunkClickListener
import com.dalvobex.member.R

class TrunkSummaryViewHolder(
    private val binding: ItemTrunkRequestedBinding,
    private val trunkClickListener: TrunkClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(trunksOverviewWrapper: TrunkOverviewWrapper?): View {
        itemView.setOnClickListener { onClick(it) }
        with(binding) {

            dateText.text = trunksOverviewWrapper?.trunkOverview.formattedPreviewDateRange()

            // A null wrapper, overview, schedule or cadenced flag falls back to false, which gives
            // the requested text.
            val isScheduled = trunksOverviewWrapper?.trunkOverview?.trunkSchedule?.cadenced ?: false
            statusText.text = if (isScheduled)
                itemView.context.getString(R.string.trunk_scheduled)
            else
                itemView.context.getString(R.string.trunk_requested)
        }
        return itemView
    }

    private fun onClick(v: View) {

        trunkClickListener.onLoadMore()
    }
}
