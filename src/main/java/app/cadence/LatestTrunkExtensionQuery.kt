/*
 * Fetches a member's latest trunk, with that trunk's shopping cart and optional extension due
 * date, through a GraphQL query that takes no variables. The outer class gives Apollo the minified
 * document, the operation name and id, and the request body. A response goes through
 * SimpleOperationResponseParser to DataMapper and then to Data.fromResponse, which reads Member,
 * then LatestTrunk, then ShoppingCart and TrunkExtension. Each nested type keeps a private FIELDS
 * array that its fromResponse reads and its marshaller writes by the same indexes, so reordering
 * an array changes both directions at once.
 */
package app.cadence

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import app.model.enums.ValueType

/**
 * Both type arguments are Data because wrapData hands back the parsed data unchanged, and
 * Operation.Variables is used since the query declares no parameters.
 */
class LatestTrunkExtensionQuery : Query<LatestTrunkExtensionQuery.Data, LatestTrunkExtensionQuery.Data, Operation.Variables> {

    override fun operationId(): String {
        // Fixed identifier string for this operation; since there are no variables it is the same
        // for every request.
        return "c5811c616bef707fdc99f3dae3d6de64f3d145a59269531a89dbfcc1e02961d8"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        // The document declares no parameters, so the shared empty variables object is returned.
        return Operation.EMPTY_VARIABLES
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return DataMapper()
    }

    /**
     * Identity mapping: the parsed Data object is itself the result callers receive.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // The flags pass through unchanged, so the caller decides whether the id, the document or
        // both go into the body.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    // Parsing a whole response body, and composing a body with the default adapters.
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Defaults to autoPersistQueries false and withQueryDocument true, so the full query text is
     * always included.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    data class Data(
        val member: Member
    ) : Operation.Data {

        // Writes member under FIELDS[0], the same descriptor fromResponse reads, so a Data can be
        // serialized back into response form.
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(FIELDS[0], member.marshaller())
            }
        }

        companion object {
            /**
             * The fourth argument false marks member as non-optional; the null arguments mean the
             * field has no arguments and no conditions.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("member", "member", null, false, null)
            )

            fun fromResponse(reader: ResponseReader): Data {
                return Data(
                    member = reader.readObject<Member>(FIELDS[0]) { Member.fromResponse(it) }!!
                )
            }
        }
    }

    data class Member(
        val __typename: String,
        val latestTrunk: LatestTrunk?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                // A null latestTrunk passes a null marshaller, so the field is written as null
                // rather than skipped.
                writer.writeObject(FIELDS[1], latestTrunk?.marshaller())
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("latestTrunk", "latestTrunk", null, true, null)
            )

            fun fromResponse(reader: ResponseReader): Member {
                return Member(
                    __typename = reader.readString(FIELDS[0])!!,
                    latestTrunk = reader.readObject<LatestTrunk>(FIELDS[1]) { LatestTrunk.fromResponse(it) }
                )
            }
        }
    }

    data class LatestTrunk(
        val __typename: String,
        val id: String,
        val shoppingCart: ShoppingCart,
        val trunkExtension: TrunkExtension?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                // writeCustom needs a CustomTypeField; the cast holds only while FIELDS[1] is
                // built with forCustomType.
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeObject(FIELDS[2], shoppingCart.marshaller())
                writer.writeObject(FIELDS[3], trunkExtension?.marshaller())
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, ValueType.ID, null),
                ResponseField.forObject("shoppingCart", "shoppingCart", null, false, null),
                ResponseField.forObject("trunkExtension", "trunkExtension", null, true, null)
            )

            fun fromResponse(reader: ResponseReader): LatestTrunk {
                return LatestTrunk(
                    __typename = reader.readString(FIELDS[0])!!,
                    id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                    shoppingCart = reader.readObject<ShoppingCart>(FIELDS[2]) { ShoppingCart.fromResponse(it) }!!,
                    trunkExtension = reader.readObject<TrunkExtension>(FIELDS[3]) { TrunkExtension.fromResponse(it) }
                )
            }
        }
    }

    /**
     * Carries only the cart's typename and id, the two fields the query selects under
     * shoppingCart.
     */
    data class ShoppingCart(
        val __typename: String,
        val id: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                // Same cast rule as in LatestTrunk: FIELDS[1] must stay a custom-type field for
                // this line to work.
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, ValueType.ID, null)
            )

            fun fromResponse(reader: ResponseReader): ShoppingCart {
                return ShoppingCart(
                    __typename = reader.readString(FIELDS[0])!!,
                    id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                )
            }
        }
    }

    /**
     * extensionDueDate is typed Any because its runtime type comes from whatever adapter the
     * ScalarTypeAdapters given to parse holds for ISO8601DATETIME.
     */
    data class TrunkExtension(
        val __typename: String,
        val extensionDueDate: Any
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                // The value is handed back to the same custom-type path, so whatever object the
                // date adapter produced is written out again through that adapter.
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, extensionDueDate)
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("extensionDueDate", "extensionDueDate", null, false, ValueType.ISO8601DATETIME, null)
            )

            fun fromResponse(reader: ResponseReader): TrunkExtension {
                return TrunkExtension(
                    __typename = reader.readString(FIELDS[0])!!,
                    extensionDueDate = reader.readCustomType<Any>(FIELDS[1] as ResponseField.CustomTypeField)!!
                )
            }
        }
    }

    /**
     * Entry point the parser calls with the reader positioned at the response's data object.
     */
    class DataMapper : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            return Data.fromResponse(responseReader)
        }
    }

    companion object {
        /**
         * Minified once when the companion object is initialized; every selection set asks for
         * __typename, which is why each nested type has a __typename property and FIELDS[0] entry.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query LatestTrunkExtension {\n" +
                    "  member {\n" +
                    "    __typename\n" +
                    "    latestTrunk {\n" +
                    "      __typename\n" +
                    "      id\n" +
                    "      shoppingCart {\n" +
                    "        __typename\n" +
                    "        id\n" +
                    "      }\n" +
                    "      trunkExtension {\n" +
                    "        __typename\n" +
                    "        extensionDueDate\n" +
                    "      }\n" +
                    "    }\n" +
                    "  }\n" +
                    "}"
        )

        /**
         * Returns the same name as the query declared in QUERY_DOCUMENT, so the two must be
         * changed together.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "LatestTrunkExtension"
            }
        }
    }
}
