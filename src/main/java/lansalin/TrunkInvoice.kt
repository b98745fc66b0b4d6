/*
 * Models an invoice GraphQL fragment and converts it both ways between Apollo response data and
 * immutable Kotlin objects. Each nested data class mirrors one selection set, and its companion
 * Mapper pairs a FIELDS array with a map function that builds an instance from a ResponseReader,
 * while the instance's marshaller writes it back through the same FIELDS entries. Reading starts
 * at TrunkInvoice.map and descends through FulfillmentLocation, ShippingAddress and LineItems,
 * then from each Node into ProductV2, Style, ProductColor and DefaultImage; writing walks the same
 * tree. The FIELDS index used for a property is the contract shared by reading and writing, and
 * required values are asserted with !!, so a missing one throws NullPointerException while
 * mapping.
 */
package lansalin

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.model.enums.ChargeStatus
import app.model.enums.ValueType as CustomType
import app.model.enums.FulfillmentType

/**
 * Root of the object tree. shippingAddress is its only nullable property, matching the only root
 * FIELDS entry marked optional; paidAmount is typed Any because map reads it with
 * readCustomType<Any>, and segment holds the converted enum rather than the raw response string.
 */
data class TrunkInvoice(
        val __typename: String,
        val id: String,
        val databaseId: Int,
        val paidAmount: Any,
        val hasPaidItem: Boolean,
        val segment: FulfillmentType,
        val fulfillmentLocation: FulfillmentLocation,
        val shippingAddress: ShippingAddress?,
        val lineItems: LineItems
) {
    /**
     * locationName is the only nullable property here, in step with the only FIELDS entry whose
     * optional flag is true.
     */
    data class FulfillmentLocation(
            val __typename: String,
            val id: String,
            val locationCode: Int,
            val locationName: String?
    ) {
        /**
         * Returns a deferred writer: nothing is written until the caller runs the marshaller with
         * a writer, and each property goes to the FIELDS entry at the same index map reads it
         * from.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(FIELDS[0], this@FulfillmentLocation.__typename)
                // writeCustom takes a CustomTypeField while FIELDS is typed as plain
                // ResponseField, so the cast is needed; it holds only while index 1 stays a
                // forCustomType entry, otherwise it throws ClassCastException.
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@FulfillmentLocation.id)
                writer.writeInt(FIELDS[2], this@FulfillmentLocation.locationCode)
                writer.writeString(FIELDS[3], this@FulfillmentLocation.locationName)
            }
        }

        companion object Mapper{
            /**
             * Arguments are response name, field name, arguments, optional flag and conditions;
             * reordering entries changes which property each index in marshaller and map refers
             * to.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forInt("locationCode", "locationCode", null, false, null),
                    ResponseField.forString("locationName", "locationName", null, true, null))

            /**
             * Required fields are forced with !!, so a response without locationCode throws
             * NullPointerException, while a null locationName simply becomes a null property.
             */
            fun map(reader: ResponseReader): FulfillmentLocation {
                val __typename = reader.readString(FIELDS[0])!!
                val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                val locationCode = reader.readInt(FIELDS[2])!!
                val locationName = reader.readString(FIELDS[3])

                return FulfillmentLocation(__typename, id, locationCode, locationName)
            }
        }

    }

    /**
     * All three properties are required here, even though the address as a whole may be absent
     * from the invoice.
     */
    data class ShippingAddress(
            val __typename: String,
            val id: String,
            val street: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(FIELDS[0], this@ShippingAddress.__typename)
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@ShippingAddress.id)
                writer.writeString(FIELDS[2], this@ShippingAddress.street)
            }
        }

        companion object Mapper{
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forString("street", "street", null, false, null))

            /**
             * Each read is forced with !!, so any missing field throws rather than producing a
             * partial address.
             */
            fun map(reader: ResponseReader): ShippingAddress {
                val __typename = reader.readString(FIELDS[0])!!
                val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                val street = reader.readString(FIELDS[2])!!

                return ShippingAddress(__typename, id, street)
            }
        }


    }

    /**
     * nodes can be null as a list and per element, and totalCount is read from its own field
     * rather than derived from nodes, so two loaded nodes with totalCount 5 are kept exactly as
     * received.
     */
    data class LineItems(
            val __typename: String,
            val nodes: List<Node?>?,
            val totalCount: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(FIELDS[0], this@LineItems.__typename)
                // When nodes is null the block receives null and writes no items; a null element
                // leads to writeObject with a null marshaller.
                writer.writeList(FIELDS[1], this@LineItems.nodes) { value, listItemWriter ->
                    value?.forEach {
                        listItemWriter.writeObject(it?.marshaller())
                    }
                }
                writer.writeInt(FIELDS[2], this@LineItems.totalCount)
            }
        }

        companion object Mapper{
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("nodes", "nodes", null, true, null),
                    ResponseField.forInt("totalCount", "totalCount", null, false, null))

            fun map(reader: ResponseReader): LineItems {
                val __typename = reader.readString(FIELDS[0])!!
                // readList yields null when the field is null; otherwise each element is read as
                // an object and mapped through Node.map.
                val nodes = reader.readList<Node>(FIELDS[1]) { listItemReader -> listItemReader.readObject<Node> { Node.map(it) } }
                val totalCount = reader.readInt(FIELDS[2])!!
                return LineItems(__typename, nodes, totalCount)
            }
        }
    }

    /**
     * status holds the ChargeStatus converted in map, not the raw string from the response.
     */
    data class Node(
            val  __typename: String,
            val  id: String,
            val  productV2: ProductV2,
            val  status: ChargeStatus
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(FIELDS[0], this@Node.__typename)
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@Node.id)
                writer.writeObject(FIELDS[2], this@Node.productV2.marshaller())
                // The enum is written as its rawValue string; map reads the same field with
                // readString and converts it back, so the round trip goes through that raw string.
                writer.writeString(FIELDS[3], this@Node.status.rawValue)
            }
        }
        companion object  Mapper{
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forObject("productV2", "productV2", null, false, null),
                    ResponseField.forEnum("status", "status", null, false, null))

            fun map(reader: ResponseReader): Node {
                val __typename = reader.readString(FIELDS[0])!!
                val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                // productV2 is declared non-optional, so an absent object fails here with
                // NullPointerException.
                val productV2 = reader.readObject<ProductV2>(FIELDS[2]) { ProductV2.map(it) }!!
                val status = reader.readString(FIELDS[3])!!


                // The raw status string is turned into a ChargeStatus only at construction time.
                return Node(__typename, id, productV2,  ChargeStatus.safeValueOf(status) )
            }
        }
    }

    /**
     * name is the only nullable property; style and productColor are required nested objects.
     */
    data class ProductV2(
            val __typename: String,
            val id: String,
            val name: String?,
            val style: Style,
            val productColor: ProductColor
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(FIELDS[0],this@ProductV2.__typename)
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@ProductV2.id)
                writer.writeString(FIELDS[2], this@ProductV2.name)
                // Nested marshallers are built eagerly here, but each one writes only when the
                // enclosing writer runs it.
                writer.writeObject(FIELDS[3], this@ProductV2.style.marshaller())
                writer.writeObject(FIELDS[4], this@ProductV2.productColor.marshaller())
            }
        }

        companion object  Mapper{
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forString("name", "name", null, true, null),
                    ResponseField.forObject("style", "style", null, false, null),
                    ResponseField.forObject("productColor", "productColor", null, false, null))


            fun map(reader: ResponseReader): ProductV2 {
                val __typename = reader.readString(FIELDS[0])!!
                val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                val name = reader.readString(FIELDS[2])
                // Both nested objects are forced with !!, matching their non-optional FIELDS
                // entries.
                val style = reader.readObject<Style>(FIELDS[3]) { Style.map(it) }!!
                val productColor = reader.readObject<ProductColor>(FIELDS[4]) { ProductColor.map(it) }!!

                return ProductV2(__typename, id, name, style, productColor)
            }
        }
    }

    /**
     * vendorName may be null, matching its optional FIELDS entry.
     */
    data class Style(
            val __typename: String,
            val vendorName: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(FIELDS[0], this@Style.__typename)
                writer.writeString(FIELDS[1], this@Style.vendorName)
            }
        }
        companion object Mapper{
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("vendorName", "vendorName", null, true, null))

            fun map(reader: ResponseReader): Style {
                val __typename = reader.readString(FIELDS[0])!!
                // No !! here, so a missing vendorName becomes null instead of failing.
                val vendorName = reader.readString(FIELDS[1])

                return Style(__typename, vendorName)
            }
        }
    }

    /**
     * defaultImage is the one optional nested object in this branch of the tree.
     */
    data class ProductColor(
            val __typename: String,
            val defaultImage: DefaultImage?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(FIELDS[0], this@ProductColor.__typename)
                // A null defaultImage passes a null marshaller to writeObject instead of skipping
                // the field.
                writer.writeObject(FIELDS[1], this@ProductColor.defaultImage?.marshaller())
            }
        }

        companion object Mapper{
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("defaultImage", "defaultImage", null, true, null))


            fun map(reader: ResponseReader): ProductColor {
                val __typename = reader.readString(FIELDS[0])!!
                // Without !!, an absent image yields null and DefaultImage.map is not reached for
                // it.
                val defaultImage = reader.readObject<DefaultImage>(FIELDS[1]) { DefaultImage.map(it) }

                return ProductColor(__typename, defaultImage)
            }
        }
    }

    /**
     * url is nullable, so an image object can exist with no address.
     */
    data class DefaultImage(
            val __typename: String,
            val url: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(FIELDS[0], this@DefaultImage.__typename)
                writer.writeString(FIELDS[1], this@DefaultImage.url)
            }
        }
        companion object Mapper{
            private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("url", "url", null, true, null))

            fun map(reader: ResponseReader): DefaultImage {
                val __typename = reader.readString(FIELDS[0])!!
                val url = reader.readString(FIELDS[1])

                return DefaultImage(__typename, url)
            }
        }
    }

    /**
     * Writes the root in FIELDS order; segment goes out as its rawValue, paidAmount through
     * writeCustom with the USD custom type declared in FIELDS, and the three nested objects
     * through their own marshallers.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
            writer ->
            writer.writeString(FIELDS[0], this@TrunkInvoice.__typename)
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@TrunkInvoice.id)
            writer.writeInt(FIELDS[2], this@TrunkInvoice.databaseId)
            writer.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, this@TrunkInvoice.paidAmount)
            writer.writeBoolean(FIELDS[4], this@TrunkInvoice.hasPaidItem)
            writer.writeString(FIELDS[5], this@TrunkInvoice.segment.rawValue)
            writer.writeObject(FIELDS[6], this@TrunkInvoice.fulfillmentLocation.marshaller())
            // shippingAddress may be null, in which case writeObject receives a null marshaller.
            writer.writeObject(FIELDS[7], this@TrunkInvoice.shippingAddress?.marshaller())
            writer.writeObject(FIELDS[8], this@TrunkInvoice.lineItems.marshaller())
        }
    }


    companion object Mapper{
        /**
         * Only the lineItems entry carries arguments: a scope list holding
         * EXCLUDING_HOME_TRY_ON_FEE, the same argument written in the fragment text below. These
         * entries and the selection sets in FRAGMENT_DEFINITION must describe the same fields, or
         * the forced reads in map can fail.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename","__typename", null, false, null),
                ResponseField.forCustomType("id","id", null, false,CustomType.ID, null),
                ResponseField.forInt("databaseId","databaseId", null, false,null),
                ResponseField.forCustomType("paidAmount","paidAmount", null, false, CustomType.USD, null),
                ResponseField.forBoolean("hasPaidItem","hasPaidItem", null, false, null),
                ResponseField.forEnum("segment","segment", null, false, null),
                ResponseField.forObject("fulfillmentLocation","fulfillmentLocation", null, false, null),
                ResponseField.forObject("shippingAddress","shippingAddress", null, true,null),
                ResponseField.forObject("lineItems","lineItems", mapOf<String,Any>("scope" to listOf<Any>("EXCLUDING_HOME_TRY_ON_FEE")), false, null))

        // GraphQL source of this fragment
        private val FRAGMENT_DEFINITION: String = "fragment TrunkInvoice on Invoice {\n  __typename\n  id\n  databaseId\n  paidAmount\n  hasPaidItem\n  segment\n  fulfillmentLocation {\n    __typename\n    id\n    locationCode\n    locationName\n  }\n  shippingAddress {\n    __typename\n    id\n    street\n  }\n  lineItems(scope: [EXCLUDING_HOME_TRY_ON_FEE]) {\n    __typename\n    nodes {\n      __typename\n      id\n      productV2 {\n        __typename\n        id\n        name\n        style {\n          __typename\n          vendorName\n        }\n        productColor {\n          __typename\n          defaultImage {\n            __typename\n            url\n          }\n        }\n      }\n      status\n    }\n    totalCount\n  }\n}"

        /**
         * Arguments are passed positionally in the constructor's order, so FIELDS indexes, reads
         * and parameters have to stay aligned. Required fields are forced with !!, shippingAddress
         * may stay null, and segment is converted from its raw string via
         * FulfillmentType.safeValueOf.
         */
        fun map(reader: ResponseReader) : TrunkInvoice{
            return TrunkInvoice(
                    reader.readString(FIELDS[0])!! ,
                    reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                    reader.readInt(FIELDS[2])!!,
                    reader.readCustomType<Any>(FIELDS[3] as ResponseField.CustomTypeField)!!,
                    reader.readBoolean(FIELDS[4])!!,
                    FulfillmentType.safeValueOf(reader.readString(FIELDS[5])!!),
                    reader.readObject(FIELDS[6]) { FulfillmentLocation.map(it) }!!,
                    reader.readObject(FIELDS[7]) { ShippingAddress.map(it) },
                    reader.readObject(FIELDS[8]) { LineItems.map(it) }!!
            )

        }
    }
}
