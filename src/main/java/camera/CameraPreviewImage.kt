package camera

import android.graphics.Rect
import fetcher.CameraImage

/**
 * A data class, so equality compares both the image and its preview bounds.
 */
data class CameraPreviewImage<ImageBase>(

    /**
     * The camera preview image.
     */
    val image: CameraImage<ImageBase>,

    /**
     * The [Rect] that represents the boundaries of the camera's preview
     */
    val previewImageBounds: Rect
)
