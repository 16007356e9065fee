/*
 * Models the search response as an optional products block, whose results carry id, name, slug,
 * short description, images, pricing and sale, plus an optional list of suggestions. Every
 * property read from JSON is nullable, so a missing key leaves null rather than forcing a value,
 * and the adapter classes that follow map each @Json name to its property.
 */
package app.cloud.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Search(
        @Json(name = "products")
        val products: Products?,
        @Json(name = "suggestions")
        val suggestions: List<Suggestion>?
) {
    @JsonClass(generateAdapter = true)
    data class Products(
            @Json(name = "results")
            val results: List<Result>?
    ) {
        @JsonClass(generateAdapter = true)
        data class Result(
                @Json(name = "id")
                val id: Int?,
                @Json(name = "images")
                val images: List<Image>?,
                @Json(name = "name")
                val name: String?,
                @Json(name = "pricing")
                val pricing: Pricing?,
                @Json(name = "sale")
                val sale: Sale?,
                @Json(name = "shortDescription")
                val shortDescription: String?,
                @Json(name = "slug")
                val slug: String?
        )

        @JsonClass(generateAdapter = true)
        data class Image(
                @Json(name = "path")
                val path: String?
        )

        @JsonClass(generateAdapter = true)
        data class Pricing(
                @Json(name = "oldPrices")
                val oldPrices: List<Int?>?,
                @Json(name = "price")
                val price: Int?
        )

        @JsonClass(generateAdapter = true)
        data class Sale(
                @Json(name = "slug")
                val slug: String?
        )
    }

    @JsonClass(generateAdapter = true)
    data class Suggestion(
            @Json(name = "name")
            val name: String?,
            var query: String = ""
    )
}
