/*
 * Looks up one product by ID through the GraphQL node field and maps the result onto the
 * SwapProduct fragment, as an Apollo Query. productId is the only variable, and it goes in the
 * body built by composeRequestBody. On the way back, each parse overload reaches
 * SimpleOperationResponseParser, which passes a reader to responseFieldMapper and from there to
 * Data, Node and Fragments in turn. The marshallers walk that chain in the opposite direction, and
 * every nested class reads and writes through its own RESPONSE_FIELDS.
 */
package app.cart.query

import lansalin.SwapProduct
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
 * Equality and hashing come from productId alone, and the variables object below derives from it.
 */
data class FetchStyleSwapsProductDetailsQuery(
    val productId: String
) : Query<FetchStyleSwapsProductDetailsQuery.Data, FetchStyleSwapsProductDetailsQuery.Data, Operation.Variables> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Apollo's composer assembles the body from this query's name, operationId, queryDocument and
     * variables, and it omits the document when withQueryDocument is false.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    // Parsing a whole response body, and composing a body with the default adapters.
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * The ByteString forms copy into a new okio Buffer and then follow the BufferedSource path.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Defaults to a body that is not auto-persisted and that includes the document text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Nothing to wrap, because Data is used for both type parameters of Query.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data.invoke(reader) }

    override fun variables(): Operation.Variables = variables

    /**
     * Excluded from Java serialization, and it reads productId at call time through the closure.
     */
    @Transient private val variables: Operation.Variables = object : Operation.Variables() {
        // The ID goes out as a ValueType.ID custom scalar, and the chosen ScalarTypeAdapters
        // encode it.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeCustom("productId", ValueType.ID, productId)
        }

        override fun valueMap(): Map<String, Any?> {
            // For productId = "p9" this yields {productId=p9}, with insertion order kept by
            // LinkedHashMap.
            val result = LinkedHashMap<String, Any?>()
            result["productId"] = productId
            return result
        }
    }

    /**
     * node is null when the server finds nothing or returns null for productId.
     */
    data class Data(
        val node: Node?
    ) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], node?.marshaller())
        }

        data class Node(
            val __typename: String,
            val fragments: Fragments
        ) {

            /**
             * __typename is written before the fragment's fields, which join the same object.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }

            data class Fragments(
                val swapProduct: SwapProduct?
            ) {

                /**
                 * A null swapProduct, meaning the node was not a Product, is passed straight to
                 * writeFragment.
                 */
                fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                    writer.writeFragment(swapProduct?.marshaller())
                }

                companion object {
                    /**
                     * Limits the SwapProduct fragment to nodes whose __typename is Product.
                     */
                    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", listOf(
                            ResponseField.Condition.typeCondition(arrayOf("Product"))))
                    )

                    operator fun invoke(reader: ResponseReader): Fragments {
                        // Returns null for non-Product nodes; for a Product,
                        // SwapProduct.fromResponse reads the fragment's fields from the node's
                        // reader.
                        val swapProduct = reader.readFragment(RESPONSE_FIELDS[0]) { SwapProduct.fromResponse(it) }
                        return Fragments(swapProduct)
                    }
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
                )

                operator fun invoke(reader: ResponseReader): Node {
                    // A null or absent __typename throws here through !!, rather than producing a
                    // Node.
                    val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                    // Uses the node's own reader, because the fragment's fields are spread into
                    // node rather than nested.
                    val fragments = Fragments.invoke(reader)
                    return Node(__typename, fragments)
                }
            }
        }

        companion object {
            /**
             * node takes its id from the productId variable and is marked optional (true), so
             * Data.node may be null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "node",
                    "node",
                    mapOf("id" to mapOf("kind" to "Variable", "variableName" to "productId")),
                    true,
                    null
                )
            )

            operator fun invoke(reader: ResponseReader): Data {
                // The lambda runs only for a non-null node, with a reader scoped to that object.
                val node = reader.readObject(RESPONSE_FIELDS[0]) {
                    Node.invoke(it)
                }
                return Data(node)
            }
        }
    }

    companion object {
        private const val OPERATION_ID: String =
            "87c1053a502c74beb648e6bd0bc17bb8f8e52fc60e4ab3d45bfab3ecfec8f21e"

        /**
         * Only the SwapProduct fragment is declared here, so the selection is the product, its
         * style, its color with default, secondary and swatch images, its size and three price
         * fields; \$ keeps the GraphQL variable out of Kotlin templating.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query FetchStyleSwapsProductDetails(\$productId: ID!) {\n" +
                "  node(id: \$productId) {\n" +
                "    __typename\n" +
                "    ...SwapProduct\n" +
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
         * Equals the operation name in QUERY_DOCUMENT and is sent as operationName.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "FetchStyleSwapsProductDetails"
        }
    }
}
