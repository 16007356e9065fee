/*
 * Shows a list of Category titles, draws one position as selected with bold text and its own
 * colour and background, and reports taps by adapter position. The caller owns both categories and
 * selectedPosition. It replaces them directly and must then call notifyDataSetChanged, because the
 * adapter sends no change notifications itself. onBindViewHolder compares each position with
 * selectedPosition and passes the result, along with the callback, into ViewHolder.bind.
 */
package app.ui.sales

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import app.cloud.model.Category

import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.databinding.ItemSaleCategoryBinding

class SaleCategoriesAdapter(
    var categories: List<Category>,
    private val onClick: (Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * NO_POSITION matches no real index, so no row is drawn as selected until the caller sets a
     * position.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    private class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding = ItemSaleCategoryBinding.bind(itemView)

        fun bind(
            position: Int,
            category: Category,
            isSelected: Boolean,
            onClick: (Int) -> Unit
        ) {
            binding.textTitle.run {
                val title = category.title
                // Both branches go through Html.fromHtml, so markup inside a title is parsed
                // rather than shown as text. Only the selected row is wrapped in bold.
                text = Html.fromHtml(if (isSelected) "<b>$title</b>" else title)
                setTextColor(
                    itemView.context.getColor(
                        if (isSelected) R.color.sale_category_text_selected
                        else R.color.sale_category_text_unselected
                    )
                )
                setBackgroundResource(if (isSelected) R.drawable.bg_sale_category_selected else R.drawable.bg_sale_category_unselected)
                // The listener captures the position given at bind time. This holds because the
                // activity follows every change to the list or selection with
                // notifyDataSetChanged, which rebinds the visible rows.
                setOnClickListener {
                    onClick(position)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemSaleCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val isSelected = selectedPosition == position
        (holder as ViewHolder).bind(position, categories[position], isSelected, onClick)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

}
