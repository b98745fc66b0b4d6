/*
 * Keeps a product's photo list in LiveData, so screens can observe it with their lifecycle while
 * photos reads the current value directly.
 */
package app.productvariant

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dalvobex.member.data.model.Photo

/**
 * The photos of the product a details screen shows, for its image carousel and the full-screen
 * gallery opened from it.
 */
class PhotoGallery(
  photos: List<Photo>
) {
  private val _photos = MutableLiveData(photos)

  /** The photos now held; empty before the first setPhotos. */
  val photos: List<Photo>
    get() = _photos.value ?: emptyList()

  fun observePhotos(owner: LifecycleOwner, observer: Observer<List<Photo>>) {
    _photos.observe(owner, observer)
  }

  fun setPhotos(value: List<Photo>) {
    // setValue must be called on the main thread.
    _photos.value = value
  }

  companion object {
    fun create() = PhotoGallery(emptyList())
  }
}
