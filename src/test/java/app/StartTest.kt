/*
 * Checks the cold start. LaunchActivity finishes at once after starting SalesActivity, which loads
 * four categories and opens the first category's page in its web view fragment.
 */
package app

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.ui.LaunchActivity
import app.ui.WebViewFragment
import app.ui.sales.SalesActivity
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R
import com.mobilitybee.webview.webkit.WebkitWebViewImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {

    @Test
    fun launcherOpensSalesWithTheShopsCategories() {
        val launch = start(LaunchActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        assertTrue(launch.isFinishing)
        val sales = startNext() as SalesActivity
        val categories = sales.findViewById<RecyclerView>(R.id.recycler_categories)
        waitUntil { categories.adapter!!.itemCount == 4 }

        val page = sales.supportFragmentManager.findFragmentById(R.id.container_web_view) as WebViewFragment
        // The page URL is read from the WebView inside the fragment's wrapper.
        val webView = (page.webView as WebkitWebViewImpl).webViewInstance
        assertEquals("https://shop.example/moterims/?lang=2", shadowOf(webView).lastLoadedUrl)
    }
}
