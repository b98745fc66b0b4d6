/*
 * Turns one GraphQL fragment response for a product into a tree of immutable data classes, and
 * writes that tree back out. Reading starts at the companion's invoke. It reads the top-level
 * fields in FIELDS order and hands each nested object's reader to that nested type's parse.
 * Writing runs the other way: each marshaller writes its own scalars and passes nested objects to
 * their own marshallers. Every type keeps a private FIELDS array that its parse and marshaller
 * index by position, and each property is nullable exactly where its descriptor's optional flag is
 * true.
 */
package lansalin

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.model.enums.ValueType

/**
 * Typed result of the LansaLin fragment. Non-null properties are enforced when parsing, so a
 * response missing any of them throws NullPointerException rather than producing a partial object.
 */
data class LansaLin(
    val __typename: String,
    val id: String,
    val databaseId: String,
    val name: String?,
    val style: Style,
    val productColor: ProductColor,
    val productSize: ProductSize,
    val currentMarkdown: Int,
    val originalPrice: Any,
    val retailPrice: Any,
    val available: Boolean
) {
    /**
     * Values are written by position in FIELDS, so each index here must match the descriptor order
     * in the companion object. Reordering FIELDS without updating both this and invoke pairs values
     * with the wrong field names.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer->
            writer.writeString(FIELDS[0], __typename)
            // The cast works because FIELDS[1] is built with forCustomType; if that descriptor
            // became a plain string field, this line would throw ClassCastException.
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(FIELDS[2], databaseId)
            // name is the only nullable top-level property, and its descriptor is marked optional,
            // so a null value is passed on unchanged.
            writer.writeString(FIELDS[3], name)
            // Each nested object supplies its own marshaller, which writes against the nested
            // type's private FIELDS and not against these.
            writer.writeObject(FIELDS[4], style.marshaller())
            writer.writeObject(FIELDS[5], productColor.marshaller())
            writer.writeObject(FIELDS[6], productSize.marshaller())
            writer.writeInt(FIELDS[7], currentMarkdown)
            // Both prices are typed Any and written as custom scalars tagged USD in their
            // descriptors, so the writer decides how the value is encoded.
            writer.writeCustom(FIELDS[8] as ResponseField.CustomTypeField, originalPrice)
            writer.writeCustom(FIELDS[9] as ResponseField.CustomTypeField, retailPrice)
            writer.writeBoolean(FIELDS[10], available)
    }

    /**
     * Only __typename is required here; vendorName may be absent.
     */
    data class Style(
        val __typename: String,
        val vendorName: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer->
                writer.writeString(FIELDS[0], __typename)
                writer.writeString(FIELDS[1], vendorName)
        }

companion object {
    /**
     * This array is private to Style, so Style's marshaller and parse index it rather than the
     * outer LansaLin FIELDS, even though both share the name.
     */
    private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("vendorName", "vendorName", null, true, null)
        )

    /**
     * Fields are read in descriptor order. A missing __typename throws at the !!, while a null
     * vendorName is kept.
     */
    fun parse(reader: ResponseReader): Style {
        val __typename = reader.readString(FIELDS[0])!!
        val vendorName = reader.readString(FIELDS[1])
        return Style(
            __typename, vendorName
        )
    }
}
}

    /**
     * DefaultImage has the same shape as SecondaryImage, but ProductColor's single optional image
     * and its image list parse into separate classes.
     */
    data class DefaultImage(
        val __typename: String,
        val id: String,
        val url: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer->
                writer.writeString(FIELDS[0], __typename)
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(FIELDS[2], url)
        }

companion object {
    private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, ValueType.ID, null),
            ResponseField.forString("url", "url", null, true, null)
        )

    fun parse(reader: ResponseReader): DefaultImage {
        val __typename = reader.readString(FIELDS[0])!!
        // id is read as a custom ID scalar with String as the target type, and a null result
        // throws.
        val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
        val url = reader.readString(FIELDS[2])
        return DefaultImage(
            __typename, id, url
        )
    }
}
}

    data class SecondaryImage(
        val __typename: String,
        val id: String,
        val url: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer->
                writer.writeString(FIELDS[0], __typename)
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(FIELDS[2], url)
        }

companion object {
    private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, ValueType.ID, null),
            ResponseField.forString("url", "url", null, true, null)
        )

    fun parse(reader: ResponseReader): SecondaryImage {
        val __typename = reader.readString(FIELDS[0])!!
        // The same as DefaultImage.parse: a null __typename or id throws, and a null url is kept.
        val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
        val url = reader.readString(FIELDS[2])
        return SecondaryImage(
            __typename, id, url
        )
    }
}
}

    data class ProductColor(
        val __typename: String,
        val id: String,
        val color: String?,
        val legacyDatabaseId: String,
        val defaultImage: DefaultImage?,
        val secondaryImages: List<SecondaryImage>
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer->
                writer.writeString(FIELDS[0], __typename)
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(FIELDS[2], color)
                writer.writeString(FIELDS[3], legacyDatabaseId)
                // If defaultImage is null, a null marshaller is passed, which matches the optional
                // flag on FIELDS[4].
                writer.writeObject(FIELDS[4], defaultImage?.marshaller())
                // Each element is written as an object with its own marshaller, in list order. The
                // value?. only guards the callback parameter, since secondaryImages itself is
                // non-null.
                writer.writeList(FIELDS[5], secondaryImages) { value, listItemWriter ->
                    value?.forEach { value_ ->
                        listItemWriter.writeObject(value_.marshaller())
                    }
                }
        }

companion object {
    private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, ValueType.ID, null),
            ResponseField.forString("color", "color", null, true, null),
            ResponseField.forString("legacyDatabaseId", "legacyDatabaseId", null, false, null),
            ResponseField.forObject("defaultImage", "defaultImage", null, true, null),
            ResponseField.forList("secondaryImages", "secondaryImages", null, false, null)
        )

    fun parse(reader: ResponseReader): ProductColor {
        val __typename = reader.readString(FIELDS[0])!!
        val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
        val color = reader.readString(FIELDS[2])
        // legacyDatabaseId is required even though color, just above it, may be null.
        val legacyDatabaseId = reader.readString(FIELDS[3])!!
        // No !! is applied, so defaultImage keeps the nullability that its optional descriptor
        // allows.
        val defaultImage = reader.readObject(FIELDS[4], {
            reader ->
            DefaultImage.parse(reader) })
        // Each item is read as an object through SecondaryImage.parse. The outer !! rejects a null
        // list, and map { it!! } rejects null items. For example, a response list of [image, null]
        // throws NullPointerException instead of yielding a one-element list.
        val secondaryImages =
            reader.readList(FIELDS[5], {
                reader ->
                reader.readObject { reader ->
                    SecondaryImage.parse(reader)
                }
        })!!.map { it!! }
        // The arguments are positional and must follow the constructor's parameter order. Swapping
        // color and legacyDatabaseId would compile, because both are String-typed, but would mix
        // the values up.
        return ProductColor(
            __typename, id, color, legacyDatabaseId, defaultImage, secondaryImages
        )
    }
}
}

    data class ProductSize(
        val __typename: String,
        val id: String,
        val size: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer->
                writer.writeString(FIELDS[0], __typename)
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                // size is non-null, so writeString always gets a value here, unlike url and color
                // in the other nested types.
                writer.writeString(FIELDS[2], size)
        }

companion object {
    private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, ValueType.ID, null),
            ResponseField.forString("size", "size", null, false, null)
        )

    fun parse(reader: ResponseReader): ProductSize {
        val __typename = reader.readString(FIELDS[0])!!
        val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
        // size is required, unlike the optional strings in the other nested types, so a missing
        // size throws.
        val size = reader.readString(FIELDS[2])!!
        return ProductSize(
            __typename, id, size
        )
    }
}
}

/**
 * The outer companion holds the top-level descriptors and the reader entry point. Its FIELDS is
 * separate from the nested types' arrays of the same name.
 */
companion object {
    // Field descriptors, indexed in the order the fragment reads and writes them
    private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, ValueType.ID, null),
            ResponseField.forString("databaseId", "databaseId", null, false, null),
            ResponseField.forString("name", "name", null, true, null),
            ResponseField.forObject("style", "style", null, false, null),
            ResponseField.forObject("productColor", "productColor", null, false, null),
            ResponseField.forObject("productSize", "productSize", null, false, null),
            ResponseField.forInt("currentMarkdown", "currentMarkdown", null, false, null),
            ResponseField.forCustomType("originalPrice", "originalPrice", null, false, ValueType.USD, null),
            ResponseField.forCustomType("retailPrice", "retailPrice", null, false, ValueType.USD, null),
            ResponseField.forBoolean("available", "available", null, false, null)
        )

    /**
     * Because invoke is an operator, callers can write LansaLin(reader). Each nested object is
     * parsed from the reader that readObject supplies for that object.
     */
    operator fun invoke(reader: ResponseReader): LansaLin {
        val __typename = reader.readString(FIELDS[0])!!

// The id is read as a custom scalar of type String, as in the nested types.
val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!

        val databaseId = reader.readString(FIELDS[2])!!
        val name = reader.readString(FIELDS[3])
        // style, productColor and productSize are non-optional objects, so the trailing !! turns a
        // null object into a NullPointerException.
        val style = reader.readObject(FIELDS[4], {
            reader ->
            Style.parse(reader) })!!
        val productColor = reader.readObject(FIELDS[5], {
            reader ->
            ProductColor.parse(reader) })!!
        val productSize = reader.readObject(FIELDS[6], {
            reader ->
            ProductSize.parse(reader)
        })!!
        // readInt returns a nullable boxed value; the !! both enforces presence and unboxes it
        // into the Int property.
        val currentMarkdown = reader.readInt(FIELDS[7])!!
        // The prices are read as Any because the concrete type depends on the adapter registered
        // for the USD custom type. A null price throws.
        val originalPrice =
            reader.readCustomType<Any>(FIELDS[8] as ResponseField.CustomTypeField)!!
        val retailPrice = reader.readCustomType<Any>(FIELDS[9] as ResponseField.CustomTypeField)!!
        // available is required, so an absent flag throws instead of defaulting to false.
        val available = reader.readBoolean(FIELDS[10])!!
        // The eleven values are passed by position, in the same order as FIELDS and the
        // constructor, so adding a field means updating the descriptor array, this call, and the
        // marshaller together.
        return LansaLin(
            __typename, id, databaseId, name, style, productColor, productSize, currentMarkdown, originalPrice, retailPrice, available
        )
    }

// GraphQL fragment definition
private const val QUERY_DOCUMENT: String = "fragment LansaLin on Product {\n" +
    "  __typename\n" +
    "  id\n" +
    "  databaseId\n" +
    "  name\n" +
    "  style {\n" +
    "    __typename\n" +
    "    vendorName\n" +
    "  }\n" +
    "  productColor {\n" +
    "    __typename\n" +
    "    id\n" +
    "    color\n" +
    "    legacyDatabaseId\n" +
    "    defaultImage {\n" +
    "      __typename\n" +
    "      id\n" +
    "      url\n" +
    "    }\n" +
    "    secondaryImages {\n" +
    "      __typename\n" +
    "      id\n" +
    "      url\n" +
    "    }\n" +
    "  }\n" +
    "  productSize {\n" +
    "    __typename\n" +
    "    id\n" +
    "    size\n" +
    "  }\n" +
    "  currentMarkdown\n" +
    "  originalPrice\n" +
    "  retailPrice\n" +
    "  available\n" +
    "}"

}
}
