/*
 * Wraps a style variant, its product links and its traits for JSON mapping and Parcel transport.
 * writeToParcel writes each of the three fields in turn behind a 0/1 presence flag, and the
 * product link list also carries its size. Each nested object writes itself through its own
 * writeToParcel. CREATOR reads the same sequence back, calling each nested type's CREATOR
 * directly.
 */
package com.dalvobex.member.data.model.items.stylevariant

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.data.model.items.StyleVariant

data class StyleVariantResponse(
        @JsonProperty("style_variant") val styleVariant: StyleVariant? = null,
        @JsonProperty("product_links") val productLinks: List<ProductLink>? = null,
        @JsonProperty("traits") val traits: Traits? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (styleVariant == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The variant is written inline, without a class name, so the reader must call
            // StyleVariant.CREATOR itself rather than readParcelable.
            styleVariant.writeToParcel(out, flags)
        }
        if (productLinks == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Two links are written as 1, 2, then two ProductLink records of four strings each.
            writeInt(productLinks.size)
            productLinks.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (traits == null) {
            writeInt(0)
        } else {
            writeInt(1)
            traits.writeToParcel(out, flags)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StyleVariantResponse> = object : Parcelable.Creator<StyleVariantResponse> {

            override fun createFromParcel(parcel: Parcel): StyleVariantResponse = with(parcel) {
                // The reads follow the write order: a flag for the variant, then a flag and a
                // count for the links, then a flag for the traits. Any mismatch would shift every
                // later read.
                return StyleVariantResponse(
                        if (readInt() == 0) null
                        else StyleVariant.CREATOR.createFromParcel(this),
                        if (readInt() == 0) null
                        else MutableList(readInt()) {
                            (ProductLink.Companion.CREATOR.createFromParcel(this))
                        },
                        if (readInt() == 0) null
                        else Traits.Companion.CREATOR.createFromParcel(this)
                )
            }

            override fun newArray(size: Int): Array<StyleVariantResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
