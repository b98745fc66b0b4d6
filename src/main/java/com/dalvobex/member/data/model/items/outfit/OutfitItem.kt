/*
 * Pairs an id string with an Item for JSON mapping and Parcel transport. writeToParcel and
 * CREATOR.createFromParcel handle the id and then the item, in that order.
 */
package com.dalvobex.member.data.model.items.outfit

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.data.model.items.Item

data class OutfitItem(
        @JsonProperty("id") val id: String? = null,
        @JsonProperty("item") val item: Item? = null
) : Parcelable {

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
                writeString(id)
                // writeParcelable also records the item's class name and accepts null, so a
                // missing item needs no separate flag.
                writeParcelable(item, flags)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<OutfitItem> = object : Parcelable.Creator<OutfitItem> {

                        override fun createFromParcel(parcel: Parcel): OutfitItem = with(parcel) {
                                return OutfitItem(
                                        readString(),
                                        readParcelable(OutfitItem::class.java.classLoader)
                                )

                        }

                        override fun newArray(size: Int): Array<OutfitItem?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
