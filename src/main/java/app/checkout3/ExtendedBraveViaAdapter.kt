/*
 * Shows a list of ExtendedBraveVia entries in a RecyclerView, creating one TrunkInvoiceViewHolder
 * per row and binding each row to the value of the entry at its position.
 */
package app.checkout3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BraveViaCheckoutBinding
import app.bravevia.TrunkInvoiceViewHolder
import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia

class ExtendedBraveViaAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  var trunkItems: List<ExtendedBraveVia> = emptyList<ExtendedBraveVia>()
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  override fun getItemCount(): Int = trunkItems.size

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    // Every holder is created as a TrunkInvoiceViewHolder, so the else branch is reached only if
    // holder creation changes.
    when (holder) {
      is TrunkInvoiceViewHolder -> {
        holder.bindBraveVia(trunkItems[position].value)
      }
      else -> {
        //no-op
      }
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder =
      TrunkInvoiceViewHolder(
          BraveViaCheckoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
