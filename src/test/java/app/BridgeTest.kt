/*
 * Drives the page's script bridge and web interfaces in a PageActivity opened on a shop page, and
 * checks what reaches Batch, Firebase Analytics and the DownloadManager. Calls go through
 * bridgeOf(page).call with a namespace, a function name and a JSON object of named arguments,
 * which the bridge turns into the matching native call.
 */
package app

import android.app.DownloadManager
import android.content.Intent
import app.router.command.IntentCommand
import app.ui.PageActivity
import com.batch.android.Batch
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class BridgeTest : AppTest() {

    private lateinit var page: PageActivity

    @Before
    fun openPage() {
        // Batch.User's recorded events and attributes are static and outlive a test, so they are
        // emptied before each page opens.
        Batch.User.events.clear()
        Batch.User.attributes.clear()
        page = start(PageActivity::class.java, Intent().putExtra(IntentCommand.EXTRA_URL, "https://shop.example/a"))
    }

    private fun call(namespace: String, function: String, arguments: String) =
        bridgeOf(page).call(namespace, function, arguments)

    @Test
    fun pageGetsAFunctionForEachDeclaredOne() {
        val webView = webViewOf(page)
        // Finishing a page load makes the app inject a script defining one page function per
        // bridge function, with namespace, name and argument names; login, which takes a callback,
        // carries a further list.
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://shop.example/a")
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script.contains("""define("native.batch", "trackEvent", ["name", "label", "data"]"""))
        assertTrue(script.contains("""define("native.google", "login", ["successCallback"], ["callback"])"""))
    }

    @Test
    fun batchCallsReachBatchByTheirArguments() {
        call("native.batch", "trackEvent", """{"name": "view"}""")
        call("native.batch", "trackEvent", """{"name": "view", "label": "home"}""")
        call("native.batch", "trackEvent", """{"name": "buy", "label": "cart", "data": "not json"}""")
        call("native.batch", "trackTransaction", """{"amount": 12.5, "data": "{\"id\": 7}"}""")
        // Arguments go in the declared order name, label, data, and trailing ones left out are
        // dropped; a data value that is not JSON is dropped too, so the third event has two items.
        assertEquals(listOf(listOf("view"), listOf("view", "home"), listOf("buy", "cart")), Batch.User.events.take(3).map { it.toList() })
        // For trackTransaction the data string is parsed into a JSON object, the event's third
        // item.
        assertEquals("""{"id":7}""", Batch.User.events[3][2].toString())
        // A key the function doesn't take counts as an argument, and the call fails.
        assertThrows(JSONException::class.java) {
            call("native.batch", "trackEvent", """{"name": "a", "label": "b", "x": 1}""")
        }
        // The failed call added nothing, so the count stays at four.
        assertEquals(4, Batch.User.events.size)
    }

    @Test
    fun batchUserCallsChangeTheUser() {
        call("native.batch.user", "setAttributeInteger", """{"key": "age", "value": 3.9}""")
        call("native.batch.user", "setAttributeBoolean", """{"key": "vip", "value": "TRUE"}""")
        call("native.batch.user", "addTag", """{"tag": "shoes", "collection": "interests"}""")
        call("native.batch.user", "setIdentifier", """{"id": "NULL"}""")
        // 3.9 is cut to 3, not rounded to 4; "TRUE" is read as true regardless of case; and the
        // string "NULL" sets the identifier to null rather than to that text.
        assertEquals(3L, Batch.User.attributes["age"])
        assertEquals(true, Batch.User.attributes["vip"])
        assertEquals(setOf("shoes"), Batch.User.tags["interests"])
        assertTrue(Batch.User.profile.containsKey("identifier"))
        assertNull(Batch.User.profile["identifier"])
        call("native.batch.user", "clearAttributes", "{}")
        assertTrue(Batch.User.attributes.isEmpty())
    }

    @Test
    fun analyticsEventsReachFirebase() {
        val analytics = shadowOf(webViewOf(page)).getJavascriptInterface("AnalyticsWebInterface") as AnalyticsWebInterface
        // The JSON parameters arrive as a Bundle typed by value: 12.5 a double, 2 a long, EUR a
        // string.
        analytics.logEvent("purchase", """{"value": 12.5, "items": 2, "currency": "EUR"}""")
        analytics.setUserProperty("segment", "vip")
        val (name, params) = FirebaseAnalytics.getInstance(app).events.last()
        assertEquals("purchase", name)
        assertEquals(12.5, params.getDouble("value"), 0.0)
        assertEquals(2L, params.getLong("items"))
        assertEquals("EUR", params.getString("currency"))
        assertEquals("vip", FirebaseAnalytics.getInstance(app).userProperties["segment"])
    }

    @Test
    fun downloadsGoToTheDownloadManagerWithThePagesCookies() {
        val webView = webViewOf(page)
        shadowOf(webView).downloadListener.onDownloadStart("https://shop.example/invoice.pdf",
            "agent", "attachment; filename=invoice.pdf", "application/pdf", 100)
        // The download request takes the URL and MIME type from the listener, its user agent as
        // User-Agent, and the page's cookies, which include the app-platform cookie.
        val download = shadowOf(shadowOf(app.getSystemService(DownloadManager::class.java)).getRequest(0))
        assertEquals("https://shop.example/invoice.pdf", download.uri.toString())
        assertEquals("application/pdf", download.mimeType)
        val headers = download.requestHeaders.associate { it.first to it.second }
        assertEquals("agent", headers["User-Agent"])
        assertTrue(headers["Cookie"]!!.contains("MobilityBee-app-platform=android"))
    }
}
