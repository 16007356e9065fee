/*
 * Converts UpdateInfo to and from a JSON object with a single outdated key. It hands the boolean
 * to Moshi's boxed Boolean adapter so that null can pass through.
 */
package app.cloud.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UpdateInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("outdated")

  /**
   * javaObjectType selects java.lang.Boolean rather than the primitive type, so a JSON null maps
   * to a Kotlin null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "outdated")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UpdateInfo").append(')') }

  /**
   * If outdated is absent it stays null; a repeated key keeps the last value read.
   */
  public override fun fromJson(reader: JsonReader): UpdateInfo {
    var outdated: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> outdated = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateInfo(
        outdated = outdated,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("outdated")
    nullableBooleanAdapter.toJson(writer, value_.outdated)
    writer.endObject()
  }
}
