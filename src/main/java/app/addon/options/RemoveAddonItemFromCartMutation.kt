/*
 * Builds and decodes the GraphQL mutation that removes one add-on item from the shopping cart,
 * given that item's ID. The constructor value feeds the variables object, which the request-body
 * composer writes under the name addonShoppingCartItemId. The Data field definitions refer to that
 * same variable name. A response goes through SimpleOperationResponseParser into Data.fromReader.
 * From there it descends through RemoveAddonItemFromShoppingCart, RemovedItem and ShoppingCart to
 * the AddonShoppingCart fragment, with userErrors read alongside removedItem. Each nested type
 * pairs a fromReader with a marshaller that writes the same fields back, and both use that type's
 * own FIELD_DEFINITIONS array.
 */
package app.addon.options

import lansalin.AddonShoppingCart
import app.model.enums.ValueType as CustomType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Holds the single input, the cart item ID, and that ID is the whole identity that equals,
 * hashCode and toString work from.
 */
class RemoveAddonItemFromCartMutation(
    public val addonShoppingCartItemId: String
) : Mutation<RemoveAddonItemFromCartMutation.Data, RemoveAddonItemFromCartMutation.Data,
    Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Writes the ID through the ID custom scalar type, so the ScalarTypeAdapters given to the
    // composer decide how the string is encoded; the key matches $addonShoppingCartItemId in
    // OPERATION_DOCUMENT.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      `writer`.writeCustom("addonShoppingCartItemId", CustomType.ID,
          addonShoppingCartItemId)
    }

    // Same single entry as the marshaller, as a plain map: an ID of "abc" gives
    // {addonShoppingCartItemId=abc}.
    override fun valueMap(): Map<String, Any> = mutableMapOf(
            "addonShoppingCartItemId" to addonShoppingCartItemId
        )
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Constant identifier for this operation, available to OperationRequestBodyComposer when
   * persisted queries are requested.
   */
  override fun operationId(): String =
      "733da13070b2e6228c8b8e49991f26acb0092f67156203e5e783a6f560d6d2d0"

  override fun queryDocument(): String = OPERATION_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * Data and the wrapped type are the same class here, so parsed data passes through unchanged,
   * null included.
   */
  override fun wrapData(`data`: Data?): Data? = data

  /**
   * Entry point for parsing: the response's data object is handed to Data.fromReader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.fromReader(responseReader)
  }

  /**
   * autoPersistQueries and withQueryDocument pass straight to the composer; the shorter overloads
   * below fix them at false and true, so those overloads always send the full document.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
          scalarTypeAdapters)

  // Parsing a whole response body, and composing a body with the default adapters.
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * The ByteString is written into a fresh Buffer so it takes the same BufferedSource path as a
   * stream.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
  /**
   * Overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Chain for the no-argument form: composeRequestBody() goes to the DEFAULT adapters, then to
   * autoPersistQueries false and withQueryDocument true.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Only the item ID is compared, and the variables object is ignored. Two instances built with
   * "42" are equal, while one built with "43" is not.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other is RemoveAddonItemFromCartMutation) {
      if (this.addonShoppingCartItemId != other.addonShoppingCartItemId) {
          return false
      }
      return true
    }
    return false
  }

  /**
   * Hashes the one field equals compares, keeping the two consistent.
   */
  override fun hashCode(): Int = addonShoppingCartItemId.hashCode()

  override fun toString(): String =
      "RemoveAddonItemFromCartMutation(addonShoppingCartItemId=${this.addonShoppingCartItemId})"

  /**
   * Root of the response; removeAddonItemFromShoppingCart may be null because its field definition
   * below is marked nullable.
   */
  public data class Data(
    public val removeAddonItemFromShoppingCart: RemoveAddonItemFromShoppingCart?
  ) : Operation.Data {
    /**
     * A null payload is written as a null object rather than left out.
     */
    override fun marshaller(): Marshaller = Marshaller { writer ->
      `writer`.writeObject(FIELD_DEFINITIONS[0],
          removeAddonItemFromShoppingCart?.marshaller())
    }

    public companion object {
      /**
       * The argument map binds the server argument addonItemId to the operation variable
       * addonShoppingCartItemId; the two names differ and each must match OPERATION_DOCUMENT as
       * written.
       */
      private val FIELD_DEFINITIONS: Array<ResponseField> = arrayOf(
              ResponseField.forObject(
                      "removeAddonItemFromShoppingCart",
                      "removeAddonItemFromShoppingCart",
                      mapOf<String, Any>(
                              "addonItemId" to mapOf<String, Any>(
                                      "kind" to "Variable",
                                      "variableName" to "addonShoppingCartItemId"
                              )
                      ),
                      true,
                      null
              )
          )

      public fun fromReader(reader: ResponseReader): Data {
        return Data(
            reader.readObject<RemoveAddonItemFromShoppingCart>(FIELD_DEFINITIONS[0]) { reader ->
          RemoveAddonItemFromShoppingCart.fromReader(
              reader)
        })
      }
    }
  }

  /**
   * Mutation payload: removedItem is nullable and userErrors is not, so a response can carry
   * errors with no removed item.
   */
  public data class RemoveAddonItemFromShoppingCart(
    public val __typename: String,
    public val removedItem: RemovedItem?,
    public val userErrors: List<UserError>
  ) {
    public fun marshaller(): Marshaller = Marshaller { writer ->
      `writer`.writeString(FIELD_DEFINITIONS[0], __typename)
      `writer`.writeObject(FIELD_DEFINITIONS[1], removedItem?.marshaller())
      // Each error is written as an object through its own marshaller, in list order.
      `writer`.writeList(FIELD_DEFINITIONS[2], userErrors) { value, listItemWriter ->
        value?.forEach { `value` ->
          listItemWriter.writeObject(`value`.marshaller())
        }
      }
    }

    public companion object {
      private val FIELD_DEFINITIONS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forObject("removedItem", "removedItem", null, true, null),
              ResponseField.forList("userErrors", "userErrors", null, false, null)
          )

      /**
       * __typename and the userErrors list are forced with !!, as is each list element. A missing
       * value, or a null inside userErrors, therefore throws NullPointerException; only
       * removedItem may be absent.
       */
      public fun fromReader(reader: ResponseReader): RemoveAddonItemFromShoppingCart {
        return RemoveAddonItemFromShoppingCart(
            reader.readString(FIELD_DEFINITIONS[0])!!,
                reader.readObject<RemovedItem>(FIELD_DEFINITIONS[1]) { reader ->
                  RemovedItem.fromReader(
              reader)
        },
                reader.readList<UserError>(FIELD_DEFINITIONS[2]) { reader ->
                  reader!!.readObject<UserError> { reader ->
                    UserError.fromReader(reader)
                  }
                }!!.map { it!! })
      }
    }
  }

  /**
   * When present, a removed item always carries the resulting cart, since shoppingCart has no null
   * case.
   */
  public data class RemovedItem(
    public val __typename: String,
    public val shoppingCart: ShoppingCart
  ) {
    public fun marshaller(): Marshaller = Marshaller { writer ->
      `writer`.writeString(FIELD_DEFINITIONS[0], __typename)
      `writer`.writeObject(FIELD_DEFINITIONS[1], shoppingCart.marshaller())
    }

    public companion object {
      private val FIELD_DEFINITIONS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forObject("shoppingCart", "shoppingCart", null, false, null)
          )

      /**
       * The readObject result is forced with !!, so a null shoppingCart in the response throws
       * instead of producing a RemovedItem.
       */
      public fun fromReader(reader: ResponseReader): RemovedItem {
        return RemovedItem(
            reader.readString(FIELD_DEFINITIONS[0])!!,
                reader.readObject<ShoppingCart>(FIELD_DEFINITIONS[1]) { reader ->
                  ShoppingCart.fromReader(
              reader)
        }!!)
      }
    }
  }

  /**
   * Apart from __typename, the cart's fields live in the AddonShoppingCart fragment held by
   * fragments.
   */
  public data class ShoppingCart(
    public val __typename: String,
    public val fragments: Fragments
  ) {
    public fun marshaller(): Marshaller = Marshaller { writer ->
      `writer`.writeString(FIELD_DEFINITIONS[0], __typename)
      // The fragment writes into the same writer as __typename, mirroring how fromReader reads the
      // fragment from the same reader instead of a nested object.
      fragments.marshaller().marshal(writer)
    }

    public companion object {
      private val FIELD_DEFINITIONS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Fragments.fromReader receives this same reader, so the fragment's fields are read at the
       * cart's own level, where the ...AddonShoppingCart spread in OPERATION_DOCUMENT places them.
       */
      public fun fromReader(reader: ResponseReader): ShoppingCart {
        return ShoppingCart(
            reader.readString(FIELD_DEFINITIONS[0])!!,
                Fragments.fromReader(reader)
        )
      }
    }

    public data class Fragments(
      public val addonShoppingCart: AddonShoppingCart
    ) {
      /**
       * Hands the fragment's fields to addonShoppingCart's marshaller, writing them at the current
       * level.
       */
      public fun marshaller(): Marshaller = Marshaller { writer ->
        `writer`.writeFragment(addonShoppingCart.marshaller())
      }

      public companion object {
        private val FIELD_DEFINITIONS: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null)
            )

        /**
         * The fragment is required: a null from readFragment fails on !!, otherwise the value
         * comes from AddonShoppingCart.invoke applied to the reader.
         */
        public fun fromReader(reader: ResponseReader): Fragments {
          return Fragments(
              reader.readFragment<AddonShoppingCart>(FIELD_DEFINITIONS[0]) { reader ->
            AddonShoppingCart.invoke(
                reader)
          }!!)
        }
      }
    }
  }

  /**
   * One problem reported by the server; message is required, path may be null.
   */
  public data class UserError(
    public val __typename: String,
    public val message: String,
    public val path: String?
  ) {
    public fun marshaller(): Marshaller = Marshaller { writer ->
      `writer`.writeString(FIELD_DEFINITIONS[0], __typename)
      `writer`.writeString(FIELD_DEFINITIONS[1], message)
      `writer`.writeString(FIELD_DEFINITIONS[2], path)
    }

    public companion object {
      private val FIELD_DEFINITIONS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("message", "message", null, false, null),
              ResponseField.forString("path", "path", null, true, null)
          )

      /**
       * path is read without !!, so a missing path yields null, while a missing __typename or
       * message throws.
       */
      public fun fromReader(reader: ResponseReader): UserError {
        return UserError(
            reader.readString(FIELD_DEFINITIONS[0])!!,
                reader.readString(FIELD_DEFINITIONS[1])!!,
                reader.readString(FIELD_DEFINITIONS[2])
        )
      }
    }
  }

  public companion object {
    /**
     * The AddonShoppingCart and LansaLin fragments must travel with the mutation since the
     * selection spreads them. items is an alias for itemsV2, restricted to ADDON origin and sorted
     * oldest-added first. minify only strips whitespace and leaves the query's meaning unchanged.
     */
    private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify(
      "mutation RemoveAddonItemFromCart(\$addonShoppingCartItemId: ID!) {\n" +
        "  removeAddonItemFromShoppingCart(addonItemId: \$addonShoppingCartItemId) {\n" +
        "    __typename\n" + "    removedItem {\n" + "      __typename\n" + "      shoppingCart {\n" +
        "        __typename\n" + "        ...AddonShoppingCart\n" + "      }\n" + "    }\n" +
        "    userErrors {\n" + "      __typename\n" + "      message\n" + "      path\n" + "    }\n" +
        "  }\n" + "}\n" + "fragment AddonShoppingCart on ShoppingCart {\n" + "  __typename\n" +
        "  id\n" + "  databaseId\n" + "  addonItemLimit\n" +
        "  items: itemsV2(origin: ADDON, orderBy: [{direction: ASC, field: ADDED_AT}]) {\n" +
        "    __typename\n" + "    nodes {\n" + "      __typename\n" + "      id\n" +
        "      databaseId\n" + "      product {\n" + "        __typename\n" + "        ...LansaLin\n" +
        "      }\n" + "    }\n" + "  }\n" + "}\n" + "fragment LansaLin on Product {\n" + "  __typename\n" +
        "  id\n" + "  databaseId\n" + "  name\n" + "  style {\n" + "    __typename\n" +
        "    vendorName\n" + "  }\n" + "  productColor {\n" + "    __typename\n" + "    id\n" +
        "    color\n" + "    legacyDatabaseId\n" + "    defaultImage {\n" + "      __typename\n" +
        "      id\n" + "      url\n" + "    }\n" + "    secondaryImages {\n" + "      __typename\n" +
        "      id\n" + "      url\n" + "    }\n" + "  }\n" + "  productSize {\n" + "    __typename\n" +
        "    id\n" + "    size\n" + "  }\n" + "  currentMarkdown\n" + "  originalPrice\n" +
        "  retailPrice\n" + "  available\n" + "}"
      )

    /**
     * Matches the operation name declared in OPERATION_DOCUMENT, RemoveAddonItemFromCart.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "RemoveAddonItemFromCart"
    }
  }
}
