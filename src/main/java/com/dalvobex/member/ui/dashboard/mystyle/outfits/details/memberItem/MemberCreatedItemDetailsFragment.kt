/*
 * Shows one member-created item above a list of outfits, and offers edit and delete actions from
 * the options menu. When the view is created, the fragment attaches the adapter and subscribes to
 * the view model's outfit and state LiveData. It then hands the navigation item id to the view
 * model and calls loadData. Delete asks for confirmation first, and the resulting state either
 * navigates up or shows an error toast. Edit navigates only when the view model's cache holds the
 * item.
 */
package com.dalvobex.member.ui.dashboard.mystyle.outfits.details.memberItem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.databinding.HeaderListBinding
import app.dialogs.DecisionDialog
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.navigation.NavigationDebouncer
import app.outfit.OutfitAdapter
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import app.ui.details.ItemDetailsArgs
import app.ui.details.ItemDetailsFragmentDirections
import app.ui.details.MemberCreatedItemDetailsViewModel
import app.ui.details.MemberCreatedItemDetailsViewModel.ViewState
import base.BaseFragment
import com.dalvobex.member.R
import com.dalvobex.member.data.model.items.outfit.Outfit
import com.dalvobex.member.util.view.TCToolbar
import javax.inject.Inject

class MemberCreatedItemDetailsFragment : BaseFragment(), ScreenContract {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<MemberCreatedItemDetailsViewModel>

    /**
     * Lazy, so the factory is read on first use only; that use must come after injection, because
     * reading the lateinit factory earlier throws.
     */
    private val viewModel: MemberCreatedItemDetailsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(MemberCreatedItemDetailsViewModel::class.java)
    }

    private val navArgs by navArgs<ItemDetailsArgs>()
    private val itemId by lazy { navArgs.itemId }

    private var _binding: HeaderListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws outside that window, or if
     * inflateBinding returned null.
     */
    private val binding: HeaderListBinding
        get() = _binding!!

    /**
     * Held by the fragment rather than the view, so the same adapter instance is reattached to
     * each new recycler view.
     */
    private val adapter: OutfitAdapter by lazy {
        OutfitAdapter(null, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.edit_delete, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.delete -> showDeleteDialog()
            R.id.edit -> navigateToEdit()
        }
        // Falls through to super even for handled items, so the return value is whatever the base
        // class decides.
        return super.onOptionsItemSelected(item)
    }

    private fun showDeleteDialog() {
        DecisionDialog(requireContext()).apply {
            setTitle(getString(R.string.ask_delete_wardrobe_item))
            setPrimaryButtonAlt(
                DecisionDialog.SimpleDialogButton(
                    getString(R.string.delete),
                    action = { viewModel.deleteItem() }
                )
            )
            // The cancel button is built without an action, so only the delete button reaches the
            // view model.
            setSecondaryButtonAlt(
                DecisionDialog.SimpleDialogButton(
                    getString(R.string.cancel)
                )
            )

        }.show()
    }

    private fun navigateToEdit() {
        // Nothing happens when the cached item or the nav controller is null.
        viewModel.memCache.memberCreatedItem?.let {
            navController?.also {
                NavigationDebouncer.navigateSafely(
                    it,
                    ItemDetailsFragmentDirections.actionOnEditClicked()
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = inflateBinding<HeaderListBinding>(inflater, container, R.layout.fragment_member_created_item_details)
            ?.apply {
                setHeaderModel(viewModel)
            }
        // Without this, onCreateOptionsMenu is never called and the edit and delete items never
        // appear.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept reachable from the
        // fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        observeData()
        // Set before loadData so the load runs for this screen's item.
        viewModel.itemId = itemId
        viewModel.loadData()
    }

    private fun observeData() {
        // Observers are tied to viewLifecycleOwner, so they stop with the view and are registered
        // again on the next onViewCreated.
        viewModel.outfitsLiveData.observe(viewLifecycleOwner) {
            submitItems(it)
        }
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            handleDeleteState(it)
        }
    }

    private fun submitItems(items: List<Outfit>) {
        adapter.setOutfits(items)
    }

    private fun handleDeleteState(viewState: ViewState?) {
        when (viewState) {
            ViewState.FINISHED -> {
                navController?.navigateUp()
            }
            ViewState.DELETE_ERROR -> {
                Toast.makeText(context, R.string.generic_error, Toast.LENGTH_SHORT).show()
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the title and back arrow come back after returning from
        // the edit screen.
        toolbar?.applyMode(
            TCToolbar.Mode.REGULAR,
            getString(R.string.my_item),
            indicator = ToolbarIcon.ARROW
        )
    }
}
