/*
 * Holds a style description and a list of extended descriptions for JSON mapping and Parcel
 * transport. The two fields are written and read in the same order.
 */
package com.dalvobex.member.data.model.items.stylevariant

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.fasterxml.jackson.annotation.JsonProperty

data class Traits(
        @JsonProperty("style_description") val description: String? = null,
        @JsonProperty("extended_product_desc") val extendedDescriptions: List<String>? = null
        ) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out){
        writeString(description)
        // writeStringList writes a length, or -1 for null, so createStringArrayList can return
        // null or a list of the same size without a separate flag.
        writeStringList(extendedDescriptions)
    }
    companion object {
        @JvmField
        val CREATOR : Creator<Traits> = object : Creator<Traits>{
            override fun newArray(size: Int): Array<Traits?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): Traits = with (parcel) {
                return Traits(
                        readString(),
                        createStringArrayList()
                )
            }
        }
    }
}
