/*
 * Wraps a list item view without binding any data of its own.
 */
package app.trunk.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
