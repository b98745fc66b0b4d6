/*
 * Lists the categories that are not yet selected and lets the user pick more of them. Selection
 * state lives in an activity-scoped CategoryViewModel, which this screen reads once to fill the
 * list and then follows through a listener. A tap only marks a category SELECTED in the view
 * model, and the list is redrawn from the listener callback. The listener is registered in
 * onViewCreated and removed in onDestroyView, and the screen navigates up once no unselected
 * category remains.
 */
package com.dalvobex.member.ui.dashboard.homepage.brinenia.requestform.additionalitems

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import app.categories.CategoryAdapter
import app.category.CategoriesListener
import app.category.Category
import app.category.CategoryState
import app.category.CategoryViewModel
import com.dalvobex.member.R
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.AdditionalItemsBinding
import app.di.ScreenContract
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon

class AdditionalItemsFragment: BaseFragment(), ScreenContract, CategoryAdapter.OnCategoryClickListener {

    /**
     * Scoped to the activity, so selections made here are shared with other fragments of the same
     * activity.
     */
    private val viewModel: CategoryViewModel by activityViewModels()

    private var _binding: AdditionalItemsBinding? = null
    private val adapter = CategoryAdapter(itemClickListener = this)

    private val categoriesListener = object : CategoriesListener {
        override fun onCategoriesChanged(categories: List<Category>) = this@AdditionalItemsFragment.onCategoriesChanged(categories)
    }

    private fun onCategoriesChanged(categories: List<Category>) {
        // Example: with five categories of which three are selected, the adapter gets two; once
        // both are picked the filtered list is empty and the screen navigates up.
        val notSelected = categories.filterNot { it.isSelected }
        adapter.setCategories(notSelected)
        if (notSelected.isEmpty()) {
            navController?.navigateUp()
        }
    }

    private fun setupRecycler() {
        binding.additionalItemsList.adapter = adapter
        // Fills the list from the current state before the listener is added, so the list does not
        // wait for a change to be reported.
        adapter.setCategories(viewModel.getCategories().filterNot { it.isSelected })
        viewModel.addListener(categoriesListener)
    }

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: AdditionalItemsBinding
        get() = _binding!!

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = AdditionalItemsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override
    fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives this view, so the listener must be removed here or it keeps
        // calling back into a fragment with no view.
        viewModel.removeListener(categoriesListener)
        _binding = null
    }

    override
    fun onResume() {
        super.onResume()
        toolbar?.applyMode(TCToolbar.Mode.REGULAR, getString(R.string.add_items), ToolbarIcon.ARROW)
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
    }

    override
    fun onCategoryClick(category: Category) {
        // Does not touch the adapter; the list changes only when onCategoriesChanged is called.
        viewModel.setCategoryState(category, CategoryState.SELECTED)
    }

}
