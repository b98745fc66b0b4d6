package com.dalvobex.member.ui.dashboard.trunks.preview.picks.details

import android.os.Parcel
import android.os.Parcelable
import app.picks.addons.AppliedAddon

/**
 * A parcelable list of applied addons. Each add-on's id, cart item id and image URL are written,
 * so the list survives navigation arguments, saved state and process death intact (the add-on
 * details screen counts it against the add-on limit).
 */
class AppliedAddons : ArrayList<AppliedAddon>(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppliedAddons> {
            override fun createFromParcel(source: Parcel): AppliedAddons {
                val addons = AppliedAddons()
                repeat(source.readInt()) {
                    addons.add(AppliedAddon(source.readString()!!, source.readString()!!, source.readString()))
                }
                return addons
            }

            override fun newArray(size: Int) = arrayOfNulls<AppliedAddons>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(size)
        for (addon in this) {
            dest.writeString(addon.id)
            dest.writeString(addon.shoppingCartId)
            dest.writeString(addon.defaultImageUrl)
        }
    }
}
