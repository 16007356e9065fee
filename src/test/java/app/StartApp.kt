/*
 * Records the launcher path instead of asserting it. Native graphics mode is what lets drawing the
 * decor view into a Bitmap give real pixels.
 */
package app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.LaunchActivity
import app.ui.WebViewFragment
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R
import com.mobilitybee.webview.webkit.WebkitWebViewImpl
import java.io.File
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start (README): the launcher starts LaunchActivity, which opens the home screen; it
 * prints what that screen shows and saves a picture of it as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

    @Test
    fun start() {
        start(LaunchActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        // Whatever LaunchActivity started is taken as the screen. It must have a category list, or
        // the lookup below fails.
        val screen = startNext()
        val categories = screen.findViewById<RecyclerView>(R.id.recycler_categories)
        waitUntil { categories.adapter!!.itemCount > 0 }
        idle()

        println("Screen: ${screen.javaClass.simpleName}")
        println("Categories: " + texts(categories).joinToString(" | "))
        // The loaded page is read from the shadow of the WebView wrapped by the fragment, as the
        // last URL it loaded.
        val page = screen.supportFragmentManager.findFragmentById(R.id.container_web_view) as WebViewFragment
        println("Page: " + shadowOf((page.webView as WebkitWebViewImpl).webViewInstance).lastLoadedUrl)
        println("Tabs: " + texts(screen.findViewById(R.id.tabsInclude)).joinToString(" | "))

        val root = screen.window.decorView
        // The bitmap takes the decor view's laid-out size. The file path is relative to the
        // working directory, and the quality value has no effect for PNG.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        File("target/start.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start.png")
    }

    /**
     * Collects text depth-first from a view and all its descendants. Views that are neither text
     * nor groups add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
