/*
 * Binds a list of categories to RecyclerView rows, one row per category showing its title. Tapping
 * a row hands that row's category to the callback the owner supplied. Only one view type exists,
 * so every row is a CategoryViewHolder.
 */
package app.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cloud.model.Category
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.databinding.ItemCategoryBinding

class CategoriesAdapter(
    val categories: List<Category>,
    private val onClick: (Category) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return CategoryViewHolder(ItemCategoryBinding.inflate(layoutInflater, parent, false).root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CategoryViewHolder
        // instances.
        val viewHolder = holder as CategoryViewHolder
        val data = categories[position]

        viewHolder.bind(data, onClick)
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemCategoryBinding.bind(itemView)

        fun bind(data: Category, onClick: (Category) -> Unit) {
            // The listener is replaced on every bind, so a recycled row reports the category it
            // currently shows, not the one it first showed.
            binding.root.setOnClickListener { onClick(data) }
            binding.text.text = data.title
        }

    }

}
