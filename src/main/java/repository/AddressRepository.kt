/*
 * Wraps MembersApi calls to list, add and delete member addresses.
 */
package repository

import app.network.interceptor.requireSuccessful
import com.dalvobex.member.data.model.address.Address
import com.dalvobex.member.data.network.api.MembersApi

class AddressRepository(
    private val membersApi: MembersApi
) {
    /**
     * A response with no address list yields an empty list.
     */
    suspend fun getAddresses(): List<Address> = membersApi.getAddresses().addresses.orEmpty()

    suspend fun addAddress(address: Address) {
        membersApi.addAddress(address)
    }

    suspend fun deleteAddress(address: Address) {
        // An address with a null id sends no delete request.
        address.id?.toLong()?.let {
            membersApi.deleteAddresses(
                it
            ).requireSuccessful()
        }
    }
}
