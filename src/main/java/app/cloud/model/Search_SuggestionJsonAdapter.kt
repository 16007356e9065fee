/*
 * Moshi adapter for Search.Suggestion, with an optional name and a non-null query. fromJson
 * records in a bit mask whether query was read. It then calls either the plain constructor or
 * Kotlin's synthetic default-arguments constructor, which it looks up by reflection once and
 * caches in constructorRef.
 */
package app.cloud.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Search_SuggestionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Search.Suggestion>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "query")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "query")

  /**
   * Volatile so that a constructor stored by one thread is seen by others; concurrent first calls
   * may each look it up, and either stored result works.
   */
  @Volatile
  private var constructorRef: Constructor<Search.Suggestion>? = null

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("Search.Suggestion").append(')') }

  public override fun fromJson(reader: JsonReader): Search.Suggestion {
    var name: String? = null
    var query: String? = null
    // All bits start set, and clearing bit 1 records that query was read. For example, with query
    // present, -1 and 0xfffffffd gives 0xfffffffd, which matches the check below. With query
    // absent the mask stays -1, so construction goes through the reflective path with query null
    // and the mask asking for its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> {
          // An explicit JSON null for query fails here instead of falling back to a default.
          query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "query",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffd.toInt()) {
      Search.Suggestion(
          name = name,
          query = query!!
      )
    } else {
      val localConstructor: Constructor<Search.Suggestion>? = this.constructorRef
          ?: Search.Suggestion::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor!!.newInstance(
          name,
          query,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Search.Suggestion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("query")
    stringAdapter.toJson(writer, value_.query)
    writer.endObject()
  }
}
