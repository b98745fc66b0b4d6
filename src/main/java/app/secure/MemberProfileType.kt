/*
 * Gives the object mapper the MemberProfile type for parsing stored JSON.
 */
package app.secure

import com.fasterxml.jackson.core.type.TypeReference
import com.dalvobex.member.data.model.member.MemberProfile

class MemberProfileType : TypeReference<MemberProfile>()
