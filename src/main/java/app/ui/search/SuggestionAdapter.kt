/*
 * Shows search suggestions as list rows. Each row's text is the suggestion name passed with its
 * query through HtmlBoldTagWrapper and then rendered as HTML, and tapping a row hands that
 * suggestion to the onClick given at construction. setSuggestions swaps the list that both
 * getItemCount and onBindViewHolder read.
 */
package app.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import app.cloud.model.Search
import app.util.HtmlBoldTagWrapper

import com.GARLENOR.BaltijosDidmena.MemberShop.lt.databinding.ItemCategoryBinding

class SuggestionAdapter constructor(
    val onClick: (Search.Suggestion) -> Unit
) : RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder>() {

    private var suggestions: List<Search.Suggestion> = emptyList()

    fun setSuggestions(list: List<Search.Suggestion>) {
        this.suggestions = list
        // The list is replaced whole with no diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        return SuggestionViewHolder(
            ItemCategoryBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
                .root
        )
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        holder.bind(suggestions[position], onClick)
    }

    override fun getItemCount(): Int {
        return suggestions.size
    }

    class SuggestionViewHolder constructor(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Bound once per holder to the view that onCreateViewHolder inflated from the same layout.
         */
        private val binding: ItemCategoryBinding = ItemCategoryBinding.bind(itemView)

        fun bind(data: Search.Suggestion, onClick: (Search.Suggestion) -> Unit) {
            with(binding.root) {
                // A null name becomes an empty string before wrapping.
                val html = HtmlBoldTagWrapper().wrap(
                    data.name ?: "",
                    data.query
                )
                // The listener captures this suggestion, so each rebind replaces it with the
                // current one.
                setOnClickListener { onClick(data) }
                // The wrapper's string is parsed as HTML here.
                binding.text.text = HtmlCompat.fromHtml(
                    html,
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }
        }

    }

}
