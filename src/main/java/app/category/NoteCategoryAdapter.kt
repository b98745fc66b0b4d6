/*
 * Lists the chosen categories, each with an editable note and a delete button. A note is written
 * back into its Category object when the note field loses focus. The row switches between an
 * add-note button and the text field depending on whether a note exists. Delete taps go to the
 * OnDeleteListener passed to the constructor.
 */
package app.category

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SelectedCategoryItemBinding
import app.dialogs.setEnterKeyAction
import image.ImageLoader

class NoteCategoryAdapter(val onDeleteListener: OnDeleteListener) : RecyclerView.Adapter<NoteCategoryAdapter.NoteViewHolder>() {
    /**
     * This is the list reference the caller passed, so saved notes change those shared Category
     * objects.
     */
    private var categories: List<Category> = emptyList()

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        holder.bind(categories[position])
    }

    override fun getItemCount() = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder {
        return NoteViewHolder(
            SelectedCategoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    fun setCategories(value: List<Category>) {
        categories = value
        notifyDataSetChanged()
    }

    inner class NoteViewHolder(private val binding: SelectedCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are set again on every bind, so a recycled row acts on the category it now
         * shows.
         */
        fun bind(category: Category) {
            binding.apply {
                categoryName.text = category.name
                ImageLoader(categoryIcon).load(category.imageUrl)
                noteEditText.setText(category.comment)
                deleteButton.setOnClickListener {
                    onDeleteListener.onDelete(category)
                }
                // Store the note once the field loses focus
                noteEditText.setOnFocusChangeListener { v, hasFocus ->
                    if (!hasFocus) {
                        // If the note is empty when focus leaves, the row switches back to the
                        // add-note button.
                        val text = (v as EditText).text
                        updateNoteVisibility(text.isEmpty())
                        category.comment = noteEditText.text.toString()
                    }
                }
                // Pressing enter drops focus, which runs the focus listener above and saves the
                // note.
                noteEditText.setEnterKeyAction {
                    noteEditText.clearFocus()
                }
                addNoteButton.setOnClickListener {
                    // The field is shown first because requestFocus does nothing on a view that is
                    // gone.
                    updateNoteVisibility(false)
                    noteEditText.requestFocus()
                }

                updateNoteVisibility(!category.hasComment)
            }
        }

        /**
         * Passing true shows the add-note button and hides the field; false does the reverse.
         */
        private fun updateNoteVisibility(isTextEmpty: Boolean) {
            binding.addNoteButton.isVisible = isTextEmpty
            binding.noteEditText.isGone = isTextEmpty
        }
    }

    /**
     * Receives the Category whose delete button was tapped.
     */
    fun interface OnDeleteListener {
        fun onDelete(category: Category)
    }
}
