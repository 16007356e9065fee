/*
 * Creates the app-wide preferences, API client, cart manager, WebView factory and WebView pool in
 * one init call, and keeps them in lateinit properties that screens read directly.
 */
package app

import android.content.Context
import android.webkit.CookieManager
import app.cloud.CloudApi
import app.preferences.AppPrefs
import app.webview.CartManager
import app.webview.DefaultWebViewFactory
import app.webview.PdfDownloader
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.BuildConfig
import com.mobilitybee.webview.WebViewFactory
import com.mobilitybee.webview.WebViewPool

/**
 * The app's shared parts, set up once by the Application before any screen.
 */
object AppContext {

    /**
     * Reading any of these before init has run throws UninitializedPropertyAccessException.
     */
    lateinit var appPrefs: AppPrefs
    lateinit var api: CloudApi
    lateinit var cartManager: CartManager
    lateinit var webViewFactory: WebViewFactory
    lateinit var webViewPool: WebViewPool

    fun init(context: Context) {
        appPrefs = AppPrefs(context)
        api = CloudApi(BuildConfig.API_URL)
        cartManager = CartManager()
        // cartManager is assigned first because the factory receives that same instance.
        webViewFactory = DefaultWebViewFactory(
            "https://shop.example",
            ".shop.example",
            CookieManager.getInstance(),
            PdfDownloader(context),
            cartManager
        )
        webViewPool = WebViewPool()
    }
}
