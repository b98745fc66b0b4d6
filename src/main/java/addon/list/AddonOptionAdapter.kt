/*
 * Builds a vertical list with one header row followed by one row per AddonOption. Each option row
 * hosts a horizontal AddonListAdapter of that option's addons. Child adapters read selectedAddons
 * from here, and clicks travel from the child to this adapter and then to the AddonCoordinator.
 * After changing selectedAddons, call notifyAddonAdapters so the bound child rows restyle their
 * buttons.
 */
package addon.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.addon.options.FetchAddonOptionsQuery.AddonOption
import app.databinding.YourPicksCategoryBinding
import app.databinding.YourPicksHeaderBinding
import app.dialogs.inflate2
import app.picks.addons.addons
import app.picks.addons.AppliedAddon
import com.dalvobex.member.R

class AddonOptionAdapter(private val itemCoordinator: AddonCoordinator) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AddonListAdapter.AddonActionListener {

    /**
     * HEADER is the only section. Its size is the number of rows before the options, and its
     * ordinal is the header's position.
     */
    enum class Section(val size: Int) {
        HEADER(1)
    }
    /**
     * Shared by every child RecyclerView so addon item views can be reused across category rows.
     */
    private val recycledPool = RecyclerView.RecycledViewPool()
    val addonAdapters = mutableListOf<AddonListAdapter>()

    var options = emptyList<AddonOption>()
    /**
     * Read by each AddonListAdapter at bind time to choose between the add and in-trunk buttons.
     */
    var selectedAddons = emptyList<AppliedAddon>()

    override fun onAddonSelected(addonId: String) {
        itemCoordinator.onAddonSelected(addonId)
    }

    override fun onInTrunkClicked(addonShoppingCartId: String) {
        itemCoordinator.onInTrunkClicked(addonShoppingCartId)
    }

    override fun onAddClicked(addonId: String) {
        itemCoordinator.onAddClicked(addonId)
    }

    override fun getItemCount(): Int =
        Section.HEADER.size + options.size

    /**
     * Position 0 is the header (type 0), and positions 1 through options.size are options (type
     * 1). For example, with 3 options, position 3 is type 1 and position 4 throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == Section.HEADER.ordinal -> 0
            position in Section.HEADER.size until
                    Section.HEADER.size + options.size -> 1
            else -> throw IndexOutOfBoundsException()
        }
    }

    fun notifyAddonAdapters() {
        addonAdapters.forEach { adapter -> adapter.notifyDataSetChanged() }
    }

    /**
     * The header has nothing to bind; option positions are offset by one, so position 1 binds
     * options[0].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OptionViewHolder -> holder.bind(options[position - Section.HEADER.size])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(YourPicksHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            1 -> OptionViewHolder(YourPicksCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> SpinnerViewHolder(inflate2(parent, R.layout.item_loading_more_spinner))
        }
    }

    inner class OptionViewHolder(private val binding: YourPicksCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(addonOption: AddonOption) {
            binding.categoryTitle.text = addonOption.category
            // Lets the parent prefetch the first four addon items of this nested row before the
            // row scrolls into view.
            val linearLayoutManager = LinearLayoutManager(binding.childRecyclerView.context, LinearLayoutManager.HORIZONTAL, false).apply {
                initialPrefetchItemCount = 4
            }
            binding.childRecyclerView.apply {
                layoutManager = linearLayoutManager
                (this.adapter as? AddonListAdapter)?.let { addonAdapters.remove(it) }
                // A new child adapter is built on each bind, with this adapter acting as both the
                // selection source and the click listener.
                val adapter = AddonListAdapter(addonOption.addons(), this@AddonOptionAdapter, this@AddonOptionAdapter)
                this.adapter = adapter
                // Every bind swaps this row's previous adapter for the new one, so
                // notifyAddonAdapters reaches each adapter currently bound.
                addonAdapters.add(adapter)
                setRecycledViewPool(recycledPool)
            }
        }
    }

    inner class HeaderViewHolder(binding: YourPicksHeaderBinding) : RecyclerView.ViewHolder(binding.root)
    inner class SpinnerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object
}
