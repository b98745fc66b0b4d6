/*
 * Loads one product's details and turns them into screen state: loadProductDetails fetches the
 * style variant, looks up trunk availability for braveViaId, picks the exchange item matching the
 * current size, then fills the price, traits, gallery, swatch, link and note state.
 * extendedBraveVia and braveViaId must be set before loading, because the getters and binders read
 * them. stateLiveData drives the three visibility LiveData through an observer registered in init,
 * so at most one of data, loading or error is visible. All values are assigned inside
 * viewModelScope, which runs on the main thread.
 */
package app.productdetails

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di.Provider
import app.logging.Logger
import app.pricing.MarkdownCalculator
import app.productvariant.PhotoGallery
import app.productvariant.ProductDescription
import app.productvariant.ProductItem
import app.productvariant.ProductItem.ProductItemFactory.Price
import app.productvariant.ProductLinkStore
import app.util.CurrencyFormatter
import base.BaseViewModel
import com.dalvobex.member.data.model.CloudinaryImage
import com.dalvobex.member.data.model.items.Swatch
import com.dalvobex.member.data.model.items.stylevariant.ProductLink
import com.dalvobex.member.data.model.items.stylevariant.StyleVariantResponse
import com.dalvobex.member.data.model.trunk.ExchangeItem
import com.dalvobex.member.memcache.dashboard.trunks.delivered.TrunkAvailabilityMemCache
import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repository.StyleVariantRepository

class ProductDetailsViewModel(
   private val styleVariantRepository: StyleVariantRepository,
   private val log: Logger,
   trunkAvailabilityProvider: Provider<TrunkAvailabilityMemCache>
) : BaseViewModel() {

   val priceState: ProductItem = ProductItem.createEmpty()
   val productLinkState: ProductLinkStore = ProductLinkStore.empty()
   val traitsState: ProductDescription = ProductDescription.empty()
   val photoGallery: PhotoGallery = PhotoGallery.create()

   private val trunkAvailabilityCache: TrunkAvailabilityMemCache = getOrCreateTag(
      TrunkAvailabilityMemCache::class,
      trunkAvailabilityProvider
   )
   private val selectedExchangeItem = MutableLiveData<ExchangeItem?>()

   lateinit var extendedBraveVia: ExtendedBraveVia
   /**
    * Used as the availability cache key in loadProductDetails; the -1 default stays in use unless
    * a caller sets it before loading.
    */
   var braveViaId: Long = -1
   private var selectedSwatch: Swatch? = null

   private val productLinks = MutableLiveData<List<ProductLink>?>()
   val cloudinaryImage = MutableLiveData<CloudinaryImage?>()
   val noteVisibility = MutableLiveData<Int>().apply { value = View.GONE }
   val swatchFallbackText = MutableLiveData<String?>()
   val mainImageUrl = MutableLiveData<String?>()
   val swatchImageVisibility = MutableLiveData<Int>().apply { value = View.GONE }
   val swatchColorVisibility = MutableLiveData<Int>().apply { value = View.GONE }
   val swatchColorName = MutableLiveData<String?>()
   val sizeText = MutableLiveData<String?>()
   val noteText = MutableLiveData<String?>()
   val dataVisibility = MutableLiveData<Int>()
   val loadingVisibility = MutableLiveData<Int>()
   val errorVisibility = MutableLiveData<Int>()
   /**
    * Appended to at the end of each load, one swatch per trunk-style entry whose first item has a
    * product with a swatch.
    */
   val swatches: MutableList<Swatch> = ArrayList()
   val stateLiveData = MutableLiveData<LoadState>()

   /**
    * Uses the swatch photo when it has a URL; otherwise it shows the color's first letter, e.g.
    * color "Navy" gives "N". Each branch only makes its own view visible.
    */
   private fun bindSwatch(swatchCol: Swatch?) {
      val photo = swatchCol?.photo
      val photoUrl = photo?.fullUrl
      if (photoUrl == null) {
         // Without a swatch photo, show the first letter of the color instead
         swatchFallbackText.value = swatchCol?.color?.slice(IntRange(0, 0))
         swatchColorVisibility.value = View.VISIBLE
      } else {
         swatchImageVisibility.value = View.VISIBLE
         mainImageUrl.value = photoUrl
      }
   }

   private fun bindTraits(response: StyleVariantResponse?) {
      response?.let {
         val traits = it.traits
         traits?.let {
            traitsState.apply {
               setDescription(traits.description)
               setDescriptionItems(traits.extendedDescriptions ?: emptyList())
            }
         }
      }
   }

   /**
    * An invoice on extendedBraveVia takes priority over the fetched response. Its markdown is
    * calculated from the invoice and original prices, truncated to Int, then normalized. Without
    * an invoice, the style variant's prices are used, with unformattable amounts shown as "" and a
    * missing markdown as 0. With neither an invoice nor a response, or a response lacking a
    * styleVariant, priceState is left unchanged.
    */
   private fun bindPrices(response: StyleVariantResponse?) {
      val invoice = extendedBraveVia.value.invoice
      if (invoice != null) {
         val markdownDiscount = MarkdownCalculator.normalizeMarkdown(
            MarkdownCalculator.calculateMarkdown(
               invoice.invoicePrice.toDouble(),
               invoice.originalPrice.toDouble()
            ).toInt()
         )
         priceState.bindPrice(
            Price(
               CurrencyFormatter.formatAmountString(invoice.originalPrice),
               CurrencyFormatter.formatAmountString(invoice.invoicePrice),
               markdownDiscount
            )
         )
      } else if (response != null) {
         val styleVariant = response.styleVariant ?: return
         val originalPrice = CurrencyFormatter.formatAmount(styleVariant.originalPrice) ?: ""
         val showPrice = CurrencyFormatter.formatAmount(styleVariant.retailPrice) ?: ""
         val markdownDiscount = styleVariant.currentMarkdown ?: 0
         val price = Price(originalPrice, showPrice, markdownDiscount)
         priceState.bindPrice(price)
      }
   }

   /**
    * Sets the note text only when one exists, so a note-less reload hides the view but keeps the
    * previous text in noteText.
    */
   private fun bindNote() {
      val note = extendedBraveVia.value.note
      val text = note?.text
      if (text != null) {
         noteText.value = text
         noteVisibility.value = View.VISIBLE
      } else {
         noteVisibility.value = View.GONE
      }
   }

   /**
    * Reading this before extendedBraveVia is assigned throws, because the property is lateinit.
    */
   val size: String?
      get() {
         val extendedItem = extendedBraveVia.product
         return extendedItem?.size
      }

   val styleVariantId: String?
      get() {
         val selectedItem = extendedBraveVia.product
         return selectedItem?.styleVariantId
      }

   /**
    * Resets all three views to GONE first, so only the one matching the state becomes visible; a
    * null or LOADING state shows the loading view.
    */
   private fun onStateChanged() {
      errorVisibility.value = View.GONE
      loadingVisibility.value = View.GONE
      dataVisibility.value = View.GONE
      when (stateLiveData.value) {
         LoadState.DATA -> dataVisibility.value = View.VISIBLE
         LoadState.ERROR -> errorVisibility.value = View.VISIBLE
         else -> loadingVisibility.value = View.VISIBLE
      }
   }

   /**
    * Returns the Job so callers can wait for or cancel the load. A null styleVariantId skips the
    * fetch, leaving styleResponse and styleId null, so every lookup keyed by style falls through
    * to null.
    */
   fun loadProductDetails(): Job {
      return viewModelScope.launch {
         try {
            stateLiveData.value = LoadState.LOADING
            val variantId = styleVariantId
            val styleResponse =
               if (variantId == null) {
                  null
               } else {
                  styleVariantRepository.fetchStyleVariant(variantId)
               }
            val styleId =
               styleResponse?.styleVariant?.styleId

            val trunkAvailabilityResponse =
               trunkAvailabilityCache.getTrunkAvailability(braveViaId)
            // Availability is keyed by style id, then by style variant id
            val trunkAvailability: Map<String, List<ExchangeItem>>? =
               trunkAvailabilityResponse?.availability?.styles?.get(styleId)

            val exchangeItem: List<ExchangeItem>? = trunkAvailability?.get(styleVariantId)
            // Takes the first exchange item whose product size equals the current size, or null
            // when there is none.
            selectedExchangeItem.value = exchangeItem?.find { exchangeItem1: ExchangeItem ->
               exchangeItem1.product?.size == size
            }

            // Falls back to the extendedBraveVia product when no matching exchange item was found.
            val product = selectedExchangeItem.value?.product
               ?: extendedBraveVia.value.product

            photoGallery.setPhotos(product?.photos ?: emptyList())
            product?.apply {
               priceState.setVendorName(vendorName ?: "")
               priceState.setProductName(itemName ?: "")
               // The qualifier is needed because inside apply, getCloudinaryImage() is the product's
               // function.
               this@ProductDetailsViewModel.cloudinaryImage.value = getCloudinaryImage()
               swatchColorName.value = swatch?.color
               selectedSwatch = swatch
               sizeText.value = size
            }

            // The binders run after the product fields above, and bindPrices reads styleResponse
            // only when no invoice exists.
            bindSwatch(product?.swatch)
            bindPrices(styleResponse)
            bindTraits(styleResponse)

            styleResponse?.productLinks?.let {
               productLinkState.setLinks(it)
            }

            val trunkStyles = trunkAvailabilityCache.getTrunkStyles()[styleId]
            trunkStyles?.entries?.forEach { entry ->
               entry.value[0].product?.swatch?.let {
                  swatches.add(it)
               }
            }

            bindNote()
            stateLiveData.value = LoadState.DATA
         } catch (e: Exception) {
            stateLiveData.value = LoadState.ERROR
            log.logError(e)
         }
      }
   }

   /**
    * The returned Job is discarded, so a reload cannot be awaited through this method.
    */
   fun reload() {
      loadProductDetails()
   }

   enum class LoadState {
      DATA, ERROR, LOADING
   }

   init {
      // observeForever updates the visibilities without a lifecycle owner. Nothing is dispatched
      // until stateLiveData gets its first value.
      stateLiveData.observeForever { onStateChanged() }
   }
}
