/*
 * Holds a customer lookup result in which every field may be absent, so Jackson fills only the
 * keys it receives and drops a migrationMetadata key. In a Parcel, the optional code is written as
 * a 0/1 presence flag, followed by the enum name only when it is present. The five nullable
 * strings then follow in the same order on both sides.
 */
package com.dalvobex.member.data.model.auth.ocp

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties("migrationMetadata")
data class FindCustomerResponse(
    @JsonProperty("code") val code: OcpCode? = null,
    @JsonProperty("firstName") val firstName: String? = null,
    @JsonProperty("lastName") val lastName: String? = null,
    @JsonProperty("email") val email: String? = null,
    @JsonProperty("mobile") val mobile: String? = null,
    @JsonProperty("ocpAccessToken") val ocpAccessToken: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<FindCustomerResponse> {
            override fun createFromParcel(source: Parcel): FindCustomerResponse {
                return FindCustomerResponse(
                    source.readInt().let { if (it == 0) null else OcpCode.valueOf(source.readString()!!) },
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<FindCustomerResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(code.let { if (it == null) 0 else 1 })
        code?.let { out.writeString(it.name) }
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(email)
        out.writeString(mobile)
        out.writeString(ocpAccessToken)
    }
}
