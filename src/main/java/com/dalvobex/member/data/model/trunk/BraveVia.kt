/*
 * Holds one shopping cart item parsed from JSON by Jackson and moves it between Android components
 * as a Parcel. writeToParcel and CREATOR must keep the same order: id, quantity, then note,
 * product and invoice, each nullable one preceded by an int marker.
 */
package com.dalvobex.member.data.model.trunk

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.data.model.items.Product

data class BraveVia constructor(
    @JsonProperty("shopping_cart_item_id")
    val shoppingCartItemId: Long,
    @JsonProperty("quantity")
    val quantity: Int,
    @JsonProperty("note")
    val note: BraveViaNote?,
    @JsonProperty("product")
    val product: Product? = null,
    @JsonProperty("invoice")
    var invoice: Invoice? = null
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(shoppingCartItemId)
    parcel.writeInt(quantity)
    // Writes 0 for a null note, or 1 followed by the note's own fields; createFromParcel reads
    // this marker first, so both sides must stay in step.
    note.let {
      if(it==null) parcel.writeInt(0)
      else {
        parcel.writeInt(1)
        it.writeToParcel(parcel, flags)
      }
    }
    product.let {
      if(it==null) parcel.writeInt(0)
      else {
        parcel.writeInt(1)
        it.writeToParcel(parcel, flags)
      }
    }
    invoice.let {
      if(it==null) parcel.writeInt(0)
      else {
        parcel.writeInt(1)
        it.writeToParcel(parcel, flags)
      }
    }
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<BraveVia> {

    /**
     * Kotlin evaluates arguments left to right, so each takeIf reads its marker just before the
     * object it guards; a marker of 0 yields null and reads nothing more.
     */
    override fun createFromParcel(parcel: Parcel): BraveVia = BraveVia(
        parcel.readLong(),
        parcel.readInt(),
        parcel.takeIf { it.readInt() != 0 }?.let { BraveViaNote.createFromParcel(it) },
        parcel.takeIf { it.readInt() != 0 }?.let { Product.CREATOR.createFromParcel(it) },
        parcel.takeIf { it.readInt() != 0 }?.let { parcelableCreator<Invoice>().createFromParcel(it) }
    )

    override fun newArray(size: Int): Array<BraveVia?> = arrayOfNulls(size)
  }
}
