/*
 * Maps a JSON object holding a single path string to Search.Products.Image and back, using Moshi's
 * nullable String adapter for the value. Unknown keys are skipped while reading, so only path
 * affects the result.
 */
package app.cloud.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Search_Products_ImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Search.Products.Image>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "path"
    )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "path")

    /**
     * 43 is 21 prefix characters, plus 21 for Search.Products.Image, plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("Search.Products.Image").append(')')
    }

    override fun fromJson(reader: JsonReader): Search.Products.Image {
        var path: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For input {"path":"a.jpg","w":10}, path becomes a.jpg and w is skipped; with no
                // path key, the result holds null.
                0 -> path = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Search.Products.Image(
            path = path
        )
    }

    override fun toJson(writer: JsonWriter, value: Search.Products.Image?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        nullableStringAdapter.toJson(writer, value.path)
        writer.endObject()
    }
}
