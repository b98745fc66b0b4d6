/*
 * Manages a member's wardrobe items through membersApi: reading the wardrobe, uploading new items,
 * editing notes and deleting items. Write calls are checked with requireSuccessful rather than
 * returning a result.
 */
package com.dalvobex.member.repository

import com.dalvobex.member.data.model.items.MemberCreatedItem
import com.dalvobex.member.data.model.items.wardrobe.MemberWardrobeItemRequest
import com.dalvobex.member.data.model.items.wardrobe.Wardrobe
import com.dalvobex.member.data.network.api.MembersApi
import app.network.interceptor.requireSuccessful
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class WardrobeRepository(private val membersApi: MembersApi) {
    class NullIdException: Exception()

    suspend fun deleteMemberCreatedItem(id: String) {
        membersApi.deleteMemberCreatedWardrobeItem(id).requireSuccessful()
    }

    suspend fun getWardrobe(): Wardrobe {
        return membersApi.getWardrobe()
    }

    suspend fun updateMemberCreatedItem(memberCreatedItem: MemberCreatedItem, newNotes: String) {
        // An item without an id can't be addressed on the server, so it fails before any request
        // is sent.
        val itemId = memberCreatedItem.id ?: throw NullIdException()
        // The first existing photo is sent again with the new notes, and a null photo list sends
        // null.
        membersApi.updateMemberWardrobeItem(
            itemId,
            MemberWardrobeItemRequest(memberCreatedItem.photos?.get(0), newNotes)
        ).requireSuccessful()
    }

    suspend fun uploadNewItem(filePath: String, itemNote: String) {
        val file = File(filePath)
        // The file is streamed with a generic image media type as the "image" form part, named
        // after the file.
        val image = file.asRequestBody("image/*".toMediaType())
                val fileToUpload = MultipartBody.Part.createFormData("image", file.name, image)

        // The upload runs first and its returned image is used to create the item, so a failed
        // upload creates no item.
        val remoteImage = membersApi.uploadPhoto(fileToUpload)
        membersApi.addMemberWardrobeItem(MemberWardrobeItemRequest(remoteImage, itemNote)).requireSuccessful()
    }
}
