/*
 * Maps one GraphQL fragment on Product to immutable data classes and back through the Apollo
 * reader and writer API. Each class pairs a companion RESPONSE_FIELDS array with an invoke, which
 * reads a ResponseReader, and a marshaller, which writes through a ResponseFieldMarshaller. Both
 * address fields by the same array index, so the array, the reads and the writes must stay in
 * step. Parsing runs top-down: the outer invoke reads its scalars and hands nested objects and
 * lists to nested invokes. It then reads the LansaLin spread from the same object via Fragments.
 * Required fields are forced with !!, so one missing value aborts the whole parse.
 */
package lansalin

import app.model.enums.ValueType as CurrencyTypes
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Root model of the fragment. productColor and productSize are both required, so a response
 * lacking either fails in invoke. fragments holds the LansaLin part, which shares this object's
 * response fields.
 */
data class ProductWithOptionsFragment(
  val __typename: String,
  val id: String,
  val productColor: ProductColor,
  val productSize: ProductSize1,
  val fragments: Fragments
) {
  /**
   * Writes fields in RESPONSE_FIELDS index order, mirroring invoke. The LansaLin fields are
   * written last, into the same writer, rather than as a nested object.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // RESPONSE_FIELDS is typed as the base ResponseField, so writeCustom needs this cast. It
    // succeeds only because index 1 was built with forCustomType; moving another entry to that
    // index would make the cast throw ClassCastException. The same rule holds for every
    // CustomTypeField cast in the nested classes.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    // writeObject takes the child's marshaller, which writes the nested fields in the child's own
    // index order. productSize on the next line is written the same way.
    writer.writeObject(RESPONSE_FIELDS[2], productColor.marshaller())
    writer.writeObject(RESPONSE_FIELDS[3], productSize.marshaller())
    fragments.marshaller().marshal(writer)
  }

  /**
   * invoke is an operator, so a call such as ProductWithOptionsFragment(reader) runs it like a
   * constructor. The nested reads below, such as ProductColor(reader), use the same form.
   */
  companion object {
    /**
     * Selection text sent to the server. Every field read below must appear here under the same
     * name. The ...LansaLin spread only resolves if the LansaLin fragment definition is
     * sent together with this text.
     */
    val QUERY_DOCUMENT: String = "fragment ProductWithOptionsFragment on Product {\n" +
        "  __typename\n" +
        "  id\n" +
        "  ...LansaLin\n" +
        "  productColor {\n" +
        "    __typename\n" +
        "    id\n" +
        "    legacyDatabaseId\n" +
        "    color\n" +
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
        "    sizes {\n" +
        "      __typename\n" +
        "      nodes {\n" +
        "        __typename\n" +
        "        id\n" +
        "        available\n" +
        "        productSize {\n" +
        "          __typename\n" +
        "          size\n" +
        "        }\n" +
        "      }\n" +
        "    }\n" +
        "    swatch {\n" +
        "      __typename\n" +
        "      id\n" +
        "      url\n" +
        "    }\n" +
        "    productCareInformation {\n" +
        "      __typename\n" +
        "      description\n" +
        "      linkText\n" +
        "      linkType\n" +
        "      linkUrl\n" +
        "    }\n" +
        "  }\n" +
        "  productSize {\n" +
        "    __typename\n" +
        "    id\n" +
        "    size\n" +
        "    colors {\n" +
        "      __typename\n" +
        "      nodes {\n" +
        "        __typename\n" +
        "        id\n" +
        "        available\n" +
        "        originalPrice\n" +
        "        retailPrice\n" +
        "        productColor {\n" +
        "          __typename\n" +
        "          id\n" +
        "          color\n" +
        "          defaultImage {\n" +
        "            __typename\n" +
        "            id\n" +
        "            url\n" +
        "          }\n" +
        "          secondaryImages {\n" +
        "            __typename\n" +
        "            id\n" +
        "            url\n" +
        "          }\n" +
        "          swatch {\n" +
        "            __typename\n" +
        "            id\n" +
        "            url\n" +
        "          }\n" +
        "        }\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}"

    /**
     * Each factory takes the response name, field name, arguments, optional flag and conditions,
     * in that order. Optional false here matches the !! applied when each value is read.
     */
    val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CurrencyTypes.ID, null),
      ResponseField.forObject("productColor", "productColor", null, false, null),
      ResponseField.forObject("productSize", "productSize", null, false, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
    )

    /**
     * Builds the root from a reader positioned on the Product object, reading in array order. Each
     * nested lambda receives a reader scoped to the child object. That reader shadows the outer
     * one, so the child's invoke sees only its own fields.
     */
    operator fun invoke(reader: ResponseReader): ProductWithOptionsFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      // readObject returns null when productColor is absent or null. The !! then throws
      // NullPointerException, so no instance is ever built without both nested objects.
      val productColor = reader.readObject(RESPONSE_FIELDS[2]
      ) { reader ->
        ProductColor(reader)
      }!!
      val productSize = reader.readObject(RESPONSE_FIELDS[3]
      ) { reader ->
        ProductSize1(reader)
      }!!
      // The fragment spreads are read from the same response object.
      val fragments = Fragments(reader)

      return ProductWithOptionsFragment(__typename = __typename, id = id, productColor = productColor, productSize = productSize, fragments = fragments)
    }
  }

  /**
   * Holds the fragment spreads of this selection. LansaLin is parsed from the same response
   * object as the outer fragment.
   */
  data class Fragments(
    val lansaLin: LansaLin
  ) {
    /**
     * writeFragment emits LansaLin's fields into the object currently being written. That is why
     * the outer marshaller hands its own writer to this marshaller instead of calling writeObject.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeFragment(lansaLin.marshaller())
    }

    companion object {
      /**
       * This entry carries no type conditions (null). The LansaLin spread is read from the
       * current response object, not from a nested field named __typename.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", null)
      )

      /**
       * The outer invoke calls this with its own reader, not a child reader, after the other
       * fields of the same object have been read.
       */
      operator fun invoke(reader: ResponseReader): Fragments {
        // If readFragment yields null, the !! fails the whole parse. The outer fragment is never
        // built without its LansaLin part.
        val lansaLin = reader.readFragment(RESPONSE_FIELDS[0]
        ) { reader ->
          LansaLin(reader)
        }!!

        return Fragments(lansaLin = lansaLin)
      }
    }
  }

  /**
   * Image reached through ProductColor.defaultImage. id is required, but url may be null:
   * readString without !! passes a null through, and writeString writes it back as null.
   * DefaultImage1, SecondaryImage, SecondaryImage1, Swatch and Swatch1 have the same three fields
   * but are distinct types, so a value of one cannot be passed where another is expected.
   */
  data class DefaultImage(
    val __typename: String,
    val id: String,
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], url)
    }

    companion object {
      /**
       * The optional flag true on url is what lets invoke read it without !!.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CurrencyTypes.ID, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): DefaultImage {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val url = reader.readString(RESPONSE_FIELDS[2])

        return DefaultImage(__typename = __typename, id = id, url = url)
      }
    }
  }

  /**
   * Size label nested under a Sizes node. Unlike ProductSize1, it selects no id and no colors,
   * matching the inner productSize block of the query text.
   */
  data class ProductSize(
    val __typename: String,
    val size: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], size)
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("size", "size", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ProductSize {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val size = reader.readString(RESPONSE_FIELDS[1])!!

        return ProductSize(__typename = __typename, size = size)
      }
    }
  }

  /**
   * One entry of ProductColor.sizes.nodes. available is read as a Boolean and forced with !!, so a
   * null availability fails the parse instead of defaulting to false.
   */
  data class Node(
    val __typename: String,
    val id: String,
    val available: Boolean,
    val productSize: ProductSize
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeBoolean(RESPONSE_FIELDS[2], available)
      writer.writeObject(RESPONSE_FIELDS[3], productSize.marshaller())
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CurrencyTypes.ID, null),
        ResponseField.forBoolean("available", "available", null, false, null),
        ResponseField.forObject("productSize", "productSize", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val available = reader.readBoolean(RESPONSE_FIELDS[2])!!
        // The nested size is required. The lambda's reader is scoped to the productSize object
        // under this node.
        val productSize = reader.readObject(RESPONSE_FIELDS[3]
        ) { reader ->
          ProductSize(reader)
        }!!

        return Node(__typename = __typename, id = id, available = available, productSize = productSize)
      }
    }
  }

  /**
   * One entry of ProductSize1.colors.nodes. The two prices are typed Any because they are custom
   * scalars. Their runtime class is whatever the client's adapter for that custom type returns, so
   * callers must cast them.
   */
  data class Node1(
    val __typename: String,
    val id: String,
    val available: Boolean,
    val originalPrice: Any,
    val retailPrice: Any,
    val productColor: ProductColor1
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeBoolean(RESPONSE_FIELDS[2], available)
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, originalPrice)
      writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, retailPrice)
      writer.writeObject(RESPONSE_FIELDS[5], productColor.marshaller())
    }

    companion object {
      /**
       * Indices 3 and 4 use forCustomType, so the prices go through the custom type path. This is
       * why both invoke and marshaller cast those entries to CustomTypeField.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CurrencyTypes.ID, null),
        ResponseField.forBoolean("available", "available", null, false, null),
        ResponseField.forCustomType("originalPrice", "originalPrice", null, false, CurrencyTypes.USD, null),
        ResponseField.forCustomType("retailPrice", "retailPrice", null, false, CurrencyTypes.USD, null),
        ResponseField.forObject("productColor", "productColor", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val available = reader.readBoolean(RESPONSE_FIELDS[2])!!
        // readCustomType<Any> places no constraint on the value's class. marshaller passes the
        // same object back to writeCustom.
        val originalPrice = reader.readCustomType<Any>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
        val retailPrice = reader.readCustomType<Any>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)!!
        val productColor = reader.readObject(RESPONSE_FIELDS[5]
        ) { reader ->
          ProductColor1(reader)
        }!!

        return Node1(__typename = __typename, id = id, available = available, originalPrice = originalPrice, retailPrice = retailPrice, productColor = productColor)
      }
    }
  }

  /**
   * One entry of ProductColor.productCareInformation. All five strings are required, so a single
   * entry with a null link field fails the whole parse, even though the list itself is optional.
   */
  data class ProductCareInformation(
    val __typename: String,
    val description: String,
    val linkText: String,
    val linkType: String,
    val linkUrl: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], description)
      writer.writeString(RESPONSE_FIELDS[2], linkText)
      writer.writeString(RESPONSE_FIELDS[3], linkType)
      writer.writeString(RESPONSE_FIELDS[4], linkUrl)
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("description", "description", null, false, null),
        ResponseField.forString("linkText", "linkText", null, false, null),
        ResponseField.forString("linkType", "linkType", null, false, null),
        ResponseField.forString("linkUrl", "linkUrl", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ProductCareInformation {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val description = reader.readString(RESPONSE_FIELDS[1])!!
        val linkText = reader.readString(RESPONSE_FIELDS[2])!!
        val linkType = reader.readString(RESPONSE_FIELDS[3])!!
        val linkUrl = reader.readString(RESPONSE_FIELDS[4])!!

        return ProductCareInformation(__typename = __typename, description = description, linkText = linkText, linkType = linkType, linkUrl = linkUrl)
      }
    }
  }

  /**
   * Color reached directly from the Product. Nullability follows the optional flags in
   * RESPONSE_FIELDS: color, defaultImage, swatch and productCareInformation may be null, while
   * legacyDatabaseId, secondaryImages and sizes are required. It is the only color class that
   * carries sizes and care information.
   */
  data class ProductColor(
    val __typename: String,
    val id: String,
    val legacyDatabaseId: String,
    val color: String?,
    val defaultImage: DefaultImage?,
    val secondaryImages: List<SecondaryImage>,
    val sizes: Sizes,
    val swatch: Swatch?,
    val productCareInformation: List<ProductCareInformation>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], legacyDatabaseId)
      writer.writeString(RESPONSE_FIELDS[3], color)
      // When there is no image, defaultImage?.marshaller() passes null to writeObject.
      writer.writeObject(RESPONSE_FIELDS[4], defaultImage?.marshaller())
      // The lambda receives the whole list as value and writes each element through listItemWriter
      // in list order. The ?. makes a null list produce no items.
      writer.writeList(RESPONSE_FIELDS[5], secondaryImages) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[6], sizes.marshaller())
      writer.writeObject(RESPONSE_FIELDS[7], swatch?.marshaller())
      // productCareInformation may be null; in that case the value?. in the lambda writes no
      // items.
      writer.writeList(RESPONSE_FIELDS[8], productCareInformation) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      /**
       * The order here fixes indices 0 to 8 used by both invoke and marshaller. Inserting a field
       * shifts every later index in both.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CurrencyTypes.ID, null),
        ResponseField.forString("legacyDatabaseId", "legacyDatabaseId", null, false, null),
        ResponseField.forString("color", "color", null, true, null),
        ResponseField.forObject("defaultImage", "defaultImage", null, true, null),
        ResponseField.forList("secondaryImages", "secondaryImages", null, false, null),
        ResponseField.forObject("sizes", "sizes", null, false, null),
        ResponseField.forObject("swatch", "swatch", null, true, null),
        ResponseField.forList("productCareInformation", "productCareInformation", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): ProductColor {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val legacyDatabaseId = reader.readString(RESPONSE_FIELDS[2])!!
        val color = reader.readString(RESPONSE_FIELDS[3])
        val defaultImage = reader.readObject(RESPONSE_FIELDS[4]
        ) { reader ->
          DefaultImage(reader)
        }
        // The list must be present (the first !!) and every element must be non-null (the it!!
        // inside map). Example: a response list of [image, null] throws on the second element, so
        // the fragment is not built.
        val secondaryImages = reader.readList(RESPONSE_FIELDS[5]
        ) { reader ->
          reader.readObject { reader ->
            SecondaryImage(reader)
          }
        }!!.map{ it!! }
        val sizes = reader.readObject(RESPONSE_FIELDS[6]
        ) { reader ->
          Sizes(reader)
        }!!
        val swatch = reader.readObject(RESPONSE_FIELDS[7]
        ) { reader ->
          Swatch(reader)
        }
        // An absent list yields null through ?.map. A present list still rejects null elements, as
        // secondaryImages does.
        val productCareInformation = reader.readList(RESPONSE_FIELDS[8]
        ) { reader ->
          reader.readObject { reader ->
            ProductCareInformation(reader)
          }
        }?.map{ it!! }

        return ProductColor(__typename = __typename, id = id, legacyDatabaseId = legacyDatabaseId, color = color, defaultImage = defaultImage, secondaryImages = secondaryImages,
            sizes = sizes, swatch = swatch, productCareInformation = productCareInformation)
      }
    }
  }

  /**
   * Image under ProductColor1. It has the same shape as DefaultImage but is a separate type.
   */
  data class DefaultImage1(
    val __typename: String,
    val id: String,
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], url)
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CurrencyTypes.ID, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): DefaultImage1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val url = reader.readString(RESPONSE_FIELDS[2])

        return DefaultImage1(__typename = __typename, id = id, url = url)
      }
    }
  }

  data class SecondaryImage1(
    val __typename: String,
    val id: String,
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], url)
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CurrencyTypes.ID, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): SecondaryImage1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val url = reader.readString(RESPONSE_FIELDS[2])

        return SecondaryImage1(__typename = __typename, id = id, url = url)
      }
    }
  }

  data class Swatch1(
    val __typename: String,
    val id: String,
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], url)
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CurrencyTypes.ID, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Swatch1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val url = reader.readString(RESPONSE_FIELDS[2])

        return Swatch1(__typename = __typename, id = id, url = url)
      }
    }
  }

  /**
   * Color reached through ProductSize1.colors.nodes. It selects fewer fields than ProductColor,
   * with no legacyDatabaseId, sizes or care information, matching the nested productColor block in
   * the query text.
   */
  data class ProductColor1(
    val __typename: String,
    val id: String,
    val color: String?,
    val defaultImage: DefaultImage1?,
    val secondaryImages: List<SecondaryImage1>,
    val swatch: Swatch1?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], color)
      writer.writeObject(RESPONSE_FIELDS[3], defaultImage?.marshaller())
      writer.writeList(RESPONSE_FIELDS[4], secondaryImages) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[5], swatch?.marshaller())
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CurrencyTypes.ID, null),
        ResponseField.forString("color", "color", null, true, null),
        ResponseField.forObject("defaultImage", "defaultImage", null, true, null),
        ResponseField.forList("secondaryImages", "secondaryImages", null, false, null),
        ResponseField.forObject("swatch", "swatch", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): ProductColor1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val color = reader.readString(RESPONSE_FIELDS[2])
        val defaultImage = reader.readObject(RESPONSE_FIELDS[3]
        ) { reader ->
          DefaultImage1(reader)
        }
        // Same rule as ProductColor.secondaryImages: the list is required, and a null element
        // throws.
        val secondaryImages = reader.readList(RESPONSE_FIELDS[4]
        ) { reader ->
          reader.readObject { reader ->
            SecondaryImage1(reader)
          }
        }!!.map{ it!! }
        val swatch = reader.readObject(RESPONSE_FIELDS[5]
        ) { reader ->
          Swatch1(reader)
        }

        return ProductColor1(__typename = __typename, id = id, color = color, defaultImage = defaultImage,
            secondaryImages = secondaryImages, swatch = swatch)
      }
    }
  }

  /**
   * The Product's own size. colors is required, but its nodes list may be null. A size with no
   * color nodes therefore parses, as long as the colors object itself is present.
   */
  data class ProductSize1(
    val __typename: String,
    val id: String,
    val size: String,
    val colors: Colors
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], size)
      writer.writeObject(RESPONSE_FIELDS[3], colors.marshaller())
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CurrencyTypes.ID, null),
        ResponseField.forString("size", "size", null, false, null),
        ResponseField.forObject("colors", "colors", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ProductSize1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val size = reader.readString(RESPONSE_FIELDS[2])!!
        val colors = reader.readObject(RESPONSE_FIELDS[3]
        ) { reader ->
          Colors(reader)
        }!!

        return ProductSize1(__typename = __typename, id = id, size = size, colors = colors)
      }
    }
  }

  /**
   * Secondary image of ProductColor. SecondaryImage1 plays the same role under ProductColor1.
   */
  data class SecondaryImage(
    val __typename: String,
    val id: String,
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], url)
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CurrencyTypes.ID, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): SecondaryImage {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val url = reader.readString(RESPONSE_FIELDS[2])

        return SecondaryImage(__typename = __typename, id = id, url = url)
      }
    }
  }

  /**
   * Wrapper around the size nodes of ProductColor. nodes is nullable at two levels: the list may
   * be absent, and each element may be null. invoke keeps both cases as they are instead of
   * forcing them with !!.
   */
  data class Sizes(
    val __typename: String,
    val nodes: List<Node?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // value?.marshaller() writes a null element as null, so a list such as [node, null] keeps
      // its null entry in place when written.
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      /**
       * The optional flag true on nodes is what allows invoke to keep a null list.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Sizes {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // No !! here: an absent list stays null, and a null entry stays in the list at its
        // position. Example: [n1, null, n2] parses to a three-element list whose middle item is
        // null.
        val nodes = reader.readList(RESPONSE_FIELDS[1]
        ) { reader ->
          reader.readObject { reader ->
            Node(reader)
          }
        }

        return Sizes(__typename = __typename, nodes = nodes)
      }
    }
  }

  /**
   * Swatch image of ProductColor, with url optional like the other image shapes.
   */
  data class Swatch(
    val __typename: String,
    val id: String,
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], url)
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CurrencyTypes.ID, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Swatch {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val url = reader.readString(RESPONSE_FIELDS[2])

        return Swatch(__typename = __typename, id = id, url = url)
      }
    }
  }

  /**
   * Wrapper around the color nodes of ProductSize1. It has the same two-level nullability as
   * Sizes: the list and each entry may be null.
   */
  data class Colors(
    val __typename: String,
    val nodes: List<Node1?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Colors {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Each non-null entry is parsed by Node1.invoke. A node missing a price still fails the
        // whole parse, because Node1 forces its fields with !!.
        val nodes = reader.readList(RESPONSE_FIELDS[1]
        ) { reader ->
          reader.readObject { reader ->
            Node1(reader)
          }
        }

        return Colors(__typename = __typename, nodes = nodes)
      }
    }
  }
}
