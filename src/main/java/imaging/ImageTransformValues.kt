/*
 * Per-channel red, green and blue values used as normalization mean or std.
 */
package imaging

data class ImageTransformValues(
    val red: Float,
    val green: Float,
    val blue: Float
)
