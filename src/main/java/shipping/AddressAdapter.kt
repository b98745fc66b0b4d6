/*
 * Binds each Address to a card. submitList is the only way items change. Every bind re-sets the
 * texts, the street2 visibility and both click listeners for the address the holder now shows.
 * Delete taps always reach the Listener; card taps reach it only when selectionMode was true at
 * construction.
 */
package shipping

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AddressCardBinding
import app.dialogs.ViewVisibility
import com.dalvobex.member.data.model.address.Address

/**
 * The saved addresses as cards. Every card offers delete; in selection mode a tap on the card
 * also picks the address.
 */
class AddressAdapter(
    private val listener: Listener,
    private val selectionMode: Boolean
) : RecyclerView.Adapter<AddressAdapter.AddressViewHolder>() {

    var items: List<Address> = emptyList()
        private set

    /**
     * Replaces the whole list and redraws every card.
     */
    fun submitList(addresses: List<Address>) {
        items = addresses
        // There is no diffing: every visible card is rebound, even when one address changed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * attachToParent is false because the RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder =
        AddressViewHolder(AddressCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    interface Listener {
        fun onAddressSelected(address: Address)
        fun onDeleteAddress(address: Address)
    }

    inner class AddressViewHolder(private val binding: AddressCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(address: Address) {
            binding.recipientName.text = address.recipientName
            binding.street.text = address.street
            // A recycled card keeps the previous visibility, so both branches are needed.
            if (address.street2.isNullOrBlank()) {
                ViewVisibility.hide(binding.street2)
            } else {
                binding.street2.text = address.street2
                ViewVisibility.show(binding.street2)
            }
            binding.cityStateZip.text = address.getCityStateZip()
            // setText(Int) reads the type's string resource. A null addressType takes the elvis
            // branch and clears the text, so a recycled card shows no stale type.
            address.addressType?.let { binding.addressType.setText(it.textId) } ?: binding.addressType.setText("")
            binding.deleteButton.setOnClickListener { listener.onDeleteAddress(address) }
            // Set on every card; outside selection mode a tap does nothing.
            binding.addressCard.setOnClickListener { if (selectionMode) listener.onAddressSelected(address) }
        }
    }
}
