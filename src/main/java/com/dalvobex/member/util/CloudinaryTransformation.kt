/*
 * Builds a comma-separated image transformation string from optional width, crop mode and WebP
 * format settings. These are set through chained calls that each return the same instance.
 */
package com.dalvobex.member.util

import android.util.SparseArray

class CloudinaryTransformation {
    /**
     * Values are keyed by TransformKey ordinal, so setting a key again replaces its earlier value.
     */
    private val params = SparseArray<String>(TransformKey.values().size)

    private enum class TransformKey {
        WIDTH, HEIGHT, CROP_MODE, CROP_GRAVITY, FILE_FORMAT
    }

    enum class CropMode(val value: String) {
        CROP("c_crop"),
        LIMIT("c_limit")
    }

    private enum class FileFormat(val value: String) {
        WEBP("f_webp")
    }

    private fun removeParam(key: TransformKey) {
        params.remove(key.ordinal)
    }

    private fun putParam(key: TransformKey, value: String) {
        params.put(key.ordinal, value)
    }

    // Joins the set parameters in key order, separated by commas.
    fun build(): String {
        // Output order follows TransformKey declaration, not call order:
        // webpFormat().cropMode(CropMode.LIMIT).width(300) builds "w_300,c_limit,f_webp".
        return StringBuilder().apply {
            var hasComma = false
            for (key in TransformKey.values()) {
                params.get(key.ordinal)?.let {
                    // The first value found only sets the flag, and every later value is preceded
                    // by a comma.
                    if (hasComma) { append(",") } else {
                        hasComma = true
                    }
                    append(it)
                }
            }
        }.toString()
    }

    fun cropMode(cropMode: CropMode?): CloudinaryTransformation {
        // Passing null removes a crop mode set earlier.
        cropMode?.let {
            putParam(TransformKey.CROP_MODE, it.value)
        } ?: run {
            removeParam(TransformKey.CROP_MODE)
        }
        return this
    }

    fun webpFormat(): CloudinaryTransformation {
        putParam(TransformKey.FILE_FORMAT, FileFormat.WEBP.value)
        return this
    }

    fun width(width: Int): CloudinaryTransformation {
        // A width of zero or less removes the width entry instead of writing it.
        if (width > 0) {
            putParam(TransformKey.WIDTH, "w_$width")
        } else {
            removeParam(TransformKey.WIDTH)
        }
        return this
    }
}
