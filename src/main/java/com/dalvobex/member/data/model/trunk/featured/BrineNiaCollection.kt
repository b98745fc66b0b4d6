/*
 * Describes a featured collection with its banner and slots, built by Jackson from JSON while the
 * listed keys are skipped, and copied into a Parcel field by field. Slots are written as a count
 * followed by each slot, and createFromParcel reads them back in that same order.
 */
package com.dalvobex.member.data.model.trunk.featured

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(
    value = ["active", "autoshop", "audience", "updated_at", "created_at", "contentful_id",
      "shopping_scenario_id", "show_in_mens_catalog", "show_in_womens_catalog", "landing_page_url",
      "origin_url", "rules", "scenario_id", "featured_trunk_collection_slot_id", "featured_trunk_collection_id"])
data class BrineNiaCollection constructor(
    @JsonProperty("id")
    val id: Long,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("banner_image_url")
    val bannerImageUrl: String,
    @JsonProperty("slots")
    val brineNiaSlots: List<BrineNiaSlot>
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(id)
    parcel.writeString(name)
    parcel.writeString(bannerImageUrl)
    parcel.writeInt(brineNiaSlots.size)
    brineNiaSlots.forEach { it.writeToParcel(parcel, flags) }
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<BrineNiaCollection> {

    override fun createFromParcel(parcel: Parcel): BrineNiaCollection = BrineNiaCollection(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<BrineNiaSlot>().apply {
          // The count is read once when the range is built, before any slot, so it must be written
          // ahead of the slots; an empty list writes 0 and reads back empty.
          for (i in 0 until parcel.readInt()) {
            add(BrineNiaSlot.createFromParcel(parcel))
          }
        }
    )

    override fun newArray(size: Int): Array<BrineNiaCollection?> = arrayOfNulls(size)
  }
}
