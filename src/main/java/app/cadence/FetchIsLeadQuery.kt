/*
 * Describes the FetchIsLead GraphQL query for the Apollo runtime: it carries the minified query
 * text, a fixed operation id and name, and no variables. A response is read through
 * responseFieldMapper into Data, which reads one required member object, which in turn reads a
 * required __typename string and an isLead boolean. marshaller() walks the same tree back into a
 * ResponseWriter. Each class indexes its own fields array by position, so the read and write code
 * must keep that order. Every parse overload ends in SimpleOperationResponseParser, and both body
 * composers end in OperationRequestBodyComposer.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Operation for the FetchIsLead query. The result type and the wrapped data type are both Data
 * because wrapData() hands data back unchanged.
 */
class FetchIsLeadQuery : Query<FetchIsLeadQuery.Data, FetchIsLeadQuery.Data, Operation.Variables> {
    companion object {
        /**
         * The document is minified once, when the companion is initialised, and every instance
         * shares it.
         */
        private val query = QueryDocumentMinifier.minify("query FetchIsLead {\n  member {\n    __typename\n    isLead\n  }\n}")
        private val operationName = object : OperationName {
            override fun name() = "FetchIsLead"
        }
    }

    /**
     * A fixed literal returned as is; it is not computed from the query text at runtime.
     */
    override fun operationId() = "208dbe1a1fb246c26c06ae40cc1f10fe1f886f8d1e919ce691bd800e8418039c"

    override fun queryDocument() = query

    /**
     * Each call builds a new mapper that hands the reader to Data.fromReader.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader) = Data.fromReader(responseReader)
    }

    /**
     * The query declares no arguments, so the shared empty variables object is returned.
     */
    override fun variables() = Operation.EMPTY_VARIABLES

    override fun name() = operationName

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this@FetchIsLeadQuery, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    // Parsing a whole response body, and composing a body with the default adapters.
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Writes the bytes into a new okio Buffer, which is itself a BufferedSource, so this overload
     * reuses the source-based parser.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Defaults to autoPersistQueries off and the full query document included.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun wrapData(data: Data?) = data

    class Data (val member: FetchIsLeadQuery.Member) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // fields[0] describes the member object, and Member's own marshaller fills in its
                // children.
                writer.writeObject(fields[0], member.marshaller())
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (member != other.member) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses only member, matching equals, which also compares only member.
            var result = member.hashCode()
            return result
        }

        override fun toString(): String {
            return "Data(member=$member)"
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "member",
                    "member",
                    null,
                    false,
                    null
                )
            )

            /**
             * readObject can return null; the cast to non-null Member then throws, so a null
             * member fails the read instead of building a Data.
             */
            fun fromReader(reader: ResponseReader) = Data(reader.readObject(fields[0]) {
                FetchIsLeadQuery.Member.fromReader(it)
            } as FetchIsLeadQuery.Member)
        }
    }
    class Member (val __typename: String, val isLead: Boolean) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // Writes in the same order as the fields array: __typename, then isLead.
                writer.writeString(fields[0], __typename); writer.writeBoolean(fields[1], isLead)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Member) return false

            if (__typename != other.__typename) return false
            if (isLead != other.isLead) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // Worked: a __typename hash of 10 gives 31*10+1 = 311 when isLead is true and 310 when
            // it is false.
            result = 31 * result + if (isLead) 1 else 0
            return result
        }

        override fun toString(): String {
            return "Member(__typename=$__typename, isLead=$isLead)"
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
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
                )
            )

            /**
             * Both values are forced with !!, so a null __typename or isLead throws instead of
             * building a Member.
             */
            fun fromReader(reader: ResponseReader) = Member(reader.readString(fields[0])!!, reader.readBoolean(fields[1])!!)
        }
    }
}
