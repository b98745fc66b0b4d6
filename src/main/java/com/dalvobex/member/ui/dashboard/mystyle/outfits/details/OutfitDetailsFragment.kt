/*
 * Shows one outfit received through navigation arguments: its description fills the stylist-notes
 * view, and its items fill a recycler view. The view binding exists only between onCreateView and
 * onDestroyView, and both setup helpers read it through requireBinding, so they run from
 * onViewCreated. The adapter reports item taps back to this fragment, which picks a navigation
 * route by the item's entity type and sends it through NavigationDebouncer.
 */
package com.dalvobex.member.ui.dashboard.mystyle.outfits.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.dalvobex.member.R
import com.dalvobex.member.data.model.items.EntityType
import com.dalvobex.member.data.model.items.outfit.Outfit
import com.dalvobex.member.data.model.items.outfit.OutfitItem
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.OutfitDetailsBinding
import app.dialogs.ViewVisibility
import app.navigation.NavigationDebouncer
import app.outfit2.ItemDirections
import app.outfit2.OutfitDetailsFragmentArgs
import app.outfit2.OutfitAdapter
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon

class OutfitDetailsFragment : BaseFragment(), OutfitAdapter.OutfitItemClickListener {
  private val args: OutfitDetailsFragmentArgs by navArgs()

  private val outfit: Outfit by lazy {
    args.outfit
  }

  private val outfitAdapter: OutfitAdapter by lazy {
    OutfitAdapter(this)
  }

  private var outfitBinding: OutfitDetailsBinding? = null
  /**
   * Non-null view of the binding; reading it before onCreateView or after onDestroyView throws a
   * NullPointerException.
   */
  private val requireBinding: OutfitDetailsBinding
    get() = outfitBinding!!

  private fun setupDescription() {
    // A null, empty or whitespace-only description hides the notes view; any other text is shown
    // as given.
    if (outfit.description.isNullOrBlank()) {
      ViewVisibility.hide(requireBinding.stylistNotes)
    } else {
      requireBinding.stylistNotes.text = outfit.description
    }
  }

  private fun setupOutfitItems() {
    // When outfitItems is null the adapter's list is left unchanged, but the adapter is still
    // attached below.
    outfit.outfitItems?.let {
      outfitAdapter.setItems(it.toList())
    }
    requireBinding.recyclerView.adapter = outfitAdapter
  }

  override fun onOutfitItemClicked(outfitItem: OutfitItem) {
    // Taps on an item with a null item or id do nothing. MEMBER_CREATED_ITEM uses the
    // member-created route, and every other type uses the general item route. Nothing happens if
    // navController is null.
    outfitItem.item?.id?.let { id ->
      if (outfitItem.item.entityType == EntityType.MEMBER_CREATED_ITEM) {
        navController?.let {
          NavigationDebouncer.navigateSafely(it, ItemDirections.onMemberCreatedItemClicked(id))
        }
      } else {
        navController?.let {
          NavigationDebouncer.navigateSafely(it, ItemDirections.onItemClicked(id))
        }
      }
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    outfitBinding = OutfitDetailsBinding.inflate(inflater, container, false)
    return requireBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The lazily built adapter outlives the view and is attached again in the next onViewCreated.
    this.outfitBinding = null
  }

  override fun onResume() {
    super.onResume()
    // Applied in onResume so the title and arrow icon are set again each time the screen returns
    // to the front.
    toolbar?.applyMode(
        TCToolbar.Mode.REGULAR, getString(R.string.outfit), ToolbarIcon.ARROW
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    setupDescription()
    setupOutfitItems()
  }
}
