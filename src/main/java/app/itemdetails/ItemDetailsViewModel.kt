/*
 * Loads one style variant and the user's wardrobe in parallel, then spreads the result across
 * LiveData fields that a view binds to, with section visibilities held as View.GONE or
 * View.VISIBLE. loadData moves state to LOADING and then to DATA or ERROR, and the observer on
 * state switches the three container visibilities. styleVariantId must be set before loadData
 * runs, because both the item fetch and the outfit lookup read it. applyResponse runs the pricing,
 * traits and product-link helpers before it sets the name, vendor, photo and outfits.
 */
package app.itemdetails

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.util.CurrencyFormatter
import app.util.StringProvider
import app.util.launchSupervisor
import com.dalvobex.member.R
import com.dalvobex.member.data.model.Photo
import com.dalvobex.member.data.model.items.outfit.Outfit
import com.dalvobex.member.data.model.items.stylevariant.ProductLink
import com.dalvobex.member.data.model.items.stylevariant.StyleVariantResponse
import com.dalvobex.member.data.model.items.wardrobe.Wardrobe
import com.dalvobex.member.repository.WardrobeRepository
import kotlinx.coroutines.async
import repository.StyleVariantRepository

class ItemDetailsViewModel(
    private val styleVariantRepository: StyleVariantRepository,
    private val wardrobeRepository: WardrobeRepository,
    private val log: Logger,
    private val stringLoader: StringProvider
) : ViewModel() {

    enum class LoadState {DATA, ERROR, LOADING}

    /**
     * Empty until the caller sets it; the fetch runs with whatever value it holds when loadData is
     * called.
     */
    var styleVariantId: String = ""

    // Shows exactly one of the data, loading and error views for the current state.
    val state = MutableLiveData<LoadState>().apply {
        // A MutableLiveData created without a value does not call this observer until state is
        // first set, so the visibility fields declared further down already exist by then.
        observeForever {
            // All three are reset first, so a null state leaves every container hidden.
            errorVisible.value = GONE
            loadingVisible.value = GONE
            dataVisible.value = GONE
            when (value) {
                LoadState.DATA -> dataVisible.value = VISIBLE
                LoadState.LOADING -> loadingVisible.value = VISIBLE
                LoadState.ERROR -> errorVisible.value = VISIBLE
                null -> Unit
            }
        }
    }

    val retailPrice = MutableLiveData<String>()
    val originalPrice = MutableLiveData<String>()
    val markdown = MutableLiveData<String>()
    val itemName = MutableLiveData<String>()
    val vendorName = MutableLiveData<String>()
    val defaultPhoto = MutableLiveData<Photo>()
    val description = MutableLiveData<String>()
    /**
     * These flags start GONE, so each optional section stays hidden until a response turns it on.
     */
    val retailPriceVisible = MutableLiveData<Int>().apply { value = GONE }
    val markdownVisible = MutableLiveData<Int>().apply { value = GONE }
    val descriptionsVisible = MutableLiveData<Int>().apply { value = GONE }
    val productLinksVisible = MutableLiveData<Int>().apply { value = GONE }
    val outfitsVisible = MutableLiveData<Int>().apply { value = GONE }

    val extendedDescriptions = MutableLiveData<List<String>>()
    val productLinks = MutableLiveData<List<ProductLink>>()
    val outfits = MutableLiveData<List<Outfit>>()

    /**
     * Written only by the state observer.
     */
    val dataVisible = MutableLiveData<Int>()
    val loadingVisible = MutableLiveData<Int>()
    val errorVisible = MutableLiveData<Int>()

    fun loadData() {
        viewModelScope.launchSupervisor {
            try {
                state.value = LoadState.LOADING

                // Both requests run at the same time; an exception thrown from either await
                // reaches the catch below and sets ERROR.
                val wardrobe = async { wardrobeRepository.getWardrobe() }
                val itemResponse = async { styleVariantRepository.fetchStyleVariant(styleVariantId) }

                applyResponse(wardrobe.await(), itemResponse.await())

                state.value = LoadState.DATA
            } catch (e: Exception) {
                state.value = LoadState.ERROR
                log.logError(e)
            }
        }
    }

    private fun applyResponse(wardrobe: Wardrobe, styleVariantResponse: StyleVariantResponse) {
        applyPricing(styleVariantResponse)
        applyTraits(styleVariantResponse)
        applyProductLinks(styleVariantResponse)

        // When styleVariant is null, the name and vendor keep their earlier values.
        styleVariantResponse.styleVariant?.apply {
            this@ItemDetailsViewModel.itemName.value = this.itemName
            this@ItemDetailsViewModel.vendorName.value = this.vendorName
        }

        styleVariantResponse.styleVariant?.apply {
            defaultPhoto?.let {
                this@ItemDetailsViewModel.defaultPhoto.value = it
            }
        }

        // A null result and an empty result both hide the section; in either case outfits keeps
        // its previous list.
        wardrobe.findOutfits(styleVariantId)?.apply {
            when {
                isEmpty() -> outfitsVisible.value = GONE
                else -> {
                    outfits.value = toList()
                    outfitsVisible.value = VISIBLE
                }
            }
        } ?: run {
            outfitsVisible.value = GONE
        }
    }

    private fun applyTraits(styleVariantResponse: StyleVariantResponse) {
        // The section shows if either text source exists; for example, a null description with
        // extendedDescriptions of ["a"] gives VISIBLE.
        descriptionsVisible.value =
            if (styleVariantResponse.traits?.description == null &&
                styleVariantResponse.traits?.extendedDescriptions.isNullOrEmpty()
            ) GONE else VISIBLE


        styleVariantResponse.traits?.apply {
            // The description is copied even when it is null.
            this@ItemDetailsViewModel.description.value = this.description
            extendedDescriptions?.let {
                this@ItemDetailsViewModel.extendedDescriptions.value = it
            }
        }
    }

    private fun applyPricing(styleVariantResponse: StyleVariantResponse) {
        styleVariantResponse.styleVariant?.apply {
            retailPriceVisible.value = if (this.retailPrice == null) GONE else VISIBLE
            // The markdown badge needs both prices and a positive markdown; a markdown of 0 hides
            // it.
            markdownVisible.value =
                if (this.originalPrice == null || this.retailPrice == null || this.currentMarkdown == null
                    || this.currentMarkdown?.toInt()!! <= 0) GONE else VISIBLE

            // A null result from formatAmount leaves the field unchanged; otherwise the field gets
            // a dollar sign before the formatted amount.
            CurrencyFormatter.formatAmount(this.originalPrice)?.let { this@ItemDetailsViewModel.originalPrice.value = "$" + it }
            CurrencyFormatter.formatAmount(this.retailPrice)?.let { this@ItemDetailsViewModel.retailPrice.value = "$" + it }
            this.currentMarkdown?.let {
                // The text is set even when markdownVisible is GONE; the number is followed by "%"
                // and the localized suffix.
                markdown.value = "${+it.toInt()}% ${stringLoader.getString(R.string.markdown_off)}"
            }
        }
    }

    private fun applyProductLinks(styleVariantResponse: StyleVariantResponse) {
        // A null list and an empty list both hide the links.
        productLinksVisible.value =
            if (styleVariantResponse.productLinks.isNullOrEmpty()) GONE else VISIBLE
        styleVariantResponse.productLinks?.apply {
            productLinks.value = this
        }
    }
}
