/*
 * Turns an Android Bitmap into a direct ByteBuffer of per-pixel RGB floats, each normalized as
 * (channel - mean) / std. The secondary constructors do all the work: they read the bitmap's
 * pixels through the companion's toImageBuffer and pass width, height and the filled buffer to the
 * primary constructor. Callers read the result through imageBuffer, which rewinds the shared
 * buffer on every access. The buffer is owned by the instance and is never copied.
 */
package imaging

import android.graphics.Bitmap
import java.nio.ByteBuffer
import java.nio.ByteOrder

class NormalizedImage(
    private val width: Int,
    private val height: Int,
    private val imageData: ByteBuffer
) {

    /**
     * Applies one mean and one std to all three channels, so mean 128 and std 128 map channel
     * value 0 to -1 and value 128 to 0.
     */
    constructor(
        bitmap: Bitmap,
        mean: Float,
        std: Float
    ) : this(
        bitmap = bitmap,
        mean = ImageTransformValues(
            red = mean,
            green = mean,
            blue = mean
        ),
        std = ImageTransformValues(
            red = std,
            green = std,
            blue = std
        )
    )

    constructor(
        bitmap: Bitmap,
        mean: ImageTransformValues,
        std: ImageTransformValues
    ) : this(
        width = bitmap.width,
        height = bitmap.height,
        imageData = toImageBuffer(
            bitmap = bitmap,
            mean = mean,
            std = std
        )
    )

    /**
     * Rewinding resets the position to 0 so a reader starts at the first float. Every call returns
     * the same buffer object, so two readers share one position.
     */
    val imageBuffer: ByteBuffer
        get() = imageData.rewind() as ByteBuffer

    companion object {

        // Packs each pixel as three normalized RGB floats in native byte order.
        private fun toImageBuffer(
            bitmap: Bitmap,
            mean: ImageTransformValues,
            std: ImageTransformValues
        ): ByteBuffer {
            // getPixels fills the array row by row with stride equal to the width, giving one
            // packed ARGB int per pixel.
            val intArray =
                IntArray(size = bitmap.width * bitmap.height).also {
                    bitmap.getPixels(
                        it,
                        0,
                        bitmap.width,
                        0,
                        0,
                        bitmap.width,
                        bitmap.height
                    )
                }

            // Each pixel needs 3 floats of 4 bytes, so a 2x2 bitmap needs 4 * 2 * 2 * 3 = 48
            // bytes.
            val imageBuffer =
                ByteBuffer
                    .allocateDirect(4 * bitmap.width * bitmap.height * 3)
                    .apply {
                        order(ByteOrder.nativeOrder())
                    }

            intArray.forEach { value ->

                val red = value.shr(16).and(0xFF)
                val green = value.shr(8).and(0xFF)
                val blue = value.shr(0).and(0xFF)

                val rNormalized = (red - mean.red) / std.red
                val gNormalized = (green - mean.green) / std.green
                val bNormalized = (blue - mean.blue) / std.blue

                // The puts advance the position, which ends up at the buffer's limit. This is why
                // the imageBuffer getter rewinds.
                imageBuffer.apply {
                    putFloat(rNormalized)
                    putFloat(gNormalized)
                    putFloat(bNormalized)
                }
            }

            return imageBuffer
        }
    }
}
