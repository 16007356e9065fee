/*
 * Shows search results in a RecyclerView as a header row followed by one row per product, and
 * reports taps through the constructor callback. setProducts replaces the shared list and rebinds
 * everything. getItemCount and getItemViewType both derive from that list, so the header exists
 * only when the list is non-empty. onCreateViewHolder picks a holder by view type, and
 * onBindViewHolder fills it, shifting product positions by one to skip the header.
 */
package app.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.cloud.model.Search
import app.util.MemberShopImageUrlGenerator
import app.util.twoDecimalPlacesCurrencyStr
import app.util.x

import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.databinding.ItemSearchRecommendationBinding
import com.GARLENOR.BaltijosDidmena.MemberShop.lt.databinding.ViewSectionHeaderBinding
import com.squareup.picasso.Picasso

class ProductAdapter(private val onClick: (Search.Products.Result) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var products = emptyList<Search.Products.Result>()

    override fun getItemCount(): Int {
        // The extra row is the header, so 3 products give 4 rows, while an empty list gives 0 rows
        // rather than a lone header.
        return products.count() + if (hasProducts()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            hasProducts() && position == 0 -> TYPE_HEADER
            else -> TYPE_PRODUCT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_PRODUCT -> {
                val binding = ItemSearchRecommendationBinding.inflate(inflater, parent, false)
                RecommendationViewHolder(binding.root)
            }
            TYPE_HEADER -> {
                val binding = ViewSectionHeaderBinding.inflate(inflater, parent, false)
                RecommendationsHeaderViewHolder(binding.root)
            }
            else -> throw RuntimeException("List item view is not supported")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_PRODUCT -> {
                holder as RecommendationViewHolder
                // The header holds position 0, so position 1 maps to products[0].
                holder.bind(products[position.dec()], onClick)
            }
            TYPE_HEADER -> {
                holder as RecommendationsHeaderViewHolder
                holder.bind()
            }
        }
    }

    fun setProducts(newProducts: List<Search.Products.Result>) {
        this.products = newProducts
        // Every row is rebound because both the row count and whether the header is present can
        // change.
        notifyDataSetChanged()
    }

    private fun hasProducts(): Boolean = products.isNotEmpty()

    companion object {
        // These are the header and product view types, and any other value makes
        // onCreateViewHolder throw.
        private const val TYPE_HEADER = 0
        private const val TYPE_PRODUCT = 1
    }

    class RecommendationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemSearchRecommendationBinding.bind(itemView)

        fun bind(data: Search.Products.Result, onClick: (Search.Products.Result) -> Unit) {
            // The listener is set again on every bind because recycled holders move between
            // products.
            binding.root.setOnClickListener {
                onClick(data)
            }

            binding.textTitle.text = data.name ?: ""
            binding.textDescription.text = data.shortDescription

            // Divides by 100, so a price of 1999 becomes 19.99, and a null anywhere in the chain
            // hides the field.
            val price = data.pricing?.price?.toDouble()?.let { it / 100 }
            // Only the highest non-null old price is shown, so [1500, null, 2500] gives 25.0, and
            // an empty list gives null and hides the field.
            val oldPrice = data.pricing?.oldPrices?.filterNotNull()?.maxOrNull()?.toDouble()?.let { it / 100 }

            binding.textNewPrice.text = price?.let { it.twoDecimalPlacesCurrencyStr() }
            binding.textOldPrice.text = oldPrice?.let { it.twoDecimalPlacesCurrencyStr() }

            binding.textNewPrice.isVisible = price != null
            binding.textOldPrice.isVisible = oldPrice != null

            val imagePath = data.images?.firstOrNull()?.path ?: ""
            // A missing image or path means no image load is started, and the row's earlier
            // picture is cleared.
            if (imagePath.isNotEmpty()) {
                val baseUrl = "https://images.store.example"
                val dp180x240 = 180 x 240
                val imageUrl = MemberShopImageUrlGenerator()(baseUrl, imagePath, dp180x240)
                Picasso.get().load(imageUrl).into(binding.imgProduct)
            } else {
                // Cancelling keeps a pending load from an earlier bind from landing in this
                // recycled view.
                Picasso.get().cancelRequest(binding.imgProduct)
                binding.imgProduct.setImageDrawable(null)
            }
        }
    }

    class RecommendationsHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ViewSectionHeaderBinding.bind(itemView)

        fun bind() {
            binding.text.setText(R.string.recommend)
        }
    }
}
