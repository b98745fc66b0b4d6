/*
 * Loads the cached member-created item's image and note for editing, then saves the edited note
 * through the wardrobe repository. Setting updateState drives contentVisibility and
 * loadingVisibility through an observer registered in init. loadItem has to run before updateItem,
 * because updateItem sends whatever note currently holds. Both methods read the same cached item.
 */
package app.memberitem.edit

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di.Provider
import app.logging.Logger
import base.BaseViewModel
import com.dalvobex.member.data.model.CloudinaryImage
import com.dalvobex.member.memcache.dashboard.mystyle.outfits.details.memberitem.MemberCreatedItemMemCache
import com.dalvobex.member.repository.WardrobeRepository
import kotlinx.coroutines.launch

class EditMemberCreatedItemViewModel(
    private val wardrobeRepository: WardrobeRepository,
    private val log: Logger,
    memberCreatedItemMemCacheProvider: Provider<MemberCreatedItemMemCache>
) : BaseViewModel() {

    private val memberCreatedItemMemCache = getOrCreateTag(MemberCreatedItemMemCache::class, memberCreatedItemMemCacheProvider)

    val cloudinaryImage = MutableLiveData<CloudinaryImage>()

    val contentVisibility: MutableLiveData<Int> = MutableLiveData()
    val loadingVisibility: MutableLiveData<Int> = MutableLiveData()

    val updateState: MutableLiveData<UpdateState> = MutableLiveData()

    init {
        // The observer runs on each value set, so every state change recomputes both visibility
        // values.
        updateState.observeForever {
            onUpdateStateChanged(updateState, it)
        }
    }

    // Content is shown for DATA and ERROR, the loading view while LOADING; FINISHED hides both.
    private fun onUpdateStateChanged(data: MutableLiveData<UpdateState>, updateState: UpdateState) {
        // Both views are reset to GONE first, so only the branch's view ends up visible. For
        // example, LOADING leaves loading VISIBLE and content GONE.
        this.loadingVisibility.value = View.GONE
        this.contentVisibility.value = View.GONE
        when (data.value) {
            UpdateState.DATA -> {
                this.contentVisibility.value = View.VISIBLE
            }
            UpdateState.LOADING -> {
                this.loadingVisibility.value = View.VISIBLE
            }
            UpdateState.FINISHED -> {}
            UpdateState.ERROR -> {
                this.contentVisibility.value = View.VISIBLE
            }
            null -> {}
        }
    }

    /**
     * note starts empty, and loadItem overwrites it only when the cached note is non-null.
     */
    var note: String = ""

    fun loadItem() {
        // If the cache holds no item, the image value becomes null.
        cloudinaryImage.value = memberCreatedItemMemCache.memberCreatedItem?.getCloudinaryImage()
        memberCreatedItemMemCache.memberCreatedItem?.note?.let { x -> note = x }
    }

    fun updateItem() {
        viewModelScope.launch {
            try {
                updateState.value = UpdateState.LOADING
                // An empty cache throws here, and the catch below turns that into ERROR.
                val memberCreatedItem = memberCreatedItemMemCache.memberCreatedItem ?: throw (Exception("Mem Cache empty"))
                wardrobeRepository.updateMemberCreatedItem(
                    memberCreatedItem,
                    note
                )
                updateState.value = UpdateState.FINISHED
            }catch (e: Exception) {
                updateState.value = UpdateState.ERROR
                log.logError(e)
            }
        }
    }

    enum class UpdateState {
        DATA, LOADING, FINISHED, ERROR
    }
}
