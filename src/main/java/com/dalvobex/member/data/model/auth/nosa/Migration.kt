/*
 * Carries a sign-in's migration status between components as a Parcelable. Its single nullable
 * string is written and read back in the same order.
 */
package com.dalvobex.member.data.model.auth.nosa

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

/** Set on a sign-in whose login was moved over from another brand. */
data class Migration(
    @param:JsonProperty("status")
    val status: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Migration> {
            override fun createFromParcel(parcel: Parcel) = Migration(parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<Migration>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(status)

    override fun describeContents() = 0
}
