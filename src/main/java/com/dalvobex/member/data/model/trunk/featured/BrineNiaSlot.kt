/*
 * Holds one slot's id, name and image URL, parsed by Jackson with four keys skipped, and parcelled
 * as a long followed by two strings.
 */
package com.dalvobex.member.data.model.trunk.featured

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(value = ["position", "providers", "scenario_slot_id", "featured_trunk_collection_slot_id"])
data class BrineNiaSlot constructor(
    @JsonProperty("id")
    val id: Long,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("image_url")
    val imageUrl: String
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(id)
    parcel.writeString(name)
    parcel.writeString(imageUrl)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<BrineNiaSlot> {

    /**
     * The !! asserts both strings are non-null; a Parcel with a null name or URL throws here
     * rather than building a slot.
     */
    override fun createFromParcel(parcel: Parcel): BrineNiaSlot = BrineNiaSlot(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun newArray(size: Int): Array<BrineNiaSlot?> = arrayOfNulls(size)
  }
}
