/*
 * Checks how the app's network layer treats the shop server's answers: a declared validator on a
 * Retrofit call, rejection of null and incomplete bodies, the error panel a rejected answer brings
 * up, the single error dialog, and the message chosen for each failure type. Tests change an
 * answer through ShopServer.overrides, which AppTest clears after every test.
 */
package app

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import app.cloud.ValidateResponse
import app.cloud.model.SaleCategoriesResponse
import app.ui.BasicDialogFragment
import app.ui.sales.SalesActivity
import app.util.AppUtils
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.BuildConfig
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import lt.pelnetia.cloud.ApiResponseValidator
import lt.pelnetia.cloud.ModelValidationException
import lt.pelnetia.cloud.ModelValidator
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import shopserver.ShopServer

class ApiTest : AppTest() {

    class NoEmptyCategories : ModelValidator<SaleCategoriesResponse> {
        override fun validate(data: SaleCategoriesResponse?) {
            if (data!!.categories.isEmpty()) throw ModelValidationException("no categories")
        }
    }

    interface Checked {
        @ValidateResponse(NoEmptyCategories::class)
        @GET("out/sales/app_json/app_main_LT.json")
        fun categories(): Call<SaleCategoriesResponse>
    }

    @Test
    fun annotatedResponsesAreValidatedAndNullOrIncompleteOnesRejected() {
        // ApiResponseValidator is registered before Moshi because Retrofit tries converter
        // factories in the order they were added.
        val checked = Retrofit.Builder().baseUrl(BuildConfig.API_URL)
            .addConverterFactory(ApiResponseValidator())
            .addConverterFactory(MoshiConverterFactory.create())
            .build().create(Checked::class.java)
        // The server's default answer must pass with four categories before any override;
        // overrides are keyed by the request path, leading slash included.
        assertEquals(4, checked.categories().execute().body()!!.categories.size)
        ShopServer.overrides["/out/sales/app_json/app_main_LT.json"] = MockResponse().setBody("""{"categories": []}""")
        assertThrows(ModelValidationException::class.java) { checked.categories().execute() }

        ShopServer.overrides["/out/sales/app_json/app_main_LT.json"] = MockResponse().setBody("null")
        // A literal null body must come out of the app's own client as a ModelValidationException,
        // not as a null body.
        assertThrows(ModelValidationException::class.java) { AppContext.api.saleCategories.execute() }
        ShopServer.overrides["/out/sales/app_json/app_main_LT.json"] = MockResponse().setBody("{}")
        // An empty object lacks the categories field, and the test expects Moshi's
        // JsonDataException here rather than a validation error.
        assertThrows(JsonDataException::class.java) { AppContext.api.saleCategories.execute() }
    }

    @Test
    fun rejectedResponseShowsTheErrorOnScreen() {
        ShopServer.overrides["/out/sales/app_json/app_main_LT.json"] = MockResponse().setBody("null")
        val sales = start(SalesActivity::class.java)
        val error = sales.findViewById<View>(R.id.error_layout)
        // The answer arrives asynchronously, so waitUntil keeps idling the main thread until the
        // panel shows; a rejected answer gets the same unexpected_error text as an unknown
        // failure.
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.unexpected_error), error.findViewById<TextView>(R.id.text_error).text)
    }

    @Test
    fun errorDialogShowsTheFailuresMessageOnce() {
        val sales = start(SalesActivity::class.java)
        // idle after each call lets the dialog's fragment transaction run. After a timeout and
        // then an unknown host, one BasicDialogFragment remains and the latest dialog shows the
        // unknown-host message, not request_timeout_error.
        AppUtils.showApiErrorDialog(sales, null, SocketTimeoutException())
        idle()
        AppUtils.showApiErrorDialog(sales, null, UnknownHostException())
        idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.error), shadowOf(dialog).title)
        assertEquals(app.getString(R.string.check_internet_error), shadowOf(dialog).message)
        assertEquals(1, sales.supportFragmentManager.fragments.count { it is BasicDialogFragment })
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun failuresGetTheirMessages() {
        // UnknownHostException and SSLHandshakeException map to check_internet_error and
        // SocketTimeoutException to request_timeout_error, although all three are IOExceptions;
        // any other IOException or a null cause gives unexpected_error.
        fun message(t: Throwable?) = AppUtils.getApiErrorMessage(app, null, t)
        assertEquals(app.getString(R.string.check_internet_error), message(UnknownHostException()))
        assertEquals(app.getString(R.string.check_internet_error), message(SSLHandshakeException("x")))
        assertEquals(app.getString(R.string.request_timeout_error), message(SocketTimeoutException()))
        assertEquals(app.getString(R.string.unexpected_error), message(IOException()))
        assertEquals(app.getString(R.string.unexpected_error), message(null))
    }
}
