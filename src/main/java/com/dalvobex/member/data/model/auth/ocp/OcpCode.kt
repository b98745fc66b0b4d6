/*
 * Jackson writes and reads each code as its jsonValue, for example OCP_201 as "OCP-201", not as
 * the constant name.
 */
package com.dalvobex.member.data.model.auth.ocp

import com.fasterxml.jackson.annotation.JsonValue

enum class OcpCode(@JsonValue val jsonValue: String) {
    OCP_100("OCP-100"),
    OCP_101("OCP-101"),
    OCP_200("OCP-200"),
    OCP_201("OCP-201"),
    OCP_202("OCP-202"),
    OCP_203("OCP-203"),
    OCP_300("OCP-300"),
    OCP_301("OCP-301"),
    OCP_400("OCP-400")
}
