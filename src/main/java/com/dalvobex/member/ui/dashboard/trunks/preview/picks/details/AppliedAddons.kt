package com.dalvobex.member.ui.dashboard.trunks.preview.picks.details

import android.os.Parcel
import android.os.Parcelable
import app.picks.addons.AppliedAddon

/**
 * A parcelable list of applied addons. Only a marker is written to the parcel, so the items are not restored.
 */
class AppliedAddons : ArrayList<AppliedAddon>(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppliedAddons> {
            override fun createFromParcel(source: Parcel): AppliedAddons {
                // Consumes the single marker int that writeToParcel writes, keeping the parcel
                // position aligned. The result is always an empty list.
                source.readInt()
                return AppliedAddons()
            }

            override fun newArray(size: Int) = arrayOfNulls<AppliedAddons>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
