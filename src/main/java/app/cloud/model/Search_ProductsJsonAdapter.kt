/*
 * Converts Search.Products to and from JSON. Its only known key is results, and the list under it
 * goes through a list-of-Result adapter fetched from Moshi at construction. Reading skips extra
 * keys, and writing emits a single results entry.
 */
package app.cloud.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Search_ProductsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Search.Products>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "results"
    )
    private val nullableListOfResultAdapter: JsonAdapter<List<Search.Products.Result>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Search.Products.Result::class.java), emptySet(),
            "results")

    /**
     * 37 is 21 prefix characters, plus 15 for Search.Products, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("Search.Products").append(')')
    }

    override fun fromJson(reader: JsonReader): Search.Products {
        var results: List<Search.Products.Result>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key other than results gives -1 and is skipped name first, then value, so the
            // reader is left at the next key.
            when (reader.selectName(options)) {
                0 -> results = nullableListOfResultAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With no results key in the input, the returned Products holds a null list, not an empty
        // one.
        return Search.Products(
            results = results
        )
    }

    override fun toJson(writer: JsonWriter, value: Search.Products?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        nullableListOfResultAdapter.toJson(writer, value.results)
        writer.endObject()
    }
}
