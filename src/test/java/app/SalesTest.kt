/*
 * Checks the sales screen against the test shop server. The category list fills with four entries,
 * and a tap loads that category's page and colors the chosen row. A server error shows the error
 * layout, and its retry button loads the list again.
 */
package app

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.sales.SalesActivity
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

class SalesTest : AppTest() {

    @Test
    fun tapOnACategoryShowsItsPageAndMarksIt() {
        val sales = start(SalesActivity::class.java)
        val list = sales.findViewById<RecyclerView>(R.id.recycler_categories)
        waitUntil { list.adapter!!.itemCount == 4 }
        idle()

        // Tapping the second category loads its page and gives that row the selected text color,
        // which must differ from the first row's color.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertEquals("https://shop.example/vyrams/?lang=2", shadowOf(webViewOf(sales)).lastLoadedUrl)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView as TextView
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView as TextView
        assertEquals(app.getColor(R.color.sale_category_text_selected), second.currentTextColor)
        assertNotEquals(first.currentTextColor, second.currentTextColor)
    }

    @Test
    fun failedLoadShowsItsMessageAndRetryLoadsAgain() {
        // A 500 for the main sales JSON makes the first load fail. Clearing the override before
        // retry lets the second load succeed, which shows the list and hides the error.
        ShopServer.overrides["/out/sales/app_json/app_main_LT.json"] = MockResponse().setResponseCode(500)
        val sales = start(SalesActivity::class.java)
        val error = sales.findViewById<View>(R.id.error_layout)
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.unexpected_error), error.findViewById<TextView>(R.id.text_error).text)

        ShopServer.overrides.clear()
        error.findViewById<View>(R.id.btn_retry).performClick()
        val list = sales.findViewById<RecyclerView>(R.id.recycler_categories)
        waitUntil { list.visibility == View.VISIBLE && list.adapter!!.itemCount == 4 }
        assertEquals(View.GONE, error.visibility)
    }
}
