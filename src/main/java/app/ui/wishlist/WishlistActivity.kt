/*
 * Shows the wishlist screen: a tab bar, a toolbar with no navigation icon, and a retained
 * WebViewFragment that loads the wish-list page, with a language path segment when Russian is
 * selected. On create it first looks the fragment up by tag. A new fragment is built and committed
 * only on a fresh start with none present. Each resume reloads the page.
 */
package app.ui.wishlist

import android.os.Bundle
import app.ui.TabActivity
import app.ui.WebViewFragment
import app.util.AppUtils
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.databinding.ActivityWishlistBinding

class WishlistActivity: TabActivity() {
    companion object {
        const val TAG_WEB_VIEW = "TAG_WEBVIEW"
    }

    private lateinit var binding: ActivityWishlistBinding

    private var webViewFragment: WebViewFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWishlistBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupTabs(binding.tabsInclude.tabs, R.id.action_wishlist)
        binding.toolbarInclude.toolbar.navigationIcon = null
        setSupportActionBar(binding.toolbarInclude.toolbar)

        // A retained fragment survives recreation and is found here by tag, so the activity reuses
        // it instead of adding a second copy.
        webViewFragment = supportFragmentManager.findFragmentByTag(TAG_WEB_VIEW) as? WebViewFragment
        if (savedInstanceState == null && webViewFragment == null) {
            val webViewFragmentArgs = WebViewFragment.createArgs(
                null,
                "https://shop.example${if (AppUtils.isRuLanguage()) "/ru" else ""}/wish-list"
            )

            webViewFragment = WebViewFragment()
            webViewFragment?.arguments = webViewFragmentArgs
            webViewFragment?.retainInstance = true
            // Page URL changes are forwarded to the router inherited from TabActivity.
            webViewFragment?.setOnUrlChangedListener(router)

            // Allowing state loss lets the commit go through even after state has been saved; the
            // transaction is then not restored.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container_web_view, webViewFragment!!, TAG_WEB_VIEW)
                .commitAllowingStateLoss()
        }
    }

    // Reloads the page when returning to the screen
    override fun onResume() {
        super.onResume()
        // Before the fragment has created its view, webView is null and the reload is skipped.
        webViewFragment?.webView?.reload()
    }
}
