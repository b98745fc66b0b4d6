/*
 * Custom scalar types that each pair a schema type name with a Kotlin class name, with ID mapped
 * to kotlin.String and the other three to kotlin.Any.
 */
package app.model.enums

import com.apollographql.apollo.api.ScalarType

enum class ValueType : ScalarType {
  ID {
    override fun className() = "kotlin.String"

    override fun typeName() = "ID"
  },
  ISO8601DATE {
    override fun className() = "kotlin.Any"

    override fun typeName() = "ISO8601Date"
  },
  ISO8601DATETIME {
    override fun className() = "kotlin.Any"

    override fun typeName() = "ISO8601DateTime"
  },
  USD {
    override fun className() = "kotlin.Any"

    override fun typeName() = "USD"
  };
}
