/*
 * Defines a GraphQL mutation for the Apollo client that adds an add-on product to a shopping cart
 * given by two ID variables. The client builds the request from the query document, operation name
 * and variables; the response is read by Data.invoke down through AddAddonItemToShoppingCart, an
 * optional AddedItem with its ShoppingCart and AddonShoppingCart fragment, and a list of
 * UserError. Each nested class pairs a FIELDS array with a reader-based invoke factory and a
 * marshaller that writes the same fields back, so FIELDS indices must stay in step with both. All
 * parse overloads end in the BufferedSource variant.
 */
package app.addon.options

import lansalin.AddonShoppingCart
import app.model.enums.ValueType as CurrencyTypes
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
 * Being a data class, two instances with the same productId and shoppingCartId compare equal and
 * share a hash code.
 */
data class AddAddonItemToCartMutation(val productId: String, val shoppingCartId: String) :
    Mutation<AddAddonItemToCartMutation.Data, AddAddonItemToCartMutation.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object:Operation.Variables(){
        override fun marshaller(): InputFieldMarshaller {
            // Both values are written as the ID custom scalar through the scalar adapters, and the
            // keys must match $productId and $shoppingCartId in QUERY_DOCUMENT.
            return InputFieldMarshaller.invoke { writer ->
                writer.writeCustom("productId", CurrencyTypes.ID, productId)
                writer.writeCustom("shoppingCartId", CurrencyTypes.ID, shoppingCartId)
            }
        }

        // Exposes the same two values under the same variable names; mutableMapOf keeps insertion
        // order, productId first.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            put("productId", productId)
               put("shoppingCartId", shoppingCartId)
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Fixed operation identifier that the request composer can send alongside or instead of the
     * document when persisted queries are used.
     */
    override fun operationId(): String = "d4d40069cebb49039688aeb29800578c302997eab98a623162587a2e1c2ae3c5"

    /**
     * Data.invoke is the root of response reading; every nested type is reached from it.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader -> Data.Companion.invoke(responseReader)}

    /**
     * The data type and the wrapped type are both Data, so the value is passed through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Delegates to the library composer, which puts the operation name, variables and, depending
     * on the two flags, the document and persisted-query hash into the body.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString  = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    // Parsing a whole response body, and composing a body with the default adapters.
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * The ByteString is copied into an okio Buffer so the BufferedSource overload does the
     * parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Defaults send the full query document and disable persisted queries.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun variables(): Operation.Variables  = variables

    data class ShoppingCart(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * __typename and the fragment fields go into the same writer, giving a flat object that
         * matches how invoke reads the fragment from the same reader.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(FIELDS[0], __typename)
            fragments.marshaller().marshal(writer) }

        companion object  {
            /**
             * Only FIELDS[0] is used by the reads and writes in this class.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): ShoppingCart {
                // The !! throws NullPointerException when __typename is missing or null, since the
                // field is declared non-nullable.
                val __typename = reader.readString(FIELDS[0])!!
                // The fragment data is read from the same object as the cart itself.
                val fragments = Fragments.Companion.invoke(reader)
                return ShoppingCart(
                    __typename, fragments
                )
            }
        }

        data class Fragments(
            val addonShoppingCart: AddonShoppingCart
        ) {
            /**
             * The fragment's fields are written straight onto the enclosing cart object rather
             * than under a nested key.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer -> addonShoppingCart.marshaller().let { writer.writeFragment(it) } }

            companion object {
                private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! means a response whose cart lacks the fragment data fails with
                    // NullPointerException instead of producing a partial cart.
                    val addonShoppingCart = reader.readFragment<AddonShoppingCart>(FIELDS[0]) { reader -> AddonShoppingCart.Companion.invoke(reader) }!!
                    return Fragments(
                        addonShoppingCart
                    )
                }
            }


        }


    }

    data class AddedItem(val __typename: String, val shoppingCart: ShoppingCart) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(FIELDS[0], __typename)
            // The cart is written as a nested object under the "shoppingCart" key from FIELDS[1].
            FIELDS[1].let { shoppingCart.let { it1 -> it1.marshaller().let { it2 -> writer.writeObject(it, it2) } } }
        }

        companion object  {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("shoppingCart", "shoppingCart", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AddedItem {
                val __typename = reader.readString(FIELDS[0])!!
                // shoppingCart is non-nullable in FIELDS, so a null cart in the response throws
                // here.
                val shoppingCart = reader.readObject<ShoppingCart>(FIELDS[1]) { it -> ShoppingCart.Companion.invoke(it) }!!
                return AddedItem(__typename, shoppingCart)
            }
        }
    }

    data class UserError(val __typename: String,
                         val message: String,
                         val path: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeString(FIELDS[1], message)
            // path may be null; a null value is written as null rather than being skipped.
            writer.writeString(FIELDS[2], path)
        }

        companion object  {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("message", "message", null, false, null),
                ResponseField.forString("path", "path", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): UserError {
                val __typename = reader.readString(FIELDS[0])!!
                val message = reader.readString(FIELDS[1])!!
                // No !! here, so a missing or null path yields null while message and __typename
                // stay required.
                val path = reader.readString(FIELDS[2])
                return UserError(__typename, message,
                    path
                )
            }
        }


    }

    data class AddAddonItemToShoppingCart(
        val __typename: String,
        val addedItem: AddedItem?,
        val userErrors: List<UserError>
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(FIELDS[0], __typename)
            // When addedItem is null, a null marshaller is passed, so the field is written as
            // null.
            writer.writeObject(
                FIELDS[1],
                addedItem?.marshaller()
            )
            // Each error is written as an object element in list order; value?.forEach leaves a
            // null list with no elements.
            writer.writeList(FIELDS[2], userErrors) { value, listItemWriter ->
                value?.forEach { item ->
                    listItemWriter.writeObject(item.marshaller())
                }
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("addedItem", "addedItem", null, true, null),
                ResponseField.forList("userErrors", "userErrors", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AddAddonItemToShoppingCart {
                val __typename = reader.readString(FIELDS[0])!!
                // addedItem is nullable in FIELDS and is read without !!, so a null in the
                // response yields null here.
                val addedItem = reader.readObject<AddedItem>(FIELDS[1]) { reader -> AddedItem.Companion.invoke(reader) }
                // Each list element is read as a UserError object; the !! on the list and on every
                // element makes a null list or a null entry throw, while an empty JSON array
                // yields an empty list.
                val userErrors = reader.readList<UserError>(FIELDS[2]) { reader ->
                    reader.readObject<UserError> { reader -> UserError.Companion.invoke(reader) }
                }!!.map { it!! }

                return AddAddonItemToShoppingCart(__typename, addedItem, userErrors)
            }
        }


    }

    data class Data(
        val addAddonItemToShoppingCart: AddAddonItemToShoppingCart?
    ):Operation.Data{
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer -> writer.writeObject(FIELDS[0], addAddonItemToShoppingCart?.marshaller()) }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("addAddonItemToShoppingCart", "addAddonItemToShoppingCart", LinkedHashMap<String, Any?>(2).apply {
                    put("productId", LinkedHashMap<String, Any?>(2).apply {
                        put("kind", "Variable")
                        put("variableName", "productId")
                    })
                    put("shoppingCartId", LinkedHashMap<String, Any?>(2).apply {
                        put("kind", "Variable")
                        put("variableName", "shoppingCartId")
                    })
                }, true, null)
            )

            operator fun invoke(field: ResponseReader): Data {
            // readObject returns null when the field is null in the response, so Data can hold a
            // null result.
            val add = field.readObject(FIELDS[0]){
                reader -> AddAddonItemToShoppingCart.Companion.invoke(reader)
            }

            return Data(add)
             }
        }

    }
    /**
     * Companion holding the operation constants shared by every instance.
     */
    companion object FACTORY {
        private val OPERATION_NAME:OperationName = object : OperationName {
            // Must match the mutation name declared in QUERY_DOCUMENT.
            override fun name(): String = "AddAddonItemToCart"

        }

        /**
         * ${'$'} yields a literal dollar sign, since $ would otherwise start a Kotlin template in
         * a raw string; trimMargin strips everything up to each |, and the minifier collapses the
         * whitespace. The AddonShoppingCart and LansaLin fragment definitions are included because
         * the document spreads them and they must be sent with it.
         */
        private val QUERY_DOCUMENT:String = QueryDocumentMinifier.minify(
            """
                |mutation AddAddonItemToCart(${'$'}productId: ID!, ${'$'}shoppingCartId: ID!) {
                |  addAddonItemToShoppingCart(productId: ${'$'}productId, shoppingCartId: ${'$'}shoppingCartId) {
                |    __typename
                |    addedItem {
                |      __typename
                |      shoppingCart {
                |        __typename
                |        ...AddonShoppingCart
                |      }
                |    }
                |    userErrors {
                |      __typename
                |      message
                |      path
                |    }
                |  }
                |}
                |fragment AddonShoppingCart on ShoppingCart {
                |  __typename
                |  id
                |  databaseId
                |  addonItemLimit
                |  items: itemsV2(origin: ADDON, orderBy: [{direction: ASC, field: ADDED_AT}]) {
                |    __typename
                |    nodes {
                |      __typename
                |      id
                |      databaseId
                |      product {
                |        __typename
                |        ...LansaLin
                |      }
                |    }
                |  }
                |}
                |fragment LansaLin on Product {
                |  __typename
                |  id
                |  databaseId
                |  name
                |  style {
                |    __typename
                |    vendorName
                |  }
                |  productColor {
                |    __typename
                |    id
                |    color
                |    legacyDatabaseId
                |    defaultImage {
                |      __typename
                |      id
                |      url
                |    }
                |    secondaryImages {
                |      __typename
                |      id
                |      url
                |    }
                |  }
                |  productSize {
                |    __typename
                |    id
                |    size
                |  }
                |  currentMarkdown
                |  originalPrice
                |  retailPrice
                |  available
                |}
            """.trimMargin()
        )

        }

}
