/*
 * Converts Category to and from JSON with Moshi, field by field. Reading walks one object,
 * matching names against a fixed options list whose indexes drive the when branches, and fills
 * locals that stay null when a key is absent. Nested children go through a List<Category> adapter
 * obtained from Moshi, which recurses back into Category decoding. Writing emits the five keys in
 * a fixed order.
 */
package app.cloud.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Category>() {
    /**
     * The index order here must match the when branches in fromJson: title is 0 and categories is
     * 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "url", "color", "bold", "categories")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "bold")

    private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Category::class.java
            ), emptySet(), "categories"
        )

    override fun toString(): String {
        val sb = StringBuilder(30)
        sb.append("GeneratedJsonAdapter(Category)")
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Category {
        var title: String? = null
        var url: String? = null
        var color: String? = null
        var bold: Int? = null
        var categories: List<Category>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options; that key and its value are
            // skipped, so unknown fields are ignored. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> url = nullableStringAdapter.fromJson(reader)
                2 -> color = nullableStringAdapter.fromJson(reader)
                3 -> bold = nullableIntAdapter.fromJson(reader)
                4 -> categories = nullableListOfCategoryAdapter.fromJson(reader)
                -1 -> reader.apply {
                    skipName()
                    skipValue()
                }
            }
        }
        reader.endObject()
        return Category(
            title = title,
            url = url,
            color = color,
            bold = bold,
            categories = categories
        )
    }

    override fun toJson(writer: JsonWriter, value_: Category?) {
        if (value_ == null) {
            // A bare null is rejected here; wrapping the adapter with nullSafe() handles null
            // before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.name("bold")
        nullableIntAdapter.toJson(writer, value_.bold)
        writer.name("categories")
        nullableListOfCategoryAdapter.toJson(writer, value_.categories)
        writer.endObject()
    }
}
