/*
 * Hosts the sales tab: a strip of sale categories above a container that shows the chosen
 * category's page in a WebViewFragment. Categories come from SalesViewModel and are reloaded on
 * every onResume. Its progress, error and categories LiveData each switch the screen to one of
 * three exclusive states through showProgress, showError and showContent. The selection is kept as
 * a URL in the view model, not as an index, so after a reload the activity looks up that URL in
 * the new list. It replaces the web fragment only when the resolved URL differs from the stored
 * one.
 */
package app.ui.sales

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.TabActivity
import app.ui.WebViewFragment
import app.util.AppUtils
import app.util.withLanguageParam

import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.databinding.ActivitySalesBinding

class SalesActivity : TabActivity() {

    private val model by viewModels<SalesViewModel>()

    private lateinit var binding: ActivitySalesBinding

    private lateinit var adapter: SaleCategoriesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySalesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupTabs(binding.tabsInclude.tabs, R.id.action_sales)

        // Clearing the icon before setSupportActionBar leaves this home-page toolbar without a
        // navigation button.
        binding.toolbarInclude.toolbar.navigationIcon = null
        setSupportActionBar(binding.toolbarInclude.toolbar)

        setupView()
        registerObservers()
    }

    private fun setupView() {

        with(binding) {
            errorLayout.btnRetry.setOnClickListener {
                model.loadCategories()
            }
        }

        // Starts empty; the categories observer fills it once data arrives.
        adapter = SaleCategoriesAdapter(emptyList(), this::categoryOnClick)

        binding.recyclerCategories.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerCategories.adapter = adapter

    }

    private fun registerObservers() {
        model.categories.observe(this) { categories ->
            // Keep the previously selected category, falling back to the first one
            var selectedPosition = 0
            for ((index, category) in categories.withIndex()) {
                if (category.url == model.selectedCategoryUrl) {
                    selectedPosition = index
                    break
                }
            }

            adapter.categories = categories
            adapter.selectedPosition = selectedPosition
            adapter.notifyDataSetChanged()

            // Example: stored "A" and new list [B, A] gives index 1 and an unchanged URL, so no
            // reload. The list [B, C] falls back to index 0, so B is stored and loaded. An empty
            // list gives null through getOrNull, and that loads a fragment only if a URL was
            // stored before.
            val selectedUrl = adapter.categories.getOrNull(selectedPosition)?.url
            if (model.selectedCategoryUrl != selectedUrl) {
                model.selectedCategoryUrl = selectedUrl
                loadWebViewFragment(model.selectedCategoryUrl)
            }

            showContent()
        }

        // Only the fact of an emission is used. The false sent when a request finishes also shows
        // progress, and the categories or error value set next in the same callback then replaces
        // it.
        model.progress.observe(this) {
            showProgress()
        }

        model.error.observe(this) { pair ->
            binding.errorLayout.textError.text = AppUtils.getApiErrorMessage(this, pair.first, pair.second)
            showError()
        }
    }

    override fun onResume() {
        super.onResume()

        // After the first success the view model stops publishing progress and errors, so later
        // resumes refresh the categories quietly.
        model.loadCategories()
    }

    override val isHomePage = true

    private fun showProgress() = with(binding) {
        progressLayout.visibility = View.VISIBLE
        errorLayout.root.visibility = View.GONE
        recyclerCategories.visibility = View.GONE
        containerWebView.visibility = View.GONE
    }

    private fun showError() = with(binding) {
        progressLayout.visibility = View.GONE
        errorLayout.root.visibility = View.VISIBLE
        recyclerCategories.visibility = View.GONE
        containerWebView.visibility = View.GONE
    }

    private fun showContent() = with(binding) {
        progressLayout.visibility = View.GONE
        errorLayout.root.visibility = View.GONE
        recyclerCategories.visibility = View.VISIBLE
        containerWebView.visibility = View.VISIBLE
    }

    /**
     * The URL is stored first so that the next reload's observer matches this category and does
     * not load the fragment again.
     */
    internal fun categoryOnClick(position: Int) {
        model.selectedCategoryUrl = adapter.categories[position].url
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
        loadWebViewFragment(adapter.categories[position].url)
    }

    private fun loadWebViewFragment(url: String?) {
        val fragment = WebViewFragment()
        // retainInstance keeps the fragment across configuration changes. commitAllowingStateLoss
        // keeps the commit from throwing if it runs after the activity's state has been saved.
        fragment.retainInstance = true
        fragment.arguments = WebViewFragment.createArgs(null, url?.withLanguageParam())
        fragment.setOnUrlChangedListener(router)
        supportFragmentManager.beginTransaction().replace(R.id.container_web_view, fragment)
            .commitAllowingStateLoss()
    }

}
