/*
 * Converts between JSON objects and Search.Products.Result for Moshi. The constructor gets one
 * delegate adapter per field type from the Moshi instance. fromJson and toJson send each key
 * through the matching delegate, so image lists, pricing and sale objects are parsed entirely by
 * those delegates. All seven fields are nullable, so no key is required.
 */
package app.cloud.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class Search_Products_ResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Search.Products.Result>() {
  /**
   * The order of these names fixes the indices that selectName returns in fromJson, so reordering
   * or adding a name means renumbering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "images",
      "name",
      "pricing",
      "sale",
      "shortDescription",
      "slug",
      )

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableListOfImageAdapter: JsonAdapter<List<Search.Products.Image>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Search.Products.Image::class.java), emptySet(), "images")

  /**
   * One instance serves name, shortDescription and slug; the "name" argument does not tie it to
   * that one property.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullablePricingAdapter: JsonAdapter<Search.Products.Pricing?> =
      moshi.adapter(Search.Products.Pricing::class.java, emptySet(), "pricing")

  private val nullableSaleAdapter: JsonAdapter<Search.Products.Sale?> =
      moshi.adapter(Search.Products.Sale::class.java, emptySet(), "sale")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("Search.Products.Result").append(')') }

  /**
   * Each branch overwrites its local, so a repeated key keeps its last value and a missing key
   * leaves its field null; an empty object {} yields a Result with every field null.
   */
  public override fun fromJson(reader: JsonReader): Search.Products.Result {
    var id: Int? = null
    var images: List<Search.Products.Image>? = null
    var name: String? = null
    var pricing: Search.Products.Pricing? = null
    var sale: Search.Products.Sale? = null
    var shortDescription: String? = null
    var slug: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> images = nullableListOfImageAdapter.fromJson(reader)
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> pricing = nullablePricingAdapter.fromJson(reader)
        4 -> sale = nullableSaleAdapter.fromJson(reader)
        5 -> shortDescription = nullableStringAdapter.fromJson(reader)
        6 -> slug = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well, or the next selectName would run against the unread
          // value instead of a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Search.Products.Result(
        id = id,
        images = images,
        name = name,
        pricing = pricing,
        sale = sale,
        shortDescription = shortDescription,
        slug = slug,
    )
  }

  /**
   * Every key is written even when its value is null; whether that null reaches the output depends
   * on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: Search.Products.Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("images")
    nullableListOfImageAdapter.toJson(writer, value_.images)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("pricing")
    nullablePricingAdapter.toJson(writer, value_.pricing)
    writer.name("sale")
    nullableSaleAdapter.toJson(writer, value_.sale)
    writer.name("shortDescription")
    nullableStringAdapter.toJson(writer, value_.shortDescription)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.endObject()
  }
}
