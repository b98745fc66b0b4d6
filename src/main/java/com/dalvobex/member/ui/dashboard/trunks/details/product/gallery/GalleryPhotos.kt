package com.dalvobex.member.ui.dashboard.trunks.details.product.gallery

import android.os.Parcelable
import com.dalvobex.member.data.model.Photo
import kotlinx.parcelize.Parcelize

/**
 * Wraps the list so it can travel as one Parcelable navigation argument.
 */
@Parcelize
data class GalleryPhotos(val value: List<Photo>) : Parcelable
