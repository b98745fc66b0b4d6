/*
 * Shows details for one style variant whose id comes from navigation arguments. The id is handed
 * to ItemDetailsViewModel, which loads the data. Three LiveData streams from the view model feed
 * the bullet-list, product-link and outfit adapters. onViewCreated keeps a fixed order: set the
 * id, attach the adapters, register the observers, then start loading. Taps on product links open
 * a web view with the link and a caring-for-clothing title.
 */
package com.dalvobex.member.ui.dashboard.mystyle.outfits.details.item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.dalvobex.member.R
import com.dalvobex.member.util.view.TCToolbar
import app.databinding.ItemDetailsBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.itemdetails.BulletListAdapter
import app.itemdetails.ItemDetailsDirections
import app.itemdetails.ItemDetailsFragmentArgs
import app.itemdetails.ItemDetailsViewModel
import app.itemdetails.ProductLinkAdapter
import javax.inject.Inject
import app.navigation.NavigationDebouncer
import app.outfit.OutfitAdapter
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon

class ItemDetailsFragment : BaseFragment(), ScreenContract, ProductLinkAdapter.CareForClothingClickListener {

  @Inject
  lateinit var viewModelFactory: ViewModelFactory<ItemDetailsViewModel>

  private val viewModel: ItemDetailsViewModel by lazy {
    // Built on first access with the injected factory, so viewModelFactory must be injected before
    // onCreateView touches viewModel.
    ViewModelProvider(this, viewModelFactory).get(ItemDetailsViewModel::class.java)
  }

  val args: ItemDetailsFragmentArgs by navArgs()

  val styleVariantId: String by lazy {
    args.styleVariantId
  }

  private val bulletListAdapter: BulletListAdapter by lazy { BulletListAdapter() }

  private val productLinkAdapter: ProductLinkAdapter by lazy {
    ProductLinkAdapter(this)
  }

  private val outfitAdapter: OutfitAdapter by lazy {
    OutfitAdapter(null, false)
  }

  private var itemBinding: ItemDetailsBinding? = null
  private val requireBinding: ItemDetailsBinding
    get() = itemBinding!!

  private fun setupAdapters() {
    requireBinding.extendedDescriptionList.adapter = bulletListAdapter
    requireBinding.productLinkList.adapter = productLinkAdapter
    requireBinding.outfitList.adapter = outfitAdapter
  }

  private fun observeData() {
    // Observers are bound to viewLifecycleOwner. They are removed with the view, so registering
    // them again on each onViewCreated does not stack duplicates.
    viewModel.extendedDescriptions.observe(viewLifecycleOwner) {
      bulletListAdapter.items = it
    }
    viewModel.productLinks.observe(viewLifecycleOwner) {
      productLinkAdapter.productLinks = it
    }
    viewModel.outfits.observe(viewLifecycleOwner) {
      outfitAdapter.setOutfits(it)
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // The nullable cast throws if inflateBinding returns a different binding type. A null result
    // passes the cast, but requireBinding then throws.
    itemBinding = inflateBinding(
        inflater, container, R.layout.fragment_item_details
    ) as ItemDetailsBinding?
    itemBinding?.setViewModel(viewModel)
    return requireBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    this.itemBinding = null
  }

  override fun onResume() {
    super.onResume()
    toolbar?.applyMode(
        TCToolbar.Mode.REGULAR, getString(R.string.item_details), ToolbarIcon.ARROW
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The id must be set before loadData, which is called last, after the observers are in place.
    viewModel.styleVariantId = styleVariantId
    setupAdapters()
    observeData()
    viewModel.loadData()
  }

  /**
   * Passes the tapped URL and the localized caring-for-clothing title to the web view destination.
   * Nothing happens if navController is null.
   */
  override fun onLinkClicked(url: String) {
    navController?.let {
      NavigationDebouncer.navigateSafely(
          it,
          ItemDetailsDirections.actionOnWebViewLinkClicked(
              url, getString(R.string.caring_for_clothing_guides)
          )
      )
    }
  }
}
