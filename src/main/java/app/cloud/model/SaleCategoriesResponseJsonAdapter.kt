/*
 * Decodes and encodes the top-level categories response with Moshi. Unlike Category, its one field
 * is required: fromJson fails if the categories key is absent or holds null, and unknown keys are
 * skipped.
 */
package app.cloud.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SaleCategoriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SaleCategoriesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("categories")

    private val listOfCategoryAdapter: JsonAdapter<List<Category>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Category::class.java
        ), emptySet(), "categories"
    )

    override fun toString(): String {
        val sb = StringBuilder(44)
        sb.append("GeneratedJsonAdapter(SaleCategoriesResponse)")
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): SaleCategoriesResponse {
        var categories: List<Category>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null value fails at once through unexpectedNull, naming the field
                // and the reader's path.
                0 -> categories =
                    listOfCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "categories", "categories", reader)
                -1 -> reader.apply {
                    skipName()
                    skipValue()
                }
            }
        }
        reader.endObject()
        return SaleCategoriesResponse(
            categories = categories ?: throw Util.missingProperty(
                "categories", "categories", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SaleCategoriesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categories")
        listOfCategoryAdapter.toJson(writer, value_.categories)
        writer.endObject()
    }
}
