/*
 * Converts a JSON object holding a price and a list of older prices to Search.Products.Pricing and
 * back. Two adapters from Moshi, one for a nullable Int and one for a list of nullable Int, are
 * resolved in the constructor and reused on each call. Reading accepts the two keys in any order
 * and skips the rest. Writing emits oldPrices before price.
 */
package app.cloud.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Search_Products_PricingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Search.Products.Pricing>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "oldPrices",
        "price"
    )
    /**
     * javaObjectType picks the boxed Integer class, which lets price and the list elements be null
     * instead of a primitive int.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "oldPrices")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "price")

    /**
     * 45 is 21 prefix characters, plus 23 for Search.Products.Pricing, plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("Search.Products.Pricing").append(')')
    }

    override fun fromJson(reader: JsonReader): Search.Products.Pricing {
        var oldPrices: List<Int?>? = null
        var price: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Input {"price":990,"oldPrices":[1200,null]} hits index 1 and then 0, which gives
            // price 990 and oldPrices [1200, null] whatever the key order.
            when (reader.selectName(options)) {
                0 -> oldPrices = nullableListOfIntAdapter.fromJson(reader)
                1 -> price = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Search.Products.Pricing(
            oldPrices = oldPrices,
            price = price
        )
    }

    override fun toJson(writer: JsonWriter, value: Search.Products.Pricing?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("oldPrices")
        nullableListOfIntAdapter.toJson(writer, value.oldPrices)
        writer.name("price")
        nullableIntAdapter.toJson(writer, value.price)
        writer.endObject()
    }
}
