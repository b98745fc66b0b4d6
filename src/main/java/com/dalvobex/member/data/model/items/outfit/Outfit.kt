/*
 * Holds an outfit that Jackson builds from JSON, mapping the snake_case keys through
 * @JsonProperty, and lets it travel through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. A 0/1 flag comes before the
 * nullable id and before the item list, and the list also carries its length. Each element is
 * written by OutfitItem.writeToParcel and read back by OutfitItem.CREATOR.
 */
package com.dalvobex.member.data.model.items.outfit

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

data class Outfit(
        @JsonProperty("id") val id:Long? = null,
        @JsonProperty("description") val description:String? = null,
        @JsonProperty("created_at") val createdAt: DateTime? = null,
        @JsonProperty("updated_at") val updatedAt: DateTime? = null,
        @JsonProperty("outfit_items") val outfitItems: List<OutfitItem>? = null
        ) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A present id of 42 is written as 1 then 42; a null id is written as a single 0, with no long
     * after it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(id)
        }
        writeString(description)
        // The DateTime values go through Java serialization, and createFromParcel casts
        // readSerializable back to DateTime?.
        writeSerializable(createdAt)
        writeSerializable(updatedAt)
        if (outfitItems == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The count comes before the elements so the reader knows how many records to take:
            // three items are written as 1, 3, then three OutfitItem records.
            writeInt(outfitItems.size)
            outfitItems.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Outfit> = object : Parcelable.Creator<Outfit> {

            override fun createFromParcel(parcel: Parcel): Outfit = with(parcel) {
                // Kotlin evaluates these arguments left to right, so the reads follow the write
                // order. The inner readInt for the list size runs only after its flag read 1.
                return Outfit(
                        if (readInt() == 0) null else readLong(),
                        readString(),
                        readSerializable() as DateTime?,
                        readSerializable() as DateTime?,
                        if (readInt() == 0) null
                        else MutableList(readInt()) {
                            (OutfitItem.CREATOR.createFromParcel(this))
                        }
                )
            }

            override fun newArray(size: Int): Array<Outfit?> {
                return arrayOfNulls(size)
            }
        }
    }
}
