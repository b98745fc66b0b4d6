/*
 * Fetches one shopping cart by ID through the GraphQL node field, as an Apollo Query. The
 * constructor's shoppingCartId is the only variable, and composeRequestBody sends it beside the
 * minified query document. Every parse overload ends in SimpleOperationResponseParser, which calls
 * responseFieldMapper, so parsing descends Data, then Node, then Fragments, where the ShoppingCart
 * fragment is built by ShoppingCart.map. The marshallers retrace the same chain to write a Data
 * back out. Each nested class keeps its own RESPONSE_FIELDS, so reading and writing use the same
 * field descriptors.
 */
package app.cart.query

import lansalin.ShoppingCart
import app.model.enums.ValueType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.Transient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * As a data class, two queries with the same shoppingCartId are equal and hash alike, and the
 * variables object below is derived from that one property.
 */
data class FetchShoppingCartQuery(
    val shoppingCartId: String
) : Query<FetchShoppingCartQuery.Data, FetchShoppingCartQuery.Data, Operation.Variables> {

    /**
     * Returns the fixed OPERATION_ID, which the body composer reads when autoPersistQueries is
     * true.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Delegates to Apollo's composer, which reads name, operationId, queryDocument and the
     * variables marshaller from this query; with withQueryDocument false the document text is left
     * out of the body.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this,
        autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    // Parsing a whole response body, and composing a body with the default adapters.
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Wraps the bytes in a fresh okio Buffer so that the ByteString overloads reuse the
     * BufferedSource path.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Fixes autoPersistQueries to false and withQueryDocument to true, so the body always carries
     * the full minified document.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Data is both the raw and the wrapped type parameter of Query, so it passes through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * SimpleOperationResponseParser calls this with a reader over the response data, and
     * Data.invoke builds the object tree from it.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data.invoke(reader) }

    override fun variables(): Operation.Variables = variables

    @Transient private val variables: Operation.Variables = object : Operation.Variables() {
        // Writes the ID as a custom scalar under ValueType.ID, so the supplied ScalarTypeAdapters
        // decide how it is encoded in the request.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeCustom("shoppingCartId", ValueType.ID, shoppingCartId)
        }

        override fun valueMap(): Map<String, Any?> {
            // LinkedHashMap keeps insertion order; for shoppingCartId = "c1" the map is
            // {shoppingCartId=c1}.
            val result = LinkedHashMap<String, Any?>()
            result["shoppingCartId"] = shoppingCartId
            return result
        }
    }

    /**
     * Root of the response; node is null when the server returns null for the requested ID.
     */
    data class Data(
        val node: Node?
    ) : Operation.Data {

        /**
         * Writes node under the same descriptor used for reading, and a null node is written as
         * null.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], node?.marshaller())
        }

        /**
         * __typename is required, while fragments holds the ShoppingCart view, which is present
         * only when the node's type matches.
         */
        data class Node(
            val __typename: String,
            val fragments: Fragments
        ) {

            /**
             * Writes __typename first, then lets the fragment marshaller add the ShoppingCart
             * fields to the same writer, so they sit flat inside this object.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }

            data class Fragments(
                val shoppingCart: ShoppingCart?
            ) {

                /**
                 * Passes null when the node was not read as a ShoppingCart.
                 */
                fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                    writer.writeFragment(shoppingCart?.marshaller())
                }

                companion object {
                    /**
                     * The type condition restricts this fragment to nodes whose __typename is
                     * ShoppingCart.
                     */
                    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", listOf(
                            ResponseField.Condition.typeCondition(arrayOf("ShoppingCart"))))
                    )

                    operator fun invoke(reader: ResponseReader): Fragments {
                        // readFragment yields null when the condition does not match, such as a
                        // node of another type under that ID; otherwise ShoppingCart.map reads the
                        // fragment fields from the same reader.
                        val shoppingCart = reader.readFragment(RESPONSE_FIELDS[0]) { ShoppingCart.map(it) }
                        return Fragments(shoppingCart)
                    }
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
                )

                operator fun invoke(reader: ResponseReader): Node {
                    // The !! turns a missing __typename into a NullPointerException, so a node
                    // without it fails parsing instead of producing a Node.
                    val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                    // Fragment fields are spread directly into node, so Fragments reads from this
                    // same reader rather than from a nested object.
                    val fragments = Fragments.invoke(reader)
                    return Node(__typename, fragments)
                }
            }
        }

        companion object {
            /**
             * The id argument is a variable reference resolved from the query variables, and true
             * marks node as optional, matching the nullable Data.node.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "node",
                    "node",
                    mapOf("id" to mapOf("kind" to "Variable", "variableName" to "shoppingCartId")),
                    true,
                    null
                )
            )

            operator fun invoke(reader: ResponseReader): Data {
                // readObject hands the lambda a reader scoped to the node object and returns null
                // without calling it when node is null.
                val node = reader.readObject(RESPONSE_FIELDS[0]) {
                    Node.invoke(it)
                }
                return Data(node)
            }
        }
    }

    companion object {
        private const val OPERATION_ID: String =
            "d87b4d4bd29711bad3f98d08cff857f0f5bbaa1ea7ea452a893fa0d8330dc796"

        /**
         * Minified once at class load; \$ escapes Kotlin templating so the text keeps GraphQL
         * variable syntax. Items are aliased from itemsV2 and sorted by ADDED_AT ascending, and
         * replacementHistory(last: 1) fetches only the latest replacement; both it and the current
         * product use the SwapProduct selection.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query FetchShoppingCart(\$shoppingCartId: ID!) {\n" +
                "  node(id: \$shoppingCartId) {\n" +
                "    __typename\n" +
                "    ...ShoppingCart\n" +
                "  }\n" +
                "}\n" +
                "fragment ShoppingCart on ShoppingCart {\n" +
                "  __typename\n" +
                "  id\n" +
                "  databaseId\n" +
                "  items: itemsV2(orderBy: [{ direction: ASC, field: ADDED_AT }]) {\n" +
                "    __typename\n" +
                "    nodes {\n" +
                "      __typename\n" +
                "      id\n" +
                "      databaseId\n" +
                "      replacementHistory(last: 1) {\n" +
                "        __typename\n" +
                "        nodes {\n" +
                "          __typename\n" +
                "          ...SwapProduct\n" +
                "        }\n" +
                "      }\n" +
                "      product {\n" +
                "        __typename\n" +
                "        ...SwapProduct\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment SwapProduct on Product {\n" +
                "  __typename\n" +
                "  id\n" +
                "  databaseId\n" +
                "  available\n" +
                "  name\n" +
                "  style {\n" +
                "    __typename\n" +
                "    vendorName\n" +
                "    legacyDatabaseId\n" +
                "  }\n" +
                "  productColor {\n" +
                "    __typename\n" +
                "    id\n" +
                "    color\n" +
                "    legacyDatabaseId\n" +
                "    defaultImage {\n" +
                "      __typename\n" +
                "      id\n" +
                "      url\n" +
                "    }\n" +
                "    secondaryImages {\n" +
                "      __typename\n" +
                "      id\n" +
                "      url\n" +
                "    }\n" +
                "    swatch {\n" +
                "      __typename\n" +
                "      id\n" +
                "      url\n" +
                "    }\n" +
                "  }\n" +
                "  productSize {\n" +
                "    __typename\n" +
                "    id\n" +
                "    size\n" +
                "  }\n" +
                "  currentMarkdown\n" +
                "  originalPrice\n" +
                "  retailPrice\n" +
                "}")

        /**
         * Matches the operation name declared in QUERY_DOCUMENT; the composer sends it as the
         * request's operationName.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "FetchShoppingCart"
        }
    }
}
