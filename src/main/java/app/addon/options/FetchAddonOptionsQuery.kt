/*
 * Builds a GraphQL query that takes one shopping cart id and fetches two things: the addon option
 * categories with their product nodes, and the cart node itself. It then maps the JSON response
 * into nested immutable data classes. The query object gives the runtime its name, id, minified
 * document and variables. responseFieldMapper passes a ResponseReader to Data.invoke, which reads
 * fields in the order of each class's RESPONSE_FIELDS array and descends into AddonOption,
 * Options, Node, Node1 and AsShoppingCart. Each marshaller writes the same fields back in that
 * same order, and fragment contents are written through the fragment types' own marshallers.
 */
package app.addon.options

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
import lansalin.LansaLin
import lansalin.AddonShoppingCart
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import app.model.enums.ValueType as CustomType

/**
 * Nested lambdas reuse the names reader and value and shadow the outer ones, so the shadowing
 * warning is suppressed for the whole class.
 */
@Suppress("NAME_SHADOWING")
class FetchAddonOptionsQuery(val shoppingCartId: String) : Query<FetchAddonOptionsQuery.Data, FetchAddonOptionsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key must match the $shoppingCartId variable declared in QUERY_DOCUMENT, or the server
    // sees the argument as unset.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["shoppingCartId"] = shoppingCartId
      return result
    }

    // The id goes through writeCustom with the ID scalar type, so the scalar adapters in use
    // decide how it is encoded.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("shoppingCartId", CustomType.ID, shoppingCartId)
    }
  }

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * Each response gets a fresh Data built from the reader; no state is kept between parses.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data.invoke(reader) }

  /**
   * The runtime's request-body composer does the work; the two flags decide whether the
   * persisted-query extension and the full document text go into the body.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  // Parsing a whole response body, and composing a body with the default adapters.
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * With no flags given, the body carries the full document and no persisted-query request.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Data is both the raw and the wrapped result type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Equality depends only on shoppingCartId, which stays consistent with hashCode below: two
   * queries for the same cart compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other)
      return true
    if (other !is FetchAddonOptionsQuery)
      return false
    if (shoppingCartId != other.shoppingCartId)
      return false
    return true
  }

  override fun hashCode(): Int = shoppingCartId.hashCode()

  override fun toString(): String = "FetchAddonOptionsQuery(shoppingCartId=" + shoppingCartId + ")"

  /**
   * The top-level result: addonOptions can't be null, while node is null when the server returns
   * no node for that id.
   */
  data class Data(
    val addonOptions: List<AddonOption>,
    val node: Node1?
  ) : Operation.Data {
    /**
     * Fields are written in RESPONSE_FIELDS order; when node is null, a null object is written in
     * its place.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.addonOptions) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      val node: Node1? = this@Data.node
      writer.writeObject(RESPONSE_FIELDS[1], node?.marshaller())
    }

    companion object {
      /**
       * The argument maps refer to the variable by name, so both fields take the same
       * shoppingCartId: once as the addonOptions argument and once as the node id.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forList("addonOptions", "addonOptions", mapOf<String, Any>("shoppingCartId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shoppingCartId")), false, null), ResponseField.forObject("node", "node", mapOf<String, Any>("id" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shoppingCartId")), true, null))
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The !! after readList and the map of it!! make a missing list, or any null item in it,
        // throw a NullPointerException; an empty list passes through as empty.
        Data(addonOptions = reader.readList(RESPONSE_FIELDS[0]) { reader -> reader.readObject(AddonOption.Companion::invoke) }!!.map { it!! },
            node = reader.readObject(RESPONSE_FIELDS[1]) { reader -> Node1.invoke(reader) })
      }
    }
  }

  /**
   * One addon category, with its product options wrapped in an Options connection.
   */
  data class AddonOption(
    val __typename: String,
    val category: String,
    val options: Options
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AddonOption.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@AddonOption.category)
      writer.writeObject(RESPONSE_FIELDS[2], this@AddonOption.options.marshaller())
    }

    companion object {
      /**
       * All three fields are marked non-optional, which matches the !! on each read in invoke
       * below.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("category", "category", null, false, null), ResponseField.forObject("options", "options", null, false, null))
      operator fun invoke(reader: ResponseReader): AddonOption = reader.run {
        AddonOption(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
            category = reader.readString(RESPONSE_FIELDS[1])!!,
            options = reader.readObject(RESPONSE_FIELDS[2]) { reader -> Options.invoke(reader) }!!)
      }
    }
  }

  /**
   * nodes is nullable at both levels, so invoke keeps a null list as null and null items as null
   * entries.
   */
  data class Options(
    val __typename: String,
    val nodes: List<Node?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Options.__typename)
      // Null items are written as null objects, so list positions survive a round trip.
      writer.writeList(RESPONSE_FIELDS[1], this@Options.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forList("nodes", "nodes", null, true, null))
      operator fun invoke(reader: ResponseReader): Options = reader.run {
        Options(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
            nodes = reader.readList(RESPONSE_FIELDS[1]) { reader -> reader.readObject(Node.Companion::invoke) })
      }
    }
  }

  /**
   * A product node. Its fragment data is read from the same reader as __typename, not from a
   * nested key.
   */
  data class Node(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      // The fragment writes into the same writer, so its fields sit flat next to __typename in the
      // output object.
      this@Node.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))
      operator fun invoke(reader: ResponseReader): Node = reader.run {
        Node(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
            fragments = Fragments.invoke(reader))
      }
    }

    /**
     * Holds the LansaLin fragment that every options node spreads in the document.
     */
    data class Fragments(
      val lansaLin: LansaLin
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        val lansaLin = this@Fragments.lansaLin
        writer.writeFragment(lansaLin.marshaller())
      }

      companion object {
        /**
         * A fragment field with no type conditions, so the LansaLin read is tried for every node
         * whatever its type.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! throws if the reader yields no LansaLin fragment for a node.
          Fragments(lansaLin = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> LansaLin.invoke(reader) }!!)
        }
      }
    }
  }

  companion object {
    /**
     * A fixed identifier that operationId() returns unchanged.
     */
    private const val OPERATION_ID: String = "64c966564cc4868c0ddc996c5387bd232462cad428efac77c12e883053d3903a"

    /**
     * The document is minified once at class load. ${'$'} puts a literal dollar sign into the
     * Kotlin string, and the document carries both fragment definitions because the query spreads
     * each of them.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query FetchAddonOptions(${'$'}shoppingCartId: ID!) {\n  addonOptions(shoppingCartId: ${'$'}shoppingCartId) {\n    __typename\n    category\n    options {\n      __typename\n      nodes {\n        __typename\n        ...LansaLin\n      }\n    }\n  }\n  node(id: ${'$'}shoppingCartId) {\n    __typename\n    ... on ShoppingCart {\n      ...AddonShoppingCart\n    }\n  }\n}\nfragment LansaLin on Product {\n  __typename\n  id\n  databaseId\n  name\n  style {\n    __typename\n    vendorName\n  }\n  productColor {\n    __typename\n    id\n    color\n    legacyDatabaseId\n    defaultImage {\n      __typename\n      id\n      url\n    }\n    secondaryImages {\n      __typename\n      id\n      url\n    }\n  }\n  productSize {\n    __typename\n    id\n    size\n  }\n  currentMarkdown\n  originalPrice\n  retailPrice\n  available\n}\nfragment AddonShoppingCart on ShoppingCart {\n  __typename\n  id\n  databaseId\n  addonItemLimit\n  items: itemsV2(origin: ADDON, orderBy: [{direction: ASC, field: ADDED_AT}]) {\n    __typename\n    nodes {\n      __typename\n      id\n      databaseId\n      product {\n        __typename\n        ...LansaLin\n      }\n    }\n  }\n}")

    /**
     * Matches the operation name declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FetchAddonOptions"
    }
  }

  /**
   * The result of node(id:). asShoppingCart is filled only when the returned node's type is
   * ShoppingCart.
   */
  data class Node1(
    val __typename: String,
    val asShoppingCart: AsShoppingCart?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node1.__typename)
      val value = this@Node1.asShoppingCart
      // When the node is not a ShoppingCart, a null marshaller is passed, so no cart fields are
      // written.
      writer.writeFragment(value?.marshaller())
    }

    companion object {
      /**
       * The ShoppingCart type condition makes readFragment run its block only when the node's
       * __typename matches; for any other type, asShoppingCart comes back null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ShoppingCart")))))
      operator fun invoke(reader: ResponseReader): Node1 = reader.run {
        Node1(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
            asShoppingCart = reader.readFragment(RESPONSE_FIELDS[1]) { reader -> AsShoppingCart.invoke(reader) })
      }
    }
  }

  /**
   * A ShoppingCart view of node. Like Node, it reads its fragment from the same reader.
   */
  data class AsShoppingCart(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsShoppingCart.__typename)
      // The cart fragment's fields are written flat into the same writer, after __typename.
      this@AsShoppingCart.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))
      operator fun invoke(reader: ResponseReader): AsShoppingCart = reader.run {
        AsShoppingCart(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
            fragments = Fragments.invoke(reader))
      }
    }

    data class Fragments(
      val addonShoppingCart: AddonShoppingCart
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        val addonShoppingCart = this@Fragments.addonShoppingCart
        writer.writeFragment(addonShoppingCart.marshaller())
      }

      companion object {
        /**
         * There is no condition here, because the type check already happened in Node1's fragment
         * field.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! makes a matched ShoppingCart node throw when the reader yields no
          // AddonShoppingCart data.
          Fragments(addonShoppingCart = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> AddonShoppingCart.invoke(reader) }!!)
        }
      }
    }
  }
}
