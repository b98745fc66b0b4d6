/*
 * Reads one product record from a GraphQL response and writes it back out, following the fragment
 * text kept in fragmentSource. The outer class and each nested class pair a companion selections
 * array with fromReader, which reads fields by index from a ResponseReader, and with marshaller,
 * which writes the same indices to a ResponseWriter. Reading starts at TrunkProduct.fromReader and
 * descends into each nested fromReader, and writing descends the same way through writeObject,
 * writeList and writeFragment. Reader and writer address fields only by position, so each
 * selections array's order must stay in step with both methods.
 */
package lansalin

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import app.model.enums.ValueType as CustomType

/**
 * Immutable record of the fragment's fields. Every non-null property comes from a selection marked
 * not optional, and fromReader enforces it with !!. name is the only nullable top-level property.
 * The two prices are typed Any because the reader returns whatever value the CustomType.USD scalar
 * is converted to.
 */
class TrunkProduct(
    val __typename: String,
    val databaseId: String,
    val name: String?,
    val productColor: ProductColor,
    val productSize: ProductSize,
    val style: Style,
    val upc: String,
    val originalPrice: Any,
    val retailPrice: Any,
    val currentMarkdown: Int,
    val available: Boolean
) {
    /**
     * The returned marshaller writes selections[0] through selections[10] in declaration order.
     * Nested objects are written through their own marshaller, so each one uses its own selections
     * array. Slots 7 and 8 are cast to CustomTypeField because writeCustom needs the scalar type
     * that field carries; the cast holds only while those slots are built with forCustomType.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer: ResponseWriter -> writer.writeString(selections[0], __typename)
        writer.writeString(selections[1], databaseId)
        writer.writeString(selections[2], name)
        writer.writeObject(selections[3], productColor.marshaller())
        writer.writeObject(selections[4], productSize.marshaller())
        writer.writeObject(selections[5], style.marshaller())
        writer.writeString(selections[6], upc)
        writer.writeCustom(selections[7] as ResponseField.CustomTypeField, originalPrice)
        writer.writeCustom(selections[8] as ResponseField.CustomTypeField, retailPrice)
        writer.writeInt(selections[9], currentMarkdown)
        writer.writeBoolean(selections[10], available)
    }

    /**
     * Structural equality over all eleven properties, with nested objects compared through their
     * own equals. Two products read from identical responses are therefore equal even as distinct
     * instances. For the Any-typed prices the outcome depends on the equals of the converted
     * scalar objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrunkProduct) return false

        if (__typename != other.__typename) return false
        if (databaseId != other.databaseId) return false
        if (name != other.name) return false
        if (productColor != other.productColor) return false
        if (productSize != other.productSize) return false
        if (style != other.style) return false
        if (upc != other.upc) return false
        if (originalPrice != other.originalPrice) return false
        if (retailPrice != other.retailPrice) return false
        if (currentMarkdown != other.currentMarkdown) return false
        if (available != other.available) return false

        return true
    }

    /**
     * Combines all properties with the 31-multiplier scheme, so it stays consistent with equals. A
     * null name adds 0, and available adds 1 or 0; for example, with r as the running value after
     * currentMarkdown and available true, the result is 31*r+1. Int overflow wraps silently, which
     * only changes the hash value.
     */
    override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + databaseId.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + productColor.hashCode()
        result = 31 * result + productSize.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + upc.hashCode()
        result = 31 * result + originalPrice.hashCode()
        result = 31 * result + retailPrice.hashCode()
        result = 31 * result + currentMarkdown.hashCode()
        result = 31 * result + (if (available) 1 else 0)
        return result
    }

    /**
     * Prints every property as name=value, and nested objects print through their own toString, so
     * the whole object tree appears in one string.
     */
    override fun toString(): String {
        return "TrunkProduct(__typename=" +"${__typename}, " +"databaseId=" +"$databaseId, " +"name=" +"$name, " +"productColor=" +"$productColor, " +"productSize=" +"$productSize, " +"style=" +"$style, " +"upc=" +"$upc, " +"originalPrice=" +"$originalPrice, " +"retailPrice=" +"$retailPrice, " +"currentMarkdown=" +"$currentMarkdown, " +"available=" +"$available)"
    }

    /**
     * Color variant of the product. color, defaultImage and swatch may be null, but
     * secondaryImages is a non-null list with non-null elements, possibly empty.
     */
    class ProductColor(
        val __typename: String,
        val databaseId: String,
        val color: String?,
        val defaultImage: DefaultImage?,
        val secondaryImages: List<SecondaryImage>,
        val swatch: Swatch2?
    ) {
        /**
         * Writes the six color fields in selections order. A null defaultImage or swatch passes a
         * null marshaller to writeObject, so that field is written as null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer: ResponseWriter -> writer.writeString(selections[0], __typename)
            writer.writeString(selections[1], databaseId)
            writer.writeString(selections[2], color)
            writer.writeObject(selections[3], defaultImage?.marshaller())
            // The callback receives the list back as nullable, and forEach on null writes no
            // items. Each element writes its __typename and ProductImage fragment through
            // SecondaryImage.marshaller as one list item. The trailing Unit is the lambda's return
            // value.
            writer.writeList(selections[4], secondaryImages) { list: List<SecondaryImage>?, listItemWriter: ResponseWriter.ListItemWriter ->
                list?.forEach { listItemWriter.writeObject(it.marshaller()) }
                Unit
            }
            writer.writeObject(selections[5], swatch?.marshaller())
        }

        /**
         * secondaryImages compares element by element in order, so the same images in a different
         * order are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductColor) return false

            if (__typename != other.__typename) return false
            if (databaseId != other.databaseId) return false
            if (color != other.color) return false
            if (defaultImage != other.defaultImage) return false
            if (secondaryImages != other.secondaryImages) return false
            if (swatch != other.swatch) return false

            return true
        }

        /**
         * Null nullable fields contribute 0, and List.hashCode depends on element order, matching
         * equals.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + databaseId.hashCode()
            result = 31 * result + (color?.hashCode() ?: 0)
            result = 31 * result + (defaultImage?.hashCode() ?: 0)
            result = 31 * result + secondaryImages.hashCode()
            result = 31 * result + (swatch?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ProductColor(__typename=" +"${__typename}, " +"databaseId=" +"$databaseId, " +"color=" +"$color, " +"defaultImage=" +"$defaultImage, " +"secondaryImages=" +"$secondaryImages, " +"swatch=" +"$swatch)"
        }

        companion object {
            /**
             * Fields are in the order that fromReader and marshaller use. The fourth argument is
             * true only for color, defaultImage and swatch, the same fields that are nullable
             * properties.
             */
            internal val selections: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("databaseId", "databaseId", null, false, null),
                ResponseField.forString("color", "color", null, true, null),
                ResponseField.forObject("defaultImage", "defaultImage", null, true, null),
                ResponseField.forList("secondaryImages", "secondaryImages", null, false, null),
                ResponseField.forObject("swatch", "swatch", null, true, null)
            )

            /**
             * __typename and databaseId must be present, or !! throws NullPointerException. Each
             * nested object is built by handing its sub-reader to that class's own fromReader.
             */
            fun fromReader(reader: ResponseReader): ProductColor {
                val __typename = reader.readString(selections[0])!!
                val databaseId = reader.readString(selections[1])!!
                val color = reader.readString(selections[2])
                val defaultImage = reader.readObject(selections[3]) {
                    DefaultImage.fromReader(it)
                }
                // readList yields nullable items. The outer !! fails if the list is missing, and
                // map { it!! } fails on any null element, so the result never holds nulls. An
                // empty array gives an empty list.
                val secondaryImages = reader.readList(selections[4]) {
                    it.readObject {
                        SecondaryImage.fromReader(it)
                    }
                }!!.map { it!! }
                val swatch = reader.readObject(selections[5]) {
                    Swatch2.fromReader(it)
                }
                return ProductColor(
                    __typename = __typename,
                    databaseId = databaseId,
                    color = color,
                    defaultImage = defaultImage,
                    secondaryImages = secondaryImages,
                    swatch = swatch
                )
            }
        }
    }

    /**
     * Primary image of a color: its __typename plus the ProductImage fragment data, wrapped in
     * Fragments.
     */
    class DefaultImage(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * __typename is written first, then the fragment is marshalled into the same writer rather
         * than as a nested object. This keeps the fragment's fields at the same level as
         * __typename, the way they are read.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer: ResponseWriter -> writer.writeString(selections[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DefaultImage) return false

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return "DefaultImage(__typename=" +"${__typename}, " +"fragments=" +"$fragments)"
        }

        /**
         * Holds the ProductImage fragment apart from the fields this image selects directly.
         */
        class Fragments(
            val productImage: ProductImage
        ) {
            /**
             * The fragment is written through writeFragment with ProductImage's own marshaller, so
             * its fields follow ProductImage's layout.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                writer: ResponseWriter ->writer.writeFragment(productImage.marshaller())
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (productImage != other.productImage) return false

                return true
            }

            override fun hashCode(): Int {
                var result = productImage.hashCode()
                return result
            }

            override fun toString(): String {
                return "Fragments(productImage=" +"$productImage)"
            }

            /**
             * A single fragment descriptor, used only as the key for readFragment.
             */
            companion object {
                internal val selections: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The fragment is read from the enclosing object's reader, and ProductImage.map
                 * builds the fragment object from it. A missing fragment makes !! throw
                 * NullPointerException.
                 */
                fun fromReader(reader: ResponseReader): Fragments {
                    val productImage = reader.readFragment(selections[0]) {
                        ProductImage.map(it)
                    }!!
                    return Fragments(
                        productImage = productImage
                    )
                }
            }
        }

        companion object {
            /**
             * This class reads and writes only selections[0]; the fragment fields go through
             * Fragments.
             */
            internal val selections: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * After __typename, the same reader (not a sub-reader) goes to Fragments.fromReader,
             * because the fragment fields sit at this object's level.
             */
            fun fromReader(reader: ResponseReader): DefaultImage {
                val __typename = reader.readString(selections[0])!!
                val fragments = Fragments.fromReader(reader)
                return DefaultImage(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }
    }

    /**
     * Same shape and read/write path as DefaultImage. One instance is built per element of
     * ProductColor.secondaryImages.
     */
    class SecondaryImage(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Runs once per list item from ProductColor's writeList callback. It writes __typename,
         * then the fragment fields at the same level.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer: ResponseWriter -> writer.writeString(selections[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SecondaryImage) return false

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return "SecondaryImage(__typename=" +"${__typename}, " +"fragments=" +"$fragments)"
        }

        class Fragments(
            val productImage: ProductImage
        ) {
            /**
             * Writes the ProductImage fragment into the list item's writer through writeFragment.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                writer: ResponseWriter ->writer.writeFragment(productImage.marshaller())
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (productImage != other.productImage) return false

                return true
            }

            override fun hashCode(): Int {
                var result = productImage.hashCode()
                return result
            }

            override fun toString(): String {
                return "Fragments(productImage=" +"$productImage)"
            }

            companion object {
                internal val selections: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Reads the fragment from the list item's reader. A null result makes !! throw,
                 * which aborts reading the whole ProductColor.
                 */
                fun fromReader(reader: ResponseReader): Fragments {
                    val productImage = reader.readFragment(selections[0]) {
                        ProductImage.map(it)
                    }!!
                    return Fragments(
                        productImage = productImage
                    )
                }
            }
        }

        companion object {
            internal val selections: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Called from ProductColor's readList for each element. It reads __typename, then
             * passes that item's reader to Fragments.fromReader.
             */
            fun fromReader(reader: ResponseReader): SecondaryImage {
                val __typename = reader.readString(selections[0])!!
                val fragments = Fragments.fromReader(reader)
                return SecondaryImage(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }
    }

    /**
     * Same shape as DefaultImage, used for the nullable swatch field of ProductColor.
     */
    class Swatch2(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Writes __typename, then merges the fragment fields into the same writer.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer: ResponseWriter -> writer.writeString(selections[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Swatch2) return false

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return "Swatch(__typename=" +"${__typename}, " +"fragments=" +"$fragments)"
        }

        class Fragments(
            val productImage: ProductImage
        ) {
            /**
             * Writes the ProductImage fragment through writeFragment with ProductImage's
             * marshaller.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                writer: ResponseWriter ->writer.writeFragment(productImage.marshaller())
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (productImage != other.productImage) return false

                return true
            }

            override fun hashCode(): Int {
                var result = productImage.hashCode()
                return result
            }

            override fun toString(): String {
                return "Fragments(productImage=" +"$productImage)"
            }

            companion object {
                internal val selections: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * ProductImage.map builds the fragment from the swatch's reader, and !! requires
                 * it to be present.
                 */
                fun fromReader(reader: ResponseReader): Fragments {
                    val productImage = reader.readFragment(selections[0]) {
                        ProductImage.map(it)
                    }!!
                    return Fragments(
                        productImage = productImage
                    )
                }
            }
        }

        companion object {
            internal val selections: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Runs only when the response holds a swatch object; a null swatch leaves
             * ProductColor.swatch null without calling this.
             */
            fun fromReader(reader: ResponseReader): Swatch2 {
                val __typename = reader.readString(selections[0])!!
                val fragments = Fragments.fromReader(reader)
                return Swatch2(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }
    }

    /**
     * Size of the product; both fields are required.
     */
    class ProductSize(
        val __typename: String,
        val size: String
    ) {
        /**
         * Writes the two fields in selections order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer: ResponseWriter -> writer.writeString(selections[0], __typename)
            writer.writeString(selections[1], size)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductSize) return false

            if (__typename != other.__typename) return false
            if (size != other.size) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + size.hashCode()
            return result
        }

        override fun toString(): String {
            return "ProductSize(__typename=" +"${__typename}, " +"size=" +"$size)"
        }

        companion object {
            internal val selections: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("size", "size", null, false, null)
            )

            /**
             * Both reads use !!, so a missing __typename or size throws NullPointerException
             * instead of building a partial object.
             */
            fun fromReader(reader: ResponseReader): ProductSize {
                val __typename = reader.readString(selections[0])!!
                val size = reader.readString(selections[1])!!
                return ProductSize(
                    __typename = __typename,
                    size = size
                )
            }
        }
    }

    /**
     * Style data for the product; vendorName is the only optional field.
     */
    class Style(
        val __typename: String,
        val databaseId: String,
        val vendorName: String?
    ) {
        /**
         * vendorName may be null, and writeString accepts null for it.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer: ResponseWriter -> writer.writeString(selections[0], __typename)
            writer.writeString(selections[1], databaseId)
            writer.writeString(selections[2], vendorName)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Style) return false

            if (__typename != other.__typename) return false
            if (databaseId != other.databaseId) return false
            if (vendorName != other.vendorName) return false

            return true
        }

        /**
         * A null vendorName contributes 0 to the hash.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + databaseId.hashCode()
            result = 31 * result + (vendorName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Style(__typename=" +"${__typename}, " +"databaseId=" +"$databaseId, " +"vendorName=" +"$vendorName)"
        }

        companion object {
            internal val selections: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("databaseId", "databaseId", null, false, null),
                ResponseField.forString("vendorName", "vendorName", null, true, null)
            )

            /**
             * __typename and databaseId are required and vendorName may be null, matching the
             * optional flags in selections.
             */
            fun fromReader(reader: ResponseReader): Style {
                val __typename = reader.readString(selections[0])!!
                val databaseId = reader.readString(selections[1])!!
                val vendorName = reader.readString(selections[2])
                return Style(
                    __typename = __typename,
                    databaseId = databaseId,
                    vendorName = vendorName
                )
            }
        }
    }

    /**
     * Holds the top-level selections, the fragment text and the entry point that reads a whole
     * product.
     */
    companion object {
        /**
         * Eleven descriptors whose indices match the marshaller and fromReader. Only name is
         * optional. The two prices use forCustomType with CustomType.USD, so reading and writing
         * go through that scalar type, and both methods cast slots 7 and 8 to CustomTypeField.
         */
        internal val selections: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false,
                null),
            ResponseField.forString("databaseId", "databaseId", null, false, null),
            ResponseField.forString("name", "name", null, true, null),
            ResponseField.forObject("productColor", "productColor", null,
                false, null),
            ResponseField.forObject("productSize", "productSize", null, false,
                null),
            ResponseField.forObject("style", "style", null, false, null),
            ResponseField.forString("upc", "upc", null, false, null),
            ResponseField.forCustomType("originalPrice", "originalPrice", null,
                false, CustomType.USD, null),
            ResponseField.forCustomType("retailPrice", "retailPrice", null, false,
                CustomType.USD, null),
            ResponseField.forInt("currentMarkdown", "currentMarkdown", null,
                false, null),
            ResponseField.forBoolean("available", "available", null, false, null)
        )

        /**
         * GraphQL text of the fragment these classes mirror; its top-level fields run in the same
         * order as selections. The three image fields spread ProductImage, which is why each image
         * class holds a Fragments wrapper.
         */
        val fragmentSource: String = "fragment TrunkProduct on Product {\n  __typename\n  databaseId\n  name\n  productColor {\n    __typename\n    databaseId\n    color\n    defaultImage {\n      __typename\n      ...ProductImage\n    }\n    secondaryImages {\n      __typename\n      ...ProductImage\n    }\n    swatch {\n      __typename\n      ...ProductImage\n    }\n  }\n  productSize {\n    __typename\n    size\n  }\n  style {\n    __typename\n    databaseId\n    vendorName\n  }\n  upc\n  originalPrice\n  retailPrice\n  currentMarkdown\n  available\n}"

        /**
         * Reads fields in index order. Every field except name is required, so a null from the
         * reader makes the matching !! throw NullPointerException and no TrunkProduct is returned.
         * productColor, productSize and style are each read through a sub-reader handed to that
         * class's fromReader.
         */
        fun fromReader(reader: ResponseReader): TrunkProduct {
            val __typename = reader.readString(selections[0])!!
            val databaseId = reader.readString(selections[1])!!
            val name = reader.readString(selections[2])
            val productColor = reader.readObject(selections[3]) {
                ProductColor.fromReader(it)
            }!!
            val productSize = reader.readObject(selections[4]) {
                ProductSize.fromReader(it)
            }!!
            val style = reader.readObject(selections[5]) {
                Style.fromReader(it)
            }!!
            val upc = reader.readString(selections[6])!!
            // readCustomType<Any> returns the value converted for the USD scalar. The cast needs
            // slots 7 and 8 to stay forCustomType descriptors.
            val originalPrice = reader.readCustomType<Any>(selections[7] as ResponseField.CustomTypeField)!!
            val retailPrice = reader.readCustomType<Any>(selections[8] as ResponseField.CustomTypeField)!!
            // currentMarkdown is read as an Int and is required, so a missing value throws rather
            // than defaulting to 0.
            val currentMarkdown = reader.readInt(selections[9])!!
            val available = reader.readBoolean(selections[10])!!
            return TrunkProduct(
                __typename = __typename,
                databaseId = databaseId,
                name = name,
                productColor = productColor,
                productSize = productSize,
                style = style,
                upc = upc,
                originalPrice = originalPrice,
                retailPrice = retailPrice,
                currentMarkdown = currentMarkdown,
                available = available
            )
        }
    }
}
