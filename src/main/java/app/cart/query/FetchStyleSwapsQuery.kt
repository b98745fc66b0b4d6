/*
 * Defines a GraphQL query, run through the Apollo runtime, that takes a shopping cart item ID and
 * a shopping cart ID and fetches the style of that item plus up to ten visually similar swap
 * options. The two IDs become the operation variables, and the query text is a minified document
 * built once in the companion object. A response is parsed by passing the reader down a chain of
 * nested data classes: Data, Node1, AsProduct, then Style and VisuallySimilarOptions, and from
 * there Node, whose Fragments reads the SwapProduct fragment. Each class keeps a positional FIELDS
 * array that both its invoke reader and its marshaller index into, so each array must follow the
 * selection order in QUERY_DOCUMENT.
 */
package app.cart.query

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
import lansalin.SwapProduct
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import app.model.enums.ValueType as CustomType

/**
 * Instances are compared, hashed and printed only by the two IDs, so two queries for the same item
 * and cart are equal.
 */
class FetchStyleSwapsQuery(
  val shoppingCartItemId: String,
  val shoppingCartId: String
) : Query<FetchStyleSwapsQuery.Data, FetchStyleSwapsQuery.Data, Operation.Variables> {

  /**
   * The anonymous Variables object is a transient field, so Java serialization of the query skips
   * it.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      // Both IDs are written as the custom ID scalar, so the scalarTypeAdapters given to
      // composeRequestBody decide their JSON form.
      return InputFieldMarshaller.invoke { writer ->
        writer.writeCustom("shoppingCartItemId", CustomType.ID, this@FetchStyleSwapsQuery.shoppingCartItemId)
        writer.writeCustom("shoppingCartId", CustomType.ID, this@FetchStyleSwapsQuery.shoppingCartId)
      }
    }

    override fun valueMap(): Map<String, Any> {
      // Returns the raw strings under the same names that the marshaller uses and that the FIELDS
      // argument maps reference as variableName.
      val result: MutableMap<String, Any> = mutableMapOf()
      result["shoppingCartItemId"] = shoppingCartItemId
      result["shoppingCartId"] = shoppingCartId
      return result
    }
  }

  /**
   * A fixed identifier handed to the Apollo runtime, which OperationRequestBodyComposer can send
   * for automatic persisted queries.
   */
  override fun operationId(): String = "3ee78ceba9b9c2b66dd93bd32f5beb3e60483c344c51e3c1af91ac09d199f1a3"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Builds the HTTP body from this operation, so the document, name, operation ID and marshalled
   * variables all come from the overrides above.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  // Parsing a whole response body, and composing a body with the default adapters.
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Wraps the bytes in an okio Buffer so every parse overload ends in the BufferedSource version
   * and SimpleOperationResponseParser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The defaults turn off automatic persisted queries and always include the full minified
   * document in the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun variables(): Operation.Variables = variables

  /**
   * The runtime calls this mapper with the root reader, and Data.invoke starts the descent through
   * the nested classes.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
    Data.invoke(responseReader)
  }

  /**
   * Data is both the raw and the wrapped type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The root object; node is nullable, so a response with no node for the given item ID still
   * parses, with node set to null.
   */
  data class Data(
    val node: Node1?
  ) : Operation.Data {

    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(FIELDS[0], node?.marshaller())
      }
    }

    companion object {

      /**
       * Binds the node field's id argument to the shoppingCartItemId variable; the true flag marks
       * the field as optional.
       */
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("node", "node", mapOf<String, Any>(
            "id" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "shoppingCartItemId"
            )
        ), true, null)
      )

      operator fun invoke(
        reader: ResponseReader
      ): Data {
        return Data(
            node = reader.readObject(FIELDS[0]) { reader -> Node1.invoke(reader) }
        )
      }
    }
  }

  /**
   * The object found by ID; asProduct is filled only when its __typename is Product.
   */
  data class Node1(
    val __typename: String,
    val asProduct: AsProduct?
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], __typename)
        // For a node that is not a Product, asProduct is null and the fragment writer gets null.
        writer.writeFragment(asProduct?.marshaller())
      }
    }

    companion object {

      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("Product")))
        )
      )

      operator fun invoke(
        reader: ResponseReader
      ): Node1 {
        return Node1(
            __typename = reader.readString(FIELDS[0])!!,
            asProduct = reader.readFragment(FIELDS[1]) { reader -> AsProduct.invoke(reader) }
        )
      }
    }
  }

  data class AsProduct(
    val __typename: String,
    val id: String,
    val style: Style,
    val visuallySimilarOptions: VisuallySimilarOptions
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], __typename)
        writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeObject(FIELDS[2], style.marshaller())
        writer.writeObject(FIELDS[3], visuallySimilarOptions.marshaller())
      }
    }

    companion object {

      /**
       * Order matters: invoke and the marshaller both read these entries by position, 0 through 3.
       */
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false,
          CustomType.ID, null),
          ResponseField.forObject("style", "style", null, false, null),
          ResponseField.forObject("visuallySimilarOptions", "visuallySimilarOptions",
          mapOf<String, Any>(
            "shoppingCartId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "shoppingCartId"
            ),
          "first" to "10"), false, null)
        )

      operator fun invoke(
        reader: ResponseReader
      ): AsProduct {
        return AsProduct(
            __typename = reader.readString(FIELDS[0])!!,
            id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
            style = reader.readObject(FIELDS[2]) { reader -> Style.invoke(reader) }!!,
            visuallySimilarOptions = reader.readObject(FIELDS[3]) { reader -> VisuallySimilarOptions.invoke(reader)
            }!!
        )
      }
    }
  }

  data class Style(
    val __typename: String,
    val vendorName: String?
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], __typename)
        // vendorName is the only optional field here and may be written as null.
        writer.writeString(FIELDS[1], vendorName)
      }
    }

    companion object {

      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("vendorName", "vendorName", null, true, null)
      )

      operator fun invoke(
        reader: ResponseReader
      ): Style {
        return Style(
            __typename = reader.readString(FIELDS[0])!!,
            vendorName = reader.readString(FIELDS[1])
        )
      }
    }
  }

  data class VisuallySimilarOptions(
    val __typename: String,
    val nodes: List<Node?>?
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], __typename)
        // The lambda gets the whole nodes list; a null list writes nothing, and null entries are
        // written as null objects.
        writer.writeList(FIELDS[1], nodes) { listItem, listItemWriter ->
          listItem?.forEach{ listItemWriter.writeObject(it?.marshaller())
          }
        }
      }
    }

    companion object {

      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forList("nodes", "nodes", null, true, null)
      )

      operator fun invoke(
        reader: ResponseReader
      ): VisuallySimilarOptions {
        return VisuallySimilarOptions(
            __typename = reader.readString(FIELDS[0])!!,
            nodes = reader.readList(FIELDS[1]) { listItem -> 
              listItem.readObject { reader -> Node.invoke(reader) }
            }
        )
      }
    }
  }

  data class Node(
    val __typename: String,
    val fragments: Fragments
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], __typename)
        // The fragment marshaller writes into the same writer after __typename, so the SwapProduct
        // fields land on the same JSON object.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {

      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(
        reader: ResponseReader
      ): Node {
        return Node(
            __typename = reader.readString(FIELDS[0])!!,
            fragments = Fragments.invoke(reader)
        )
      }
    }

    data class Fragments(
      val swapProduct: SwapProduct
    ) {

      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(swapProduct.marshaller())
        }
      }

      companion object {

        // Unconditional fragment spread: the SwapProduct fragment reads its fields from the same object.
        val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(
          reader: ResponseReader
        ): Fragments {
          return Fragments(
              swapProduct = reader.readFragment(FIELDS[0]) { reader -> SwapProduct.fromResponse(reader) }!!
          )
        }
      }
    }
  }

  /**
   * Equality follows the two IDs only, which keeps it consistent with hashCode below.
   */
  override fun equals(other: Any?): Boolean { if (this === other) return true; if (other !is FetchStyleSwapsQuery) return false; val query = other; if (shoppingCartItemId != query.shoppingCartItemId) return false; if (shoppingCartId != query.shoppingCartId) return false; return true  }

  /**
   * Combines the two hashes as 31 times the item ID hash plus the cart ID hash; for example,
   * hashes 2 and 5 give 31 × 2 + 5 = 67.
   */
  override fun hashCode(): Int { var result = shoppingCartItemId.hashCode(); result = 31 * result + shoppingCartId.hashCode(); return result  }

  /**
   * Shows the two variable values so queries can be told apart in logs.
   */
  override fun toString(): String = "FetchStyleSwapsQuery(shoppingCartItemId=$shoppingCartItemId, shoppingCartId=$shoppingCartId)"

  companion object {

    /**
     * Minified once when the companion object is initialised; it holds the query and the
     * SwapProduct fragment it spreads, whose selections the FIELDS arrays must mirror.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query FetchStyleSwaps(\$shoppingCartItemId: ID!, \$shoppingCartId: ID!) {" +
            "\n  node(id: \$shoppingCartItemId) {" +
            "\n    __typename" +
            "\n    ... on Product {" +
            "\n      id" +
            "\n      style {" +
            "\n        __typename" +
            "\n        vendorName" +
            "\n      }" +
            "\n      visuallySimilarOptions(shoppingCartId: \$shoppingCartId, first: 10) {" +
            "\n        __typename" +
            "\n        nodes {" +
            "\n          __typename" +
            "\n          ...SwapProduct" +
            "\n        }" +
            "\n      }" +
            "\n    }" +
            "\n  }" +
            "\n}" +
            "\nfragment SwapProduct on Product {" +
            "\n  __typename" +
            "\n  id" +
            "\n  databaseId" +
            "\n  available" +
            "\n  name" +
            "\n  style {" +
            "\n    __typename" +
            "\n    vendorName" +
            "\n    legacyDatabaseId" +
            "\n  }" +
            "\n  productColor {" +
            "\n    __typename" +
            "\n    id" +
            "\n    color" +
            "\n    legacyDatabaseId" +
            "\n    defaultImage {" +
            "\n      __typename" +
            "\n      id" +
            "\n      url" +
            "\n    }" +
            "\n    secondaryImages {" +
            "\n      __typename" +
            "\n      id" +
            "\n      url" +
            "\n    }" +
            "\n    swatch {" +
            "\n      __typename" +
            "\n      id" +
            "\n      url" +
            "\n    }" +
            "\n  }" +
            "\n  productSize {" +
            "\n    __typename" +
            "\n    id" +
            "\n    size" +
            "\n  }" +
            "\n  currentMarkdown" +
            "\n  originalPrice" +
            "\n  retailPrice" +
            "\n}"
    )

    /**
     * Returns FetchStyleSwaps, the same name the query declares in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FetchStyleSwaps"
    }
  }
}
