/*
 * Shows a list of Category items as rows with a name and an icon. Tapping a row plays a short
 * animation and then tells the caller which category was picked. The adapter holds the current
 * list and hands one entry to the inner view holder per row. The holder connects the row's click
 * to the OnCategoryClickListener given at construction. The listener is called only when the
 * category icon's fade ends.
 */
package app.categories

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.categories.CategoryAdapter.OnCategoryClickListener
import app.category.Category
import app.databinding.AdditionalItemBinding
import app.dialogs.ViewVisibility.hide
import app.dialogs.ViewVisibility.show
import image.ImageLoader

class CategoryAdapter(private val itemClickListener: OnCategoryClickListener) :
    RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Starts empty, so no rows appear until setCategories is called.
     */
    private var categories: List<Category> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(
            AdditionalItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * RecyclerView keeps position below getItemCount, so direct indexing stays in range while the
     * list changes only through setCategories.
     */
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int): Unit =
        holder.bind(categories[position])

    override fun getItemCount(): Int = categories.size

    /**
     * Replaces the whole list and redraws every row, because notifyDataSetChanged carries no
     * per-item change details.
     */
    fun setCategories(value: List<Category>) {
        categories = value
        notifyDataSetChanged()
    }

    /**
     * Inner, so its click handler can reach the adapter's itemClickListener.
     */
    inner class CategoryViewHolder(
        private val binding: AdditionalItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(category: Category) = with(binding) {
            categoryName.text = category.name
            val categoryIconImageView = categoryIcon
            val imageUrl = category.imageUrl
            ImageLoader(categoryIconImageView).load(imageUrl)
            // Restores the icon to shown and fully opaque, since a recycled row may still be
            // hidden and half-transparent from an earlier click.
            show(categoryIconImageView)
            categoryIconImageView.alpha = 1F

            with(this.root) {
                // Fades in the plus icon and dims the category icon before reporting the click
                setOnClickListener {
                    // Duration comes from the platform's medium animation time resource.
                    val animationTime =
                        this.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
                    with(binding) {
                        // The plus icon starts fully transparent and fades to half opacity.
                        // setListener(null) drops any listener left on this view's animator from
                        // an earlier run.
                        plusIcon.alpha = 0F
                        show(this.plusIcon)
                        this.plusIcon.animate().alpha(0.5F)
                            .setDuration(animationTime)
                            .setListener(null)
                        this.categoryIcon.animate().alpha(0.5F)
                            .setDuration(animationTime)
                            .setListener(object : AnimatorListenerAdapter() {
                                // Reports the category captured at bind time, so the listener
                                // receives the item this row showed when tapped.
                                override fun onAnimationEnd(animation: Animator) {
                                    hide(this@with.categoryIcon)
                                    hide(this@with.plusIcon)
                                    itemClickListener.onCategoryClick(category)
                                }
                            })
                    }
                }
            }
        }
    }

    interface OnCategoryClickListener {
        fun onCategoryClick(category: Category)
    }

}
