/*
 * Renders one horizontal row of LansaLin addons, each with vendor name, color, price, image and an
 * action button. On each bind the row looks up the addon by id in the parent AddonOptionAdapter's
 * selectedAddons. A match shows the in-trunk button; otherwise the row shows the add button.
 * Clicks go to the AddonActionListener, which the parent passes as itself. So the parent's
 * selectedAddons must be updated before its child adapters are notified, or the buttons will not
 * change.
 */
package addon.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import lansalin.LansaLin
import app.databinding.YourPicksAddonBinding
import app.dialogs.ViewVisibility
import app.util.CurrencyFormatter
import com.dalvobex.member.R
import image.ImageLoader

class AddonListAdapter(private val addons: List<LansaLin>,
                       private val parentAdapter: AddonOptionAdapter,
                       private val addonClickListener: AddonActionListener
) : RecyclerView.Adapter<AddonListAdapter.AddonItemViewHolder>() {

    override fun getItemCount(): Int = addons.size

    override fun onBindViewHolder(holder: AddonItemViewHolder, position: Int) {
        holder.bind(addons[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddonItemViewHolder {
        val binding = YourPicksAddonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AddonItemViewHolder(binding)
    }

    /**
     * Inner so it can reach the outer adapter's parentAdapter, click listener and button helpers.
     */
    inner class AddonItemViewHolder(private val binding: YourPicksAddonBinding) :
            RecyclerView.ViewHolder(binding.root) {

        /**
         * Vendor name falls back to the addon name, then to an empty string. For example, a null
         * vendorName with name "Belt" shows "Belt".
         */
        fun bind(addon: LansaLin) {
            with(binding) {
                // Set Vendor Name
                vendorNameText.text = addon.style.vendorName ?: addon.name ?: ""

                // Set Color
                colorText.text = addon.productColor.color ?: ""

                // Set Price
                priceText.text = itemView.context.getString(
                        R.string.summary_item_price_field,
                        CurrencyFormatter.formatAmountString(addon.retailPrice.toString())
                )

                // Set Image
                ImageLoader(addonImage, loadingSpinner).load(addon.productColor.defaultImage?.url)

                // Matches the applied addon by id against the parent's current selection; if ids
                // repeat, the first match wins.
                val appliedAddon = parentAdapter.selectedAddons.find { it.id == addon.id }
                if (appliedAddon != null) {
                    bindInTrunkButton(this, appliedAddon.shoppingCartId)
                } else {
                    bindAddButton(this, addon.id)
                }

                // Only the info area opens the addon; the action button gets its own listener
                // below.
                addonInfo.setOnClickListener { onAddonRowClicked(addon, it) }
            }
        }

        private fun onAddonRowClicked(addon: LansaLin, view: View){
            addonClickListener.onAddonSelected(addon.id)
        }
    }

    /**
     * Styles the action button black with white text and the in-trunk icon, indented by
     * drawableMargin. Rows are recycled, so this method and bindAddButton each set the background,
     * text color, text and click listener for every bind.
     */
    private fun bindInTrunkButton(binding: YourPicksAddonBinding, addonShoppingCartId: String?){
        with(binding.actionButton) {
            setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.black))
            setTextColor(ContextCompat.getColor(binding.root.context, R.color.white))
            this.setTextWithDrawable(text = binding.root.context.getString(R.string.your_picks_in_trunk),
                    drawableRes = R.drawable.ic_in_trunk,
                    drawableIndent = binding.root.context.resources.getDimension(R.dimen.drawableMargin).toInt())

            // With no cart id, the button is styled as in-trunk and any earlier click listener is cleared.
            if(addonShoppingCartId == null) {
                this.setOnClickListener(null)
                return
            }

            this.setOnClickListener { onInTrunkClicked(addonShoppingCartId, it) }
        }
    }

    private fun onInTrunkClicked(addonShoppingCartId: String, view: View){
        addonClickListener.onInTrunkClicked(addonShoppingCartId)
    }

    /**
     * Outlined add button; its listener passes the LansaLin id, not a cart id.
     */
    private fun bindAddButton(binding: YourPicksAddonBinding, addonId: String){
        with(binding.actionButton) {
            setBackgroundResource(R.drawable.background_button_black_outline)
            setTextColor(ContextCompat.getColor(binding.root.context, R.color.button_text_color))
            this.setTextWithDrawable(text = binding.root.context.getString(R.string.add))

            this.setOnClickListener { onAddClicked(addonId, it) }
        }
    }

    private fun onAddClicked(addonId: String, view: View) {
        addonClickListener.onAddClicked(addonId)
    }

    /**
     * Implemented by AddonOptionAdapter, which forwards each call to its AddonCoordinator.
     */
    interface AddonActionListener {
        fun onAddonSelected(addonId: String)
        fun onInTrunkClicked(addonShoppingCartId: String)
        fun onAddClicked(addonId: String)
    }
}
