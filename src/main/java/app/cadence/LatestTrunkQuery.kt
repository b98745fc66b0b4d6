/*
 * Fetches the member's latest trunk and billing cadence from a GraphQL server through the Apollo
 * client, and turns the JSON reply into nested immutable data classes. The query text, operation
 * name and id live in the companion object. composeRequestBody packs them for sending, and the
 * parse overloads hand the reply to SimpleOperationResponseParser, which calls responseFieldMapper
 * and so Data.invoke. Each nested class pairs a companion invoke, which reads its fields through a
 * ResponseReader, with a marshaller that writes them back. Both index one private RESPONSE_FIELDS
 * array, so array order, read order and write order must stay in step. Product's data comes from
 * the TrunkProduct fragment, which is read from the same JSON object rather than a nested one.
 */
package app.cadence

import lansalin.TrunkProduct
import app.model.enums.BillingPeriod
import app.model.enums.DropoffMethod
import app.model.enums.OrderStatus
import app.model.enums.ValueType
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

/**
 * An operation with no variables, since variables() returns the shared empty set. Every instance
 * therefore describes the same request, and one instance can be reused for repeated fetches.
 */
class LatestTrunkQuery : Query<LatestTrunkQuery.Data, LatestTrunkQuery.Data, Operation.Variables> {
    /**
     * A hard-coded id string returned unchanged. It is not computed from QUERY_DOCUMENT here, so
     * editing the query text does not update it.
     */
    override fun operationId() = "7468bc0868962e15cc528ccb00ed88c899d610cfa9937748ef6d23d0acb9c0ac"

    override fun queryDocument() = QUERY_DOCUMENT

    override fun name() = OPERATION_NAME

    /**
     * The query text declares no arguments, so the empty variables object is the only match.
     * Adding a variable would need both a dollar argument in QUERY_DOCUMENT and a Variables
     * implementation here.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * Data is both the parsed type and the wrapped type, so no conversion happens and a null from
     * the parser passes straight through.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Delegates to OperationRequestBodyComposer, which reads the document, name, id and variables
     * from this object. The two flags choose whether a persisted-query id and the full document
     * text go into the JSON body.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = OperationRequestBodyComposer.compose(
        this,
        autoPersistQueries,
        withQueryDocument,
        scalarTypeAdapters,
    )

    // Parsing a whole response body, and composing a body with the default adapters.
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Wraps the bytes in a fresh okio Buffer so that the stream-based overload above does the
     * actual parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
    /**
     * Overloads without adapters fall back to ScalarTypeAdapters.DEFAULT. The custom scalars
     * pickupOn and paidAmount are then decoded only by whatever DEFAULT provides, so pass explicit
     * adapters to control their Kotlin types.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Passes autoPersistQueries = false and withQueryDocument = true, so this short form sends the
     * full query text rather than relying on a persisted id.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Each call returns a new mapper object. Its only job is to route the root reader into
     * Data.invoke, which starts the top-down read of member and everything below it.
     */
    override fun responseFieldMapper() = object: ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
    }

    companion object {
        /**
         * trimMargin strips everything up to each leading bar, and minify then compacts the
         * whitespace before the text is stored. Both fragment definitions must stay in this
         * document: the query spreads TrunkProduct and that fragment spreads ProductImage, and
         * GraphQL rejects a spread whose fragment is not defined. A field added here also needs an
         * entry in the matching RESPONSE_FIELDS and in the read and write code. Otherwise the
         * reply carries data that is never mapped.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query LatestTrunk {
            |  member {
            |    __typename
            |    databaseId
            |    isLead
            |    trunkCadence {
            |      __typename
            |      interval
            |    }
            |    latestTrunk {
            |      __typename
            |      databaseId
            |      salesOrder {
            |        __typename
            |        databaseId
            |      }
            |      shoppingCart {
            |        __typename
            |        databaseId
            |        itemsV2 {
            |          __typename
            |          nodes {
            |            __typename
            |            databaseId
            |            product {
            |              __typename
            |              ...TrunkProduct
            |            }
            |          }
            |        }
            |      }
            |      state
            |      isShippedExchangeTrunk
            |      isFullReturn
            |      latestCheckout {
            |        __typename
            |        successful
            |      }
            |      latestTrunkReturn {
            |        __typename
            |        pickupOn
            |        returnMethod
            |      }
            |      latestIncomingShipment: latestShipment(direction: INCOMING) {
            |        __typename
            |        trackingNumber
            |        trackingUrl
            |        labelImageUrl
            |      }
            |      latestOutgoingShipment: latestShipment(direction: OUTGOING) {
            |        __typename
            |        trackingNumber
            |        trackingUrl
            |      }
            |      invoice {
            |        __typename
            |        databaseId
            |        hasPaidItem
            |        paidAmount
            |      }
            |    }
            |  }
            |}
            |fragment TrunkProduct on Product {
            |  __typename
            |  databaseId
            |  name
            |  productColor {
            |    __typename
            |    databaseId
            |    color
            |    defaultImage {
            |      __typename
            |      ...ProductImage
            |    }
            |    secondaryImages {
            |      __typename
            |      ...ProductImage
            |    }
            |    swatch {
            |      __typename
            |      ...ProductImage
            |    }
            |  }
            |  productSize {
            |    __typename
            |    size
            |  }
            |  style {
            |    __typename
            |    databaseId
            |    vendorName
            |  }
            |  upc
            |  originalPrice
            |  retailPrice
            |  currentMarkdown
            |  available
            |}
            |fragment ProductImage on ProductImage {
            |  __typename
            |  format
            |  url
            |}
            """.trimMargin()
        )

        /**
         * The name reported by name(); it matches the operation name written in the query text.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "LatestTrunk"
        }
    }

    /**
     * Root of the reply, holding the single required member object.
     */
    data class Data(
        public val member: Member,
    ) : Operation.Data {
        /**
         * Writes member back under its response name, giving the same JSON shape that invoke
         * reads.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { `writer`->
            `writer`.writeObject(RESPONSE_FIELDS[0], this@Data.member.marshaller())
        }

        public companion object {
            public operator fun invoke(responseReader: ResponseReader): Data {
                // member is declared non-optional, so a null member in the reply makes the !!
                // throw a NullPointerException during mapping instead of producing a Data with no
                // member.
                val member = responseReader.readObject(RESPONSE_FIELDS[0]) { reader-> Member(reader) }!!
                return Data(
                    member = member,
                )
            }

            /**
             * The forObject arguments are response name, field name, arguments, optional flag and
             * conditions. false here marks member as required.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "member",
                    "member",
                    null,
                    false,
                    null
                )
            )
        }
    }

    /**
     * The member node. trunkCadence and latestTrunk may be absent, while the other three fields
     * may not.
     */
    data class Member(
        public val __typename: String,
        public val databaseId: Int,
        public val isLead: Boolean,
        public val trunkCadence: TrunkCadence?,
        public val latestTrunk: LatestTrunk?,
    ) {
        /**
         * Writes follow RESPONSE_FIELDS indexes 0 to 4. Null nested objects pass through the safe
         * call, so a member without a latest trunk writes null for that field rather than skipping
         * it.
         */
        public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                `writer`->
            `writer`.writeString(RESPONSE_FIELDS[0], this@Member.__typename)
            `writer`.writeInt(RESPONSE_FIELDS[1], this@Member.databaseId)
            `writer`.writeBoolean(RESPONSE_FIELDS[2], this@Member.isLead)
            `writer`.writeObject(RESPONSE_FIELDS[3], this@Member.trunkCadence?.marshaller())
            `writer`.writeObject(RESPONSE_FIELDS[4], this@Member.latestTrunk?.marshaller())
        }

        public companion object {
            public operator fun invoke(responseReader: ResponseReader): Member {
                // Scalars are read first. Each !! turns a missing required value into a
                // NullPointerException, so a reply lacking databaseId fails here.
                val __typename = responseReader.readString(RESPONSE_FIELDS[0])!!
                val databaseId = responseReader.readInt(RESPONSE_FIELDS[1])!!
                val isLead = responseReader.readBoolean(RESPONSE_FIELDS[2])!!
                // readObject runs the lambda only when the field holds an object. A null
                // trunkCadence therefore stays null without calling TrunkCadence.invoke.
                val trunkCadence = responseReader.readObject(RESPONSE_FIELDS[3]) { reader ->
                    TrunkCadence.invoke(reader)
                }
                val latestTrunk = responseReader.readObject(RESPONSE_FIELDS[4]) { reader ->
                    LatestTrunk.invoke(reader)
                }
                return Member(
                    __typename = __typename,
                    databaseId = databaseId,
                    isLead = isLead,
                    trunkCadence = trunkCadence,
                    latestTrunk = latestTrunk,
                )
            }

            /**
             * invoke and marshaller both reach these entries by position. Inserting a field in the
             * middle shifts every later index in both methods.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forInt(
                    "databaseId",
                    "databaseId",
                    null,
                    false,
                    null
                ),
                ResponseField.forBoolean(
                    "isLead",
                    "isLead",
                    null,
                    false,
                    null
                ),
                ResponseField.forObject(
                    "trunkCadence",
                    "trunkCadence",
                    null,
                    true,
                    null
                ),
                ResponseField.forObject(
                    "latestTrunk",
                    "latestTrunk",
                    null,
                    true,
                    null
                )
            )
        }
    }

    /**
     * interval can be null because the field is optional. It is mapped to BillingPeriod from its
     * raw string.
     */
    data class TrunkCadence(
        public val __typename: String,
        public val interval: BillingPeriod?,
    ) {
        public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                `writer`->
            `writer`.writeString(RESPONSE_FIELDS[0], this@TrunkCadence.__typename)
            // The enum goes back out as its rawValue string, matching how invoke reads it with
            // readString.
            `writer`.writeString(RESPONSE_FIELDS[1], this@TrunkCadence.interval?.rawValue)
        }

        public companion object {
            public operator fun invoke(responseReader: ResponseReader): TrunkCadence {
                val __typename = responseReader.readString(RESPONSE_FIELDS[0])!!
                // The enum field is read as a plain string and converted afterwards through
                // BillingPeriod.safeValueOf. A null string skips the conversion and leaves
                // interval null.
                val interval = responseReader.readString(RESPONSE_FIELDS[1])
                return TrunkCadence(
                    __typename = __typename,
                    interval = interval?.let { BillingPeriod.safeValueOf(it) },
                )
            }

            /**
             * forEnum describes interval as an enum for the reader and writer. The Kotlin mapping
             * to BillingPeriod happens only in invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forEnum(
                    "interval",
                    "interval",
                    null,
                    true,
                    null
                )
            )
        }
    }

    /**
     * The trunk itself. salesOrder, shoppingCart and state are required, while checkout, return,
     * both shipments and invoice may be null.
     */
    data class LatestTrunk(
        public val __typename: String,
        public val databaseId: Int,
        public val salesOrder: SalesOrder,
        public val shoppingCart: ShoppingCart,
        public val state: OrderStatus,
        public val isShippedExchangeTrunk: Boolean,
        public val isFullReturn: Boolean,
        public val latestCheckout: LatestCheckout?,
        public val latestTrunkReturn: LatestTrunkReturn?,
        public val latestIncomingShipment: LatestIncomingShipment?,
        public val latestOutgoingShipment: LatestOutgoingShipment?,
        public val invoice: Invoice?,
    ) {
        /**
         * Index 4 writes state as its raw string. Indexes 9 and 10 are written under their alias
         * response names, so the output keeps latestIncomingShipment and latestOutgoingShipment as
         * separate keys.
         */
        public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                `writer`->
            `writer`.writeString(RESPONSE_FIELDS[0], this@LatestTrunk.__typename)
            `writer`.writeInt(RESPONSE_FIELDS[1], this@LatestTrunk.databaseId)
            `writer`.writeObject(RESPONSE_FIELDS[2], this@LatestTrunk.salesOrder.marshaller())
            `writer`.writeObject(RESPONSE_FIELDS[3], this@LatestTrunk.shoppingCart.marshaller())
            `writer`.writeString(RESPONSE_FIELDS[4], this@LatestTrunk.state.rawValue)
            `writer`.writeBoolean(RESPONSE_FIELDS[5], this@LatestTrunk.isShippedExchangeTrunk)
            `writer`.writeBoolean(RESPONSE_FIELDS[6], this@LatestTrunk.isFullReturn)
            `writer`.writeObject(RESPONSE_FIELDS[7], this@LatestTrunk.latestCheckout?.marshaller())
            `writer`.writeObject(RESPONSE_FIELDS[8], this@LatestTrunk.latestTrunkReturn?.marshaller())
            `writer`.writeObject(RESPONSE_FIELDS[9], this@LatestTrunk.latestIncomingShipment?.marshaller())
            `writer`.writeObject(RESPONSE_FIELDS[10], this@LatestTrunk.latestOutgoingShipment?.marshaller())
            `writer`.writeObject(RESPONSE_FIELDS[11], this@LatestTrunk.invoice?.marshaller())
        }

        public companion object {
            public operator fun invoke(responseReader: ResponseReader): LatestTrunk {
                val __typename = responseReader.readString(RESPONSE_FIELDS[0])!!
                val databaseId = responseReader.readInt(RESPONSE_FIELDS[1])!!
                // salesOrder and shoppingCart are required, so the !! after each readObject throws
                // if either is null, unlike the optional objects read further down.
                val salesOrder = responseReader.readObject(RESPONSE_FIELDS[2]) { reader->
                    SalesOrder(reader)
                }!!
                val shoppingCart = responseReader.readObject(RESPONSE_FIELDS[3]) { reader->
                    ShoppingCart(reader)
                }!!
                // state is required, so the !! runs before the string reaches
                // OrderStatus.safeValueOf. A null state throws rather than becoming some default
                // status.
                val state = responseReader.readString(RESPONSE_FIELDS[4])!!.let {
                    OrderStatus.safeValueOf(it)
                }
                val isShippedExchangeTrunk = responseReader.readBoolean(RESPONSE_FIELDS[5])!!
                val isFullReturn = responseReader.readBoolean(RESPONSE_FIELDS[6])!!
                // These five objects are optional and read without !!, so each is simply null when
                // the server sends null for it.
                val latestCheckout = responseReader.readObject(RESPONSE_FIELDS[7]) { reader ->
                    LatestCheckout.invoke(reader)
                }
                val latestTrunkReturn = responseReader.readObject(RESPONSE_FIELDS[8]) { reader ->
                    LatestTrunkReturn.invoke(reader)
                }
                // Both shipment reads use entries whose underlying GraphQL field is
                // latestShipment. The reader finds each by its alias, so entry 9 yields the
                // INCOMING result and entry 10 the OUTGOING one even though the field name is the
                // same.
                val latestIncomingShipment = responseReader.readObject(RESPONSE_FIELDS[9]) { reader ->
                    LatestIncomingShipment.invoke(reader)
                }
                val latestOutgoingShipment = responseReader.readObject(RESPONSE_FIELDS[10]) { reader ->
                    LatestOutgoingShipment.invoke(reader)
                }
                val invoice = responseReader.readObject(RESPONSE_FIELDS[11]) { reader->
                    Invoice(reader)
                }
                return LatestTrunk(
                    __typename = __typename,
                    databaseId = databaseId,
                    salesOrder = salesOrder,
                    shoppingCart = shoppingCart,
                    state = state,
                    isShippedExchangeTrunk = isShippedExchangeTrunk,
                    isFullReturn = isFullReturn,
                    latestCheckout = latestCheckout,
                    latestTrunkReturn = latestTrunkReturn,
                    latestIncomingShipment = latestIncomingShipment,
                    latestOutgoingShipment = latestOutgoingShipment,
                    invoice = invoice,
                )
            }

            /**
             * The two latestShipment entries differ only in response name and direction argument,
             * and both must match the aliases and arguments in QUERY_DOCUMENT. The response name
             * is the JSON key the reader looks up, and the arguments travel with the field
             * description.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forInt(
                    "databaseId",
                    "databaseId",
                    null,
                    false,
                    null
                ),
                ResponseField.forObject(
                    "salesOrder",
                    "salesOrder",
                    null,
                    false,
                    null
                ),
                ResponseField.forObject(
                    "shoppingCart",
                    "shoppingCart",
                    null,
                    false,
                    null
                ),
                ResponseField.forEnum(
                    "state",
                    "state",
                    null,
                    false,
                    null
                ),
                ResponseField.forBoolean(
                    "isShippedExchangeTrunk",
                    "isShippedExchangeTrunk",
                    null,
                    false,
                    null
                ),
                ResponseField.forBoolean(
                    "isFullReturn",
                    "isFullReturn",
                    null,
                    false,
                    null
                ),
                ResponseField.forObject(
                    "latestCheckout",
                    "latestCheckout",
                    null,
                    true,
                    null
                ),
                ResponseField.forObject(
                    "latestTrunkReturn",
                    "latestTrunkReturn",
                    null,
                    true,
                    null
                ),
                ResponseField.forObject(
                    "latestIncomingShipment",
                    "latestShipment",
                    mapOf<String, Any>("direction" to "INCOMING"),
                    true,
                    null
                ),
                ResponseField.forObject(
                    "latestOutgoingShipment",
                    "latestShipment",
                    mapOf<String, Any>("direction" to "OUTGOING"),
                    true,
                    null
                ),
                ResponseField.forObject(
                    "invoice",
                    "invoice",
                    null,
                    true,
                    null
                )
            )
        }
    }

    /**
     * Only the order's id is fetched, and both fields are required.
     */
    data class SalesOrder(
        public val __typename: String,
        public val databaseId: Int,
    ) {
        public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                `writer`->
            `writer`.writeString(RESPONSE_FIELDS[0], this@SalesOrder.__typename)
            `writer`.writeInt(RESPONSE_FIELDS[1], this@SalesOrder.databaseId)
        }

        public companion object {
            public operator fun invoke(responseReader: ResponseReader): SalesOrder {
                val __typename = responseReader.readString(RESPONSE_FIELDS[0])!!
                val databaseId = responseReader.readInt(RESPONSE_FIELDS[1])!!
                return SalesOrder(
                    __typename = __typename,
                    databaseId = databaseId,
                )
            }

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forInt(
                    "databaseId",
                    "databaseId",
                    null,
                    false,
                    null
                )
            )
        }
    }

    /**
     * The cart holding the item connection. itemsV2 itself is required, although its nodes list
     * may be null.
     */
    data class ShoppingCart(
        public val __typename: String,
        public val databaseId: Int,
        public val itemsV2: ItemsV2,
    ) {
        public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                `writer`->
            `writer`.writeString(RESPONSE_FIELDS[0], this@ShoppingCart.__typename)
            `writer`.writeInt(RESPONSE_FIELDS[1], this@ShoppingCart.databaseId)
            `writer`.writeObject(RESPONSE_FIELDS[2], this@ShoppingCart.itemsV2.marshaller())
        }

        public companion object {
            public operator fun invoke(responseReader: ResponseReader): ShoppingCart {
                val __typename = responseReader.readString(RESPONSE_FIELDS[0])!!
                val databaseId = responseReader.readInt(RESPONSE_FIELDS[1])!!
                // A null itemsV2 fails on the !!, so a cart without a connection object cannot be
                // mapped.
                val itemsV2 = responseReader.readObject(RESPONSE_FIELDS[2]) { reader->
                    ItemsV2(reader)
                }!!
                return ShoppingCart(
                    __typename = __typename,
                    databaseId = databaseId,
                    itemsV2 = itemsV2,
                )
            }

            /**
             * Entry 2 is marked required, matching the !! used for itemsV2 in invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forInt(
                    "databaseId",
                    "databaseId",
                    null,
                    false,
                    null
                ),
                ResponseField.forObject(
                    "itemsV2",
                    "itemsV2",
                    null,
                    false,
                    null
                )
            )
        }
    }

    /**
     * Outcome of the latest checkout; successful is required whenever the checkout object exists.
     */
    data class LatestCheckout(
        public val __typename: String,
        public val successful: Boolean,
    ) {
        public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                `writer`->
            `writer`.writeString(RESPONSE_FIELDS[0], this@LatestCheckout.__typename)
            `writer`.writeBoolean(RESPONSE_FIELDS[1], this@LatestCheckout.successful)
        }

        public companion object {
            public operator fun invoke(responseReader: ResponseReader): LatestCheckout {
                val __typename = responseReader.readString(RESPONSE_FIELDS[0])!!
                val successful = responseReader.readBoolean(RESPONSE_FIELDS[1])!!
                return LatestCheckout(
                    __typename = __typename,
                    successful = successful,
                )
            }

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forBoolean(
                    "successful",
                    "successful",
                    null,
                    false,
                    null
                )
            )
        }
    }

    /**
     * A trunk return. pickupOn is a custom date scalar held as Any?, because its Kotlin type
     * depends on the adapter registered for ISO8601DATE.
     */
    data class LatestTrunkReturn(
        public val __typename: String,
        public val pickupOn: Any?,
        public val returnMethod: DropoffMethod,
    ) {
        public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                `writer`->
            `writer`.writeString(RESPONSE_FIELDS[0], this@LatestTrunkReturn.__typename)
            // The cast is needed because RESPONSE_FIELDS is typed as plain ResponseField. It holds
            // because entry 1 is built with forCustomType, and changing that entry's factory would
            // make the cast throw ClassCastException.
            `writer`.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@LatestTrunkReturn.pickupOn)
            `writer`.writeString(RESPONSE_FIELDS[2], this@LatestTrunkReturn.returnMethod.rawValue)
        }

        public companion object {
            public operator fun invoke(responseReader: ResponseReader): LatestTrunkReturn {
                val __typename = responseReader.readString(RESPONSE_FIELDS[0])!!
                // readCustomType decodes the value with the adapter for the field's scalar type,
                // taken from the ScalarTypeAdapters given to parse. The result can be null because
                // pickupOn is optional.
                val pickupOn = responseReader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                // returnMethod is required, so a null raw value fails on the !! before
                // DropoffMethod.safeValueOf is ever called.
                val returnMethod = responseReader.readString(RESPONSE_FIELDS[2])!!.let {
                    DropoffMethod.safeValueOf(it)
                }
                return LatestTrunkReturn(
                    __typename = __typename,
                    pickupOn = pickupOn,
                    returnMethod = returnMethod,
                )
            }

            /**
             * forCustomType takes the scalar type, here ValueType.ISO8601DATE, just before the
             * conditions argument. true marks pickupOn optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forCustomType(
                    "pickupOn",
                    "pickupOn",
                    null,
                    true,
                    ValueType.ISO8601DATE,
                    null
                ),
                ResponseField.forEnum(
                    "returnMethod",
                    "returnMethod",
                    null,
                    false,
                    null
                )
            )
        }
    }

    /**
     * The item connection. nodes can be null as a whole and any single node can be null too, so
     * readers of this class must handle both levels.
     */
    data class ItemsV2(
        public val __typename: String,
        public val nodes: List<Node?>?,
    ) {
        public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                `writer`->
            `writer`.writeString(RESPONSE_FIELDS[0], this@ItemsV2.__typename)
            // value?.forEach only guards the null-list case. Each null element is written as a
            // null object, so a list such as [node, null] keeps its length and positions.
            `writer`.writeList(RESPONSE_FIELDS[1], this@ItemsV2.nodes) { value, listItemWriter ->
                value?.forEach { value ->
                    listItemWriter.writeObject(value?.marshaller())
                }
            }
        }

        public companion object {
            public operator fun invoke(responseReader: ResponseReader): ItemsV2 {
                val __typename = responseReader.readString(RESPONSE_FIELDS[0])!!
                // readList calls the lambda once per element, and readObject then builds a Node
                // from that element's object. A null element yields a null entry, and a null nodes
                // field yields a null list.
                val nodes = responseReader.readList(RESPONSE_FIELDS[1]) { reader->
                    reader.readObject { reader->
                        Node(reader)
                    }
                }
                return ItemsV2(
                    __typename = __typename,
                    nodes = nodes,
                )
            }

            /**
             * The list entry says nothing about element type; the lambda in invoke decides how
             * each element is read.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forList(
                    "nodes",
                    "nodes",
                    null,
                    true,
                    null
                )
            )
        }
    }

    /**
     * The incoming shipment adds labelImageUrl, which the outgoing one does not request. All three
     * tracking values may be null.
     */
    data class LatestIncomingShipment(
        public val __typename: String,
        public val trackingNumber: String?,
        public val trackingUrl: String?,
        public val labelImageUrl: String?,
    ) {
        public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                `writer`->
            `writer`.writeString(RESPONSE_FIELDS[0], this@LatestIncomingShipment.__typename)
            `writer`.writeString(RESPONSE_FIELDS[1], this@LatestIncomingShipment.trackingNumber)
            `writer`.writeString(RESPONSE_FIELDS[2], this@LatestIncomingShipment.trackingUrl)
            `writer`.writeString(RESPONSE_FIELDS[3], this@LatestIncomingShipment.labelImageUrl)
        }

        public companion object {
            public operator fun invoke(responseReader: ResponseReader): LatestIncomingShipment {
                val __typename = responseReader.readString(RESPONSE_FIELDS[0])!!
                // Optional strings are read without !!, so missing tracking data leaves nulls
                // rather than failing the whole trunk.
                val trackingNumber = responseReader.readString(RESPONSE_FIELDS[1])
                val trackingUrl = responseReader.readString(RESPONSE_FIELDS[2])
                val labelImageUrl = responseReader.readString(RESPONSE_FIELDS[3])
                return LatestIncomingShipment(
                    __typename = __typename,
                    trackingNumber = trackingNumber,
                    trackingUrl = trackingUrl,
                    labelImageUrl = labelImageUrl,
                )
            }

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "trackingNumber",
                    "trackingNumber",
                    null,
                    true,
                    null
                ),
                ResponseField.forString(
                    "trackingUrl",
                    "trackingUrl",
                    null,
                    true,
                    null
                ),
                ResponseField.forString(
                    "labelImageUrl",
                    "labelImageUrl",
                    null,
                    true,
                    null
                )
            )
        }
    }

    /**
     * One cart item. product is required, so a single item whose product is null throws and fails
     * the mapping of the entire reply.
     */
    data class Node(
        public val __typename: String,
        public val databaseId: Int,
        public val product: Product,
    ) {
        public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                `writer`->
            `writer`.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
            `writer`.writeInt(RESPONSE_FIELDS[1], this@Node.databaseId)
            `writer`.writeObject(RESPONSE_FIELDS[2], this@Node.product.marshaller())
        }

        public companion object {
            public operator fun invoke(responseReader: ResponseReader): Node {
                val __typename = responseReader.readString(RESPONSE_FIELDS[0])!!
                val databaseId = responseReader.readInt(RESPONSE_FIELDS[1])!!
                val product = responseReader.readObject(RESPONSE_FIELDS[2]) { reader->
                    Product(reader)
                }!!
                return Node(
                    __typename = __typename,
                    databaseId = databaseId,
                    product = product,
                )
            }

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forInt(
                    "databaseId",
                    "databaseId",
                    null,
                    false,
                    null
                ),
                ResponseField.forObject(
                    "product",
                    "product",
                    null,
                    false,
                    null
                )
            )
        }
    }

    /**
     * Product holds no fields of its own beyond __typename; its data sits in
     * fragments.trunkProduct.
     */
    data class Product(
        public val __typename: String,
        public val fragments: Fragments,
    ) {
        public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                `writer`->
            `writer`.writeString(RESPONSE_FIELDS[0], this@Product.__typename)
            // The fragment marshaller writes into the same writer as __typename, so the fragment's
            // fields land flat inside the product object rather than under a nested key.
            this@Product.fragments.marshaller().marshal(`writer`)
        }

        public companion object {
            public operator fun invoke(responseReader: ResponseReader): Product {
                // __typename is read first. The same reader is then passed to Fragments, so the
                // fragment reads sibling fields of this very object.
                val __typename = responseReader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(responseReader)
                return Product(
                    __typename = __typename,
                    fragments = fragments,
                )
            }

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )
        }

        /**
         * Holds the TrunkProduct view of the product, built through TrunkProduct.fromReader.
         */
        public data class Fragments(
            public val trunkProduct: TrunkProduct,
        ) {
            /**
             * writeFragment hands the fragment's marshaller the current writer, so no new JSON
             * object is opened.
             */
            public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                    `writer`->
                `writer`.writeFragment(this@Fragments.trunkProduct.marshaller())
            }

            public companion object {
                /**
                 * The !! means a product whose fragment read returns null fails mapping. With no
                 * conditions on the fragment field, the read is attempted for every product.
                 */
                public operator fun invoke(responseReader: ResponseReader): Fragments {
                    // The fragment is read from the same object as the enclosing product.
                    val trunkProduct = responseReader.readFragment(RESPONSE_FIELDS[0]) { reader->
                        TrunkProduct.fromReader(reader)
                    }!!
                    return Fragments(
                        trunkProduct = trunkProduct,
                    )
                }

                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                    "__typename",
                    "__typename",null)
                )
            }
        }
    }

    /**
     * Same shape as the incoming shipment minus the label image URL. It is read from the OUTGOING
     * alias of latestShipment.
     */
    data class LatestOutgoingShipment(
        public val __typename: String,
        public val trackingNumber: String?,
        public val trackingUrl: String?,
    ) {
        public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                `writer`->
            `writer`.writeString(RESPONSE_FIELDS[0], this@LatestOutgoingShipment.__typename)
            `writer`.writeString(RESPONSE_FIELDS[1], this@LatestOutgoingShipment.trackingNumber)
            `writer`.writeString(RESPONSE_FIELDS[2], this@LatestOutgoingShipment.trackingUrl)
        }

        public companion object {
            /**
             * Only __typename is required. The two tracking strings are read without !! and may
             * stay null.
             */
            public operator fun invoke(responseReader: ResponseReader): LatestOutgoingShipment {
                val __typename = responseReader.readString(RESPONSE_FIELDS[0])!!
                val trackingNumber = responseReader.readString(RESPONSE_FIELDS[1])
                val trackingUrl = responseReader.readString(RESPONSE_FIELDS[2])
                return LatestOutgoingShipment(
                    __typename = __typename,
                    trackingNumber = trackingNumber,
                    trackingUrl = trackingUrl,
                )
            }

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "trackingNumber",
                    "trackingNumber",
                    null,
                    true,
                    null
                ),
                ResponseField.forString(
                    "trackingUrl",
                    "trackingUrl",
                    null,
                    true,
                    null
                )
            )
        }
    }

    /**
     * Invoice summary. paidAmount is a required custom scalar of type ValueType.USD held as Any,
     * whose Kotlin type depends on the registered adapter.
     */
    data class Invoice(
        public val __typename: String,
        public val databaseId: Int,
        public val hasPaidItem: Boolean,
        public val paidAmount: Any,
    ) {
        public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                `writer`->
            `writer`.writeString(RESPONSE_FIELDS[0], this@Invoice.__typename)
            `writer`.writeInt(RESPONSE_FIELDS[1], this@Invoice.databaseId)
            `writer`.writeBoolean(RESPONSE_FIELDS[2], this@Invoice.hasPaidItem)
            // The same cast as for pickupOn; it relies on entry 3 being built with forCustomType.
            `writer`.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@Invoice.paidAmount)
        }

        public companion object {
            public operator fun invoke(responseReader: ResponseReader): Invoice {
                val __typename = responseReader.readString(RESPONSE_FIELDS[0])!!
                val databaseId = responseReader.readInt(RESPONSE_FIELDS[1])!!
                val hasPaidItem = responseReader.readBoolean(RESPONSE_FIELDS[2])!!
                // Unlike pickupOn, paidAmount is required. A null amount throws on the !!, which
                // fails the invoice and with it the whole reply.
                val paidAmount = responseReader.readCustomType<Any>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
                return Invoice(
                    __typename = __typename,
                    databaseId = databaseId,
                    hasPaidItem = hasPaidItem,
                    paidAmount = paidAmount,
                )
            }

            /**
             * Entry 3 ties paidAmount to the USD scalar type. The adapter that decodes it comes
             * from the ScalarTypeAdapters passed to parse.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forInt(
                    "databaseId",
                    "databaseId",
                    null,
                    false,
                    null
                ),
                ResponseField.forBoolean(
                    "hasPaidItem",
                    "hasPaidItem",
                    null,
                    false,
                    null
                ),
                ResponseField.forCustomType(
                    "paidAmount",
                    "paidAmount",
                    null,
                    false,
                    ValueType.USD,
                    null
                )
            )
        }
    }
}
