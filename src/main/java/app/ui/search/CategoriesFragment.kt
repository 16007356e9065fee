/*
 * Shows a tappable list of categories, either taken from its arguments or fetched from the API
 * when none were passed. onCreate reads the arguments, and onViewCreated then either draws that
 * list or starts a load. While loading, the screen moves between progress, error and content
 * states, and each show method leaves exactly one of the three visible. A tap opens the category's
 * page or pushes another CategoriesActivity for its sub-categories, so each nesting level gets its
 * own screen.
 */
package app.ui.search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppContext
import app.cloud.model.Category
import app.cloud.model.SaleCategoriesResponse
import app.router.command.IntentCommand
import app.ui.PageActivity
import app.util.AppUtils
import app.util.enqueue
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.databinding.FragmentCategoriesBinding
import retrofit2.Call
import java.util.ArrayList

class CategoriesFragment : Fragment() {

    companion object {
        private const val KEY_CATEGORIES = "categories"

        fun buildArgs(categories: List<Category>): Bundle {
            val args = Bundle()
            // The list is copied into an ArrayList because putParcelableArrayList accepts only
            // that type.
            args.putParcelableArrayList(KEY_CATEGORIES, ArrayList(categories))
            return args
        }
    }

    private lateinit var binding: FragmentCategoriesBinding

    private var call: Call<SaleCategoriesResponse>? = null

    /**
     * Null means no list was supplied and triggers a network load. An empty list counts as
     * supplied and is drawn as is.
     */
    private var categories: ArrayList<Category>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments survive recreation, so a recreated fragment reuses the same list instead of
        // reloading.
        categories = arguments?.getParcelableArrayList(KEY_CATEGORIES)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCategoriesBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()

        // For example, arguments with zero categories give an empty, non-null list, so this goes
        // straight to drawing an empty list without calling the API.
        if (categories == null) {
            loadCategories()
        } else {
            drawContent()
            showContent()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any request still running when the fragment is destroyed.
        call?.cancel()
    }

    private fun setupView() {
        // Retry reruns the whole load, which shows progress again and replaces the stored call.
        binding.errorLayout.btnRetry.setOnClickListener {
            loadCategories()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                activity,
                DividerItemDecoration.VERTICAL
            )
        )
    }

    private fun loadCategories() {
        showProgress()

        // The newest call is stored so that onDestroy cancels the latest request.
        call = AppContext.api.categories
        call!!.enqueue { _, response, error, success ->
            if (success) {
                // The fetched list is stored, so drawContent's non-null requirement holds.
                categories = ArrayList(response!!.body()!!.categories)
                drawContent()
                showContent()
            } else {
                // The error text is derived from whichever of the response and the error is
                // available.
                binding.errorLayout.textError.text =
                    AppUtils.getApiErrorMessage(requireContext(), response, error)
                showError()
            }
        }
    }

    /**
     * categories must be non-null here; both callers set it before calling this.
     */
    private fun drawContent() {
        binding.recyclerView.adapter = CategoriesAdapter(categories!!) {
            categoryOnClick(it)
        }
    }

    private fun showProgress() {
        binding.progressLayout.visibility = View.VISIBLE
        binding.errorLayout.root.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    private fun showError() {
        binding.progressLayout.visibility = View.GONE
        binding.errorLayout.root.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    private fun showContent() {
        binding.progressLayout.visibility = View.GONE
        binding.errorLayout.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun categoryOnClick(category: Category) {
        // A url takes precedence: a category with a url opens a page even if it also has
        // sub-categories.
        if (category.url != null) {
            val intent = Intent(activity, PageActivity::class.java)
            intent.putExtra(IntentCommand.EXTRA_URL, category.url)
            requireActivity().startActivity(intent)

        } else {
            val categories = category.categories
            // A category with no url and a null or empty sub-list does nothing when tapped.
            if (!categories.isNullOrEmpty()) {
                val intent = Intent(activity, CategoriesActivity::class.java)
                intent.putExtras(
                    CategoriesActivity.buildArgs(category.title, ArrayList(categories))
                )
                requireActivity().startActivity(intent)
            }
        }
    }

}
