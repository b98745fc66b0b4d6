package com.dalvobex.member.ui.dashboard.trunks.details.product.gallery

import android.os.Parcelable
import com.dalvobex.member.data.model.Photo
import kotlinx.parcelize.Parcelize

/**
 * The photos the full-screen carousel shows, handed to it as a navigation argument.
 */
@Parcelize
data class GalleryPhotos(val value: List<Photo>) : Parcelable
