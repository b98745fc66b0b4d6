/*
 * Drives an add-on details screen. loadAddonDetails fetches the add-on by addonId and stores it in
 * selectionStore. It then loads the add-on's style variant for traits and product links, and binds
 * photos, vendor, name and price into the exposed state holders. addAddon and removeAddon change
 * the trunk's add-ons on the server and run one at a time under a shared Mutex, updating
 * selectedAddons and posting an AddonActionResult while loadingState brackets each call. The
 * caller must set addonId and selectedAddons before loading, adding, removing or updateAddonStatus
 * run, or reading them throws.
 */
package addon.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import lansalin.ProductWithOptionsFragment
import app.logging.Logger
import app.picks.addons.updateAppliedAddons
import app.picks.addons.AppliedAddon
import app.productvariant.PhotoGallery
import app.productvariant.ProductDescription
import app.productvariant.ProductItem
import app.productvariant.ProductLinkStore
import app.productvariant.DescriptionViewModel
import base.BaseViewModel
import com.dalvobex.member.data.model.items.stylevariant.ProductLink
import com.dalvobex.member.ui.dashboard.trunks.preview.picks.details.AppliedAddons
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import repository.StyleVariantRepository
import repository.YourPicksRepository

class AddonDetailsViewModel(
  private val log: Logger,
  private val yourPicksRepository: YourPicksRepository,
  private val styleVariantRepository: StyleVariantRepository
) : BaseViewModel() {

  companion object {

    // Values posted to [loadingState]
    const val LOADING = 0x7FFFFFFF
    const val INITIAL_LOADING = 0x7FFFFFFE
    const val LOADING_COMPLETED = 0x7FFFFFFD
    const val LOADING_FAILED = 0x7FFFFFFC
  }

  /**
   * Must be assigned before loadAddonDetails or isSelectedAddon run, since reading an unset
   * lateinit property throws.
   */
  lateinit var addonId: String
  var trunkId: String = ""
  /**
   * Local copy of the trunk's add-ons: removeAddon edits it in place, while addAddon replaces it
   * with the list built from the server's answer.
   */
  lateinit var selectedAddons: AppliedAddons

  val addonDetailsState = ProductItem.createEmpty()
  /**
   * Receives the current add-on's photos in loadAddonDetails.
   */
  val analyticsTracker = PhotoGallery.create()
  val selectionStore = AddonSelectionViewModel.create()
  val trunkTracker = DescriptionViewModel("")
  val traitsState = ProductDescription.empty()
  val productLinkStore = ProductLinkStore.empty()

  val addonActionResult = MutableLiveData<AddonActionResult>()
  val addonStatus = MutableLiveData(AddonStatus.IN_TRUNK)
  val loadingState = MutableLiveData<Int>()
  var productLinks = MutableLiveData<List<ProductLink>>()
    private set

  /**
   * Held by addAddon and removeAddon so that one trunk change finishes before the next starts;
   * loadAddonDetails does not take it.
   */
  private val mutex = Mutex()

  private var lastRequestId: Long = -1
  private var requestId: Long = -1


  /**
   * Unlike loadAddonDetails, this selects the fetched add-on through selectItem and sets no
   * loading state; a null answer or a missing add-on leaves the selection as it was.
   */
  fun fetchAddon(addonId: String) = viewModelScope.launch {
    val addonDetails = yourPicksRepository.fetchAddonDetails(addonGlobalId = addonId)
    addonDetails?.let { details ->
      val addon = details.addon
      addon?.let {
        selectionStore.selectItem(it)
      }

    }
  }


  fun removeAddon() = viewModelScope.launch {
    mutex.withLock {

      log.debug(message = "AddonDetailsViewModel: removeAddon()")

      try {
        loadingState.value = LOADING

        // Finds the trunk entry matching the current selection to get its shoppingCartId; the !!
        // throws if nothing is selected, and the catch then reports FAILED.
        val trunkAddon = selectedAddons[selectedAddons.indexOfFirst {
          it.id == selectionStore.currentItem!!.id
        }]

        yourPicksRepository.removeAddonFromTrunk(trunkAddon.shoppingCartId)

        // Removed locally only after the server call returns, so a throwing call leaves the list
        // unchanged.
        selectedAddons.remove(trunkAddon)

        addonActionResult.value = AddonActionResult.REMOVED


      } catch (e: Exception) {

        log.debug(message = "AddonDetailsViewModel: Error occurs in removeAddonFromTrunk()")

        log.logError(e)

        addonActionResult.value = AddonActionResult.FAILED

      } finally {
        loadingState.value = LOADING_COMPLETED
      }
    }
  }

  fun addAddon() = viewModelScope.launch {
    mutex.withLock {

      log.debug(message = "AddonDetailsViewModel: addAddon()")

      try {

        loadingState.value = LOADING

        // A trunk takes at most three add-ons
        if (selectedAddons.size >= 3) {
          // For example, with three add-ons already present this reports REACHED_LIMIT without a
          // server call. Returning here still runs the finally block, so loadingState ends at
          // LOADING_COMPLETED and withLock releases the mutex.
          addonActionResult.value = AddonActionResult.REACHED_LIMIT
          return@launch
        }

        val updateTrunkData = yourPicksRepository.addAddonToTrunk(
          addonGlobalId = selectionStore.currentItem!!.id,
          shoppingCartGlobalId = trunkId
        )

        // The server's list replaces the local one; a refused add (no cart in the answer) keeps
        // the local list and reports the failure.
        if (updateTrunkData?.addAddonItemToShoppingCart?.addedItem == null) {
          addonActionResult.value = AddonActionResult.FAILED
          return@launch
        }
        selectedAddons = updateTrunkData.updateAppliedAddons().toCollection(AppliedAddons())

        addonActionResult.value = AddonActionResult.ADDED

      } catch (e: Exception) {

        log.debug(message = "AddonDetailsViewModel: Error occurs in addAddonToTrunk()")
        log.logError(e)

        addonActionResult.value = AddonActionResult.FAILED

      } finally {
        loadingState.value = LOADING_COMPLETED
      }
    }
  }

  /**
   *  Loads the addon and its product details and binds them to the UI state.
   */
  fun loadAddonDetails() = viewModelScope.launch {
    try {
      // INITIAL_LOADING rather than LOADING marks this first load, and any exception below ends in
      // LOADING_FAILED instead of LOADING_COMPLETED.
      loadingState.value = INITIAL_LOADING

      yourPicksRepository.fetchAddonDetails(addonGlobalId = addonId)
        ?.addon?.let { selectionStore.setCurrentItem(it) }

      // Runs after the add-on is stored, since it reads the style variant id from
      // selectionStore.currentItem.
      fetchProductDetails()

      selectionStore.currentItem?.let { addon ->
        analyticsTracker.setPhotos(addon.photos)

        bindAddonDetails(addon)
      }

      loadingState.value = LOADING_COMPLETED

    } catch (exception: Exception) {

      loadingState.value = LOADING_FAILED

      log.logError(exception)
    }
  }

  private suspend fun fetchProductDetails() {
    // Each link of the chain is null-checked, so a missing product color, legacy id or variant
    // means no traits or links are set.
    selectionStore.currentItem?.productColor?.legacyDatabaseId?.let { styleVariantId ->
      styleVariantRepository.fetchStyleVariant(styleVariantId)
    }?.also { variant ->
      variant.traits?.let { traits ->
        traitsState.setDescription(traits.description)
        // A null extended list is passed on as an empty list.
        traitsState.setDescriptionItems(traits.extendedDescriptions ?: emptyList())
      }
      variant.productLinks?.let { productLinkStore.setLinks(it) }
    }
  }

  fun bindAddonDetails(addon: ProductWithOptionsFragment?) {
    addon?.product?.let {
      addonDetailsState.setVendorName(it.style.vendorName.orEmpty())
      addonDetailsState.setProductName(it.name.orEmpty())
      addonDetailsState.bindPrice(
        price = ProductItem.ProductItemFactory.Price(it.originalPrice.toString(), it.retailPrice.toString())
      )
    }
  }

  fun isSelectedAddon(addon: ProductWithOptionsFragment?): Boolean {
    // A null addon gives a null id, which never equals the non-null addonId, so the result is
    // false.
    return addon?.id == addonId
  }

  fun updateAddonStatus() {
    val product = selectionStore.currentItem?.product
    // Availability is tested first, so a product that is not available shows UNAVAILABLE even when
    // it is already in the trunk; a missing product also counts as unavailable.
    addonStatus.value = when {
      product?.available != true -> AddonStatus.UNAVAILABLE
      selectedAddons
        .find { it.id == selectionStore.currentItem?.id } != null -> AddonStatus.IN_TRUNK
      else -> AddonStatus.ADD_TO_TRUNK
    }
  }

  enum class AddonStatus {
    IN_TRUNK, ADD_TO_TRUNK, UNAVAILABLE
  }

  enum class AddonActionResult {
    ADDED, REMOVED, REACHED_LIMIT, FAILED
  }
}
