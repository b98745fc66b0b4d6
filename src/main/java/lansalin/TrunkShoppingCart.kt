/*
 * Converts the GraphQL ShoppingCart fragment into nested Kotlin data objects and back, using
 * Apollo's ResponseReader and ResponseFieldMarshaller. Each nested type keeps a companion `fields`
 * array whose positions match the reads in its `invoke` and the writes in its `marshaller`, and
 * index 0 is always `__typename`. Reading goes down from the cart to itemsV2, then each node, its
 * product, and the product's style and color image; each level's `invoke` calls the next level's
 * `invoke` inside `readObject`. Writing walks the same tree in the same field order, and each
 * parent hands nested objects to the child's own marshaller.
 */
package lansalin

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.model.enums.ValueType

/**
 * The root of the cart tree. Every property is non-null, so a response that lacks any of these
 * fields fails while it is being read, not later when the value is used.
 */
data class TrunkShoppingCart(
    val __typename: String,
    val id: String,
    val databaseId: Int,
    val itemsV2: ItemsV2,
) {
    companion object {
        /**
         * The fourth argument of each descriptor marks the field as optional, and it is false for
         * all four here. `invoke` and `marshaller` refer to these entries by position, so
         * reordering the array without updating those indexes would read or write the wrong field.
         */
        val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, ValueType.ID, null),
            ResponseField.forInt("databaseId", "databaseId", null, false, null),
            ResponseField.forObject("itemsV2", "itemsV2", null, false, null),
        )

        /**
         * The query fragment definition.
         */
        val fragmentDefinition: String = "fragment TrunkShoppingCart on ShoppingCart {\n" +
                "  __typename\n" +
                "  id\n" +
                "  databaseId\n" +
                "  itemsV2 {\n" +
                "    __typename\n" +
                "    nodes {\n" +
                "      __typename\n" +
                "      id\n" +
                "      product {\n" +
                "        __typename\n" +
                "        id\n" +
                "        name\n" +
                "        style {\n" +
                "          __typename\n" +
                "          vendorName\n" +
                "        }\n" +
                "        productColor {\n" +
                "          __typename\n" +
                "          defaultImage {\n" +
                "            __typename\n" +
                "            url\n" +
                "          }\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}"

        /**
         * Each `!!` throws if the reader returns null for that field, which enforces the
         * non-optional descriptors. `fields[1]` is cast to CustomTypeField because
         * `readCustomType` needs that subtype to decode the ID-typed value as a String.
         */
        operator fun invoke(reader: ResponseReader): TrunkShoppingCart {
            return TrunkShoppingCart(
                __typename = reader.readString(fields[0])!!,
                id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
                databaseId = reader.readInt(fields[2])!!,
                itemsV2 = reader.readObject(fields[3]) { s ->
                    ItemsV2.invoke(s)
                }!!)
        }
    }

    /**
     * Writes in the same order as `fields`. itemsV2 is written through its own marshaller, so the
     * whole nested tree is written by delegating one level at a time.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
            writer.writeInt(fields[2], databaseId)
            writer.writeObject(fields[3], itemsV2.marshaller())
        }
    }

    /**
     * `nodes` can be null as a whole list, and each element can also be null, matching its
     * optional list descriptor.
     */
    data class ItemsV2(
        val __typename: String,
        val nodes: List<Node?>?,
    ) {
        companion object {
            /**
             * `nodes` is declared optional with true, unlike `__typename`.
             */
            val fields: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
                "__typename",
                null,
                false,
                null),
                ResponseField.forList("nodes", "nodes", null, true, null))

            /**
             * `nodes` is read without `!!`, so an absent list stays null instead of throwing. Each
             * element goes through `readObject` into `Node.invoke`, which is how the list's
             * element type becomes nullable Node.
             */
            operator fun invoke(reader: ResponseReader): ItemsV2 {
                return ItemsV2(__typename = reader.readString(fields[0])!!,
                    nodes = reader.readList(fields[1]) { r ->
                        r.readObject { s ->
                            Node.invoke(s)
                        }
                    })
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(fields[0], __typename)
                // `value?.forEach` adds no items when the list is null. A null node passes a null
                // marshaller to `writeObject`, so that element is written as null.
                writer.writeList(fields[1], nodes) { value, listItemWriter ->
                    value?.forEach { item ->
                        listItemWriter.writeObject(item?.marshaller())
                    }
                }
            }
        }
    }

    /**
     * One cart line. Unlike the list that holds it, a node must carry a product.
     */
    data class Node(
        val __typename: String,
        val id: String,
        val product: Product,
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, ValueType.ID, null),
                ResponseField.forObject("product", "product", null, false, null),
            )

            /**
             * Because `product` is read with `!!`, a node whose product came back null throws here
             * and stops the read of the whole cart.
             */
            operator fun invoke(reader: ResponseReader): Node {
                return Node(
                    __typename = reader.readString(fields[0])!!,
                    id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
                    product = reader.readObject(fields[2]) { s ->
                        Product.invoke(s)
                    }!!,
                )
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(fields[0], __typename)
                writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
                writer.writeObject(fields[2], product.marshaller())
            }
        }
    }

    /**
     * `name` is the only optional scalar. `style` and `productColor` are required objects.
     */
    data class Product(
        val __typename: String,
        val id: String,
        val name: String?,
        val style: Style,
        val productColor: ProductColor,
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, ValueType.ID, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forObject("style", "style", null, false, null),
                ResponseField.forObject("productColor", "productColor", null, false, null),
            )

            /**
             * For example, a response with `name` null builds a Product whose `name` is null. A
             * response with `style` null throws at the `!!` after `readObject(fields[3])`.
             */
            operator fun invoke(reader: ResponseReader): Product {
                return Product(
                    __typename = reader.readString(fields[0])!!,
                    id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
                    name = reader.readString(fields[2]),
                    style = reader.readObject(fields[3]) { r ->
                        Style.invoke(r)
                    }!!,
                    productColor = reader.readObject(fields[4]) { r ->
                        ProductColor.invoke(r)
                    }!!,
                )
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(fields[0], __typename)
                writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
                // `name` is passed as-is, so a null name is written as null under its optional
                // descriptor.
                writer.writeString(fields[2], name)
                writer.writeObject(fields[3], style.marshaller())
                writer.writeObject(fields[4], productColor.marshaller())
            }
        }
    }

    /**
     * Only the vendor name is selected from the style, and it may be null.
     */
    data class Style(
        val __typename: String,
        val vendorName: String?,
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("vendorName", "vendorName", null, true, null),
            )

            /**
             * `vendorName` has no `!!`, so a missing value becomes null, while `__typename`
             * remains required.
             */
            operator fun invoke(reader: ResponseReader): Style {
                return Style(
                    __typename = reader.readString(fields[0])!!,
                    vendorName = reader.readString(fields[1]),
                )
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(fields[0], __typename)
                writer.writeString(fields[1], vendorName)
            }
        }
    }

    /**
     * `defaultImage` is optional, so a color without an image is represented as null.
     */
    data class ProductColor(
        val __typename: String,
        val defaultImage: DefaultImage?,
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("defaultImage", "defaultImage", null, true, null),
            )

            /**
             * No `!!` follows this `readObject`, so a null image comes back as a null
             * `defaultImage` and does not throw.
             */
            operator fun invoke(reader: ResponseReader): ProductColor {
                return ProductColor(
                    __typename = reader.readString(fields[0])!!,
                    defaultImage = reader.readObject(fields[1]) { r ->
                        DefaultImage.invoke(r)
                    },
                )
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(fields[0], __typename)
                // The safe call passes a null marshaller when there is no image, mirroring the
                // nullable read above.
                writer.writeObject(fields[1], defaultImage?.marshaller())
            }
        }
    }

    /**
     * The last level of the tree. It holds only an optional image URL.
     */
    data class DefaultImage(
        val __typename: String,
        val url: String?,
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", null, true, null),
            )

            /**
             * `url` is read without `!!`, so an image entry with a null URL still builds a
             * DefaultImage.
             */
            operator fun invoke(reader: ResponseReader): DefaultImage {
                return DefaultImage(
                    __typename = reader.readString(fields[0])!!,
                    url = reader.readString(fields[1]),
                )
            }
        }

        /**
         * Writes `__typename` first and then `url`, following the order of this class's `fields`.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(fields[0], __typename)
                writer.writeString(fields[1], url)
            }
        }
    }
}
