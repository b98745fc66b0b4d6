/*
 * Gallery callbacks for being shown, being dismissed, and moving to the previous or next item.
 */
package gallery.directions

interface GalleryListener {
    fun onShow()
    fun onDismiss()
    fun onPrevious()
    fun onNext()
}
