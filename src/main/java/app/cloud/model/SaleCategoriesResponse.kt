/*
 * Top-level JSON payload holding the required, non-null list of categories.
 */
package app.cloud.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaleCategoriesResponse(
    @Json(name = "categories") val categories: List<Category>
)
