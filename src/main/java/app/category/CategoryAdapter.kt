/*
 * Shows categories as tappable RecyclerView rows, each with a name, an icon and a selection mark.
 * setCategories swaps the backing list and redraws every row. Tapping a row flips that Category's
 * selection in place.
 */
package app.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SuggestedCategoryItemBinding
import image.ImageLoader

class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
    /**
     * This is the caller's list itself, not a copy, so rows read and change the same Category
     * objects that other code holds.
     */
    private var categories: List<Category> = emptyList()

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(categories[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(
            SuggestedCategoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = categories.size

    fun setCategories(value: List<Category>) {
        categories = value
        // Every row is redrawn because no per-item differences are worked out.
        notifyDataSetChanged()
    }

    inner class CategoryViewHolder(private val binding: SuggestedCategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(category: Category) {
            binding.categoryName.text = category.name
            ImageLoader(binding.categoryIcon).load(category.imageUrl)
            binding.btnSelectCategory.isVisible = category.isSelected
            // The tap changes the shared Category directly and updates only this row's mark. No
            // store or listener is called here.
            binding.root.setOnClickListener {
                category.isSelected = !category.isSelected
                binding.btnSelectCategory.isVisible = category.isSelected
            }
        }
    }
}
