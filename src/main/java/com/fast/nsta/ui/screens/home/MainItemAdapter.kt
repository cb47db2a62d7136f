/*
 * Binds a list of MainItem values into a RecyclerView, one inflated mainitem row per item. Each
 * holder finds its title, description and icon views once, and bind fills them, loading the icon
 * through Picasso. updateItems swaps the list and redraws every row.
 */
package com.fast.nsta.ui.screens.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fast.nsta.R
import com.squareup.picasso.Picasso

class MainItemAdapter(
    private var items: List<MainItem>,
    private val onItemClick: (MainItem) -> Unit
) : RecyclerView.Adapter<MainItemAdapter.MainItemViewHolder>() {

    class MainItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The view lookups run once per holder, so rebinding a recycled row does no view searches.
         */
        private val title: TextView = view.findViewById(R.id.titleTextView)
        private val desc: TextView = view.findViewById(R.id.descTextView)
        private val icon: ImageView = view.findViewById(R.id.iconImageView)

        fun bind(item: MainItem) {
            title.text = item.title
            desc.text = item.description
            // Empty strings cancel any pending load and show the default icon. Placeholder and
            // error use the same drawable, so a recycled row never keeps the previous item's
            // image.
            if (item.iconRes.isNotEmpty()) {
                Picasso.get()
                    .load(item.iconRes)
                    .placeholder(R.drawable.icona)
                    .error(R.drawable.icona)
                    .into(icon)
            } else {
                Picasso.get().cancelRequest(icon)
                icon.setImageResource(R.drawable.icona)
            }
        }
    }

    fun updateItems(newItems: List<MainItem>) {
        items = newItems
        // No diff is computed, so every visible row is rebound even if only one item changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.mainitem, parent, false)
        return MainItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: MainItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // The listener is set again on every bind because holders are recycled. Capturing the item
        // here ties each click to the item the row currently shows.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount() = items.size
}
