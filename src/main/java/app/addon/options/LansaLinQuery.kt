/*
 * Builds and parses one GraphQL query that looks up a node by product id and, when that node is a
 * Product, reads its data through ProductWithOptionsFragment. The query class hands Apollo a fixed
 * document, identifier and name, and binds productId into both the variables map and the input
 * marshaller. Request bodies and response parsing are handed to Apollo's composer and parser,
 * which call responseFieldMapper to build Data. Data reads the nullable node, and Node reads
 * __typename and then its Fragments. Each nested class writes itself back out in the same field
 * order it reads.
 */
package app.addon.options

import lansalin.ProductWithOptionsFragment
import app.model.enums.ValueType as CustomType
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
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only productId is stored, and every parse and composeRequestBody overload ends up in the
 * full-argument form, so changes to those two paths affect every caller.
 */
class LansaLinQuery(
  val productId: String
) : Query<LansaLinQuery.Data, LansaLinQuery.Data, Operation.Variables> {
  override fun operationId(): String {
    return OPERATION_ID
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun variables(): Operation.Variables {
    return variables
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    // The composer takes the flags as given; the shorter overloads below pass autoPersistQueries
    // false and withQueryDocument true.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  // Parsing a whole response body, and composing a body with the default adapters.
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Wrapping the bytes in an okio Buffer lets byte input go through the same streaming parse as a
   * BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
  /**
   * With no adapters given, ScalarTypeAdapters.DEFAULT is used, so any custom scalar mapping must
   * be passed in explicitly.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * With false and true, the body carries the full query text rather than relying on a persisted
   * query.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    // The parser calls this with a reader over the response's data object, and the Data
    // companion's invoke does the field reading.
    return ResponseFieldMapper.invoke { responseReader ->
      Data(responseReader)
    }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      // A new map is built on each call, so a caller that changes the returned map does not change
      // the query.
      val result = mutableMapOf<String, Any>()
      result["productId"] = this@LansaLinQuery.productId
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      // productId is written as the ID custom scalar, so the scalar adapters decide its JSON form;
      // the name "productId" must match the document's variable and the argument binding in
      // Data.RESPONSE_FIELDS.
      return InputFieldMarshaller.invoke { writer ->
        writer.writeCustom("productId", CustomType.ID, this@LansaLinQuery.productId)
      }
    }
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  /**
   * One node from the response: its concrete type name plus any fragment data that matched that
   * type.
   */
  class Node(
    val `__typename`: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(Node.RESPONSE_FIELDS[0], this@Node.`__typename`)
        // The fragment fields go into the same writer right after __typename, in the same order
        // that invoke reads them.
        this.fragments.marshaller().marshal(writer)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is Node) {
        return false
      }

      if (this.`__typename` != other.`__typename`) {
        return false
      }

      if (this.fragments != other.fragments) {
        return false
      }

      return true
    }

    override fun hashCode(): Int {
      var result = this.`__typename`.hashCode()
      // The type name hash is multiplied by 31 and the fragments hash is added; for example,
      // hashes 5 and 2 give 5 * 31 + 2 = 157.
      result = result * 31 + this.fragments.hashCode()
      return result
    }

    override fun toString(): String {
      return "Node(__typename=${this.`__typename`}, fragments=${this.fragments})"
    }

    class Fragments(
      val productWithOptionsFragment: ProductWithOptionsFragment?
    ) {
      /**
       * When the fragment is null, writeFragment receives a null marshaller and no fragment fields
       * are written.
       */
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(this@Fragments.productWithOptionsFragment?.marshaller())
        }
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }

        if (other !is Fragments) {
          return false
        }

        if (this.productWithOptionsFragment != other.productWithOptionsFragment) {
          return false
        }

        return true
      }

      override fun hashCode(): Int {
        // A null fragment hashes to 0, which matches equals, since two Fragments that both hold
        // null are equal.
        return this.productWithOptionsFragment?.hashCode() ?: 0
      }

      override fun toString(): String {
        return "Fragments(productWithOptionsFragment=${this.productWithOptionsFragment})"
      }

      companion object {
        // The fragment is only read when the node's type is Product
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
          "__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Product"))))
        )

        /**
         * readFragment gives null when the node's type fails the type condition, so callers must
         * handle a null productWithOptionsFragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val productWithOptionsFragment = reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader ->
            ProductWithOptionsFragment(fragmentReader)
          }
          return Fragments(
          productWithOptionsFragment = productWithOptionsFragment)
        }
      }
    }

    companion object {
      /**
       * Only index 0 is read or written, for __typename, in both invoke and marshaller.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node {
        // The field is declared non-optional, and !! throws a NullPointerException if the response
        // still has no __typename.
        val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader as __typename, so both come from one node object.
        val fragments = Fragments(reader)
        return Node(
        `__typename` = `__typename`,
        fragments = fragments)
      }
    }
  }

  /**
   * node is nullable because its field is declared optional, so a response with a null node still
   * parses into Data.
   */
  class Data(
    val node: Node?
  ) : Operation.Data {
    /**
     * A null node is written as a null object, so marshalling and reading handle the same case.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], this@Data.node?.marshaller())
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is Data) {
        return false
      }

      if (this.node != other.node) {
        return false
      }

      return true
    }

    override fun hashCode(): Int {
      // A null node hashes to 0, in line with equals treating two null nodes as equal.
      return this.node?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Data(node=${this.node})"
    }

    companion object {
      // The node's id argument is bound to the productId variable
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("node", "node", mapOf<String,
            Any>("id" to mapOf<String, Any>("kind" to "Variable", "variableName" to "productId")),
        true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // readObject returns null for a null node value; otherwise it gives a nested reader for
        // Node's fields.
        val node = reader.readObject(RESPONSE_FIELDS[0]) { nodeReader ->
          Node(nodeReader)
        }
        return Data(
        node = node)
      }
    }
  }

  /**
   * Data is both the raw and the wrapped result type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? {
    return data
  }

  /**
   * Equality depends only on productId, so two queries for the same id compare equal no matter
   * which instance built them.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is LansaLinQuery) {
      return false
    }

    if (this.productId != other.productId) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    // This hashes the same single field that equals compares, which keeps hashing consistent with
    // equality.
    return this.productId.hashCode()
  }

  override fun toString(): String {
    // The label here is FetchLansaLinQuery, not the class name, so log searches should use that
    // text.
    return "FetchLansaLinQuery(productId=${this.productId})"
  }

  companion object {
    /**
     * This fixed string is returned unchanged by operationId() and is not derived from the
     * document at runtime.
     */
    val OPERATION_ID: String = "e367c28c2961831e3e1a35bd36cc8b90c54b5294c8248694365864341815e9be"

    /**
     * trimMargin strips the leading bars, ${'$'} puts a literal dollar sign into the raw string
     * for the GraphQL variable, and the minifier then compacts the text once when the companion
     * initializes; both fragment definitions are sent with the query.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
    |query FetchLansaLin(${'$'}productId: ID!) {
    |  node(id: ${'$'}productId) {
    |    __typename
    |    ...ProductWithOptionsFragment
    |  }
    |}
    |fragment ProductWithOptionsFragment on Product {
    |  __typename
    |  id
    |  ...LansaLin
    |  productColor {
    |    __typename
    |    id
    |    legacyDatabaseId
    |    color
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
    |    sizes {
    |      __typename
    |      nodes {
    |        __typename
    |        id
    |        available
    |        productSize {
    |          __typename
    |          size
    |        }
    |      }
    |    }
    |    swatch {
    |      __typename
    |      id
    |      url
    |    }
    |    productCareInformation {
    |      __typename
    |      description
    |      linkText
    |      linkType
    |      linkUrl
    |    }
    |  }
    |  productSize {
    |    __typename
    |    id
    |    size
    |    colors {
    |      __typename
    |      nodes {
    |        __typename
    |        id
    |        available
    |        originalPrice
    |        retailPrice
    |        productColor {
    |          __typename
    |          id
    |          color
    |          defaultImage {
    |            __typename
    |            id
    |            url
    |          }
    |          secondaryImages {
    |            __typename
    |            id
    |            url
    |          }
    |          swatch {
    |            __typename
    |            id
    |            url
    |          }
    |        }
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
    """.trimMargin())

    /**
     * The returned name "FetchLansaLin" matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "FetchLansaLin"
      }
    }
  }
}
