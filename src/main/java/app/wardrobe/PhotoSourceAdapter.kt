/*
 * Shows each photo source as a row in a RecyclerView. Binding a row sets its label from the
 * source's string resource and wires a click handler. A click reports the chosen source to the
 * listener and then dismisses the picker dialog passed in.
 */
package app.wardrobe

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.databinding.AddPhotoBinding

import app.wardrobe.PhotoSourcePickerFragment.PhotoSource

class PhotoSourceAdapter(
    private val sources: List<PhotoSource>,
    private val sourceClickedListener: PhotoSourceListener,
    private val dialog: PhotoSourcePickerFragment
) : RecyclerView.Adapter<PhotoSourceAdapter.PhotoSourceViewHolder>() {

    override fun getItemCount(): Int = sources.size

    override fun onBindViewHolder(holder: PhotoSourceViewHolder, position: Int) {
        holder.bind(sources[position])
    }

    /**
     * attachToRoot is false because RecyclerView attaches row views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoSourceViewHolder {
        return PhotoSourceViewHolder(AddPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class PhotoSourceViewHolder(
        private val binding: AddPhotoBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(photoSource: PhotoSource) {
            binding.text.setText(itemView.context.getString(photoSource.displayStringResourceId))
            itemView.setOnClickListener {
                // The listener is called before dismiss, so it gets the choice while the dialog
                // still exists.
                sourceClickedListener.onSourceSelected(photoSource)
                dialog.dismiss()
            }
        }
    }

    interface PhotoSourceListener {
        fun onSourceSelected(source: PhotoSource)
    }
}
