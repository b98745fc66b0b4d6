/*
 * Converts a GraphQL shopping-cart fragment response into nested Kotlin data classes and writes it
 * back, using Apollo's ResponseReader and ResponseFieldMarshaller. Each class keeps a private
 * fields array in its companion, and the indexes in that array must match the read order in map
 * and the write order in marshaller. Reading goes top-down: ShoppingCart.map calls Items.map,
 * which calls Node.map for each list entry. Node.map reads ReplacementHistory and Product2, and
 * those reach SwapProduct through their fragment classes. Every scalar and object field is
 * unwrapped with !!, so a null from the reader throws; only the two nodes lists and their elements
 * may be null.
 */
package lansalin

import app.model.enums.ValueType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Root of the parsed fragment: the cart's typename, its ID-typed id, its integer databaseId and
 * its ordered items.
 */
data class ShoppingCart(
    val __typename: String,
    val id: String,
    val databaseId: Int,
    val items: Items
) {
    /**
     * Writes the four fields in the same index order as map. id must go through writeCustom with
     * the field cast to CustomTypeField, because it is declared as ValueType.ID. items delegates
     * to Items.marshaller, so nested objects are serialized recursively.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        with(it) {
            writeString(ShoppingCart.fields[0], __typename)
            writeCustom(ShoppingCart.fields[1] as ResponseField.CustomTypeField, id)
            writeInt(ShoppingCart.fields[2], databaseId)
            writeObject(ShoppingCart.fields[3], items.marshaller())
        }
    }

    companion object {
        /**
         * The items entry has response name "items" but field name "itemsV2", with an orderBy
         * argument holding one ASC/ADDED_AT ordering. It mirrors the alias in the fragment text
         * below. No entry here is optional.
         */
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, ValueType.ID, null),
            ResponseField.forInt("databaseId", "databaseId", null, false, null),
            ResponseField.forObject("items", "itemsV2", mapOf(
        "orderBy" to listOf(
                mapOf(
                        "direction" to "ASC",
                        "field" to "ADDED_AT"
                        )
                )
        )
        ,false, null)
        )

        // GraphQL fragment definition
        private val document: String = """
            fragment ShoppingCart on ShoppingCart {
              __typename
              id
              databaseId
              items: itemsV2(orderBy: [{ direction: ASC, field: ADDED_AT }]) {
                __typename
                nodes {
                  __typename
                  id
                  databaseId
                  replacementHistory(last: 1) {
                    __typename
                    nodes {
                      __typename
                      ...SwapProduct
                    }
                  }
                  product {
                    __typename
                    ...SwapProduct
                  }
                }
              }
            }
        """.trimIndent()

        /**
         * Reads each field through the matching fields entry. items is read by handing a child
         * reader to Items.map. A missing or null value for any of the four fields fails at the !!
         * with a NullPointerException.
         */
        fun map(responseReader: ResponseReader): ShoppingCart= with(responseReader) {
            
            val __typename: String = readString(ShoppingCart.fields[0])!!
            val id: String = readCustomType<String>(ShoppingCart.fields[1] as ResponseField.CustomTypeField)!!
            val databaseId: Int = readInt(ShoppingCart.fields[2])!!
            val items: Items = readObject<Items>(ShoppingCart.fields[3]) { reader -> Items.map(reader) }!!
            return ShoppingCart(__typename, id, databaseId, items)
        }
    }

    /**
     * One entry of a cart item's replacementHistory, made of its typename plus the SwapProduct
     * fragment data read from the same object.
     */
    data class SwapHistoryNode(
        val __typename: String,
        val fragments: NodeFragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            with(it) {
                writeString(SwapHistoryNode.fields[0], __typename)
                // The fragment marshaller writes into this same writer, so the fragment's fields
                // land beside __typename rather than under a nested key.
                fragments.marshaller().marshal(this)
            }
        }

        /**
         * Labels the output "Node1" rather than the class name, so logs show that text.
         */
        override fun toString(): String = "Node1(__typename=${__typename}, fragments=${fragments})"

        companion object {
            /**
             * map and marshaller only ever use index 0.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun map(responseReader: ResponseReader): SwapHistoryNode= with(responseReader) {
                
                val __typename: String = readString(SwapHistoryNode.fields[0])!!
                // The same reader is passed on, not a child reader, because fragment fields are
                // read from the object that is already open.
                val fragments: NodeFragments = NodeFragments.map(this)
                return SwapHistoryNode(__typename, fragments)
            }
        }

        /**
         * Wraps the SwapProduct fragment spread that SwapHistoryNode carries.
         */
        data class NodeFragments(
            val swapProduct: SwapProduct
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                with(it) {
                    writeFragment(swapProduct.marshaller())
                }
            }

            override fun toString(): String = "Fragments(swapProduct=${swapProduct})"

            companion object {
                private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun map(responseReader: ResponseReader): NodeFragments= with(responseReader) {
                    
                    // readFragment uses the __typename fragment field and builds the value with
                    // SwapProduct.fromResponse. A null result throws at the !!.
                    val swapProduct: SwapProduct = readFragment<SwapProduct>(NodeFragments.fields[0]) { reader -> SwapProduct.fromResponse(reader) }!!
                    return NodeFragments(swapProduct)
                }
            }
        }
    }

    /**
     * A cart item's product: its typename plus the SwapProduct fragment, with the same layout as
     * SwapHistoryNode.
     */
    data class Product2(
        val __typename: String,
        val fragments: ProductFragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            with(it) {
                writeString(Product2.fields[0], __typename)
                // As in SwapHistoryNode, the fragment fields are written at the same level as
                // __typename.
                fragments.marshaller().marshal(this)
            }
        }

        override fun toString(): String = "Product(__typename=${__typename}, fragments=${fragments})"

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun map(responseReader: ResponseReader): Product2= with(responseReader) {
                
                val __typename: String = readString(Product2.fields[0])!!
                // ProductFragments reads from this reader directly, since the fragment shares the
                // product object.
                val fragments: ProductFragments = ProductFragments.map(this)
                return Product2(__typename, fragments)
            }
        }

        /**
         * Holds the SwapProduct fragment of a product. Its structure matches NodeFragments.
         */
        data class ProductFragments(
            val swapProduct: SwapProduct
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                with(it) {
                    writeFragment(swapProduct.marshaller())
                }
            }

            override fun toString(): String = "Fragments(swapProduct=${swapProduct})"

            companion object {
                private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun map(responseReader: ResponseReader): ProductFragments= with(responseReader) {
                    
                    // Fails at the !! if the fragment reader yields null.
                    val swapProduct: SwapProduct = readFragment<SwapProduct>(ProductFragments.fields[0]) { reader -> SwapProduct.fromResponse(reader) }!!
                    return ProductFragments(swapProduct)
                }
            }
        }
    }

    /**
     * One item in the cart: its ids, its latest replacement history and its product.
     */
    data class Node(
        val __typename: String,
        val id: String,
        val databaseId: Int,
        val replacementHistory: ReplacementHistory,
        val product: Product2
    ) {
        /**
         * Writes the fields in index order 0 to 4. replacementHistory and product are nested
         * objects serialized by their own marshallers.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            with(it) {
                writeString(Node.fields[0], __typename)
                writeCustom(Node.fields[1] as ResponseField.CustomTypeField, id)
                writeInt(Node.fields[2], databaseId)
                writeObject(Node.fields[3], replacementHistory.marshaller())
                writeObject(Node.fields[4], product.marshaller())
            }
        }

        companion object {
            /**
             * The replacementHistory argument asks for only the last entry, matching last: 1 in
             * the fragment text. Both object fields are non-optional.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, ValueType.ID, null),
                ResponseField.forInt("databaseId", "databaseId", null, false, null),
                ResponseField.forObject("replacementHistory", "replacementHistory", mapOf(
        "last" to "1"
        )
        ,false, null),
                ResponseField.forObject("product", "product",null, false, null)
            )

            /**
             * Each nested object is read through a child reader. A null replacementHistory or
             * product throws at the !!, even though the history's own nodes list may be null.
             */
            fun map(responseReader: ResponseReader): Node= with(responseReader) {
                
                val __typename: String = readString(Node.fields[0])!!
                val id: String = readCustomType<String>(Node.fields[1] as ResponseField.CustomTypeField)!!
                val databaseId: Int = readInt(Node.fields[2])!!
                val replacementHistory: ReplacementHistory = readObject<ReplacementHistory>(Node.fields[3]) { reader -> ReplacementHistory.map(reader) }!!
                val product: Product2 = readObject<Product2>(Node.fields[4]) { reader -> Product2.map(reader) }!!
                return Node(__typename, id, databaseId, replacementHistory, product)
            }
        }
    }

    /**
     * Holds the nodes list of a replacement history. Both the list and its entries are nullable.
     */
    data class ReplacementHistory(
        val __typename: String,
        val nodes: List<SwapHistoryNode?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            with(it) {
                writeString(ReplacementHistory.fields[0], __typename)
                // A null list skips the loop. A null element is written as a null object through
                // element?.marshaller(), which keeps the list positions intact.
                writeList(ReplacementHistory.fields[1], nodes) { value, listItemWriter -> if (value != null) {
                        for (element in value) {
                            listItemWriter.writeObject(element?.marshaller())
                        }
                    }
                }
            }
        }

        companion object {
            /**
             * nodes is declared optional (true), which is why map can return a null list without
             * throwing.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("nodes", "nodes",null, true, null)
            )

            fun map(responseReader: ResponseReader): ReplacementHistory= with(responseReader) {
                
                val __typename: String = readString(ReplacementHistory.fields[0])!!
                // readList yields null when nodes is absent or null. Otherwise each element is
                // read as an object with SwapHistoryNode.map, and an element may itself be null.
                val nodes: List<SwapHistoryNode?>? = readList<SwapHistoryNode>(ReplacementHistory.fields[1]) { reader -> reader.readObject<SwapHistoryNode> { reader -> SwapHistoryNode.map(reader) }}
                return ReplacementHistory(__typename, nodes)
            }
        }
    }

    /**
     * The cart's item connection: a typename plus a nullable list of nullable Node entries, in the
     * ADDED_AT ascending order requested by ShoppingCart's field arguments.
     */
    data class Items(
        val __typename: String,
        val nodes: List<Node?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            with(it) {
                writeString(Items.fields[0], __typename)
                // Same null handling as ReplacementHistory: a null list writes no elements, and
                // null entries are written as null objects.
                writeList(Items.fields[1], nodes) { value, listItemWriter -> if (value != null) {
                        for (element in value) {
                            listItemWriter.writeObject(element?.marshaller())
                        }
                    }
                }
            }
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("nodes", "nodes",null, true, null)
            )

            fun map(responseReader: ResponseReader): Items= with(responseReader) {
                
                val __typename: String = readString(Items.fields[0])!!
                // Each list item gets its own object reader that is passed to Node.map. A null
                // entry stays null in the list instead of throwing.
                val nodes: List<Node?>? = readList<Node>(Items.fields[1]) { reader -> reader.readObject<Node> { reader -> Node.map(reader) }}
                return Items(__typename, nodes)
            }
        }
    }
}
