/*
 * Gives the object mapper the MemberAccount type for parsing stored JSON.
 */
package app.secure

import com.fasterxml.jackson.core.type.TypeReference
import com.dalvobex.member.data.model.member.account.MemberAccount

class MemberAccountType : TypeReference<MemberAccount>()
