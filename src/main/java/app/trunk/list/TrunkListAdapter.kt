/*
 * Adapts a trunk overview into a RecyclerView list with an optional summary row at the top, one
 * row per trunk, and an optional loading spinner at the end. Setting response redraws the whole
 * list. Item count, view types and binding all derive positions from the same two flags:
 * hasTrunkSchedule for the summary and scheduleAvailable for the spinner.
 */
package app.trunk.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.cadence.FetchMemberTrunksQuery
import app.checkout2.TrunkOverviewWrapper
import app.checkout2.hasTrunkSchedule
import app.databinding.ItemTrunkRequestedBinding
import app.databinding.WelmeTroItemBinding
import app.trunk.holder.HeaderViewHolder
import app.trunk.holder.ItemViewHolder
import app.trunk.holder.TrunkStateViewHolder
import app.trunk.holder.TrunkSummaryViewHolder
import com.dalvobex.member.R

class TrunkListAdapter(private val trunkClickListener: TrunkClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Recomputed on each read, so it follows whatever response is current.
     */
    private val footerCount: Int
        get() {
            return if (response?.trunkOverview.hasTrunkSchedule()) 1 else 0
        }

    var response: TrunkOverviewWrapper? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Callbacks the trunk and summary holders receive through this listener.
     */
    interface TrunkClickListener {
        fun onTrunkSelected(trunk: FetchMemberTrunksQuery.Node)
        fun onWelmeTro(trunk: FetchMemberTrunksQuery.Node)
        fun onTrunkDetails(trunk: FetchMemberTrunksQuery.Node)
        fun onLoadMore()
        fun onWelneTra(trunk: FetchMemberTrunksQuery.Node)
        fun openUrl(url: String)
        fun openDeepLink(url: String)
        fun onCancelPickup(trunk: FetchMemberTrunksQuery.Node)
        fun onPurchasedDetails(trunk: FetchMemberTrunksQuery.Node)
    }

    private fun inflateItemView(parent: ViewGroup, @LayoutRes layoutId: Int): View {
        return LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    }

    /**
     * For example, 3 trunks with scheduleAvailable true and a schedule present give 3 + 1 + 1 = 5
     * rows; with no trunks list the count is just footerCount.
     */
    override fun getItemCount(): Int =
        (if (response?.trunks == null) 0
        else if (response?.scheduleAvailable == true) response?.trunks!!.size + 1
        else response?.trunks!!.size) + footerCount

    /**
     * With those 5 rows, position 0 is the summary, position 4 the spinner, and positions 1 to 3
     * trunk items; the summary check comes first, so it wins if both match one position.
     */
    override fun getItemViewType(position: Int): Int {
        val isTrunkPending = response?.scheduleAvailable == true
        return when {
            position < footerCount -> VIEW_TYPE_REQUEST_SUMMARY
            isTrunkPending && position == itemCount - 1 -> VIEW_TYPE_FOOTER
            else -> VIEW_TYPE_TRUNK_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Spinner and plain item holders get no binding here.
        when (holder) {
            is TrunkStateViewHolder -> {
                // Shifts past the summary row, so position 1 maps to trunks[0] when footerCount is
                // 1.
                val trunk = response?.trunks?.get(position - footerCount)
                holder.bind(trunk)
            }
            is TrunkSummaryViewHolder -> {
                holder.bind(response)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            VIEW_TYPE_FOOTER -> HeaderViewHolder(
                inflateItemView(
                    parent,
                    R.layout.item_loading_more_spinner
                )
            )
            VIEW_TYPE_TRUNK_ITEM -> TrunkStateViewHolder(
                WelmeTroItemBinding.inflate( LayoutInflater.from(parent.context), parent, false ),
                trunkClickListener
            )
            VIEW_TYPE_REQUEST_SUMMARY -> TrunkSummaryViewHolder(
                ItemTrunkRequestedBinding.inflate( LayoutInflater.from(parent.context), parent, false ),
                trunkClickListener
            )
            else -> ItemViewHolder(
                inflateItemView(
                    parent,
                    R.layout.item_trunk
                )
            )
        }


    }

    companion object {
        const val VIEW_TYPE_TRUNK_ITEM = 1
        const val VIEW_TYPE_FOOTER = 0
        const val VIEW_TYPE_REQUEST_SUMMARY = 2
    }
}
