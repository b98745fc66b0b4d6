/*
 * Gives the object mapper the NosaAccount type for parsing stored JSON.
 */
package app.secure

import com.fasterxml.jackson.core.type.TypeReference
import com.dalvobex.member.data.model.member.account.NosaAccount

class NosaAccountType : TypeReference<NosaAccount>()
