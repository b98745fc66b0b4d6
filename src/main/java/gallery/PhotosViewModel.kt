/*
 * Holds the gallery's photo list and derives an empty-state code from it, which observers read as
 * LiveData.
 */
package gallery

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.dalvobex.member.data.model.Photo

class PhotosViewModel : BaseViewModel() {

    private val emptyState = MutableLiveData(2147483644)

    private val photos = MutableLiveData<List<Photo>>(listOf()).apply {
        // Recomputes emptyState on every change to photos; observeForever needs no lifecycle
        // owner.
        observeForever { list -> updateEmptyState(list) }
    }

    fun getPhotos() = photos.value
    /**
     * A null list counts as empty in updateEmptyState.
     */
    fun setPhotos(photoList: List<Photo>?) { photos.value = photoList }
    fun getEmptyState() = emptyState

    // 2147483644 while there are no photos, 2147483645 once there are some
    private fun updateEmptyState(photoList: List<Photo>?) {
        emptyState.value = if (photoList.isNullOrEmpty()) 2147483644 else 2147483645
    }

}
