/*
 * Maps one GraphQL product fragment between Apollo response readers and writers and plain Kotlin
 * data classes. Each class keeps a private FIELDS array whose entry order matches both its
 * `fromResponse` reads and its `marshaller` writes. Parsing starts at `SwapProduct.fromResponse`,
 * which calls the nested classes' `fromResponse` for `style`, `productColor` and `productSize`;
 * `ProductColor` in turn reads its image objects and list. Writing runs the same path through the
 * nested `marshaller` lambdas.
 */
package lansalin

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import app.model.enums.ValueType as CustomType

/**
 * Top-level fragment result; `name` is its only nullable property, and the two prices are typed
 * `Any` because their values come from the reader's custom-type handling for USD rather than from
 * a built-in scalar.
 */
data class SwapProduct(
        val __typename: String,
        val id: String,
        val databaseId: String,
        val available: Boolean,
        val name: String?,
        val style: Style,
        val productColor: ProductColor,
        val productSize: ProductSize,
        val currentMarkdown: Int,
        val originalPrice: Any,
        val retailPrice: Any
) {
    /**
     * Returns a lambda that writes nothing until the caller invokes it with a ResponseWriter; the
     * writes then run in FIELDS order.
     */
    fun marshaller(): Marshaller {
        return Marshaller { writer: ResponseWriter ->
            writer.writeString(FIELDS[0], __typename)
            // The cast only succeeds because FIELDS[1] was built with forCustomType; changing that
            // entry to a plain string field would make this line throw ClassCastException.
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(FIELDS[2], databaseId)
            writer.writeBoolean(FIELDS[3], available)
            writer.writeString(FIELDS[4], name)
            // Nested objects are written by handing over the child's own marshaller, which fills a
            // nested writer using the child's private FIELDS; these three children are non-null,
            // so no safe call is needed.
            writer.writeObject(FIELDS[5], style.marshaller())
            writer.writeObject(FIELDS[6], productColor.marshaller())
            writer.writeObject(FIELDS[7], productSize.marshaller())
            writer.writeInt(FIELDS[8], currentMarkdown)
            // The price objects are passed through untouched, so whatever value type the USD
            // custom type produced on reading must also be accepted when writing.
            writer.writeCustom(FIELDS[9] as ResponseField.CustomTypeField, originalPrice)
            writer.writeCustom(FIELDS[10] as ResponseField.CustomTypeField, retailPrice)
        }
    }

    companion object {
        /**
         * Index-aligned with the read and write calls. The fourth argument marks the field as
         * optional: only `name` is true here, which is why it alone is read without `!!`.
         */
        private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("databaseId", "databaseId", null, false, null),
                ResponseField.forBoolean("available", "available", null, false, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forObject("style", "style", null, false, null),
                ResponseField.forObject("productColor", "productColor", null, false, null),
                ResponseField.forObject("productSize", "productSize", null, false, null),
                ResponseField.forInt("currentMarkdown", "currentMarkdown", null, false, null),
                ResponseField.forCustomType("originalPrice", "originalPrice", null, false, CustomType.USD, null),
                ResponseField.forCustomType("retailPrice", "retailPrice", null, false, CustomType.USD, null))

        // Query text of the fragment that these classes read and write.
        private const val FRAGMENT_DOCUMENT = "fragment SwapProduct on Product {\n" +
                "  __typename\n" +
                "  id\n" +
                "  databaseId\n" +
                "  available\n" +
                "  name\n" +
                "  style {\n" +
                "    __typename\n" +
                "    vendorName\n" +
                "    legacyDatabaseId\n" +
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
                "    swatch {\n" +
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
                "}"

        /**
         * Reads every field in FIELDS order and applies `!!` to each non-optional one. A null for
         * any of them throws NullPointerException, so the whole parse fails rather than returning
         * a partial product. For example, a response with `databaseId` null fails at FIELDS[2],
         * before `style` is read, while a null `name` just yields `name = null`.
         */
        fun fromResponse(reader: ResponseReader): SwapProduct {
            return SwapProduct(reader.readString(FIELDS[0])!!,
                    reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                    reader.readString(FIELDS[2])!!,
                    reader.readBoolean(FIELDS[3])!!,
                    reader.readString(FIELDS[4]),
                    reader.readObject(FIELDS[5]) { Style.fromResponse(it) }!!,
                    reader.readObject(FIELDS[6]) { ProductColor.fromResponse(it) }!!,
                    reader.readObject(FIELDS[7]) { ProductSize.fromResponse(it) }!!,
                    reader.readInt(FIELDS[8])!!,
                    reader.readCustomType<Any>(FIELDS[9] as ResponseField.CustomTypeField)!!,
                    reader.readCustomType<Any>(FIELDS[10] as ResponseField.CustomTypeField)!!)
        }
    }

    /**
     * Vendor data for the product; only `vendorName` may be null.
     */
    data class Style(
            val __typename: String,
            val vendorName: String?,
            val legacyDatabaseId: String
    ) {
        /**
         * Same write pattern as the outer marshaller, but FIELDS here resolves to Style's own
         * three-entry array, so indexes restart at 0.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer: ResponseWriter ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeString(FIELDS[1], vendorName)
                writer.writeString(FIELDS[2], legacyDatabaseId)
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("vendorName", "vendorName", null, true, null),
                    ResponseField.forString("legacyDatabaseId", "legacyDatabaseId", null, false, null))

            /**
             * Fails with NullPointerException if `__typename` or `legacyDatabaseId` is null, and
             * accepts a null `vendorName`.
             */
            fun fromResponse(reader: ResponseReader): Style {
                return Style(reader.readString(FIELDS[0])!!,
                        reader.readString(FIELDS[1]),
                        reader.readString(FIELDS[2])!!)
            }
        }
    }

    /**
     * Color variant with its images. `defaultImage` and `swatch` may be absent, but
     * `secondaryImages` is always a list, possibly empty, whose items are never null.
     */
    data class ProductColor(
            val __typename: String,
            val id: String,
            val color: String?,
            val legacyDatabaseId: String,
            val defaultImage: DefaultImage?,
            val secondaryImages: List<SecondaryImage>,
            val swatch: Swatch?
    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer: ResponseWriter ->
                writer.writeString(FIELDS[0], __typename)
                // `id` is a custom ID scalar exactly as on the outer product, so it needs the same
                // cast.
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(FIELDS[2], color)
                writer.writeString(FIELDS[3], legacyDatabaseId)
                // The safe call passes a null marshaller when there is no default image, which
                // writes the optional field as null instead of skipping it.
                writer.writeObject(FIELDS[4], defaultImage?.marshaller())
                // Each list element is written as its own nested object through the item writer;
                // an empty list writes an empty array.
                writer.writeList(FIELDS[5], secondaryImages) { list, listItemWriter ->
                    if (list != null) {
                        for (item in list) {
                            listItemWriter.writeObject(item.marshaller())
                        }
                    }
                }
                // Same null handling as `defaultImage`: a missing swatch is written as null.
                writer.writeObject(FIELDS[6], swatch?.marshaller())
            }
        }

        companion object {
            /**
             * Entries 4 and 6 are optional objects. Entry 5 is a non-optional list, matching the
             * non-null `secondaryImages` property.
             */
            private val FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forString("color", "color", null, true, null),
                    ResponseField.forString("legacyDatabaseId", "legacyDatabaseId", null, false, null),
                    ResponseField.forObject("defaultImage", "defaultImage", null, true, null),
                    ResponseField.forList("secondaryImages", "secondaryImages", null, false, null),
                    ResponseField.forObject("swatch", "swatch", null, true, null))

            /**
             * The list read returns nullable elements. `!!` rejects a null list, and `map { it!!
             * }` rejects any null element. For example, three images with the second one null
             * throw at the map step, so no ProductColor is built.
             */
            fun fromResponse(reader: ResponseReader): ProductColor {
                return ProductColor(reader.readString(FIELDS[0])!!,
                        reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                        reader.readString(FIELDS[2]),
                        reader.readString(FIELDS[3])!!,
                        reader.readObject(FIELDS[4]) { DefaultImage.fromResponse(it) },
                        reader.readList(FIELDS[5]) { listItemReader ->
                            listItemReader.readObject { SecondaryImage.fromResponse(it) }
                        }!!.map { it!! },
                        reader.readObject(FIELDS[6]) { Swatch.fromResponse(it) })
            }
        }
    }

    /**
     * Size variant in which all three fields are required, unlike the image and color strings
     * elsewhere in this fragment.
     */
    data class ProductSize(
            val __typename: String,
            val id: String,
            val size: String
    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer: ResponseWriter ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(FIELDS[2], size)
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forString("size", "size", null, false, null))

            /**
             * A null `size` makes this throw NullPointerException, and that failure propagates up
             * and aborts the enclosing SwapProduct parse.
             */
            fun fromResponse(reader: ResponseReader): ProductSize {
                return ProductSize(reader.readString(FIELDS[0])!!,
                        reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                        reader.readString(FIELDS[2])!!)
            }
        }
    }

    /**
     * Default image of a color; `url` may be null, but `id` is always present as an ID custom
     * scalar.
     */
    data class DefaultImage(
            val __typename: String,
            val id: String,
            val url: String?
    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer: ResponseWriter ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(FIELDS[2], url)
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forString("url", "url", null, true, null))

            /**
             * Reads `url` without `!!`, so a null URL is kept as null while a null `id` throws.
             */
            fun fromResponse(reader: ResponseReader): DefaultImage {
                return DefaultImage(reader.readString(FIELDS[0])!!,
                        reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                        reader.readString(FIELDS[2]))
            }
        }
    }

    /**
     * Same shape and nullability as DefaultImage, but built once per element of the
     * `secondaryImages` list.
     */
    data class SecondaryImage(
            val __typename: String,
            val id: String,
            val url: String?
    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer: ResponseWriter ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(FIELDS[2], url)
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forString("url", "url", null, true, null))

            fun fromResponse(reader: ResponseReader): SecondaryImage {
                return SecondaryImage(reader.readString(FIELDS[0])!!,
                        reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                        reader.readString(FIELDS[2]))
            }
        }
    }

    /**
     * Same shape as the image classes, read from the optional `swatch` field of ProductColor.
     */
    data class Swatch(
            val __typename: String,
            val id: String,
            val url: String?
    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer: ResponseWriter ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(FIELDS[2], url)
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forString("url", "url", null, true, null))

            /**
             * Called only when the swatch object is present; a present swatch with a null `id` or
             * `__typename` still throws.
             */
            fun fromResponse(reader: ResponseReader): Swatch {
                return Swatch(reader.readString(FIELDS[0])!!,
                        reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                        reader.readString(FIELDS[2]))
            }
        }
    }
}
