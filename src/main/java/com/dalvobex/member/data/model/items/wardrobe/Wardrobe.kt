/*
 * Holds wardrobe data as three optional lists (wardrobe items, outfits and member-created items)
 * parsed from JSON, with id-based lookups across them and hand-written Parcel support. The finder
 * methods return null when the list they search is null. writeToParcel and CREATOR must stay in
 * lockstep. Each list goes out as a presence flag, then a size, then each element in order.
 */
package com.dalvobex.member.data.model.items.wardrobe

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.data.model.items.Item
import com.dalvobex.member.data.model.items.MemberCreatedItem
import com.dalvobex.member.data.model.items.outfit.Outfit

data class Wardrobe(
    @JsonProperty("wardrobe_items") val items: List<WardrobeItem>? = null,
    @JsonProperty("outfits") val outfits: List<Outfit>? = null,
    @JsonProperty("member_created_items") val memberCreatedItems: List<MemberCreatedItem>? = null
) : Parcelable {

    /**
     * Keeps outfits where any outfit item's item id equals the given id. An outfit with null
     * outfitItems is dropped, since null == true is false.
     */
    fun findOutfits(styleVariantId: String): List<Outfit>? {
        return outfits?.filter { outfit ->
            outfit.outfitItems?.any { outfitItem -> outfitItem.item?.id == styleVariantId } == true
        }
    }

    /**
     * Same matching as the String overload, using item.id as the key.
     */
    fun findOutfits(item: Item): List<Outfit>? {
        return outfits?.filter { outfit ->
            outfit.outfitItems?.any { outfitItem -> outfitItem.item?.id == item.id } == true
        }
    }

    /**
     * Matches on the wrapped product's id, not on the wardrobe item itself. Returns the first
     * match, or null when there is no match or items is null.
     */
    fun findWardrobeItem(item: Item): WardrobeItem? {
        return items?.find { it.product?.id == item.id }
    }

    fun findMemberCreatedItem(id: String): MemberCreatedItem? {
        return memberCreatedItems?.find { it.id == id }
    }

    /**
     * Never returns null. Member-created items come first, then each wardrobe item's product,
     * skipping null products. For example, 2 member-created items plus 3 wardrobe items, one with
     * a null product, give 4 items.
     */
    fun getAllItems(): List<Item> {
        val result = ArrayList<Item>()
        memberCreatedItems?.let {
            result.addAll(it)
        }
        items?.map {
            it.product?.let { result.add(it) }
        }
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 1, size, then the elements, or a lone 0 when the list is null. An empty list (1,
        // 0) therefore stays distinct from null.
        items?.let { array ->
            dest.writeInt(1)
            dest.writeInt(array.size)
            array.forEach {
                it.writeToParcel(dest, flags)
            }
        } ?: run { dest.writeInt(0) }

        outfits?.let { array ->
            dest.writeInt(1)
            dest.writeInt(array.size)
            array.forEach {
                it.writeToParcel(dest, flags)
            }
        } ?: run { dest.writeInt(0) }

        memberCreatedItems?.let { array ->
            dest.writeInt(1)
            dest.writeInt(array.size)
            array.forEach {
                it.writeToParcel(dest, flags)
            }
        } ?: run { dest.writeInt(0) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Wardrobe> = object : Parcelable.Creator<Wardrobe> {
            override fun createFromParcel(source: Parcel): Wardrobe =
                Wardrobe(
                    items = if (source.readInt() == 0) null else
                        (0 until source.readInt()).map { WardrobeItem.CREATOR.createFromParcel(source) },
                    outfits = if (source.readInt() == 0) null else
                        (0 until source.readInt()).map { Outfit.CREATOR.createFromParcel(source) },
                    memberCreatedItems = if (source.readInt() == 0) null else
                        (0 until source.readInt()).map { MemberCreatedItem.CREATOR.createFromParcel(source) }
                )

            override fun newArray(size: Int): Array<Wardrobe?> = arrayOfNulls(size)
        }
    }
}
