/*
 * Holds a note's text and its author for a cart item, parsed by Jackson and written into a Parcel
 * inside a BraveVia; the JSON key createdAt is ignored.
 */
package com.dalvobex.member.data.model.trunk

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(value = ["createdAt"])
data class BraveViaNote constructor(
    @JsonProperty("text")
    val text: String?,
    @JsonProperty("posted_by")
    val postedBy: PostedBy?
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(text)
    // A 0 marker means no author; 1 is followed by the PostedBy fields, which createFromParcel
    // reads only when the marker is nonzero.
    postedBy.let {
      if(it==null) parcel.writeInt(0)
      else {
        parcel.writeInt(1)
        it.writeToParcel(parcel, flags)
      }
    }
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<BraveViaNote> {

    override fun createFromParcel(parcel: Parcel): BraveViaNote = BraveViaNote(
        parcel.readString(),
        parcel.takeIf { it.readInt() != 0 }?.let { PostedBy.CREATOR.createFromParcel(it) }
    )

    override fun newArray(size: Int): Array<BraveViaNote?> = arrayOfNulls(size)
  }
}
