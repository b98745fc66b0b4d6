/*
 * Apollo model of the SalesOrder fragment. fields describes the four response fields, invoke reads
 * them from a ResponseReader into the data class, and marshaller writes them back by the same
 * positions. fragmentDefinition is the GraphQL text of the selection these fields mirror.
 */
package lansalin

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.model.enums.ValueType

/**
 * Typed result of the TrunkSalesOrder fragment. createdAt is an ISO8601DateTime scalar, so its
 * Kotlin type is whatever the adapter for ValueType.ISO8601DATETIME produces.
 */
data class TrunkSalesOrder(
    val __typename: String,
    val id: String,
    val databaseId: Int,
    val createdAt: Any?,
) {
    companion object {
        /**
         * invoke and marshaller index this array by position 0 to 3, so reordering or inserting an
         * entry means changing both. The fourth argument false makes the first three required;
         * true lets createdAt be absent.
         */
        val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, ValueType.ID, null),
            ResponseField.forInt("databaseId", "databaseId", null, false, null),
            ResponseField.forCustomType("createdAt", "createdAt", null, true, ValueType.ISO8601DATETIME, null),
        )

        val fragmentDefinition: String = "fragment TrunkSalesOrder on SalesOrder {\n" +
                "  __typename\n" +
                "  id\n" +
                "  databaseId\n" +
                "  createdAt\n" +
                "}"

        /**
         * Each !! turns a missing required value into a NullPointerException. createdAt is read
         * without one, so an absent value stays null.
         */
        operator fun invoke(reader: ResponseReader): TrunkSalesOrder = TrunkSalesOrder(
            __typename = reader.readString(fields[0])!!,
            id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
            databaseId = reader.readInt(fields[2])!!,
            createdAt = reader.readCustomType<Any>(fields[3] as ResponseField.CustomTypeField),
        )
    }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(fields[0], __typename)
        writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
        writer.writeInt(fields[2], databaseId)
        writer.writeCustom(fields[3] as ResponseField.CustomTypeField, createdAt)
    }
}
