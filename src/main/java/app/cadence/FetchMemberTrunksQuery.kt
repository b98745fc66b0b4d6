/*
 * Describes the FetchMemberTrunks GraphQL query for the Apollo runtime, along with the typed tree
 * its response is read into. The optional count and after inputs become both the variables map and
 * the marshalled variables. The trunks field binds them as first and after, which gives a
 * cursor-paged list. A response flows from responseFieldMapper into Data, then Member, Trunks,
 * Edge and Node; each class reads its own positional fields array through a companion invoke and
 * writes the same fields back, in the same order, through marshaller(). Invoice, ShoppingCart1 and
 * SalesOrder pass their remaining fields to fragment types from lansalin, which read from the same
 * object level.
 */
package app.cadence

import lansalin.TrunkInvoice
import lansalin.TrunkSalesOrder
import lansalin.TrunkShoppingCart
import app.model.enums.ValueType as AppType
import app.model.enums.OrderStatus
import com.apollographql.apollo.api.Input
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
 * Both inputs default to Input.absent(), so FetchMemberTrunksQuery() with no arguments sends
 * neither count nor after. The two inputs are the query's only state: equals, hashCode and
 * toString use nothing else, so two instances built from equal inputs compare equal.
 */
class FetchMemberTrunksQuery(val count: Input<Int> = Input.absent(), val after: Input<String> = Input.absent()) : Query<FetchMemberTrunksQuery.Data, FetchMemberTrunksQuery.Data, Operation.Variables>  {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // A LinkedHashMap keeps insertion order, so when both inputs are defined, count iterates
      // before after.
      val m = LinkedHashMap<String, Any?>()
      // Only defined inputs become keys. Worked: count defined as 10 with after absent gives
      // {count=10}. An after that is defined with a null value still adds its key, mapped to null.
      if (count.defined) {
        m.put("count", count.value)
      }
      if (after.defined) {
        m.put("after", after.value)
      }
      return m
    }

    // Mirrors valueMap, with the same defined checks in the same order, but sends the values
    // through the InputFieldMarshaller's writer instead of collecting them into a map.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@FetchMemberTrunksQuery.count.defined) {
        writer.writeInt("count", this@FetchMemberTrunksQuery.count.value)
      }
      if (this@FetchMemberTrunksQuery.after.defined) {
        writer.writeString("after", this@FetchMemberTrunksQuery.after.value)
      }
    }
  }

  /**
   * Returns the companion's fixed literal id, which is shared by every instance.
   */
  override fun operationId() = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data(it) calls the companion invoke operator with the reader, not the primary constructor, and
   * the whole response tree is read from there down.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Returns the same variables object on every call; its values still follow count and after,
   * because they are read only when used.
   */
  override fun variables(): Operation.Variables = variables

  override fun toString(): String {
    return "FetchMemberTrunksQuery(count=$count, after=$after)"
  }

  /**
   * Worked: if count hashed to 7 and after to 3, the result would be 31*7+3 = 220. Swapping the
   * two hashes gives 31*3+7 = 100, so the position of each input affects the hash.
   */
  override fun hashCode(): Int {
    var result = count.hashCode()
    result = 31 * result + after.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FetchMemberTrunksQuery) return false

    return count == other.count && after == other.after
  }

  /**
   * Passes the query itself, together with the caller's flags, to OperationRequestBodyComposer.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters:
      ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this,
      autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  // Parsing a whole response body, and composing a body with the default adapters.
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Writes the bytes into a new okio Buffer so that this overload reuses the BufferedSource
   * parser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * For callers that pass only adapters: persisted queries are off and the query document is
   * included.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Returns the parsed Data unchanged, with null in giving null out, which is why Data fills both
   * of Query's data type parameters.
   */
  override fun wrapData(`data`: Data?): Data? = data

  class Data(
    val member: Member
  ) : Operation.Data {
    /**
     * Writes member under fields[0] and lets Member's marshaller write its contents inside it.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(fields[0], member.marshaller())
    }

    override fun toString(): String {
      return "Data(member=$member)"
    }

    override fun hashCode(): Int {
      // Hash and equality both rest on member alone, so two Data objects are equal exactly when
      // their member trees are.
      return member.hashCode()
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return member == other.member
    }

    companion object {
      /**
       * Holds one entry. Both the marshaller and invoke index it by position, so any field added
       * here must be read and written at the same index.
       */
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forObject("member", "member", null, false, null)
      )

      /**
       * readObject hands a nested reader to the lambda. The trailing !! throws a
       * NullPointerException when member is null, instead of building a Data.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        member = reader.readObject<Member>(fields[0]) { memberReader -> Member(memberReader) }!!
      )
    }
  }

  /**
   * Root object of the response. Of its children, only trunkSchedule may be null; trunks is
   * required.
   */
  class Member(
    val __typename: String,
    val id: String,
    val databaseId: Int,
    val trunkSchedule: TrunkSchedule?,
    val trunks: Trunks
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(fields[0], __typename)
      // The cast succeeds because fields[1] was built with forCustomType, so the write carries the
      // AppType.ID custom type recorded on that field.
      writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
      writer.writeInt(fields[2], databaseId)
      // When trunkSchedule is null, writeObject receives a null marshaller; the field is not
      // skipped.
      writer.writeObject(fields[3], trunkSchedule?.marshaller())
      writer.writeObject(fields[4], trunks.marshaller())
    }

    override fun toString(): String {
      return "Member(__typename=$__typename, id=$id, databaseId=$databaseId, trunkSchedule=$trunkSchedule," +
          " trunks=$trunks)"
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + databaseId.hashCode()
      // A null schedule counts as 0. This is consistent with equals, where two null schedules
      // compare equal through ==.
      result = 31 * result + (trunkSchedule?.hashCode() ?: 0)
      result = 31 * result + trunks.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Member) return false

      // Compares every property. The null-safe == on trunkSchedule lets two members that both lack
      // a schedule be equal.
      return __typename == other.__typename && id == other.id && databaseId == other.databaseId && trunkSchedule ==
          other.trunkSchedule && trunks == other.trunks
    }

    companion object {
      /**
       * The trunks entry carries an argument map whose first and after are Variable references to
       * count and after. This matches trunks(first: $count, after: $after) in QUERY_DOCUMENT, and
       * the references are resolved against this query's variables rather than read as literal
       * strings.
       */
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, AppType.ID, null),
        ResponseField.forInt("databaseId", "databaseId", null, false, null),
        ResponseField.forObject("trunkSchedule", "trunkSchedule", null, true, null),
        ResponseField.forObject("trunks", "trunks", mapOf<String, Any>("first" to mapOf<String, Any>("kind" to
            "Variable", "variableName" to "count"), "after" to mapOf<String, Any>("kind" to "Variable",
            "variableName" to "after")), false, null)
      )

      /**
       * Reads the fields in array order, with id read as a custom scalar typed String. __typename,
       * id, databaseId and trunks are forced with !!, so a null in any of them throws; a null
       * trunkSchedule is kept as null.
       */
      operator fun invoke(reader: ResponseReader): Member = Member(
        __typename = reader.readString(fields[0])!!,
        id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
        databaseId = reader.readInt(fields[2])!!,
        trunkSchedule = reader.readObject<TrunkSchedule>(fields[3]) { scheduleReader ->
          TrunkSchedule(scheduleReader)
        },
        trunks = reader.readObject<Trunks>(fields[4]) { trunksReader -> Trunks(trunksReader) }!!
      )
    }
  }

  /**
   * previewDate and scheduledDate are typed Any? because their value is whatever the
   * ScalarTypeAdapters in use produce for AppType.ISO8601DATETIME. Callers must cast them to that
   * adapter's type.
   */
  class TrunkSchedule(
    val __typename: String,
    val id: String,
    val previewDate: Any?,
    val scheduledDate: Any?,
    val cadenced: Boolean?,
    val shoppingCart: ShoppingCart?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
      // A null date is passed to writeCustom as null, through the same custom field that was used
      // to read it.
      writer.writeCustom(fields[2] as ResponseField.CustomTypeField, previewDate)
      writer.writeCustom(fields[3] as ResponseField.CustomTypeField, scheduledDate)
      writer.writeBoolean(fields[4], cadenced)
      writer.writeObject(fields[5], shoppingCart?.marshaller())
    }

    override fun toString(): String {
      return "TrunkSchedule(__typename=$__typename, id=$id, previewDate=$previewDate, scheduledDate=$scheduledDate," +
          " cadenced=$cadenced, shoppingCart=$shoppingCart)"
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + (previewDate?.hashCode() ?: 0)
      result = 31 * result + (scheduledDate?.hashCode() ?: 0)
      // cadenced is a nullable Boolean. A true value hashes through Boolean.hashCode as 1231, a
      // false value as 1237, and null falls to the ?: 0 branch.
      result = 31 * result + (cadenced?.hashCode() ?: 0)
      result = 31 * result + (shoppingCart?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TrunkSchedule) return false

      return __typename == other.__typename && id == other.id && previewDate == other.previewDate && scheduledDate ==
          other.scheduledDate && cadenced == other.cadenced && shoppingCart == other.shoppingCart
    }

    companion object {
      /**
       * The fourth argument is the optional flag. It is true for exactly the properties typed
       * nullable above and false for those read with !!.
       */
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, AppType.ID, null),
        ResponseField.forCustomType("previewDate", "previewDate", null, true, AppType.ISO8601DATETIME, null),
        ResponseField.forCustomType("scheduledDate", "scheduledDate", null, true, AppType.ISO8601DATETIME, null),
        ResponseField.forBoolean("cadenced", "cadenced", null, true, null),
        ResponseField.forObject("shoppingCart", "shoppingCart", null, true, null)
      )

      /**
       * Only __typename and id are forced. The dates, cadenced and shoppingCart stay null when
       * they are absent from the response.
       */
      operator fun invoke(reader: ResponseReader): TrunkSchedule = TrunkSchedule(
        __typename = reader.readString(fields[0])!!,
        id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
        previewDate = reader.readCustomType<Any>(fields[2] as ResponseField.CustomTypeField),
        scheduledDate = reader.readCustomType<Any>(fields[3] as ResponseField.CustomTypeField),
        cadenced = reader.readBoolean(fields[4]),
        shoppingCart = reader.readObject<ShoppingCart>(fields[5]) { cartReader -> ShoppingCart(cartReader) }
      )
    }
  }

  /**
   * The cart nested under TrunkSchedule. It carries only the memberPreviewConfirmed flag, unlike
   * ShoppingCart1 under Node, which is read through a fragment.
   */
  class ShoppingCart(
    val __typename: String,
    val memberPreviewConfirmed: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeBoolean(fields[1], memberPreviewConfirmed)
    }

    override fun toString(): String {
      return "ShoppingCart(__typename=$__typename, memberPreviewConfirmed=$memberPreviewConfirmed)"
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // Worked: a __typename hash of 5 gives 31*5+1 = 156 when the preview is confirmed and 155
      // when it is not.
      result = 31 * result + (if (memberPreviewConfirmed) 1 else 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ShoppingCart) return false

      return __typename == other.__typename && memberPreviewConfirmed == other.memberPreviewConfirmed
    }

    companion object {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("memberPreviewConfirmed", "memberPreviewConfirmed", null, false, null)
      )

      /**
       * memberPreviewConfirmed is required, so a null from the reader throws at the !! and no cart
       * is built.
       */
      operator fun invoke(reader: ResponseReader): ShoppingCart = ShoppingCart(
        __typename = reader.readString(fields[0])!!,
        memberPreviewConfirmed = reader.readBoolean(fields[1])!!
      )
    }
  }

  /**
   * The paged connection of trunks. pageInfo and totalCount are required, while edges may be null
   * and may also contain null entries.
   */
  class Trunks(
    val __typename: String,
    val pageInfo: PageInfo,
    val totalCount: Int,
    val edges: List<Edge?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeObject(fields[1], pageInfo.marshaller())
      writer.writeInt(fields[2], totalCount)
      // writeList hands the edges and a per-item writer to the lambda. values?.forEach skips the
      // loop when edges is null, and a null edge is still written as a null object, so every other
      // edge keeps its position.
      writer.writeList(fields[3], edges) { values, listItemWriter ->
        values?.forEach { edge ->
          listItemWriter.writeObject(edge?.marshaller())
        }
      }
    }

    override fun toString(): String {
      return "Trunks(__typename=$__typename, pageInfo=$pageInfo, totalCount=$totalCount, edges=$edges)"
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + pageInfo.hashCode()
      result = 31 * result + totalCount.hashCode()
      // List.hashCode folds in each element's hash, with null elements counted as 0, so reordering
      // the edges changes the result.
      result = 31 * result + (edges?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Trunks) return false

      // edges is compared with List equality, which checks element by element in order using
      // Edge.equals.
      return __typename == other.__typename && pageInfo == other.pageInfo && totalCount == other.totalCount &&
          edges == other.edges
    }

    companion object {
      /**
       * edges is built with forList and marked optional; pageInfo is an object field and
       * totalCount an int field.
       */
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null),
        ResponseField.forList("edges", "edges", null, true, null)
      )

      /**
       * readList calls the lambda once per list element with an item reader. readObject on that
       * reader builds an Edge, or yields null for a null element.
       */
      operator fun invoke(reader: ResponseReader): Trunks = Trunks(
        __typename = reader.readString(fields[0])!!,
        pageInfo = reader.readObject<PageInfo>(fields[1]) { pageInfoReader -> PageInfo(pageInfoReader) }!!,
        totalCount = reader.readInt(fields[2])!!,
        edges = reader.readList<Edge>(fields[3]) { listItemReader ->
          listItemReader.readObject<Edge> { edgeReader -> Edge(edgeReader) }
        }
      )
    }
  }

  /**
   * In the Relay-style paging that trunks follows, hasNextPage tells whether more trunks exist,
   * and endCursor is the value a further request passes as after. endCursor may be null.
   */
  class PageInfo(
    val __typename: String,
    val endCursor: String?,
    val hasNextPage: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeString(fields[1], endCursor)
      writer.writeBoolean(fields[2], hasNextPage)
    }

    override fun toString(): String {
      return "PageInfo(__typename=$__typename, endCursor=$endCursor, hasNextPage=$hasNextPage)"
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (endCursor?.hashCode() ?: 0)
      // Worked: a __typename hash of 2, a null endCursor and hasNextPage true give (31*2+0)*31+1 =
      // 1923.
      result = 31 * result + (if (hasNextPage) 1 else 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageInfo) return false

      return __typename == other.__typename && endCursor == other.endCursor && hasNextPage == other.hasNextPage
    }

    companion object {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("endCursor", "endCursor", null, true, null),
        ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null)
      )

      /**
       * Only endCursor is left nullable; __typename and hasNextPage are forced with !!.
       */
      operator fun invoke(reader: ResponseReader): PageInfo = PageInfo(
        __typename = reader.readString(fields[0])!!,
        endCursor = reader.readString(fields[1]),
        hasNextPage = reader.readBoolean(fields[2])!!
      )
    }
  }

  /**
   * One connection edge. Its node may be null, so readers of edges must check node before using
   * the trunk.
   */
  class Edge(
    val __typename: String,
    val node: Node?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeObject(fields[1], node?.marshaller())
    }

    override fun toString(): String {
      return "Edge(__typename=$__typename, node=$node)"
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (node?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false

      return __typename == other.__typename && node == other.node
    }

    companion object {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("node", "node", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Edge = Edge(
        __typename = reader.readString(fields[0])!!,
        node = reader.readObject<Node>(fields[1]) { nodeReader -> Node(nodeReader) }
      )
    }
  }

  /**
   * One trunk. __typename, id, shoppingCart, salesOrder and state are required, while the invoice,
   * pickup, checkout, both shipments and the return may be null.
   */
  class Node(
    val __typename: String,
    val id: String,
    val invoice: Invoice?,
    val shoppingCart: ShoppingCart1,
    val salesOrder: SalesOrder,
    val scheduledPickup: ScheduledPickup?,
    val latestCheckout: LatestCheckout?,
    val latestInboundShipment: LatestInboundShipment?,
    val latestOutboundShipment: LatestOutboundShipment?,
    val latestTrunkReturn: LatestTrunkReturn?,
    val state: OrderStatus
  ) {
    /**
     * Writes the eleven fields in array order. state goes out as its rawValue string, the reverse
     * of how invoke reads it.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
      writer.writeObject(fields[2], invoice?.marshaller())
      writer.writeObject(fields[3], shoppingCart.marshaller())
      writer.writeObject(fields[4], salesOrder.marshaller())
      writer.writeObject(fields[5], scheduledPickup?.marshaller())
      writer.writeObject(fields[6], latestCheckout?.marshaller())
      writer.writeObject(fields[7], latestInboundShipment?.marshaller())
      writer.writeObject(fields[8], latestOutboundShipment?.marshaller())
      writer.writeObject(fields[9], latestTrunkReturn?.marshaller())
      writer.writeString(fields[10], state.rawValue)
    }

    override fun toString(): String {
      return "Node(__typename=$__typename, id=$id, invoice=$invoice, shoppingCart=$shoppingCart," +
          " salesOrder=$salesOrder, scheduledPickup=$scheduledPickup, latestCheckout=$latestCheckout," +
          " latestInboundShipment=$latestInboundShipment, latestOutboundShipment=$latestOutboundShipment," +
          " latestTrunkReturn=$latestTrunkReturn, state=$state)"
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + (invoice?.hashCode() ?: 0)
      result = 31 * result + shoppingCart.hashCode()
      result = 31 * result + salesOrder.hashCode()
      result = 31 * result + (scheduledPickup?.hashCode() ?: 0)
      result = 31 * result + (latestCheckout?.hashCode() ?: 0)
      result = 31 * result + (latestInboundShipment?.hashCode() ?: 0)
      result = 31 * result + (latestOutboundShipment?.hashCode() ?: 0)
      result = 31 * result + (latestTrunkReturn?.hashCode() ?: 0)
      // state is an enum, so its hash is the JVM identity hash, and a Node's hash is not stable
      // across processes.
      result = 31 * result + state.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false

      return __typename == other.__typename && id == other.id && invoice == other.invoice && shoppingCart ==
          other.shoppingCart && salesOrder == other.salesOrder && scheduledPickup == other.scheduledPickup &&
          latestCheckout == other.latestCheckout && latestInboundShipment == other.latestInboundShipment &&
          latestOutboundShipment == other.latestOutboundShipment && latestTrunkReturn == other.latestTrunkReturn
          && state == other.state
    }

    companion object {
      /**
       * Two entries share the schema field latestShipment but have different response names, with
       * a direction argument of INCOMING or OUTGOING that matches the aliases in QUERY_DOCUMENT.
       * Values are read and written by response name, so the two results land in separate
       * properties. state is declared with forEnum.
       */
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, AppType.ID, null),
        ResponseField.forObject("invoice", "invoice", null, true, null),
        ResponseField.forObject("shoppingCart", "shoppingCart", null, false, null),
        ResponseField.forObject("salesOrder", "salesOrder", null, false, null),
        ResponseField.forObject("scheduledPickup", "scheduledPickup", null, true, null),
        ResponseField.forObject("latestCheckout", "latestCheckout", null, true, null),
        ResponseField.forObject("latestInboundShipment", "latestShipment", mapOf<String, Any>("direction" to
            "INCOMING"), true, null),
        ResponseField.forObject("latestOutboundShipment", "latestShipment", mapOf<String, Any>("direction" to
            "OUTGOING"), true, null),
        ResponseField.forObject("latestTrunkReturn", "latestTrunkReturn", null, true, null),
        ResponseField.forEnum("state", "state", null, false, null)
      )

      /**
       * The enum arrives as a string and goes through OrderStatus.safeValueOf. The string itself
       * is forced with !!, so a null state throws before any conversion.
       */
      operator fun invoke(reader: ResponseReader): Node = Node(
        __typename = reader.readString(fields[0])!!,
        id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
        invoice = reader.readObject<Invoice>(fields[2]) { invoiceReader -> Invoice(invoiceReader) },
        shoppingCart = reader.readObject<ShoppingCart1>(fields[3]) { cartReader -> ShoppingCart1(cartReader) }!!,
        salesOrder = reader.readObject<SalesOrder>(fields[4]) { orderReader -> SalesOrder(orderReader) }!!,
        scheduledPickup = reader.readObject<ScheduledPickup>(fields[5]) { pickupReader ->
          ScheduledPickup(pickupReader)
        },
        latestCheckout = reader.readObject<LatestCheckout>(fields[6]) { checkoutReader ->
          LatestCheckout(checkoutReader)
        },
        latestInboundShipment = reader.readObject<LatestInboundShipment>(fields[7]) { shipmentReader ->
          LatestInboundShipment(shipmentReader)
        },
        latestOutboundShipment = reader.readObject<LatestOutboundShipment>(fields[8]) { shipmentReader ->
          LatestOutboundShipment(shipmentReader)
        },
        latestTrunkReturn = reader.readObject<LatestTrunkReturn>(fields[9]) { returnReader ->
          LatestTrunkReturn(returnReader)
        },
        state = OrderStatus.safeValueOf(reader.readString(fields[10])!!)
      )
    }
  }

  /**
   * Holds only __typename. Every other invoice field in the document comes from the TrunkInvoice
   * spread, and the fragment type reads those fields from the same JSON object.
   */
  class Invoice(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(fields[0], __typename)
      // The fragment's marshaller writes into this same writer rather than into a nested object,
      // so its fields sit beside __typename, as they do in the response.
      fragments.marshaller().marshal(writer)
    }

    override fun toString(): String {
      return "Invoice(__typename=$__typename, fragments=$fragments)"
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Invoice) return false

      return __typename == other.__typename && fragments == other.fragments
    }

    companion object {
      // The second entry stands for the fragment spread, which is keyed on __typename as well.
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments is given the same reader, not a child reader, because the spread's fields live
       * on the invoice object itself.
       */
      operator fun invoke(reader: ResponseReader): Invoice = Invoice(
        __typename = reader.readString(fields[0])!!,
        fragments = Fragments(reader)
      )
    }

    class Fragments(
      val trunkInvoice: TrunkInvoice
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(trunkInvoice.marshaller())
      }

      override fun toString(): String {
        return "Fragments(trunkInvoice=$trunkInvoice)"
      }

      override fun hashCode(): Int {
        return trunkInvoice.hashCode()
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false

        return trunkInvoice == other.trunkInvoice
      }

      companion object {
        val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment takes the forFragment field and passes a reader for the same object to the
         * lambda. TrunkInvoice.map builds the fragment, and the !! throws if none is produced.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          trunkInvoice = reader.readFragment<TrunkInvoice>(fields[0]) { fragmentReader ->
            TrunkInvoice.map(fragmentReader)
          }!!
        )
      }
    }
  }

  /**
   * The cart under Node, read entirely through the TrunkShoppingCart spread. It has the same
   * layout as Invoice and SalesOrder: a __typename string, plus a Fragments holder read from the
   * same reader.
   */
  class ShoppingCart1(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(fields[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    override fun toString(): String {
      return "ShoppingCart1(__typename=$__typename, fragments=$fragments)"
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ShoppingCart1) return false

      return __typename == other.__typename && fragments == other.fragments
    }

    companion object {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ShoppingCart1 = ShoppingCart1(
        __typename = reader.readString(fields[0])!!,
        fragments = Fragments(reader)
      )
    }

    class Fragments(
      val trunkShoppingCart: TrunkShoppingCart
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(trunkShoppingCart.marshaller())
      }

      override fun toString(): String {
        return "Fragments(trunkShoppingCart=$trunkShoppingCart)"
      }

      override fun hashCode(): Int {
        return trunkShoppingCart.hashCode()
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false

        return trunkShoppingCart == other.trunkShoppingCart
      }

      companion object {
        val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Unlike TrunkInvoice, which is built through map, this fragment is built by calling
         * TrunkShoppingCart with the reader; a null result throws at the !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          trunkShoppingCart = reader.readFragment<TrunkShoppingCart>(fields[0]) { fragmentReader ->
            TrunkShoppingCart(fragmentReader)
          }!!
        )
      }
    }
  }

  /**
   * The node's required sales order. It is read through the TrunkSalesOrder spread in the same way
   * as Invoice and ShoppingCart1.
   */
  class SalesOrder(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(fields[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    override fun toString(): String {
      return "SalesOrder(__typename=$__typename, fragments=$fragments)"
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SalesOrder) return false

      return __typename == other.__typename && fragments == other.fragments
    }

    companion object {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SalesOrder = SalesOrder(
        __typename = reader.readString(fields[0])!!,
        fragments = Fragments(reader)
      )
    }

    class Fragments(
      val trunkSalesOrder: TrunkSalesOrder
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(trunkSalesOrder.marshaller())
      }

      override fun toString(): String {
        return "Fragments(trunkSalesOrder=$trunkSalesOrder)"
      }

      override fun hashCode(): Int {
        return trunkSalesOrder.hashCode()
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false

        return trunkSalesOrder == other.trunkSalesOrder
      }

      companion object {
        val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Built by calling TrunkSalesOrder with the fragment reader; a null result throws at the
         * !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          trunkSalesOrder = reader.readFragment<TrunkSalesOrder>(fields[0]) { fragmentReader ->
            TrunkSalesOrder(fragmentReader)
          }!!
        )
      }
    }
  }

  /**
   * The pickup window times are custom ISO8601DATETIME values typed Any?, like the dates in
   * TrunkSchedule. Only __typename and id are required.
   */
  class ScheduledPickup(
    val __typename: String,
    val id: String,
    val pickupAddressStreet: String?,
    val maxPickupTime: Any?,
    val minPickupTime: Any?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
      writer.writeString(fields[2], pickupAddressStreet)
      writer.writeCustom(fields[3] as ResponseField.CustomTypeField, maxPickupTime)
      writer.writeCustom(fields[4] as ResponseField.CustomTypeField, minPickupTime)
    }

    override fun toString(): String {
      return "ScheduledPickup(__typename=$__typename, id=$id, pickupAddressStreet=$pickupAddressStreet," +
          " maxPickupTime=$maxPickupTime, minPickupTime=$minPickupTime)"
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + (pickupAddressStreet?.hashCode() ?: 0)
      result = 31 * result + (maxPickupTime?.hashCode() ?: 0)
      result = 31 * result + (minPickupTime?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ScheduledPickup) return false

      return __typename == other.__typename && id == other.id && pickupAddressStreet == other.pickupAddressStreet &&
          maxPickupTime == other.maxPickupTime && minPickupTime == other.minPickupTime
    }

    companion object {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, AppType.ID, null),
        ResponseField.forString("pickupAddressStreet", "pickupAddressStreet", null, true, null),
        ResponseField.forCustomType("maxPickupTime", "maxPickupTime", null, true, AppType.ISO8601DATETIME, null),
        ResponseField.forCustomType("minPickupTime", "minPickupTime", null, true, AppType.ISO8601DATETIME, null)
      )

      /**
       * The street and both times stay null when absent; only __typename and id are forced.
       */
      operator fun invoke(reader: ResponseReader): ScheduledPickup = ScheduledPickup(
        __typename = reader.readString(fields[0])!!,
        id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
        pickupAddressStreet = reader.readString(fields[2]),
        maxPickupTime = reader.readCustomType<Any>(fields[3] as ResponseField.CustomTypeField),
        minPickupTime = reader.readCustomType<Any>(fields[4] as ResponseField.CustomTypeField)
      )
    }
  }

  /**
   * successful is a required flag, so a checkout object that lacks it fails to read.
   */
  class LatestCheckout(
    val __typename: String,
    val successful: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeBoolean(fields[1], successful)
    }

    override fun toString(): String {
      return "LatestCheckout(__typename=$__typename, successful=$successful)"
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (if (successful) 1 else 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LatestCheckout) return false

      return __typename == other.__typename && successful == other.successful
    }

    companion object {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("successful", "successful", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): LatestCheckout = LatestCheckout(
        __typename = reader.readString(fields[0])!!,
        successful = reader.readBoolean(fields[1])!!
      )
    }
  }

  /**
   * Result of latestShipment under the latestInboundShipment alias. Only this class requests
   * labelImageUrl, which LatestOutboundShipment does not have.
   */
  class LatestInboundShipment(
    val __typename: String,
    val id: String,
    val labelImageUrl: String?,
    val trackingNumber: String?,
    val trackingUrl: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
      writer.writeString(fields[2], labelImageUrl)
      writer.writeString(fields[3], trackingNumber)
      writer.writeString(fields[4], trackingUrl)
    }

    override fun toString(): String {
      return "LatestInboundShipment(__typename=$__typename, id=$id, labelImageUrl=$labelImageUrl," +
          " trackingNumber=$trackingNumber, trackingUrl=$trackingUrl)"
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + (labelImageUrl?.hashCode() ?: 0)
      result = 31 * result + (trackingNumber?.hashCode() ?: 0)
      result = 31 * result + (trackingUrl?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LatestInboundShipment) return false

      return __typename == other.__typename && id == other.id && labelImageUrl == other.labelImageUrl &&
          trackingNumber == other.trackingNumber && trackingUrl == other.trackingUrl
    }

    companion object {
      /**
       * labelImageUrl, trackingNumber and trackingUrl are optional plain strings; only id goes
       * through the AppType.ID custom type.
       */
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, AppType.ID, null),
        ResponseField.forString("labelImageUrl", "labelImageUrl", null, true, null),
        ResponseField.forString("trackingNumber", "trackingNumber", null, true, null),
        ResponseField.forString("trackingUrl", "trackingUrl", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): LatestInboundShipment = LatestInboundShipment(
        __typename = reader.readString(fields[0])!!,
        id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
        labelImageUrl = reader.readString(fields[2]),
        trackingNumber = reader.readString(fields[3]),
        trackingUrl = reader.readString(fields[4])
      )
    }
  }

  /**
   * The OUTGOING alias of latestShipment. Apart from lacking labelImageUrl, it has the same fields
   * as LatestInboundShipment, in the same order.
   */
  class LatestOutboundShipment(
    val __typename: String,
    val id: String,
    val trackingNumber: String?,
    val trackingUrl: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
      writer.writeString(fields[2], trackingNumber)
      writer.writeString(fields[3], trackingUrl)
    }

    override fun toString(): String {
      return "LatestOutboundShipment(__typename=$__typename, id=$id, trackingNumber=$trackingNumber," +
          " trackingUrl=$trackingUrl)"
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + (trackingNumber?.hashCode() ?: 0)
      result = 31 * result + (trackingUrl?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LatestOutboundShipment) return false

      return __typename == other.__typename && id == other.id && trackingNumber == other.trackingNumber &&
          trackingUrl == other.trackingUrl
    }

    companion object {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, AppType.ID, null),
        ResponseField.forString("trackingNumber", "trackingNumber", null, true, null),
        ResponseField.forString("trackingUrl", "trackingUrl", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): LatestOutboundShipment = LatestOutboundShipment(
        __typename = reader.readString(fields[0])!!,
        id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
        trackingNumber = reader.readString(fields[2]),
        trackingUrl = reader.readString(fields[3])
      )
    }
  }

  /**
   * Only __typename and id are requested for the latest trunk return, and both are required.
   */
  class LatestTrunkReturn(
    val __typename: String,
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
    }

    override fun toString(): String {
      return "LatestTrunkReturn(__typename=$__typename, id=$id)"
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LatestTrunkReturn) return false

      return __typename == other.__typename && id == other.id
    }

    companion object {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, AppType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): LatestTrunkReturn = LatestTrunkReturn(
        __typename = reader.readString(fields[0])!!,
        id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
      )
    }
  }

  companion object {
    /**
     * Shared by every instance through operationId(); it is a literal, not derived from
     * QUERY_DOCUMENT.
     */
    val OPERATION_ID: String =
        "ac6acb7d409caf66a1de73b04a8b342d0ecac5850ae9b93a1c218d0d1de97bba"

    /**
     * Raw strings have no escapes, so ${'$'} inserts a literal dollar sign where $count would
     * otherwise be a template. trimMargin strips the leading | margins, and minify then compacts
     * the text once, when the companion is initialised. The three fragment definitions follow the
     * query because the operation spreads them.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
    """
    |query FetchMemberTrunks(${'$'}count: Int, ${'$'}after: String) {
    |  member {
    |    __typename
    |    id
    |    databaseId
    |    trunkSchedule {
    |      __typename
    |      id
    |      previewDate
    |      scheduledDate
    |      cadenced
    |      shoppingCart {
    |        __typename
    |        memberPreviewConfirmed
    |      }
    |    }
    |    trunks(first: ${'$'}count, after: ${'$'}after) {
    |      __typename
    |      pageInfo {
    |        __typename
    |        endCursor
    |        hasNextPage
    |      }
    |      totalCount
    |      edges {
    |        __typename
    |        node {
    |          __typename
    |          id
    |          invoice {
    |            __typename
    |            ...TrunkInvoice
    |          }
    |          shoppingCart {
    |            __typename
    |            ...TrunkShoppingCart
    |          }
    |          salesOrder {
    |            __typename
    |            ...TrunkSalesOrder
    |          }
    |          scheduledPickup {
    |            __typename
    |            id
    |            pickupAddressStreet
    |            maxPickupTime
    |            minPickupTime
    |          }
    |          latestCheckout {
    |            __typename
    |            successful
    |          }
    |          latestInboundShipment: latestShipment(direction: INCOMING) {
    |            __typename
    |            id
    |            labelImageUrl
    |            trackingNumber
    |            trackingUrl
    |          }
    |          latestOutboundShipment: latestShipment(direction: OUTGOING) {
    |            __typename
    |            id
    |            trackingNumber
    |            trackingUrl
    |          }
    |          latestTrunkReturn {
    |            __typename
    |            id
    |          }
    |          state
    |        }
    |      }
    |    }
    |  }
    |}
    |fragment TrunkInvoice on Invoice {
    |  __typename
    |  id
    |  databaseId
    |  paidAmount
    |  hasPaidItem
    |  segment
    |  fulfillmentLocation {
    |    __typename
    |    id
    |    locationCode
    |    locationName
    |  }
    |  shippingAddress {
    |    __typename
    |    id
    |    street
    |  }
    |  lineItems(scope: [EXCLUDING_HOME_TRY_ON_FEE]) {
    |    __typename
    |    nodes {
    |      __typename
    |      id
    |      productV2 {
    |        __typename
    |        id
    |        name
    |        style {
    |          __typename
    |          vendorName
    |        }
    |        productColor {
    |          __typename
    |          defaultImage {
    |            __typename
    |            url
    |          }
    |        }
    |      }
    |      status
    |    }
    |    totalCount
    |  }
    |}
    |fragment TrunkShoppingCart on ShoppingCart {
    |  __typename
    |  id
    |  databaseId
    |  itemsV2 {
    |    __typename
    |    nodes {
    |      __typename
    |      id
    |      product {
    |        __typename
    |        id
    |        name
    |        style {
    |          __typename
    |          vendorName
    |        }
    |        productColor {
    |          __typename
    |          defaultImage {
    |            __typename
    |            url
    |          }
    |        }
    |      }
    |    }
    |  }
    |}
    |fragment TrunkSalesOrder on SalesOrder {
    |  __typename
    |  id
    |  databaseId
    |  createdAt
    |}
    """.trimMargin()
    )

    /**
     * A single object shared by every instance; name() always returns FetchMemberTrunks.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FetchMemberTrunks"
    }
  }
}
