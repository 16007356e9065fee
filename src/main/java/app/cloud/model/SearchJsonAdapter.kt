/*
 * Reads and writes a Search object as JSON by handing each of its two fields to a nested adapter
 * taken from the Moshi instance passed in. Reading walks the object's keys, matches them against a
 * fixed option table and keeps the last value seen for each key. Writing emits both names in a
 * fixed order. The nested adapters are built once in the constructor and reused on every call.
 */
package app.cloud.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SearchJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Search>() {
    /**
     * The index order here must match the when branches in fromJson, with products at 0 and
     * suggestions at 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "products",
        "suggestions"
    )
    private val nullableProductsAdapter: JsonAdapter<Search.Products?> =
        moshi.adapter(Search.Products::class.java, emptySet(), "products")
    private val nullableListOfSuggestionAdapter: JsonAdapter<List<Search.Suggestion>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Search.Suggestion::class.java), emptySet(),
            "suggestions")

    /**
     * Capacity 28 is the label length: 21 prefix characters, 6 for Search and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Search").append(')')
    }

    override fun fromJson(reader: JsonReader): Search {
        var products: Search.Products? = null
        var suggestions: List<Search.Suggestion>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index, or -1 for an unlisted key. A repeated key
            // overwrites the earlier value, and an absent key leaves its field null.
            when (reader.selectName(options)) {
                0 -> products = nullableProductsAdapter.fromJson(reader)
                1 -> suggestions = nullableListOfSuggestionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Search(
            products = products,
            suggestions = suggestions
        )
    }

    override fun toJson(writer: JsonWriter, value: Search?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are written even when a field is null; with the writer's serializeNulls off,
        // a null value drops its name from the output.
        writer.name("products")
        nullableProductsAdapter.toJson(writer, value.products)
        writer.name("suggestions")
        nullableListOfSuggestionAdapter.toJson(writer, value.suggestions)
        writer.endObject()
    }
}
