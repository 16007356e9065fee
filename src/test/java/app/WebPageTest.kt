/*
 * Robolectric tests that open the app's page screens, take the android WebView each one holds, and
 * check the page's behaviour through Robolectric shadows. Nothing is really loaded, so each test
 * plays out a load by calling the installed WebViewClient's callbacks by hand and then reads the
 * shadow's counters and last loaded URL. Started activities are read back from the shadow's queue
 * of started intents, and the background test moves the background timestamp kept in
 * AppContext.appPrefs instead of waiting.
 */
package app

import android.content.ComponentCallbacks2
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.router.command.IntentCommand
import app.ui.PageActivity
import app.ui.cart.CartActivity
import app.ui.sales.SalesActivity
import app.ui.wishlist.WishlistActivity
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class WebPageTest : AppTest() {

    /**
     * PageActivity reads the address to show from the IntentCommand.EXTRA_URL extra.
     */
    private fun openPage(url: String) =
        start(PageActivity::class.java, Intent().putExtra(IntentCommand.EXTRA_URL, url))

    @Test
    fun pageLoadsWithTheAppsHeadersAndShowsProgressContentOrError() {
        val page = openPage("http://shop.example/some-page")
        val webView = webViewOf(page)
        // The page was opened with http at 31 but loads https, so the scheme is raised before
        // loading.
        assertEquals("https://shop.example/some-page", shadowOf(webView).lastLoadedUrl)
        assertEquals("android", shadowOf(webView).lastAdditionalHttpHeaders["MobilityBee-app-platform"])
        // The suffix starts with a space, so it is appended to the WebView's existing agent
        // string.
        assertTrue(webView.settings.userAgentString.endsWith(" mobilitybee/Android"))
        val progress = page.findViewById<View>(R.id.progress)
        val error = page.findViewById<View>(R.id.error)
        // Progress shows before any client callback, because opening the screen already starts the
        // load.
        assertEquals(View.VISIBLE, progress.visibility)

        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, "https://shop.example/some-page", null)
        client.onPageFinished(webView, "https://shop.example/some-page")
        assertEquals(View.GONE, progress.visibility)

        client.onPageStarted(webView, "https://shop.example/some-page", null)
        // The error arrives between start and finish, and the error view still shows after
        // onPageFinished, so finishing does not clear a failed load.
        client.onReceivedError(webView, request("https://shop.example/some-page"), null)
        client.onPageFinished(webView, "https://shop.example/some-page")
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(app.getString(R.string.check_internet_error), error.findViewById<TextView>(R.id.text_error).text)

        error.findViewById<View>(R.id.btn_retry).performClick()
        // Retry calls reload once rather than loading the URL again, and swaps the error view back
        // for the progress view.
        assertEquals(1, shadowOf(webView).reloadInvocations)
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun pullToRefreshLoadsThePageAgain() {
        val page = openPage("https://shop.example/some-page")
        val webView = webViewOf(page)
        // Navigating elsewhere first shows that refresh goes back to the URL the screen was opened
        // with, not to whatever the view shows now.
        webView.loadUrl("https://shop.example/other-page")
        pageOf(page).onRefresh()
        assertEquals("https://shop.example/some-page", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun pageReloadsAfterAnHourInTheBackground() {
        // Built through a controller, not openPage, so the test can drive pause, stop, restart and
        // resume itself.
        val controller = Robolectric.buildActivity(PageActivity::class.java,
            Intent(app, PageActivity::class.java).putExtra(IntentCommand.EXTRA_URL, "https://shop.example/a")).setup()
        val webView = webViewOf(controller.get())

        fun backgroundFor(minutes: Long) {
            controller.pause().stop()
            // Stopping plus TRIM_MEMORY_UI_HIDDEN is what marks the app as backgrounded, and that
            // must record a nonzero timestamp.
            app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
            assertTrue(AppContext.appPrefs.enterBackgroundTimestamp > 0)
            // Shifting the stored timestamp back fakes the given number of minutes in the
            // background.
            AppContext.appPrefs.enterBackgroundTimestamp -= TimeUnit.MINUTES.toMillis(minutes)
            controller.restart().resume()
        }

        backgroundFor(59)
        assertEquals(0, shadowOf(webView).reloadInvocations)
        // A 59-minute absence leaves the page alone, and the following 60-minute absence reloads
        // it once.
        backgroundFor(60)
        assertEquals(1, shadowOf(webView).reloadInvocations)
        // The timestamp is cleared after the reload, so the same absence is not counted on the
        // next return.
        assertEquals(0L, AppContext.appPrefs.enterBackgroundTimestamp)
    }

    @Test
    fun navigationInThePageGoesThroughTheRouter() {
        val page = openPage("https://shop.example/some-page")
        val webView = webViewOf(page)
        val client = shadowOf(webView).webViewClient

        // Returning true means the router took the cart link and the WebView does not load it
        // itself.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://shop.example/index.php?cl=cart")))
        assertEquals(CartActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        // A navigation without a user gesture is left to the WebView.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://shop.example/", gesture = false)))
    }

    @Test
    fun backWalksThePagesHistoryFirst() {
        val page = openPage("https://shop.example/a")
        val webView = webViewOf(page)
        shadowOf(webView).pushEntryToHistory("https://shop.example/a")
        shadowOf(webView).pushEntryToHistory("https://shop.example/b")

        page.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(page.isFinishing)
        // After one step back the shadow's history has no earlier entry, so the second press does
        // not call goBack again.
        page.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
    }

    @Test
    fun pagesAndTheirLinksSurviveTurningTheDevice() {
        // Reads from the application's queue of started activities, because the router starts
        // screens outside the activity checked here.
        fun opensCart(activity: AppCompatActivity) = shadowOf(webViewOf(activity)).webViewClient
            .shouldOverrideUrlLoading(webViewOf(activity), request("https://shop.example/index.php?cl=cart")) &&
            shadowOf(app).nextStartedActivity.component!!.className == CartActivity::class.java.name

        val sales = Robolectric.buildActivity(SalesActivity::class.java).setup()
        // The web view sits in a fragment that is only present some time after setup, so the test
        // waits before reading it.
        waitUntil { sales.get().supportFragmentManager.findFragmentById(R.id.container_web_view) != null }
        val salesPage = webViewOf(sales.get())
        sales.recreate()
        waitUntil { sales.get().findViewById<View>(R.id.recycler_categories).visibility == View.VISIBLE }
        // Recreation keeps the same WebView instance and attaches it to the new window, so the
        // page is not loaded afresh.
        assertSame(salesPage, webViewOf(sales.get()))
        assertSame(sales.get().window.decorView, salesPage.rootView)
        assertEquals("https://shop.example/moterims/?lang=2", shadowOf(salesPage).lastLoadedUrl)
        assertTrue(opensCart(sales.get()))

        val wishlist = Robolectric.buildActivity(WishlistActivity::class.java).setup().recreate()
        assertEquals("https://shop.example/wish-list", shadowOf(webViewOf(wishlist.get())).lastLoadedUrl)

        val page = Robolectric.buildActivity(PageActivity::class.java,
            Intent(app, PageActivity::class.java).putExtra(IntentCommand.EXTRA_URL, "https://shop.example/a")).setup().recreate()
        assertTrue(opensCart(page.get()))
        val webView = webViewOf(page.get())
        // A link to another host is also claimed, and it is started as an activity whose data is
        // that URL.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request("https://other.example/x")))
        assertEquals("https://other.example/x", shadowOf(app).nextStartedActivity.dataString)

        val cart = Robolectric.buildActivity(CartActivity::class.java).setup().recreate()
        val cartPage = webViewOf(cart.get())
        assertTrue(shadowOf(cartPage).webViewClient.shouldOverrideUrlLoading(cartPage, request("https://shop.example/index.php?cl=details&anid=1")))
    }
}
