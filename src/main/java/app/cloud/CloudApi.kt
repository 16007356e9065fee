/*
 * Exposes the Retrofit Api through properties that build a fresh request on every read, each
 * wrapped in RetrofitCallWrapper together with the current delegate. The constructor builds the
 * Retrofit instance once from the given base URL, with logging, Stetho, 30-second timeouts and two
 * converters. Search calls pass straight through as suspend functions. Set delegate before reading
 * a property, since each getter captures its value at that moment.
 */
package app.cloud

import app.cloud.model.SaleCategoriesResponse
import app.cloud.model.Search
import app.cloud.model.UpdateInfo
import app.util.AppUtils
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.BuildConfig
import com.facebook.stetho.okhttp3.StethoInterceptor
import java.util.Locale
import java.util.concurrent.TimeUnit
import lt.pelnetia.cloud.ApiResponseValidator
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class CloudApi(apiUrl: String) {
    private val api: Api

    /**
     * Read when each wrapper is created; assigning it later does not change wrappers already
     * handed out.
     */
    var delegate: Callback<Any>? = null

    val saleCategories: Call<SaleCategoriesResponse>
        get() = RetrofitCallWrapper(
            api.getSaleCategories(AppUtils.getDefaultAndSelectedLanguageJunction()),
            delegate
        )
    val categories: Call<SaleCategoriesResponse>
        get() = RetrofitCallWrapper(
            api.getCategories(AppUtils.getDefaultAndSelectedLanguageJunction()),
            delegate
        )
    val appUpdateInfo: Call<UpdateInfo>
        get() = RetrofitCallWrapper(
            api.getAppUpdateInfo(BuildConfig.LANGUAGE_KEY[0].toString().uppercase(Locale.ENGLISH)),
            delegate
        )

    suspend fun getSearchResults(
        channel: String,
        locale: String,
        query: String
    ): Search {
        return api.getSearchResults(channel, locale, query)
    }

    companion object {
        private fun createHttpClient(): OkHttpClient =
            OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addNetworkInterceptor(StethoInterceptor())
                .build()
    }

    init {
        val retrofit = Retrofit.Builder()
            .baseUrl(apiUrl)
            .client(createHttpClient())
            .addConverterFactory(ApiResponseValidator())
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
        api = retrofit.create(Api::class.java)
    }
}
