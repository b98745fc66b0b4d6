/*
 * Describes one scheduled trunk read from JSON: its dates, an optional nested date range, cadence
 * and request, a sales order id and a set of optional yes/no permission flags. To pass between
 * Android components, it writes itself to a Parcel field by field and nests DeliveryDateRange,
 * TrunkCadence and TrunkRequest through their own writeToParcel and CREATOR. createFromParcel
 * reads values back in exactly the same order, so adding, removing or reordering a field means
 * changing both methods together.
 */
package com.dalvobex.member.data.model.trunkschedule

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class ScheduledTrunk(

    @JsonProperty("id")
    val id: String? = null,

    @JsonProperty("scheduled_date")
    val scheduledDate: String? = null,

    @JsonProperty("delivery_date_range")
    val deliveryDateRange: DeliveryDateRange? = null,

    @JsonProperty("preview_date")
    val previewDate: String? = null,

    @JsonProperty("cadence")
    val trunkCadence: TrunkCadence? = null,

    @JsonProperty("sales_order_id")
    val salesOrderId: Long? = null,

    @JsonProperty("trunk_request")
    val trunkRequest: TrunkRequest? = null,

    @JsonProperty("can_schedule")
    val canSchedule: Boolean? = null,

    @JsonProperty("can_schedule_featured_trunk")
    val canScheduleBrineNia: Boolean? = null,

    @JsonProperty("can_reschedule")
    val canReschedule: Boolean? = null,

    @JsonProperty("can_cancel")
    val canCancel: Boolean? = null,

    @JsonProperty("can_replace")
    val canReplace: Boolean? = null
): Parcelable {
    // Parceling
    override fun describeContents() = 0

    // Nullable values are written behind a 0/1 presence flag
    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(scheduledDate)
            // createFromParcel reads this flag before it calls DeliveryDateRange.CREATOR, so a
            // null range takes up a single int and no nested data.
            if (deliveryDateRange == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The nested write has no length prefix, so the reader must use
                // DeliveryDateRange's CREATOR to take back exactly what was written here.
                deliveryDateRange.writeToParcel(this, flags)
            }
            writeString(previewDate)
            if (trunkCadence == null) {
                writeInt(0)
            } else {
                writeInt(1)
                trunkCadence.writeToParcel(this, flags)
            }
            // A Long has no null form in a Parcel, so the flag says whether a long follows. For
            // salesOrderId = 42 the parcel holds 1 then 42; for null it holds just 0.
            if (salesOrderId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(salesOrderId)
            }
            if (trunkRequest == null) {
                writeInt(0)
            } else {
                writeInt(1)
                trunkRequest.writeToParcel(this, flags)
            }
            // Each Boolean takes up to two ints, presence then value: true gives 1,1, false gives
            // 1,0 and null a single 0, so all three states survive the round trip.
            if (canSchedule == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (canSchedule) 1 else 0)
            }
            if (canScheduleBrineNia == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (canScheduleBrineNia) 1 else 0)
            }
            if (canReschedule == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (canReschedule) 1 else 0)
            }
            if (canCancel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (canCancel) 1 else 0)
            }
            if (canReplace == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (canReplace) 1 else 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<ScheduledTrunk> = object : android.os.Parcelable.Creator<ScheduledTrunk> {
            // Kotlin evaluates constructor arguments left to right, so each readInt flag is taken
            // just before the value it guards; moving one argument would shift every later read.
            override fun createFromParcel(parcel: android.os.Parcel): ScheduledTrunk = ScheduledTrunk(
                parcel.readString(), // id: String?
                parcel.readString(), // scheduledDate: String?
                if (parcel.readInt() == 0) null else DeliveryDateRange.CREATOR.createFromParcel(parcel), // deliveryDateRange: DeliveryDateRange?
                parcel.readString(), // previewDate: String?
                if (parcel.readInt() == 0) null else TrunkCadence.CREATOR.createFromParcel(parcel), // trunkCadence: TrunkCadence?
                if (parcel.readInt() == 0) null else parcel.readLong(), // salesOrderId: Long?
                if (parcel.readInt() == 0) null else TrunkRequest.CREATOR.createFromParcel(parcel), // trunkRequest: TrunkRequest?
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0), // canSchedule: Boolean?
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0), // canScheduleBrineNia: Boolean?
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0), // canReschedule: Boolean?
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0), // canCancel: Boolean?
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0) // canReplace: Boolean?
            )

            override fun newArray(size: Int): Array<ScheduledTrunk?> = arrayOfNulls(size)
        }
    }
    // End Parceling
}
