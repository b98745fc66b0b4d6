/*
 * Maps a GraphQL shopping-cart fragment between Apollo response readers and writers and Kotlin
 * data classes. Reading starts at the companion invoke. It reads the cart's scalar fields, then
 * Items, then each Node in the list, then each Node's Product, whose fragment fields come from the
 * same reader. Writing runs the other way through nested marshaller calls. Every nested class
 * keeps its own FIELDS array, and reads and writes look fields up by index, so reordering an array
 * changes which field each index names.
 */
package lansalin

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.model.enums.ValueType as CurrencyTypes

data class AddonShoppingCart(
  val __typename: String,
  val id: String,
  val databaseId: Int,
  val addonItemLimit: Int,
  val items: Items,
) {
  /**
   * Writes fields in FIELDS order. id goes through writeCustom because FIELDS[1] is a custom ID
   * type, and items is written as a nested object by its own marshaller.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], this.__typename)
      writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeInt(FIELDS[2], this.databaseId)
      writer.writeInt(FIELDS[3], this.addonItemLimit)
      writer.writeObject(FIELDS[4], this.items.marshaller())
    }
  }

  data class Items(
    val __typename: String,
    val nodes: List<Node?>?,
  ) {
    /**
     * Each node is written as an object. A null nodes list is passed straight to writeList, and a
     * null node gives writeObject a null marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], this.__typename)
        writer.writeList(FIELDS[1], this.nodes) { value, listItemWriter ->
          value?.forEach { node ->
            listItemWriter.writeObject(node?.marshaller())
          }
        }
      }
    }

    companion object {
      /**
       * nodes is declared nullable, matching the List<Node?>? property, while __typename is
       * required.
       */
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null),
      )

      /**
       * A missing __typename throws through !!. nodes may be null, and each list entry is built by
       * Node's own invoke.
       */
      operator fun invoke(reader: ResponseReader): Items = with(reader) {
        val __typename = readString(FIELDS[0])!!
        val nodes = readList<Node>(FIELDS[1]) { listItemReader ->
          listItemReader.readObject<Node> { reader ->
            Node(reader)
          }
        }
        Items(__typename, nodes)
      }
    }
  }

  data class Node(
    val __typename: String,
    val id: String,
    val databaseId: Int,
    val product: Product,
  ) {
    /**
     * Follows the cart's order: scalars first, then product as a nested object written by
     * Product's marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], this.__typename)
        writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this.id)
        writer.writeInt(FIELDS[2], this.databaseId)
        writer.writeObject(FIELDS[3], this.product.marshaller())
      }
    }

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CurrencyTypes.ID, null),
        ResponseField.forInt("databaseId", "databaseId", null, false, null),
        ResponseField.forObject("product", "product", null, false, null),
      )

      /**
       * Every field here is non-null in FIELDS, so each read ends in !! and a missing value throws
       * instead of producing a partial Node.
       */
      operator fun invoke(reader: ResponseReader): Node = with(reader) {
        val __typename = readString(FIELDS[0])!!
        val id = readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
        val databaseId = readInt(FIELDS[2])!!
        val product = readObject<Product>(FIELDS[3]) { reader ->
          Product(reader)
        }!!
        Node(__typename, id, databaseId, product)
      }
    }
  }

  data class Product(
    val __typename: String,
    val fragments: Fragments,
  ) {
    /**
     * The fragment's fields are marshalled straight into this writer after __typename, not into a
     * nested object, mirroring how invoke reads them from the same reader.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], this.__typename)
        this.fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null),
      )

      operator fun invoke(reader: ResponseReader): Product = with(reader) {
        val __typename = readString(FIELDS[0])!!
        // Fragments reads from this same reader, so the LansaLin fields come from the product
        // object itself, not from a nested object.
        val fragments = Fragments(this)
        Product(__typename, fragments)
      }
    }

    data class Fragments(
      val lansaLin: LansaLin,
    ) {
      /**
       * writeFragment puts LansaLin's fields at the current level of the product object.
       */
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(this.lansaLin.marshaller())
        }
      }

      companion object {
        val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null),
        )

        operator fun invoke(reader: ResponseReader): Fragments = with(reader) {
          // The !! makes a product without the LansaLin fragment throw, rather than produce
          // Fragments with no value.
          val lansaLin =
              readFragment<LansaLin>(FIELDS[0]) { reader ->
            LansaLin(reader)
          }!!
          Fragments(lansaLin)
        }
      }
    }
  }

  companion object {
    /**
     * This is the GraphQL text for the fragment. It spreads ...LansaLin, so the query is only
     * valid when that fragment's definition is sent along with it.
     */
    val QUERY_DOCUMENT: String = """
       |fragment AddonShoppingCart on ShoppingCart {
            |  __typename
            |  id
            |  databaseId
            |  addonItemLimit
            |  items: itemsV2(origin: ADDON, orderBy: [{direction: ASC, field: ADDED_AT}]) {
            |    __typename
            |    nodes {
            |      __typename
            |      id
            |      databaseId
            |      product {
            |        __typename
            |        ...LansaLin
            |      }
            |    }
            |  }
            |}
            """.trimMargin()

    /**
     * items is an alias for itemsV2 with fixed arguments, asking only for ADDON-origin items
     * sorted by ADDED_AT ascending. This argument map must stay in step with the arguments written
     * in QUERY_DOCUMENT.
     */
    val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CurrencyTypes.ID, null),
      ResponseField.forInt("databaseId", "databaseId", null, false, null),
      ResponseField.forInt("addonItemLimit", "addonItemLimit", null, false, null),
      ResponseField.forObject(
          "items",
          "itemsV2",
          mapOf(
            "origin" to "ADDON",
            "orderBy" to listOf(
              mapOf(
                "direction" to "ASC",
                "field" to "ADDED_AT",
              ),
            ),
          ),
          false,
          null),
    )

    /**
     * Reads fields in FIELDS order. Any missing non-null field throws through !!, and items is
     * read as a nested object by Items' invoke.
     */
    operator fun invoke(reader: ResponseReader): AddonShoppingCart = with(reader) {
      val __typename = readString(FIELDS[0])!!
      val id = readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
      val databaseId = readInt(FIELDS[2])!!
      val addonItemLimit = readInt(FIELDS[3])!!
      val items = readObject<Items>(FIELDS[4]) { Items(it) }!!
      AddonShoppingCart(__typename, id, databaseId, addonItemLimit,
          items)
    }
  }
}
