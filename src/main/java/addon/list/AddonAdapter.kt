/*
 * Shows a list of AppliedAddon items in a RecyclerView, one image per row. setAddons replaces the
 * whole list, and each row inflates ViewImageBinding and loads that addon's defaultImageUrl into
 * its image view.
 */
package addon.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewImageBinding
import app.picks.addons.AppliedAddon
import image.ImageLoader

class AddonAdapter : RecyclerView.Adapter<AddonAdapter.AddonViewHolder>() {

    private var addons: List<AppliedAddon> = listOf()

    fun setAddons(value: List<AppliedAddon>) {
        addons = value
        // The list is swapped wholesale, so every row is rebound rather than diffed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AddonViewHolder, position: Int) {
        holder.bind(addons[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddonViewHolder {
        return AddonViewHolder(ViewImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return addons.size
    }

    class AddonViewHolder(private val binding: ViewImageBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(addon: AppliedAddon) {
            ImageLoader(binding.imageView).load(addon.defaultImageUrl)
        }
    }
}
