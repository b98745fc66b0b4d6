/*
 * Maps the ProductImage fragment (__typename, format and an optional url) between an Apollo
 * response reader or writer and a data class, indexing the same FIELDS array in both directions.
 */
package lansalin

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ProductImage(
  val __typename: String,
  val format: String,
  val url: String?,
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], this.__typename)
      writer.writeString(FIELDS[1], this.format)
      // url is nullable, so this may write null, matching its nullable FIELDS entry.
      writer.writeString(FIELDS[2], this.url)
    }
  }

  companion object {
    val QUERY_DOCUMENT: String = """
       |fragment ProductImage on ProductImage {
            |  __typename
            |  format
            |  url
            |}
            """.trimMargin()

    val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("format", "format", null, false, null),
      ResponseField.forString("url", "url", null, true, null),
    )

    /**
     * __typename and format must be present or !! throws, while a missing url simply becomes null.
     */
    fun map(reader: ResponseReader): ProductImage = with(reader) {
      val __typename = readString(FIELDS[0])!!
      val format = readString(FIELDS[1])!!
      val url = readString(FIELDS[2])
      ProductImage(__typename, format, url)
    }
  }
}
