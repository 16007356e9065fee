/*
 * Reads and writes Search.Products.Sale, which holds only a nullable slug, as a one-key JSON
 * object for Moshi. It hands the string itself to Moshi's String adapter.
 */
package app.cloud.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class Search_Products_SaleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Search.Products.Sale>() {
  private val options: JsonReader.Options = JsonReader.Options.of("slug")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "slug")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("Search.Products.Sale").append(')') }

  /**
   * A missing or null slug yields Sale(slug = null), unknown keys are skipped, and a repeated slug
   * keeps the last value read.
   */
  public override fun fromJson(reader: JsonReader): Search.Products.Sale {
    var slug: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> slug = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Search.Products.Sale(
        slug = slug,
    )
  }

  /**
   * A null Sale is rejected with a NullPointerException rather than written as JSON null; callers
   * that need nulls use the nullSafe wrapper named in the message.
   */
  public override fun toJson(writer: JsonWriter, value_: Search.Products.Sale?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.endObject()
  }
}
