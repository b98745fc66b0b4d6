/*
 * Defines a GraphQL query with no arguments, built on the Apollo runtime, that fetches a member's
 * typename and id plus an optional trunk cadence with its billing interval. The query class
 * supplies the minified document, the operation name, a fixed id and empty variables.
 * composeRequestBody and every parse overload pass work to Apollo helpers, which call
 * responseFieldMapper to build Data. Data, Member and TrunkCadence each pair a Mapper.read, which
 * pulls fields from a ResponseReader by index into RESPONSE_FIELDS, with a marshaller that writes
 * them back in the same order. Each RESPONSE_FIELDS array must stay in step with its read and
 * marshaller indices and with the query text.
 */
package app.cadence

import app.model.enums.BillingPeriod
import app.model.enums.ValueType as CurrencyTypes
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

class FetchTrunkCadenceQuery: Query<FetchTrunkCadenceQuery.Data, FetchTrunkCadenceQuery.Data, Operation.Variables> {
    constructor();

    override public fun responseFieldMapper(): ResponseFieldMapper<Data> {
      // Wraps Data.read so the response parser can build the root object from the top-level
      // reader; a missing member throws through the !! in that read.
      return ResponseFieldMapper.invoke { reader ->
        Data.read(reader)
      };
    }

    override public fun queryDocument(): String {
      return QUERY_DOCUMENT;
    }

    override public fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters): ByteString {
      // Delegates to Apollo's composer, which serialises this operation into a request body; the
      // two flags control persisted-query use and whether the document text is included.
      return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    // Parsing a whole response body, and composing a body with the default adapters.
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * The ByteString overloads copy the bytes into a fresh okio Buffer and call the BufferedSource
     * overload, so every parse path ends in SimpleOperationResponseParser.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The defaults turn automatic persisted queries off and include the full document text in the
     * body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override public fun variables(): Operation.Variables {
      // The query takes no arguments, so the shared empty variables object is returned.
      return Operation.EMPTY_VARIABLES;
    }

    override public fun name(): OperationName {
      return OPERATION_NAME;
    }

    override public fun operationId(): String {
      // Fixed identifier returned for this operation, which the composer can send in place of the
      // document text.
      return "5e39d65aed313313041d06f8878ce5fb8453c4c3ff4aac48fd4717cf5ba528c5";
    }

    override public fun wrapData(`data`: Data?): Data? {
      // The data type and the wrapped type are the same here, so the value passes through
      // unchanged, null included.
      return data;
    }

    data class Data(
      val member: Member
    ): Operation.Data {
      override public fun marshaller(): ResponseFieldMarshaller {
        // Writes the member object under the single root field; member is non-nullable, so an
        // object is always written.
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeObject(RESPONSE_FIELDS.get(0), this@Data.member.marshaller());
        }

      }
      companion object Mapper {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("member", "member", null, false, null)
        );

        public fun read(reader: ResponseReader): Data {
          // readObject gives null when the field is absent or null, and the !! turns that into an
          // exception because member is declared non-nullable.
          return Data(member = reader.readObject<Member>(RESPONSE_FIELDS.get(0)) { reader ->
            Member.Mapper.read(reader)
          }!!)
        }
      }
    };

    data class Member(
      val `__typename`: String,
      val id: String,
      val trunkCadence: TrunkCadence?
    ) {
      public fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(RESPONSE_FIELDS.get(0), this@Member.__typename);
          // id is declared with the ID custom type, so it goes through the custom-type writer and
          // needs the CustomTypeField cast, which holds only while index 1 is built with
          // forCustomType.
          writer.writeCustom(RESPONSE_FIELDS.get(1) as ResponseField.CustomTypeField, this@Member.id);
          // A null trunkCadence gives a null marshaller, so the field is written as null rather
          // than skipped.
          writer.writeObject(RESPONSE_FIELDS.get(2), this@Member.trunkCadence?.marshaller());
        }

      }
      companion object Mapper {
        /**
         * Index 0 is __typename, 1 is id and 2 is trunkCadence, matching both read and marshaller;
         * only trunkCadence is marked optional.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CurrencyTypes.ID, null),
          ResponseField.forObject("trunkCadence", "trunkCadence", null, true, null)
        );

        public fun read(reader: ResponseReader): Member {
          // __typename and id must be present or the !! throws, while trunkCadence is read without
          // !! so a member with no cadence still parses, with that field null.
          return Member(`__typename` = reader.readString(RESPONSE_FIELDS.get(0))!!,
              id = reader.readCustomType<String>(RESPONSE_FIELDS.get(1) as ResponseField.CustomTypeField)!!, trunkCadence =
              reader.readObject<TrunkCadence>(RESPONSE_FIELDS.get(2)) { reader ->
            TrunkCadence.Mapper.read(reader)
          })
        }
      }
    };

    data class TrunkCadence(
      val `__typename`: String,
      val id: String,
      val interval: BillingPeriod?
    ) {
      public fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(RESPONSE_FIELDS.get(0), this@TrunkCadence.__typename);
          writer.writeCustom(RESPONSE_FIELDS.get(1) as ResponseField.CustomTypeField, this@TrunkCadence.id);
          // The enum is stored as its rawValue string so that read() can map it back with
          // safeValueOf.
          writer.writeString(RESPONSE_FIELDS.get(2), this@TrunkCadence.interval?.rawValue);
        }

      }
      companion object Mapper {
        /**
         * interval is declared with forEnum yet read and written as a plain string, since GraphQL
         * enum values travel as strings.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CurrencyTypes.ID, null),
          ResponseField.forEnum("interval", "interval", null, true, null)
        );

        public fun read(reader: ResponseReader): TrunkCadence {
          // Both strings are required and throw if missing, while a missing interval stays null
          // and a present one is mapped through BillingPeriod.safeValueOf.
          return TrunkCadence(`__typename` = reader.readString(RESPONSE_FIELDS.get(0))!!,
              id = reader.readCustomType<String>(RESPONSE_FIELDS.get(1) as ResponseField.CustomTypeField)!!, interval =
              reader.readString(RESPONSE_FIELDS.get(2))?.let { str ->
            BillingPeriod.safeValueOf(str)
          })
        }
      }
    };

    /**
     * The field names selected in QUERY_DOCUMENT must match those in the RESPONSE_FIELDS arrays,
     * because readers look up response values by those names.
     */
    companion object {
      /**
       * The minified GraphQL document of this query.
       */
      private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query FetchTrunkCadence {" +
          "\n  member {" +
          "\n    __typename" +
          "\n    id" +
          "\n    trunkCadence {" +
          "\n      __typename" +
          "\n      id" +
          "\n      interval" +
          "\n    }" +
          "\n  }" +
          "\n}");

      private val OPERATION_NAME: OperationName = object : OperationName {
        // Returned by name() and used by the composer as the operation name, so it must match the
        // name declared in QUERY_DOCUMENT.
        override fun name() : String = "FetchTrunkCadence"
      }
    }
}
