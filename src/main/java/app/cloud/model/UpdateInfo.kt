/*
 * Carries one nullable outdated flag, serialized by a generated Moshi adapter.
 */
package app.cloud.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateInfo(
    @Json(name = "outdated")
    val outdated: Boolean?
)
