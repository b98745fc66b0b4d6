/*
 * Describes one GraphQL mutation, createTrunkExtension, for the Apollo client runtime, with a
 * trunk id and an extension date as its variables. The constructor values reach the request
 * through a variables object, which writes them as typed custom scalars and also returns them as a
 * plain map. Reading a response runs top-down: Data.map reads the root field and hands a child
 * reader to CreateTrunkExtension.map, which does the same for TrunkExtension.map. Each nested
 * class writes its fields back out through a marshaller in the same FIELDS order, so reading and
 * writing share one field table per class.
 */
package app.cadence

import app.model.enums.ValueType as CustomType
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
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class CreateTrunkExtensionMutation(val extensionDate: Any, val trunkId: kotlin.String) : Mutation<CreateTrunkExtensionMutation.Data, CreateTrunkExtensionMutation.Data, Operation.Variables> {

	/**
	 * Returns a fixed identifier for the operation, which the request body can carry when
	 * persisted queries are enabled.
	 */
	override fun operationId(): kotlin.String {
		return "d34e96f58f01fdc57ff2a28da336c5d2e9d865e86e6c3689c40a8f386d77bb59"
	}

	override fun queryDocument(): kotlin.String {
		return QUERY_DOCUMENT
	}

	/**
	 * The property's backing field is transient, so Java serialization of the operation skips this
	 * object; it reads the outer instance's properties and holds no state of its own.
	 */
	@Transient
	private val variables = object : Operation.Variables() {

		// Writes each variable under the name used in QUERY_DOCUMENT, tagged with its scalar type
		// so the ScalarTypeAdapters given to composeRequestBody can encode it; extensionDate is
		// typed Any and relies on the ISO8601DATETIME adapter.
		override fun marshaller() = InputFieldMarshaller { writer ->
			writer.writeCustom("extensionDate", CustomType.ISO8601DATETIME, extensionDate)
			writer.writeCustom("trunkId", CustomType.ID, trunkId)
		}

		// Builds a new map on each call, holding the raw, unencoded values under the same keys
		// that marshaller writes.
		override fun valueMap(): Map<String, Any?> {
			val map = mutableMapOf<kotlin.String, Any?>()
			map["extensionDate"] = extensionDate
			map["trunkId"] = trunkId
			return map
		}
	}

	override fun variables(): Operation.Variables {
		return variables
	}

	override fun name() = OPERATION_NAME

	/**
	 * Parsing goes through this mapper, which hands the response reader to Data.map to start the
	 * nested reads.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data> {
		return ResponseFieldMapper { responseReader -> Data.map(responseReader) }
	}

	/**
	 * When called with autoPersistQueries true and withQueryDocument false, the composer can send
	 * only operationId; the overloads below pass false and true, so their bodies always include
	 * the full query text.
	 */
	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
		return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
	}

	// Parsing a whole response body, and composing a body with the default adapters.
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
	/**
	 * Wraps the bytes in an okio Buffer so that byte input takes the same stream-based parsing
	 * path.
	 */
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
	override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
	override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)
	override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

	/**
	 * Data is already the result type, so it is returned as is and a null stays null.
	 */
	override fun wrapData(data: Data?): Data? {
		return data
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CreateTrunkExtensionMutation) return false
		if (extensionDate != other.extensionDate) return false
		if (trunkId != other.trunkId) return false
		return true
	}

	override fun hashCode(): Int {
		// Combines the two hashes with a multiplier of 31; for example, hashes 2 and 5 give 31*2+5
		// = 67.
		var result = extensionDate.hashCode()
		result = 31 * result + trunkId.hashCode()
		return result
	}

	override fun toString(): kotlin.String {
		return "CreateTrunkExtensionMutation(extensionDate=$extensionDate, trunkId=$trunkId)"
	}

	companion object {
		/**
		 * Minified once, when the companion is initialized; its selections must match the FIELDS
		 * arrays below, because the reader looks up response keys by those field names.
		 */
		val QUERY_DOCUMENT: kotlin.String = QueryDocumentMinifier.minify(
			"mutation CreateTrunkExtension(\$extensionDate: ISO8601DateTime!, \$trunkId: ID!) {\n" +
			"  createTrunkExtension(extensionDate: \$extensionDate, trunkId: \$trunkId) {\n" +
			"    __typename\n" +
			"    success\n" +
			"    trunkExtension {\n" +
			"      __typename\n" +
			"      extensionDueDate\n" +
			"    }\n" +
			"  }\n" +
			"}"
		)

		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): kotlin.String {
				return "CreateTrunkExtension"
			}
		}
	}

	/**
	 * Both fields are non-null in FIELDS, so map asserts each value with !! and throws if the
	 * server omits either one.
	 */
	class TrunkExtension(val __typename: kotlin.String, val extensionDueDate: Any) {

		companion object {
			val FIELDS = arrayOf<ResponseField>(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("extensionDueDate", "extensionDueDate", null, false, CustomType.ISO8601DATETIME, null))

			fun map(reader: ResponseReader): TrunkExtension {
				val s1 = reader.readString(FIELDS[0])!!
				// The cast is needed because readCustomType takes a CustomTypeField, while FIELDS
				// is typed as the base ResponseField; the value's runtime type depends on the
				// adapter registered for ISO8601DATETIME.
				val o1 = reader.readCustomType<Any>(FIELDS[1] as ResponseField.CustomTypeField)!!
				return TrunkExtension(s1, o1 )
			}
		}

		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeString(FIELDS[0], this.__typename)
				writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this.extensionDueDate)
			}
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is TrunkExtension) return false
			if (__typename != other.__typename) return false
			if (extensionDueDate != other.extensionDueDate) return false
			return true
		}

		override fun hashCode(): Int {
			var result = __typename.hashCode()
			result = 31 * result + extensionDueDate.hashCode()
			return result
		}

		override fun toString(): kotlin.String {
			return "TrunkExtension(__typename=$__typename, extensionDueDate=$extensionDueDate)"
		}
	}

	/**
	 * Only __typename is required here; success and trunkExtension are nullable in both the
	 * constructor and FIELDS, so a missing value becomes null instead of an exception.
	 */
	class CreateTrunkExtension(val __typename: kotlin.String, val success: kotlin.Boolean?, val trunkExtension: TrunkExtension?) {

		companion object {
			val FIELDS = arrayOf<ResponseField>(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forBoolean("success", "success", null, true, null), ResponseField.forObject("trunkExtension", "trunkExtension", null, true, null))

			fun map(reader: ResponseReader): CreateTrunkExtension {
				val s1 = reader.readString(FIELDS[0])!!
				val b1 = reader.readBoolean(FIELDS[1])
				// The nested object is read through a child reader passed to TrunkExtension.map;
				// e1 is null when the response holds no object in this field.
				val e1 = reader.readObject<TrunkExtension>(FIELDS[2]) { reader1 -> TrunkExtension.map(reader1) }
				return CreateTrunkExtension(s1, b1, e1 )
			}
		}

		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeString(FIELDS[0], this.__typename)
				writer.writeBoolean(FIELDS[1], this.success)
				// A null trunkExtension passes a null marshaller, so the field is written as null.
				writer.writeObject(FIELDS[2], this.trunkExtension?.marshaller())
			}
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is CreateTrunkExtension) return false
			if (__typename != other.__typename) return false
			if (success != other.success) return false
			if (trunkExtension != other.trunkExtension) return false
			return true
		}

		override fun hashCode(): Int {
			var result = __typename.hashCode()
			// A null member adds 0, which keeps hashing consistent with equals, where two nulls
			// compare equal.
			result = 31 * result + (success?.hashCode() ?: 0)
			result = 31 * result + (trunkExtension?.hashCode() ?: 0)
			return result
		}

		override fun toString(): kotlin.String {
			return "CreateTrunkExtension(__typename=$__typename, success=$success, trunkExtension=$trunkExtension)"
		}
	}

	class Data(val createTrunkExtension: CreateTrunkExtension?) : Operation.Data {

		companion object {
			/**
			 * The arguments map records that both arguments of the root field come from the
			 * operation variables with the same names.
			 */
			val FIELDS = arrayOf<ResponseField>(ResponseField.forObject("createTrunkExtension", "createTrunkExtension", mapOf("extensionDate" to mapOf("kind" to "Variable", "variableName" to "extensionDate"), "trunkId" to mapOf("kind" to "Variable", "variableName" to "trunkId")), true, null))

			fun map(reader: ResponseReader): Data {
				// The root field is nullable, so a null createTrunkExtension yields a Data holding
				// null and the read does not fail.
				val c = reader.readObject<CreateTrunkExtension>(FIELDS[0]) { reader1 -> CreateTrunkExtension.map(reader1) }
				return Data(c )
			}
		}

		override fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeObject(FIELDS[0], this.createTrunkExtension?.marshaller())
			}
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Data) return false
			if (createTrunkExtension != other.createTrunkExtension) return false
			return true
		}

		override fun hashCode(): Int {
			return createTrunkExtension?.hashCode() ?: 0
		}

		override fun toString(): kotlin.String {
			return "Data(createTrunkExtension=$createTrunkExtension)"
		}
	}
}
