/*
 * Shows a screen titled by the caller that lists a caller-supplied set of categories inside a
 * CategoriesFragment. A caller builds the extras with buildArgs, and onCreate reads them back
 * under the same keys. The tab bar is set up only when a nonzero selected_tab_id extra is present.
 * The fragment is added only on first creation, and Android restores it after recreation.
 */
package app.ui.search

import android.os.Bundle
import app.cloud.model.Category
import app.ui.TabActivity
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.databinding.ActivityCategoriesBinding
import java.util.ArrayList

class CategoriesActivity : TabActivity() {

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_CATEGORIES = "categories"

        /**
         * The title may be null, which leaves the screen untitled. The keys used here must match
         * the ones onCreate reads from the intent.
         */
        fun buildArgs(title: String?, categories: ArrayList<Category>): Bundle {
            val args = Bundle()
            args.putString(KEY_TITLE, title)
            args.putParcelableArrayList(KEY_CATEGORIES, categories)
            return args
        }
    }

    private lateinit var binding: ActivityCategoriesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCategoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // An absent extra reads as 0, so tabs are configured only when the caller passes a real
        // id.
        val selectedTabId = intent.getIntExtra("selected_tab_id", 0)
        if (selectedTabId != 0) {
            setupTabs(binding.tabsInclude.tabs, selectedTabId)
        }

        setSupportActionBar(binding.toolbarInclude.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = intent.getStringExtra(KEY_TITLE)

        // On recreation the fragment manager has already restored the fragment, so skipping this
        // keeps it instead of swapping in a fresh one.
        if (savedInstanceState == null) {
            // A missing list becomes empty rather than null, so the fragment draws an empty list
            // instead of fetching categories from the API.
            val categories = intent.getParcelableArrayListExtra<Category>(KEY_CATEGORIES) ?: arrayListOf()
            val categoriesFragment = CategoriesFragment()
            categoriesFragment.arguments = CategoriesFragment.buildArgs(categories)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container_categories, categoriesFragment, null)
                .commitAllowingStateLoss()
        }
    }

}
