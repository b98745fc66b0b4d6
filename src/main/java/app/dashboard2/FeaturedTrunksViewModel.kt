/*
 * Loads featured trunk pages from a shared memory cache, maps them into BrineNiaItem cards and
 * exposes that list plus a FeaturedState for the screen. refresh always reloads and loadIfEmpty
 * reloads only when no items are held; both go through loadFeaturedTrunks, which sets Loading and
 * then posts Success, Empty or Error.
 */
package app.dashboard2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di.Provider
import app.logging.Logger
import app.util.StringProvider
import base.BaseViewModel
import com.dalvobex.member.R
import com.dalvobex.member.data.model.member.GenderClothingPreference
import com.dalvobex.member.data.model.trunkpage.featured.Page
import com.dalvobex.member.memcache.dashboard.homepage.brinenia.FeaturedTrunksMemCache
import com.dalvobex.member.util.account.MemberManager
import kotlinx.coroutines.launch
import repository.ClothingPreference

class FeaturedTrunksViewModel(
    private val stringLoader: StringProvider,
    private val log: Logger,
    private val memberManager: MemberManager,
    featuredTrunksProvider: Provider<FeaturedTrunksMemCache>
) : BaseViewModel() {
    /**
     * getOrCreateTag returns the single cache instance of this class that is shared with other
     * owners.
     */
    private val featuredTrunksCache = getOrCreateTag(FeaturedTrunksMemCache::class, featuredTrunksProvider)
    private val mutableState = MutableLiveData<FeaturedState>()
    val state: LiveData<FeaturedState> = mutableState
    private val items = mutableListOf<BrineNiaItem>()
    /**
     * Read-only view of the same list as items, so it reflects each clear and refill without
     * copying.
     */
    val itemList: List<BrineNiaItem> = items

    init {
        // Logs every state change for the whole life of the ViewModel; this observer is never
        // removed.
        state.observeForever { featuredState ->
            log.debug("FeaturedTrunksViewModel.state = $featuredState")
        }
    }

    private fun featuredPhotoUrl(page: Page): String {
        return page.featuredLandscapePhoto.info.formattedUrl
    }

    private fun loadFeaturedTrunks() {
        // Set synchronously so observers see Loading at once; the later states are posted with
        // postValue.
        mutableState.value = FeaturedState.Loading
        viewModelScope.launch {
            try {
                val pages =
                    featuredTrunksCache.retrieve(
                        ClothingPreference.ForGender(
                            memberManager.memberProfile?.genderClothingPreference
                                ?: GenderClothingPreference.WOMEN
                        )
                    )

                val trunkViewItems = pages.map { page ->
                    BrineNiaItem(
                        title = page.title,
                        description = page.body,
                        featuredPhoto = featuredPhotoUrl(page),
                        callToAction = stringLoader.getString(R.string.view_the_trunk),
                        pageUrl = page.url,
                        id = page.id
                    )
                }
                items.clear()
                items.addAll(trunkViewItems)
                // For example, three pages give three items and Success, while zero pages give
                // Empty.
                val newState = if (items.isEmpty()) FeaturedState.Empty else FeaturedState.Success
                mutableState.postValue(newState)
            } catch (e: Exception) {
                mutableState.postValue(FeaturedState.Error)
                log.logError(e)
            }
        }
    }

    fun refresh() {
        items.clear()
        loadFeaturedTrunks()
    }

    fun loadIfEmpty() {
        if (items.isEmpty()) {
            loadFeaturedTrunks()
        }
    }

}
