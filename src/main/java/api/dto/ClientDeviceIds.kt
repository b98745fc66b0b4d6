/*
 * Holds the device's Android ID in a serializable payload, where the property is serialized under
 * the key vendor_id.
 */
package api.dto

import androidx.annotation.RestrictTo
import device.DeviceIds
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.getbouncer.scan.framework.api.dto.ClientDeviceIds")
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
data class ClientDeviceIds(
    @SerialName("vendor_id") private val androidId: String?
) {
    companion object {
        /**
         * Copies only androidId from the given DeviceIds; a null value stays null.
         */
        fun fromDeviceIds(deviceIds: DeviceIds) = ClientDeviceIds(
            androidId = deviceIds.androidId
        )
    }
}
