/*
 * Uploads a member's profile photo from a local file as a multipart form part and returns the
 * photo from the updated member. An empty member ID fails before any request is sent, and a reply
 * without a photo throws NullMemberProfileException, so the nullable return type never yields null
 * here.
 */
package com.dalvobex.member.repository

import com.dalvobex.member.data.model.member.MemberPhoto
import com.dalvobex.member.data.network.api.MembersApi
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ProfileRepository(private val membersApi: MembersApi) {
    class NullMemberIdException : Exception()
    class NullMemberProfileException : Exception()

    suspend fun uploadUserProfilePhoto(filePath: String, memberId: String): MemberPhoto? {
        if (memberId == "") {
            throw NullMemberIdException()
        }

        val file = File(filePath)
        val requestFile = file.asRequestBody("image/*".toMediaType())
        val memberPhotoPart = MultipartBody.Part.createFormData("memberPhoto", file.name, requestFile)
        val updatedMember = membersApi.uploadProfilePhoto(memberId, memberPhotoPart)

        if (updatedMember.memberPhoto == null) {
            throw NullMemberProfileException()
        }

        return updatedMember.memberPhoto
    }
}
