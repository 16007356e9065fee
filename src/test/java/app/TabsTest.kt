/*
 * Checks the bottom tabs and the cart and wishlist screens. Tabs start their screens and mark the
 * current one, and counts the page reports through the bridge appear in the tab labels. The cart
 * reloads when the reported time runs out, a signed-in cart opens checkout, and the wishlist
 * reloads each time it returns. Timing is driven by advancing the main looper rather than by
 * waiting.
 */
package app

import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthProvider
import app.ui.cart.CartActivity
import app.ui.info.InfoActivity
import app.ui.sales.SalesActivity
import app.ui.search.SearchActivity
import app.ui.wishlist.WishlistActivity
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class TabsTest : AppTest() {

    /**
     * Advances the main looper's clock, running delayed tasks that fall due within that time.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun tabsOpenTheirScreensMarkTheCurrentOneAndShowTheReportedCounts() {
        val sales = start(SalesActivity::class.java)
        waitUntil { sales.findViewById<RecyclerView>(R.id.recycler_categories).adapter!!.itemCount > 0 }
        val tabs = sales.findViewById<View>(R.id.tabsInclude)
        assertTrue(tabs.findViewById<View>(R.id.action_sales).isSelected)
        assertFalse(tabs.findViewById<View>(R.id.action_cart).isSelected)

        // The current tab starts nothing, while each of the other tabs starts its own screen.
        tabs.findViewById<View>(R.id.action_sales).performClick()
        assertNull(shadowOf(app).nextStartedActivity)
        for ((id, screen) in listOf(R.id.action_search to SearchActivity::class.java,
                R.id.action_cart to CartActivity::class.java, R.id.action_wishlist to WishlistActivity::class.java,
                R.id.action_info to InfoActivity::class.java)) {
            tabs.findViewById<View>(id).performClick()
            assertEquals(screen.name, shadowOf(app).nextStartedActivity.component!!.className)
        }

        // Counts from setCart and setWishlist show in the labels, for example a cart count of 3
        // gives Krepšelis (3). The one-second idle lets the posted UI updates run.
        bridgeOf(sales).call("native", "setCart", """{"count": 3, "seconds": 600}""")
        bridgeOf(sales).call("native", "setWishlist", """{"count": 2}""")
        idleFor(1)
        assertEquals("Krepšelis (3)", tabs.findViewById<TextView>(R.id.action_cart).text)
        assertEquals("Norai (2)", tabs.findViewById<TextView>(R.id.action_wishlist).text)
    }

    @Test
    fun cartReloadsWhenTheReportedCartTimeRunsOut() {
        val cart = start(CartActivity::class.java)
        val webView = webViewOf(cart)
        assertEquals("https://shop.example/index.php?cl=cart", shadowOf(webView).lastLoadedUrl)

        // A reported time of 2 seconds starts a timer. After 1 s the payment page is still loaded,
        // and after 3 s in total the cart URL is loaded again.
        bridgeOf(cart).call("native", "setCart", """{"count": 1, "seconds": 2}""")
        webView.loadUrl("https://shop.example/index.php?cl=payment")
        idleFor(1)
        assertEquals("https://shop.example/index.php?cl=payment", shadowOf(webView).lastLoadedUrl)
        idleFor(2)
        assertEquals("https://shop.example/index.php?cl=cart", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun signedInCartOpensTheCheckout() {
        // With a session started, the cart opens checkout with scroll=false instead of the cart
        // page.
        CookieManager.getInstance().setCookie("https://shop.example", "mobilitybee_login_status=1")
        AuthProvider.getService().check()
        val cart = start(CartActivity::class.java)
        assertEquals("https://shop.example/index.php?cl=checkout&scroll=false", shadowOf(webViewOf(cart)).lastLoadedUrl)
    }

    @Test
    fun wishListReloadsOnEveryReturn() {
        val controller = Robolectric.buildActivity(WishlistActivity::class.java).setup()
        val webView = webViewOf(controller.get())
        assertEquals("https://shop.example/wish-list", shadowOf(webView).lastLoadedUrl)
        // Reloads are counted before leaving, and going through pause, stop, restart and resume
        // must add exactly one.
        val reloads = shadowOf(webView).reloadInvocations
        controller.pause().stop().restart().resume()
        assertEquals(reloads + 1, shadowOf(webView).reloadInvocations)
    }
}
