/*
 * Shows Joda LocalDate values as rows and passes the tapped date to the listener given to the
 * constructor. setDates replaces the whole list. onCreateViewHolder inflates a row binding, and
 * onBindViewHolder gives the date at that position to the holder, which sets its text and click
 * handler.
 */
package app.pickupdate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPickupDateBinding
import java.util.Locale
import org.joda.time.LocalDate

class PickupDateAdapter(
    val listener: (LocalDate) -> Unit
) : RecyclerView.Adapter<PickupDateAdapter.DateViewHolder>() {

    private var dates: List<LocalDate> = emptyList()

    override fun getItemCount() = dates.size

    fun setDates(value: List<LocalDate>) {
        this.dates = value
        // Every row is rebound, since the new list may differ at any position.
        notifyDataSetChanged()
    }

    inner class DateViewHolder(private val binding: ItemPickupDateBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(date: LocalDate) {
            // Day and month names are always US English, whatever the device locale: weekday,
            // month name, day, then four-digit year.
            binding.dateTextView.text = date.toString("EEEE, MMMM d, yyyy", Locale.US)
            // The handler is set again on each bind because a recycled row may now show a
            // different date.
            itemView.setOnClickListener {
                listener.invoke(date)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        val binding = ItemPickupDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        holder.bind(dates[position])
    }
}
