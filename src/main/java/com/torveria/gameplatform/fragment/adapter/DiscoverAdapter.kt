/*
 * Renders the discover feed as a ListAdapter of typed cards, one row per card. getItemViewType
 * turns each card's stype into a numeric view type, onCreateViewHolder maps that number back to a
 * layout, and onBindViewHolder sets per-row margins before binding only hor_games_list cards.
 * Diffing matches items by equality but treats their contents as always changed.
 */
package com.torveria.gameplatform.fragment.adapter

import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torveria.client.R
import com.torveria.gameplatform.data.torveria.SimpleTypedCard
import com.torveria.gameplatform.data.torveria.TypedCard
import com.torveria.gameplatform.ui.DpUtils

class DiscoverAdapter : ListAdapter<TypedCard, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<TypedCard>() {
        override fun areItemsTheSame(oldItem: TypedCard, newItem: TypedCard): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: TypedCard, newItem: TypedCard): Boolean {
            // Returning false makes every item that survives a list update be rebound, even when
            // it is unchanged.
            return false
        }
    }) {

    // A view type is the index of the card's stype in this list.
    private val stypes = mutableListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // stypes[viewType] is filled by getItemViewType before a holder is requested. Every stype
        // currently inflates the same horizontal list layout.
        return when (stypes[viewType]) {
            "hor_games_list" -> {

                val v = LayoutInflater.from(parent.context).inflate(R.layout.horizontal_recyclerview, parent, false)
                HorizontalGameListHolder(v)
            }
            else -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.horizontal_recyclerview, parent, false)
                HorizontalGameListHolder(v)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val card = getItem(position)

        // Types are numbered in order of first appearance: if the first card is hor_games_list it
        // gets 0, and a later new stype gets 1. The list only grows.
        val index = stypes.indexOf(card.stype)
        if (index == -1) {
            stypes.add(card.stype)
            return stypes.size - 1;
        }
        return index
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Copies the current params into FrameLayout.LayoutParams so the margin fields below can
        // be set.
        var layoutParams = FrameLayout.LayoutParams(holder.itemView.layoutParams)

        layoutParams.leftMargin = DpUtils.dp2px(holder.itemView.context, 8f)
        layoutParams.rightMargin = DpUtils.dp2px(holder.itemView.context, 8f)
        if (position == 0) {
            layoutParams.topMargin = DpUtils.dp2px(holder.itemView.context, 16f)
        } else {
            layoutParams.topMargin = DpUtils.dp2px(holder.itemView.context, 8f)
        }
        // The last row gets a bottom margin of 20 written directly in pixels, not through dp2px;
        // all other rows get none.
        if (position == (itemCount - 1)) {
            layoutParams.bottomMargin = 20
        } else {
            layoutParams.bottomMargin = 0
        }

        holder.itemView.layoutParams = layoutParams

        // Other stypes keep the margins but are not bound.
        return when (stypes[getItemViewType(position)]) {
            "hor_games_list" -> {
                (holder as HorizontalGameListHolder).bind(getItem(position) as SimpleTypedCard)
            }
            else -> {

            }
        }
    }
}
