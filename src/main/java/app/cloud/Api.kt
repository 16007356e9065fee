/*
 * Declares the Retrofit endpoints: three GET calls fetch per-language JSON files relative to the
 * base URL and return deferred Call objects, while search is a suspend call.
 */
package app.cloud

import app.cloud.model.SaleCategoriesResponse
import app.cloud.model.Search
import app.cloud.model.UpdateInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

@JvmSuppressWildcards
interface Api {

    @GET("out/sales/app_json/app_main_{language}.json")
    fun getSaleCategories(@Path("language") language: String): Call<SaleCategoriesResponse>

    @GET("out/sales/app_json/app_update_{language}.json")
    fun getAppUpdateInfo(@Path("language") language: String): Call<UpdateInfo>

    @GET("out/sales/app_json/app_categories_{language}.json")
    fun getCategories(@Path("language") language: String): Call<SaleCategoriesResponse>

    @GET("https://search.shop.example/suggest/{channel}/{locale}")
    suspend fun getSearchResults(
        @Path("channel") channel: String,
        @Path("locale") locale: String,
        @Query("q") query: String
    ): Search
}
