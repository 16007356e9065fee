package app.util

import android.net.Uri
import app.cloud.ApiCallback
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.BuildConfig
import retrofit2.Call
import retrofit2.Response

/**
 * isSuccessful is true only for a non-null response with a 2xx status. The response and throwable
 * are passed on as received.
 */
fun <T> Call<T>.enqueue(callback: (call: Call<T>, response: Response<T>?, t: Throwable?, isSuccessful: Boolean) -> Unit) {
    enqueue(object : ApiCallback<T>() {
        override fun onResult(call: Call<T>, response: Response<T>?, t: Throwable?) {
            val isSuccessful = response != null && response.isSuccessful
            callback(call, response, t, isSuccessful)
        }
    })
}

/**
 * Converts a number to a String that represents the number in the
 * local language and formatted to exactly two decimal places.
 * The number is rounded to the second decimal place
 */
fun Double.twoDecimalPlacesStr() = String.format("%.2f", this)

/**
 * Converts a number to a String that represents the number in the
 * local language and formatted to exactly two decimal places.
 * The number is rounded to the second decimal place
 */
fun Double.twoDecimalPlacesStr(decimalSeparator: Char) =
    twoDecimalPlacesStr()
        .replace(',', decimalSeparator)
        .replace('.', decimalSeparator)

/**
 * Converts a number to a String that represents the number in the
 * local language, formatted to exactly two decimal places and a
 * Euro sign located at the end representing the price.
 * The number is rounded to the second decimal place
 */
fun Double.twoDecimalPlacesCurrencyStr() = "${twoDecimalPlacesStr()} €"

/**
 * Converts a number to a String that represents the number in the
 * local language, formatted to exactly two decimal places and a
 * Euro sign located at the end representing the price.
 * The number is rounded to the second decimal place
 */
fun Double.twoDecimalPlacesCurrencyStr(decimalSeparator: Char) =
    "${twoDecimalPlacesStr(decimalSeparator)} €"

/**
 * Returns a new String composed of this String and query parameters.
 * Parameter 'lang' is used to add current selected language to url
 */
fun String.withLanguageParam(): String {
    val uri = Uri.parse(this)
    val currentLanguage = AppUtils.getCurrentLanguage()
    val langParams: List<String>? = uri.getQueryParameters("lang")

    // An existing lang parameter is kept as it is, even if it names another language.
    if (!langParams.isNullOrEmpty()) {
        return this
    }

    val builder = uri.buildUpon()
    return when (currentLanguage) {
        "lt" -> {
            builder
                .appendQueryParameter("lang", "2").build().toString()
        }
        "lv" -> {
            builder
                .appendQueryParameter("lang", "3").build().toString()
        }
        "ru" -> {
            builder
                .appendQueryParameter("lang", if (BuildConfig.LANGUAGE_KEY[0] == "lv") "1" else "5").build().toString()
        }
        "ee" -> {
            builder
                .appendQueryParameter("lang", "4").build().toString()
        }
        else -> {
            // Any other language throws a plain Exception instead of returning the URL.
            throw Exception("Language not supported")
        }
    }
}
