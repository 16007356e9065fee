/*
 * Shows a categories fragment while the query box is empty and, once text is typed, a list of
 * suggestions followed by recommended products loaded through a view model. Each keystroke cancels
 * the previous pending lookup and starts a new one after a short pause, so only the last query in
 * a burst reaches the repository. The view model's state drives both adapters, which share one
 * RecyclerView through a ConcatAdapter. Submitting a query or tapping a suggestion or product
 * builds a shop URL and opens it in PageActivity.
 */
package app.ui.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppContext
import app.Language
import app.cloud.model.Search
import app.repository.SearchRepository
import app.router.command.IntentCommand
import app.ui.PageActivity
import app.ui.TabActivity
import app.util.AppUtils
import app.util.withLanguageParam
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.BuildConfig
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.databinding.ActivitySearchBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.net.URLEncoder

class SearchActivity : TabActivity(), SearchView.OnQueryTextListener {

    companion object {
        /**
         * Debounce pause before a lookup; any keystroke within 300 ms of the previous one cancels
         * the pending fetch.
         */
        private const val SEARCH_DELAY_MS = 300L

        private const val TAG_CATEGORIES_FRAGMENT = "categories_fragment"
    }

    private lateinit var binding: ActivitySearchBinding

    /**
     * The repository gets the first element of LANGUAGE_KEY, uppercased, plus the result of
     * getLanguage.
     */
    private val viewModel by viewModels<SearchViewModel> {
        SearchViewModel.Factory(
            SearchRepository(
                AppContext.api,
                BuildConfig.LANGUAGE_KEY[0].uppercase(),
                getLanguage()
            )
        )
    }

    private val suggestionAdapter = SuggestionAdapter(::onSuggestionClick)
    private val productAdapter = ProductAdapter(::onRecommendedProductClick)

    /**
     * Suggestions appear above products because of the adapter order here.
     */
    private val concatAdapter = ConcatAdapter(suggestionAdapter, productAdapter)

    /**
     * Holds the pending debounced fetch so that the next keystroke can cancel it.
     */
    private var searchJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupTabs(binding.tabsInclude.tabs, R.id.action_search)
        binding.toolbar.navigationIcon = null
        setSupportActionBar(binding.toolbar)
        setupView()
        registerObservers()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // This runs after saved state is restored, so a restored non-empty query keeps the result
        // list visible instead of the categories.
        showCategories(binding.searchView.query.isNullOrEmpty())
    }

    private fun setupView() {
        binding.searchView.setOnQueryTextListener(this)
        // Touching the overlay above the results takes focus away from the search view, which
        // hides the keyboard.
        binding.touchInterceptorView.onInterceptTouchEventListener = {
            binding.searchView.clearFocus()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(this, RecyclerView.VERTICAL))
        binding.recyclerView.adapter = concatAdapter
    }

    private fun registerObservers() {
        viewModel.state.observe(this) { state ->
            suggestionAdapter.setSuggestions(state.suggestions)
            productAdapter.setProducts(state.products)
        }
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        binding.searchView.clearFocus()
        // The query is URL-encoded as UTF-8, and a Russian UI adds a /ru path segment;
        // withLanguageParam is applied later in openPageActivity.
        openPageActivity("https://shop.example${if (AppUtils.isRuLanguage()) "/ru" else ""}/c?q=${URLEncoder.encode(query, "utf-8")}")
        return true
    }

    override fun onQueryTextChange(searchQuery: String?): Boolean {
        // Cancelling before the emptiness check means clearing the box also stops a pending fetch,
        // so old results cannot return after clearState.
        searchJob?.cancel()
        if (searchQuery?.isNotEmpty() == true) {
            // launchWhenResumed suspends the block while the activity is not resumed, and the
            // delay acts as the debounce.
            searchJob = lifecycleScope.launchWhenResumed {
                delay(SEARCH_DELAY_MS)
                viewModel.fetchSearch(searchQuery)
            }
        }
        // Null or empty text brings back the categories and clears the suggestion and product
        // lists.
        if (!searchQuery.isNullOrEmpty()) showCategories(false) else {
            showCategories(true)
            viewModel.clearState()
        }
        return true
    }

    private fun showCategories(show: Boolean) {
        binding.recyclerView.visibility = if (show) View.GONE else View.VISIBLE
        binding.touchInterceptorView.visibility = if (show) View.GONE else View.VISIBLE

        // replace installs a new fragment on every call, even if one is already shown;
        // commitAllowingStateLoss avoids an exception when this runs after state has been saved.
        if (show) {
            supportFragmentManager.beginTransaction()
                    .replace(
                            R.id.container_categories,
                            CategoriesFragment(),
                            TAG_CATEGORIES_FRAGMENT
                    )
                    .commitAllowingStateLoss()
        } else {
            // The fragment is found by tag, and if none is attached nothing is removed.
            val fragment = supportFragmentManager.findFragmentByTag(TAG_CATEGORIES_FRAGMENT)
            if (fragment != null) {
                supportFragmentManager.beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss()
            }
        }
    }

    private fun onSuggestionClick(suggestion: Search.Suggestion) {
        // Clearing the box without submitting fires onQueryTextChange with an empty string, which
        // restores categories before the suggestion name is opened as a search; a null name
        // submits an empty query.
        binding.searchView.setQuery("", false)
        onQueryTextSubmit(suggestion.name ?: "")
    }

    private fun onRecommendedProductClick(product: Search.Products.Result) {
        // The product path is built from the sale slug followed by the product slug.
        openPageActivity("https://shop.example${if (AppUtils.isRuLanguage()) "/ru" else ""}/p/${product.sale?.slug}/${product.slug}")
    }

    private fun openPageActivity(url: String) {
        startActivity(Intent(this, PageActivity::class.java).apply {
            putExtra(IntentCommand.EXTRA_URL, url.withLanguageParam())
        })
    }

    /**
     * Both sides are uppercased, so the comparison ignores case; for example, "ru" gives the
     * uppercased first key plus "_RU", and any other language gives just the uppercased first key.
     */
    private fun getLanguage(): String =
        if (AppUtils.getCurrentLanguage().uppercase() ==
            Language.RU.name.uppercase()) {
            "${BuildConfig.LANGUAGE_KEY[0].uppercase()}_${AppUtils.getCurrentLanguage().uppercase()}"
        } else {
            BuildConfig.LANGUAGE_KEY[0].uppercase()
        }
}
