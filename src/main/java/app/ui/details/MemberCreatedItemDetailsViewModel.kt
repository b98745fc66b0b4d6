/*
 * Loads a member-created wardrobe item and its outfits for a details screen, deletes that item,
 * and exposes the results through LiveData. Callers assign itemId before calling loadData or
 * deleteItem, because both read it inside their coroutines. Each operation runs in viewModelScope
 * and moves stateLiveData through LOADING to DATA, FINISHED, ERROR or DELETE_ERROR. An observer on
 * stateLiveData turns every state into visibility values for the loading, data and error views.
 * The item found during loading is also stored in memCache.
 */
package app.ui.details

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di.Provider
import app.logging.Logger
import base.BaseViewModel
import com.dalvobex.member.data.model.CloudinaryImage
import com.dalvobex.member.data.model.items.outfit.Outfit
import com.dalvobex.member.data.model.items.wardrobe.Wardrobe
import com.dalvobex.member.memcache.dashboard.mystyle.outfits.details.memberitem.MemberCreatedItemMemCache
import com.dalvobex.member.repository.WardrobeRepository
import kotlinx.coroutines.launch

class MemberCreatedItemDetailsViewModel(
    private val wardrobeRepository: WardrobeRepository,
    private val logger: Logger,
    memberCreatedItemMemCacheProvider: @JvmSuppressWildcards Provider<MemberCreatedItemMemCache>
) : BaseViewModel() {

    val memCache: MemberCreatedItemMemCache =
        getOrCreateTag(MemberCreatedItemMemCache::class, memberCreatedItemMemCacheProvider)
    var itemId: String = ""

    val wardrobeLiveData = MutableLiveData<Wardrobe>()

    val imageLiveData = MutableLiveData<CloudinaryImage>()

    val noteLiveData = MutableLiveData<String>()

    val outfitsLiveData = MutableLiveData<List<Outfit>>()

    //region Visibility
    val outfitsVisibility = MutableLiveData<Int>().apply { value = View.GONE }
    /**
     * Note and outfits sections start GONE and only become visible once loadData finds content for
     * them.
     */
    val noteVisibility = MutableLiveData<Int>().apply { value = View.GONE }

    val dataVisibility = MutableLiveData<Int>()
    val errorVisibility = MutableLiveData<Int>()
    val loadingVisibility = MutableLiveData<Int>()
    //endregion

    //region Loading
    enum class ViewState {
        DATA,
        LOADING,
        ERROR,
        FINISHED,
        DELETE_ERROR
    }

    // Every state change shows only the view group that belongs to the new state
    val stateLiveData = MutableLiveData<ViewState>().apply {
        // FINISHED falls to the else branch, so all three groups stay hidden, while DELETE_ERROR
        // keeps the data group visible after a failed delete.
        observeForever {
            loadingVisibility.setValue(View.GONE)
            dataVisibility.setValue(View.GONE)
            errorVisibility.setValue(View.GONE)
            when (value) {
                ViewState.DATA -> dataVisibility.setValue(View.VISIBLE)
                ViewState.DELETE_ERROR -> dataVisibility.setValue(View.VISIBLE)
                ViewState.ERROR -> errorVisibility.setValue(View.VISIBLE)
                ViewState.LOADING -> loadingVisibility.setValue(View.VISIBLE)
                else -> {}
            }
        }
    }
    //endregion

    //region Data functions
    fun deleteItem() {
        viewModelScope.launch {
            try {

                stateLiveData.setValue(ViewState.LOADING)

                // If this throws, FINISHED is never set, and the catch switches the state to
                // DELETE_ERROR instead.
                wardrobeRepository.deleteMemberCreatedItem(itemId)

                stateLiveData.setValue(ViewState.FINISHED)
            } catch (e: Exception) {

                stateLiveData.setValue(ViewState.DELETE_ERROR)
                logger.logError(e)

            }
        }
    }

    fun loadData() {
        viewModelScope.launch {
            try {

                // set loading state
                stateLiveData.setValue(ViewState.LOADING)

                // load the wardrobe
                wardrobeLiveData.setValue(wardrobeRepository.getWardrobe())

                // When no member-created item matches itemId, memCache, image and note keep their
                // previous values, yet loading still ends in DATA.
                wardrobeLiveData.value?.findMemberCreatedItem(itemId)?.apply {
                    memCache.memberCreatedItem = this

                    imageLiveData.setValue(this.getCloudinaryImage())
                    noteLiveData.setValue(this.note)
                    noteVisibility.setValue(if (noteLiveData.value.isNullOrBlank()) View.GONE else View.VISIBLE)
                }

                // A null list goes to the run branch and an empty list to the else branch; both
                // hide the outfits section and leave outfitsLiveData unchanged.
                wardrobeLiveData.value?.findOutfits(itemId)?.apply {
                    if (!this.isNullOrEmpty()) {

                        outfitsLiveData.setValue(this)
                        outfitsVisibility.setValue(View.VISIBLE)

                    } else {

                        outfitsVisibility.setValue(View.GONE)
                    }
                }
                        ?: run {
                            outfitsVisibility.setValue(View.GONE)
                        }

                // set data state
                stateLiveData.setValue(ViewState.DATA)

            } catch (e: Exception) {
                // Values set before the failure stay in their LiveData even though the state
                // becomes ERROR.
                logger.logError(e)
                stateLiveData.setValue(ViewState.ERROR)
            }
        }
    }
    //endregion
}
