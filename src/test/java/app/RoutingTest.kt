/*
 * Covers how links become screens. LaunchActivity reads app links and custom-scheme deep links,
 * and DeepLinkExtractor sorts a launch URL into a type. The default and cart routers from
 * RouterFactory map URLs to commands, and Router decides during page navigation whether to start a
 * screen or let the page load it. A link opened at launch is expected to put SalesActivity under
 * the target screen, so each launch pops two started intents.
 */
package app

import android.content.Intent
import android.net.Uri
import app.router.Router
import app.router.RouterFactory
import app.router.command.GoHomeRouterCommand
import app.router.command.IntentCommand
import app.router.command.OpenBrowserCommand
import app.router.command.OpenInWebViewRouterCommand
import app.ui.LaunchActivity
import app.ui.PageActivity
import app.ui.cart.CartActivity
import app.ui.sales.SalesActivity
import app.ui.wishlist.WishlistActivity
import app.util.DeepLinkExtractor
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.BuildConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class RoutingTest : AppTest() {

    /**
     * Starts LaunchActivity with a VIEW intent whose data is the link, as the system does for an
     * opened link.
     */
    private fun launchWith(link: String) =
        start(LaunchActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    /**
     * Pops the intent most recently started from the app, or returns null when none is left.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun appLinkOpensItsScreenAboveSales() {
        launchWith("https://shop.example/index.php?cl=cart")
        // The latest started comes first.
        val cart = nextStarted()
        assertEquals(CartActivity::class.java.name, cart.component!!.className)
        assertEquals("https://shop.example/index.php?cl=cart", cart.getStringExtra(IntentCommand.EXTRA_URL))
        // Sales was started before the cart, so it is popped second.
        assertEquals(SalesActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun deepLinksOpenTheirScreensOrGoHome() {
        // A custom-scheme link names its screen by host, for example wish-list for the wishlist.
        launchWith("membershop://wish-list")
        assertEquals(WishlistActivity::class.java.name, nextStarted().component!!.className)
        assertEquals(SalesActivity::class.java.name, nextStarted().component!!.className)

        // A full URL after the scheme is opened at that URL. The extra nextStarted() drops the
        // sales intent under it, so the next launch starts from an empty list.
        launchWith("membershop://https://shop.example/some-page")
        assertEquals("https://shop.example/some-page", nextStarted().getStringExtra(IntentCommand.EXTRA_URL))
        nextStarted()

        // An unsupported scheme falls back to home, which is sales started with CLEAR_TASK.
        launchWith("ftp://shop.example/file")
        val home = nextStarted()
        assertEquals(SalesActivity::class.java.name, home.component!!.className)
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun launchTypesFollowTheScheme() {
        val extractor = DeepLinkExtractor("membershop")
        assertTrue(extractor.getLaunchType("http://shop.example/x") is DeepLinkExtractor.Type.AppLink)
        assertEquals("/cart", (extractor.getLaunchType("membershop://cart") as DeepLinkExtractor.Type.DeepLink).url)
        assertEquals("http://shop.example/x",
            (extractor.getLaunchType("membershop://http://shop.example/x") as DeepLinkExtractor.Type.AppLink).url)
        assertEquals(DeepLinkExtractor.Type.Empty, extractor.getLaunchType(""))
    }

    @Test
    fun defaultRoutesSendEachUrlToItsScreen() {
        val router = RouterFactory(app, BuildConfig.SUPPORTED_HOSTS).getRouter(RouterFactory.ROUTER_DEFAULT)
        // Resolves a URL and returns the class its IntentCommand would start. A route of any other
        // command type fails the cast, so this is used only where a screen is expected.
        fun screenOf(url: String) = (router.getRoute(url) as IntentCommand).createIntent(url).component?.className

        // Host matching ignores case and a www prefix, and the cl parameter picks the screen: both
        // cart and checkout lead to the cart screen. The bare host, with or without a slash, goes
        // home. Foreign hosts and non-http schemes such as tel: open outside the app.
        assertEquals(CartActivity::class.java.name, screenOf("https://shop.example/index.php?cl=cart"))
        assertEquals(CartActivity::class.java.name, screenOf("https://www.shop.example/index.php?cl=checkout&x=1"))
        assertEquals(WishlistActivity::class.java.name, screenOf("https://SHOP.example/wish-list"))
        assertEquals(PageActivity::class.java.name, screenOf("https://shop.example/some-page"))
        assertTrue(router.getRoute("https://shop.example/") is GoHomeRouterCommand)
        assertTrue(router.getRoute("https://shop.example") is GoHomeRouterCommand)
        assertTrue(router.getRoute("https://other.example/x") is OpenBrowserCommand)
        assertTrue(router.getRoute("tel:123") is OpenBrowserCommand)
    }

    @Test
    fun cartRoutesKeepMostPagesInTheWebView() {
        // The cart router still starts a screen for product details and goes home for the root. It
        // keeps payment pages and foreign hosts inside the cart's web view.
        val router = RouterFactory(app, BuildConfig.SUPPORTED_HOSTS).getRouter(RouterFactory.ROUTER_CART)
        assertTrue(router.getRoute("https://shop.example/index.php?cl=details&anid=1") is IntentCommand)
        assertTrue(router.getRoute("https://shop.example/") is GoHomeRouterCommand)
        assertTrue(router.getRoute("https://shop.example/index.php?cl=payment") is OpenInWebViewRouterCommand)
        assertTrue(router.getRoute("https://other.example/") is OpenInWebViewRouterCommand)
    }

    @Test
    fun pageNavigationStartsScreensOrStaysInThePage() {
        val sales = start(SalesActivity::class.java)
        // Router is built from the screen and its intent. onUrlChanged returns true when it dealt
        // with the URL itself by starting something, and false when the page should load it.
        val router = Router(sales, sales.intent, RouterFactory.ROUTER_DEFAULT)

        // A wish-list link starts its screen, and the URL is passed on rewritten from http to
        // https.
        assertTrue(router.onUrlChanged(true, "http://shop.example/wish-list"))
        val wishlist = shadowOf(sales).nextStartedActivity
        assertEquals("https://shop.example/wish-list", wishlist.getStringExtra(IntentCommand.EXTRA_URL))

        // A foreign host is handed to a browser VIEW intent even with the flag false.
        assertTrue(router.onUrlChanged(false, "https://other.example/x"))
        val browser = shadowOf(sales).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://other.example/x", browser.dataString)

        // The home URL with the flag false is left to the page and starts nothing. With the flag
        // true, the router goes home to sales.
        assertFalse(router.onUrlChanged(false, "https://shop.example/"))
        assertNull(shadowOf(sales).nextStartedActivity)
        assertTrue(router.onUrlChanged(true, "https://shop.example/"))
        assertEquals(SalesActivity::class.java.name, shadowOf(sales).nextStartedActivity.component!!.className)

        val cartRouter = Router(sales, sales.intent, RouterFactory.ROUTER_CART)
        // In the cart router a payment URL stays in the web view, so onUrlChanged reports it as
        // not handled.
        assertFalse(cartRouter.onUrlChanged(true, "https://shop.example/index.php?cl=payment"))
    }
}
