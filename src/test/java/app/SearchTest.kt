/*
 * Exercises the search screen against the test shop server. The category tree opens nested levels
 * in CategoriesActivity and opens leaf categories as pages. Typing shows suggestions with the
 * typed part in bold, plus products with prices, and submitting opens a results page. Clearing the
 * query while a request is pending must leave the list empty. A Parcel round trip of Category is
 * also checked.
 */
package app

import android.os.Looper
import android.text.style.StyleSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.cloud.model.Category
import app.router.command.IntentCommand
import app.ui.PageActivity
import app.ui.search.CategoriesActivity
import app.ui.search.SearchActivity
import app.ui.search.SearchViewModel
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

class SearchTest : AppTest() {

    /**
     * Looks up recycler_view only under the categories container.
     */
    private fun categoriesOf(search: SearchActivity) =
        search.findViewById<ViewGroup>(R.id.container_categories).findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * A row is either a bare TextView or a layout with a title view, and this reads the text from
     * whichever it is.
     */
    private fun textAt(list: RecyclerView, position: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.let {
            (it as? TextView ?: it.findViewById(R.id.text_title)).text
        }

    @Test
    fun categoryTreeOpensNestedLevelsAndPages() {
        val search = start(SearchActivity::class.java)
        val categories = categoriesOf(search)
        waitUntil { categories.adapter?.itemCount == 3 }
        idle()

        // The first category is expected to have children, so a tap starts a CategoriesActivity
        // listing them. The second category starts a page with its own URL.
        categories.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val nested = startNext() as CategoriesActivity
        val subcategories = nested.findViewById<RecyclerView>(R.id.recycler_view)
        idle()
        assertEquals(listOf("Suknelės", "Marškiniai", "Striukės"), (0..2).map { textAt(subcategories, it).toString() })

        categories.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(PageActivity::class.java.name, page.component!!.className)
        assertEquals("https://shop.example/avalyne/", page.getStringExtra(IntentCommand.EXTRA_URL))
    }

    @Test
    fun typingShowsSuggestionsAndPricedProductsThatOpenTheirPages() {
        val search = start(SearchActivity::class.java)
        val searchView = search.findViewById<SearchView>(R.id.search_view)
        val results = search.findViewById<ViewGroup>(R.id.touch_interceptor_view).getChildAt(0) as RecyclerView

        // The query is typed without submitting. Advancing the main looper 300 ms lets delayed
        // query work run before the results are awaited.
        searchView.setQuery("sukn", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // Two suggestions, the header and the two products that have a price.
        waitUntil { results.adapter!!.itemCount == 5 }
        idle()
        val suggestion = textAt(results, 0) as android.text.Spanned
        // Exactly one bold span covers the typed part, for example sukn inside suknelė.
        val bold = suggestion.getSpans(0, suggestion.length, StyleSpan::class.java).single()
        assertEquals("suknelė", suggestion.toString())
        assertEquals("sukn", suggestion.substring(suggestion.getSpanStart(bold), suggestion.getSpanEnd(bold)))
        // Position 2 is the header row, and products after it show both a new and an old price.
        assertEquals(app.getString(R.string.recommend), textAt(results, 2).toString())
        val product = results.findViewHolderForAdapterPosition(3)!!.itemView
        assertEquals("Raudona suknelė", product.findViewById<TextView>(R.id.text_title).text)
        assertEquals("19,99 €", product.findViewById<TextView>(R.id.text_new_price).text)
        assertEquals("39,99 €", product.findViewById<TextView>(R.id.text_old_price).text)

        product.performClick()
        assertEquals("https://shop.example/p/vasara/raudona-suknele?lang=2",
            shadowOf(app).nextStartedActivity.getStringExtra(IntentCommand.EXTRA_URL))

        // Submitting opens the search page with the query URL-encoded (ė becomes %C4%97 and the
        // space becomes +) and the language parameter added.
        searchView.setQuery("suknelė vasarai", true)
        assertEquals("https://shop.example/c?q=suknel%C4%97+vasarai&lang=2",
            shadowOf(app).nextStartedActivity.getStringExtra(IntentCommand.EXTRA_URL))

        // Cleared while a search is still on its way, the list stays empty.
        ShopServer.overrides["/suggest/LT/LT"] = MockResponse().setHeadersDelay(1, TimeUnit.SECONDS)
            .setHeader("Content-Type", "application/json").setBody("""{"suggestions": [{"name": "suknelė"}]}""")
        // The override delays the suggest response headers by one second. The test waits until the
        // view model reports loading, then clears the query. It then sleeps past the delay, so a
        // late response would already have arrived if it were going to show.
        searchView.setQuery("sukn", false)
        waitUntil { ViewModelProvider(search)[SearchViewModel::class.java].state.value!!.isLoading }
        searchView.setQuery("", false)
        Thread.sleep(3000)
        idle()
        assertEquals(0, results.adapter!!.itemCount)
    }

    @Test
    fun categoriesSurviveBeingParcelled() {
        // A two-level tree with nulls in several fields. Rewinding the parcel to position 0 is
        // needed because reading starts where writing stopped. Reading back through CREATOR must
        // then give an equal Category.
        val tree = Category("A", null, null, 1, listOf(Category("B", "https://shop.example/b", "#fff", null, null)))
        val parcel = android.os.Parcel.obtain()
        tree.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(tree, Category.CREATOR.createFromParcel(parcel))
    }
}
